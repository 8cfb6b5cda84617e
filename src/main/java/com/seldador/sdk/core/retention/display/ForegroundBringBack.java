package com.seldador.sdk.core.retention.display;

import android.content.Context;
import android.os.PowerManager;

import com.seldador.sdk.core.retention.widget.RetentionWidgetGate;

public final class ForegroundBringBack {

    /** Set while the app is being brought back to the foreground. */
    public static volatile boolean isBringingBack;

    public static boolean isBringBackAvailable() {
        return RetentionWidgetGate.bringBackPending;
    }

    public static boolean isScreenInteractive(Context context) {
        return context.getSystemService(PowerManager.class).isInteractive();
    }
}
