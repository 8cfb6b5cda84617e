package com.solnotro.bigfontclear

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.seldador.sdk.core.splash.SplashAdController
import com.solnotro.bigfontclear.data.user.UserManager

/**
 * 启动页：隐私确认后交给 SplashAdController
 */
class SplashActivity : AppCompatActivity() {

    private lateinit var controller: SplashAdController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SplashAdController.LaunchIntentHelper.attachLaunchSource(this, intent)
        controller = SplashAdController(
            this,
            { onSplashStart() },
            { UserManager.privacyAgreed = true },
            { SplashAdController.LaunchIntentHelper.startHome(this); finish() },
            {}
        )
        SplashAdController.onCreate(controller)
    }

    private fun onSplashStart() {
        if (UserManager.privacyAgreed) {
            controller.savePrivacyAndStart()
            return
        }
        AlertDialog.Builder(this)
            .setTitle(R.string.privacy_title)
            .setMessage(R.string.privacy_message)
            .setCancelable(false)
            .setPositiveButton(R.string.privacy_agree) { _, _ -> controller.savePrivacyAndStart() }
            .setNegativeButton(R.string.privacy_decline) { _, _ -> finish() }
            .show()
    }
}
