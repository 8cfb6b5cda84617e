package com.seldador.sdk.core.retention.native_;

/** Pin requests put off while the screen is off. */
public final class WidgetHostBridge {

    public static volatile boolean pinDeferredByScreenOff;

    public static void markPinDeferredByScreenOff() {
        pinDeferredByScreenOff = true;
    }

    public static long pinRetryDelayMs() {
        return 3000L;
    }
}
