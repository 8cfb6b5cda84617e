package com.solnotro.bigfontclear

import android.app.Application
import com.seldador.sdk.core.JuheAdConfig
import com.seldador.sdk.core.JuheAdManager
import com.solnotro.bigfontclear.data.user.UserManager

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        UserManager.init(this)
        JuheAdManager.INSTANCE.get().install(JuheAdConfig(SPLASH_SLOT_ID))
    }

    companion object {
        const val SPLASH_SLOT_ID = "splash"
    }
}
