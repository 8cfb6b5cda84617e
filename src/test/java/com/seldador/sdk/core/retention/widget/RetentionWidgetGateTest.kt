package com.seldador.sdk.core.retention.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.Looper
import android.os.PowerManager
import com.seldador.sdk.core.resetSdkState
import com.seldador.sdk.core.retention.RetentionCoordinator
import com.seldador.sdk.core.retention.RetentionVisibleWindowHelper
import com.seldador.sdk.core.retention.display.PanelBridgeActivity
import com.seldador.sdk.core.retention.native_.WidgetHostBridge
import shared.PermissionHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RetentionWidgetGateTest {

    private val app = RuntimeEnvironment.getApplication()
    private val manager = AppWidgetManager.getInstance(app)
    private val provider = BaseImageWidgetProvider::class.java

    @Before
    fun setUp() {
        resetSdkState()
        shadowOf(manager).setRequestPinAppWidgetSupported(true)
    }

    private fun idle(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    private fun permitToasts() = PermissionHelper.getPrefs(app).edit().putBoolean("", true).apply()

    private fun placedWidgets() = manager.getAppWidgetIds(ComponentName(app, provider)).size

    @Test
    fun pinRequestBindsTheWidgetAndPostsTwoToasts() {
        permitToasts()
        assertTrue(RetentionWidgetGate.isWidgetAbsent(app))
        assertTrue(RetentionWidgetGate.requestPinWidget(app, provider, false))
        assertEquals(1, placedWidgets())
        assertFalse(RetentionWidgetGate.isWidgetAbsent(app))
        idle(799)
        assertEquals(0, ShadowToast.shownToastCount())
        idle(1)
        assertEquals(1, ShadowToast.shownToastCount())
        idle(1700)
        assertEquals(2, ShadowToast.shownToastCount())
    }

    @Test
    fun pinRequestsAreThrottledUnlessForced() {
        assertTrue(RetentionWidgetGate.requestPinWidget(app, provider, false))
        assertFalse(RetentionWidgetGate.requestPinWidget(app, provider, false))
        assertTrue(RetentionWidgetGate.requestPinWidget(app, provider, true))
        assertEquals(2, placedWidgets())
    }

    @Test
    fun screenOffDefersThePinUntilTheScreenIsOn() {
        val power = shadowOf(app.getSystemService(PowerManager::class.java)!!)
        power.setIsInteractive(false)
        assertFalse(RetentionWidgetGate.requestPinWidget(app, provider, false))
        assertTrue(WidgetHostBridge.pinDeferredByScreenOff)
        idle(WidgetHostBridge.pinRetryDelayMs())
        assertEquals(0, placedWidgets())
        power.setIsInteractive(true)
        idle(WidgetHostBridge.pinRetryDelayMs())
        assertEquals(1, placedWidgets())
        assertFalse(WidgetHostBridge.pinDeferredByScreenOff)
    }

    @Test
    fun launcherWithoutPinSupportGetsAToast() {
        shadowOf(manager).setRequestPinAppWidgetSupported(false)
        assertFalse(RetentionWidgetGate.requestPinWidget(app, provider, false))
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun delayedToastNeedsPermissionAndAPlacedWidget() {
        WidgetToastScheduler.showDelayedToast(app, "hi", 100)
        permitToasts()
        WidgetToastScheduler.showDelayedToast(app, "hi", 100)
        idle(100)
        assertEquals(0, ShadowToast.shownToastCount())
        manager.requestPinAppWidget(ComponentName(app, provider), null, null)
        WidgetToastScheduler.showDelayedToast(app, "hi", 100)
        idle(100)
        assertTrue(ShadowToast.showedToast("hi"))
    }

    @Test
    fun widgetGateFollowsConsentPendingPinAndRecentSplashRequest() {
        assertFalse(RetentionWidgetGate.ensureWidgetPinned(app))
        RetentionCoordinator.consentGiven = true
        RetentionWidgetGate.pinSucceeded = true
        assertFalse(RetentionWidgetGate.ensureWidgetPinned(app))
        manager.requestPinAppWidget(ComponentName(app, provider), null, null)
        assertTrue(RetentionWidgetGate.ensureWidgetPinned(app))

        RetentionCoordinator.consentGiven = false
        RetentionWidgetGate.pinRequestActive = true
        RetentionWidgetGate.lastPinRequestTime = android.os.SystemClock.elapsedRealtime()
        assertTrue(RetentionWidgetGate.ensureWidgetPinned(app))
        idle(20_000)
        assertFalse(RetentionWidgetGate.ensureWidgetPinned(app))
    }

    @Test
    fun retentionPanelAndBringBackGates() {
        assertFalse(RetentionWidgetGate.canShowRetentionPanel(app))
        assertFalse(RetentionWidgetGate.isBringBackReady(app))
        RetentionCoordinator.consentGiven = true
        assertTrue(RetentionWidgetGate.canShowRetentionPanel(app))
        assertFalse(RetentionWidgetGate.isBringBackReady(app))
        assertFalse(RetentionWidgetGate.canShowRetentionPanel(Robolectric.buildActivity(WidgetSetupActivity::class.java).get()))
        assertFalse(RetentionWidgetGate.canShowRetentionPanel(Robolectric.buildActivity(PanelBridgeActivity::class.java).get()))
        RetentionWidgetGate.pinSucceeded = true
        assertFalse(RetentionWidgetGate.canShowRetentionPanel(app))
        RetentionWidgetGate.bringBackPending = true
        assertTrue(RetentionWidgetGate.canShowRetentionPanel(app))
        assertTrue(RetentionWidgetGate.isBringBackReady(app))

        RetentionWidgetGate.bringBackPending = false
        RetentionWidgetGate.pinSucceeded = false
        RetentionVisibleWindowHelper.isOpen = true
        assertFalse(RetentionWidgetGate.canShowRetentionPanel(app))
        RetentionCoordinator.consentGiven = false
        BaseImageWidgetProvider().onUpdate(app, manager, intArrayOf())
        assertTrue(RetentionWidgetGate.canShowRetentionPanel(app))
        assertTrue(RetentionWidgetGate.isBringBackReady(app))
        idle(8000)
        assertFalse(RetentionWidgetGate.canShowRetentionPanel(app))
    }

    @Test
    fun guideOptionIsSavedOrDefault() {
        assertEquals(WidgetGuideOption.DEFAULT, RetentionWidgetGate.getGuideOption(app))
        assertEquals(WidgetGuideOption.DEFAULT, RetentionWidgetGate.guideOptionFor(provider))
        assertEquals(WidgetGuideOption.DEFAULT, RetentionWidgetGate.guideOptionFor(String::class.java))
    }
}
