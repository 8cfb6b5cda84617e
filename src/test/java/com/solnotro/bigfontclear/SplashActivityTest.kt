package com.solnotro.bigfontclear

import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import androidx.core.app.ActivityCompat
import com.seldador.sdk.core.JuheAdConfig
import com.seldador.sdk.core.JuheAdManager
import com.seldador.sdk.core.attributed.AttributedHomeActivity
import com.seldador.sdk.core.resetSdkState
import com.seldador.sdk.core.retention.RetentionPrefs
import com.seldador.sdk.core.retention.widget.BaseImageWidgetProvider
import com.seldador.sdk.core.splash.SplashAdController.LaunchIntentHelper
import com.solnotro.bigfontclear.SplashDriver.allowNotifications
import com.solnotro.bigfontclear.SplashDriver.answerPrivacy
import com.solnotro.bigfontclear.SplashDriver.idle
import com.solnotro.bigfontclear.SplashDriver.launch
import com.solnotro.bigfontclear.data.user.UserManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        resetSdkState()
        SplashDriver.passPermissionRequestsToThePlatform()
    }

    @After
    fun tearDown() = ActivityCompat.setPermissionCompatDelegate(null)

    private fun openedPage(activity: SplashActivity) = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun firstLaunchGoesFromPrivacyThroughPermissionAndAdToHome() {
        val activity = launch()
        assertNull(ShadowDialog.getLatestDialog())
        answerPrivacy(DialogInterface.BUTTON_POSITIVE)
        assertNull(openedPage(activity))
        allowNotifications(activity)
        assertEquals(AttributedHomeActivity::class.java.name, openedPage(activity))
        assertTrue(activity.isFinishing)
        assertTrue(UserManager.privacyAgreed)
        assertTrue(RetentionPrefs.isPrivacyAccepted(app))
        idle(10_000)
        assertNull(openedPage(activity))
    }

    @Test
    fun declinedPrivacyClosesTheSplash() {
        val activity = launch()
        answerPrivacy(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(activity.isFinishing)
        assertNull(openedPage(activity))
        assertFalse(UserManager.privacyAgreed)
    }

    @Test
    fun unansweredPermissionMovesOnAfterFiveSeconds() {
        val activity = launch()
        answerPrivacy(DialogInterface.BUTTON_POSITIVE)
        idle(4_500)
        assertNull(openedPage(activity))
        idle(1_000)
        assertEquals(AttributedHomeActivity::class.java.name, openedPage(activity))
    }

    @Test
    fun noSplashSlotFallsBackToHome() {
        JuheAdManager.INSTANCE.get().install(JuheAdConfig(null))
        val activity = launch()
        answerPrivacy(DialogInterface.BUTTON_POSITIVE)
        allowNotifications(activity)
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(AttributedHomeActivity::class.java.name, home.component?.className)
        assertEquals(0x24020000, home.flags and 0x24020000)
        assertTrue(home.hasExtra("juhe_ad_launch_source"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun belowAndroid13ASilentNotificationGoesOutThenTheFlowMovesOn() {
        val manager = app.getSystemService(NotificationManager::class.java)!!
        shadowOf(manager).setNotificationsEnabled(false)
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 32)
        try {
            val activity = launch()
            answerPrivacy(DialogInterface.BUTTON_POSITIVE)
            val notification = shadowOf(manager).getNotification(18960)
            assertNotNull(notification)
            assertNotNull(manager.getNotificationChannel(notification.channelId))
            assertNull(openedPage(activity))
            idle(400)
            assertEquals(AttributedHomeActivity::class.java.name, openedPage(activity))
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 35)
        }
    }

    @Test
    fun laterLaunchPinsTheWidgetAndWaitsLonger() {
        RetentionPrefs.recordPrivacyAccepted(app)
        UserManager.privacyAgreed = true
        val widgets = AppWidgetManager.getInstance(app)
        shadowOf(widgets).setRequestPinAppWidgetSupported(true)
        val activity = launch()
        assertEquals(1, widgets.getAppWidgetIds(ComponentName(app, BaseImageWidgetProvider::class.java)).size)
        assertEquals("DEFAULT", RetentionPrefs.getGuide(app))
        idle(7_500)
        assertNull(shadowOf(activity).lastRequestedPermission)
        idle(1_000)
        assertNotNull(shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun launchSourceIsAddedOnceAndKept() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).get()
        val intent = Intent(Intent.ACTION_MAIN)
        LaunchIntentHelper.attachLaunchSource(activity, intent)
        assertTrue(intent.hasExtra("juhe_ad_launch_source"))
        val tagged = Intent().putExtra("juhe_ad_launch_source", "push")
        LaunchIntentHelper.attachLaunchSource(activity, tagged)
        assertEquals("push", tagged.getStringExtra("juhe_ad_launch_source"))
        LaunchIntentHelper.attachLaunchSource(activity, null)
        assertTrue(activity.intent.hasExtra("juhe_ad_launch_source"))
    }
}
