package com.seldador.sdk.core.retention.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vapro.vae.stringfog.StringFogRuntime;

import java.util.List;

import shared.Checks;
import shared.ContextMessageTask;
import shared.MathUtils;
import shared.PermissionHelper;

public final class WidgetToastScheduler {
    public static final WidgetToastScheduler INSTANCE;
    public static final Handler mainHandler;

    static {
        StringFogRuntime.decrypt(new byte[]{},
                "", "xor");
        INSTANCE = new WidgetToastScheduler();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    // Posts the message only when permitted and at least one widget is placed.
    public static void showDelayedToast(Context context, String message, long delayMs) {
        Context appContext;

        Checks.checkNotNull(context, StringFogRuntime.decrypt(new byte[]{}, "", "xor"));
        Checks.checkNotNull(message, StringFogRuntime.decrypt(new byte[]{}, "", "xor"));
        appContext = context.getApplicationContext();
        Checks.checkNotNullValue(appContext, StringFogRuntime.decrypt(new byte[]{}, "", "xor"));
        if (!PermissionHelper.hasNotificationPermission(appContext)) {
            return;
        }

        List list = BaseImageWidgetProvider.providerClasses;
        if (BaseImageWidgetProvider.WidgetHelper.countWidgets(appContext) <= 0) {
            return;
        }
        mainHandler.postDelayed(new ContextMessageTask(1, appContext, message), MathUtils.coerceAtLeast(delayMs, 0L));
    }
}
