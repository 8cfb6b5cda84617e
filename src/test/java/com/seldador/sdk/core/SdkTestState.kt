package com.seldador.sdk.core

import com.seldador.sdk.core.retention.RetentionCoordinator
import com.seldador.sdk.core.retention.RetentionVisibleWindowHelper
import com.seldador.sdk.core.retention.native_.WidgetHostBridge
import com.seldador.sdk.core.retention.widget.RetentionWidgetGate
import shared.RefreshClock
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Robolectric keeps static fields between tests: put the SDK's back, on a device that has been up a while. */
fun resetSdkState() {
    RetentionWidgetGate.pinRequestActive = false
    RetentionWidgetGate.bringBackPending = false
    RetentionWidgetGate.lastPinRequestTime = 0L
    RetentionWidgetGate.pinSucceeded = false
    RetentionCoordinator.consentGiven = false
    RetentionVisibleWindowHelper.isOpen = false
    RefreshClock.lastRefreshMs = 0L
    WidgetHostBridge.pinDeferredByScreenOff = false
    ShadowSystemClock.advanceBy(Duration.ofMinutes(1))
}
