package com.solnotro.bigfontclear

import android.app.Activity
import android.content.DialogInterface
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Starts the app under Robolectric, its host here, and goes through a first launch as a user would. */
@RunWith(RobolectricTestRunner::class)
class LaunchApp {

    @Test
    fun firstLaunch() {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1))
        SplashDriver.passPermissionRequestsToThePlatform()
        val splash = SplashDriver.launch()
        println("Started ${splash.javaClass.name}")
        val dialog = SplashDriver.answerPrivacy(DialogInterface.BUTTON_POSITIVE)
        println("Dialog \"${dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text}\": " +
            "${dialog.findViewById<TextView>(android.R.id.message)?.text} -> tapped Agree")
        println("Notification permission asked: ${shadowOf(splash).lastRequestedPermission != null} -> allowed")
        SplashDriver.allowNotifications(splash)
        val next = shadowOf(splash).nextStartedActivity
        val page = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
        println("Ended on ${page.javaClass.name} (splash finished: ${splash.isFinishing})")
    }
}
