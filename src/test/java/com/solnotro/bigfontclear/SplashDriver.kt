/*
 * Drives the splash screen under Robolectric in a fixed order. Install
 * passPermissionRequestsToThePlatform before launch, so that the splash's permission request lands
 * in the activity's shadow, where allowNotifications later reads it. answerPrivacy and
 * allowNotifications each run the main looper after acting, so that the work their taps and
 * answers post has finished before the test checks the result.
 */
package com.solnotro.bigfontclear

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Plays the user and the system around the splash under Robolectric. */
object SplashDriver {

    /**
     * The hidden permission name is empty under the string stand-in, which ActivityCompat refuses:
     * hand the request to the platform, where Robolectric records it to be answered.
     */
    fun passPermissionRequestsToThePlatform() = ActivityCompat.setPermissionCompatDelegate(
        object : ActivityCompat.PermissionCompatDelegate {
            // Returning true makes ActivityCompat stop before it runs its own checks on the
            // permission names.
            override fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) =
                true.also { activity.requestPermissions(permissions, requestCode) }

            // Returning false leaves activity results to the usual path.
            override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) = false
        })

    /**
     * Moves the fake clock forward by ms and runs main-looper tasks that are due by then; idle(0)
     * runs only tasks already due.
     */
    fun idle(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    /**
     * setup() takes the activity through create, start, resume and visible, so the splash is
     * showing when this returns.
     */
    fun launch(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /** Waits for the splash's privacy dialog and taps one of its buttons. */
    fun answerPrivacy(button: Int): AlertDialog {
        // The cast below fails if the newest dialog by then is not an AlertDialog.
        idle(600)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(button).performClick()
        idle(0)
        return dialog
    }

    fun allowNotifications(activity: Activity) {
        // This throws if the activity has requested no permission yet.
        val request = shadowOf(activity).lastRequestedPermission
        // Passes one grant result, which matches a request for a single permission.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle(0)
    }
}
