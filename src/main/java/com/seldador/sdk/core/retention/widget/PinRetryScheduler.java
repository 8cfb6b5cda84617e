package com.seldador.sdk.core.retention.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.seldador.sdk.core.retention.RetentionGuideResolver;
import com.seldador.sdk.core.retention.native_.WidgetHostBridge;

/** Asks again for a pin put off while the screen was off; a request with the screen still off defers again. */
public final class PinRetryScheduler {

    public static final PinRetryScheduler instance = new PinRetryScheduler();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void scheduleRetry(Context context, long delayMs) {
        handler.postDelayed(() -> {
            WidgetHostBridge.pinDeferredByScreenOff = false;
            RetentionWidgetGate.requestPinWidget(context, RetentionGuideResolver.resolve(context).providerClass, false);
        }, delayMs);
    }
}
