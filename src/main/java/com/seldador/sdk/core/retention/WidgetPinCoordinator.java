package com.seldador.sdk.core.retention;

import android.content.Context;

import com.seldador.sdk.core.retention.widget.BaseImageWidgetProvider;
import com.seldador.sdk.core.retention.widget.RetentionWidgetGate;

/** A pin is pending while the launcher accepted a pin request and no widget is placed yet. */
public final class WidgetPinCoordinator {

    private static volatile boolean pinPending;

    public static void syncPinState(Context context) {
        pinPending = RetentionWidgetGate.pinSucceeded && !BaseImageWidgetProvider.WidgetHelper.hasAnyWidget(context);
    }

    public static boolean isPinPending() {
        return pinPending;
    }
}
