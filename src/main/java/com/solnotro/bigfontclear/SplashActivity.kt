package com.solnotro.bigfontclear

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.seldador.sdk.core.splash.SplashAdController
import com.solnotro.bigfontclear.data.user.UserManager
import o.Uy
import o.xv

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
            xv { onSplashStart(); Uy.INSTANCE },
            xv { UserManager.privacyAgreed = true; Uy.INSTANCE },
            xv { SplashAdController.LaunchIntentHelper.startHome(this); finish(); Uy.INSTANCE },
            xv { Uy.INSTANCE }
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
