package com.seldador.sdk.core.retention.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.widget.Toast;

import com.vapro.vae.stringfog.StringFogRuntime;
import com.seldador.sdk.core.retention.RetentionGuideResolver;
import com.seldador.sdk.core.retention.RetentionVisibleWindowHelper;
import com.seldador.sdk.core.retention.WidgetPinCoordinator;
import com.seldador.sdk.core.retention.display.ForegroundBringBack;
import com.seldador.sdk.core.retention.display.PanelBridgeActivity;
import com.seldador.sdk.core.retention.native_.NativeWidgetHost;
import com.seldador.sdk.core.retention.native_.WidgetHostBridge;

import java.util.List;

import shared.ChannelSettings;
import shared.Checks;
import shared.LaunchEligibility;
import shared.RefreshClock;

public final class RetentionWidgetGate {

    public static volatile boolean pinRequestActive;
    public static volatile boolean bringBackPending;
    public static volatile long lastPinRequestTime;
    public static volatile boolean pinSucceeded;
    public static final RetentionWidgetGate INSTANCE;

    static {
        StringFogRuntime.decrypt(new byte[]{},
                "", "xor");
        INSTANCE = new RetentionWidgetGate();
    }

    public static boolean ensureWidgetPinned(Context context) {
        Checks.checkNotNull(context, StringFogRuntime.decrypt(new byte[]{}, "", "xor"));
        if (wasPinRequestedWithin(20000L)) {
            StringFogRuntime.decrypt(new byte[]{},
                    "", "xor");
            StringFogRuntime.decrypt(new byte[]{}, "", "xor");
            return true;
        }
        if (!LaunchEligibility.isPinEligible()) {
            return false;
        }
        Context appCtx = context.getApplicationContext();
        Checks.checkNotNullValue(appCtx, StringFogRuntime.decrypt(new byte[]{}, "", "xor"));
        WidgetPinCoordinator.syncPinState(appCtx);
        if (WidgetPinCoordinator.isPinPending()) {
            return false;
        } else {
            StringFogRuntime.decrypt(new byte[]{},
                    "", "xor");
            StringFogRuntime.decrypt(new byte[]{},
                    "", "xor");
            return true;
        }
    }

    public static boolean canShowRetentionPanel(Context context) {
        Checks.checkNotNull(context, StringFogRuntime.decrypt(new byte[]{}, "", "xor"));
        if (RefreshClock.lastRefreshMs > 0L && SystemClock.elapsedRealtime() - RefreshClock.lastRefreshMs < 8000L) {
            StringFogRuntime.decrypt(new byte[]{},
                    "", "xor");
            StringFogRuntime.decrypt(new byte[]{}, "", "xor");
            return true;
        }
        if (!LaunchEligibility.isEligible()) {
            return false;
        }
        Context appCtx = context.getApplicationContext();
        Checks.checkNotNullValue(appCtx, StringFogRuntime.decrypt(new byte[]{}, "", "xor"));
        WidgetPinCoordinator.syncPinState(appCtx);
        return ForegroundBringBack.isBringingBack || ForegroundBringBack.isBringBackAvailable() || !RetentionVisibleWindowHelper.isOpen && !(context instanceof WidgetSetupActivity) && !(context instanceof PanelBridgeActivity) && !WidgetPinCoordinator.isPinPending();
    }

    public static boolean isBringBackReady(Context context) {
        Checks.checkNotNull(context, StringFogRuntime.decrypt(new byte[]{}, "", "xor"));
        if (RefreshClock.lastRefreshMs > 0L && SystemClock.elapsedRealtime() - RefreshClock.lastRefreshMs < 8000L) {
            StringFogRuntime.decrypt(new byte[]{}, "",
                    "xor");
            StringFogRuntime.decrypt(new byte[]{}, "", "xor");
            return true;
        }
        if (!LaunchEligibility.isEligible()) {
            return false;
        }
        if (ForegroundBringBack.isBringBackAvailable()) {
            StringFogRuntime.decrypt(new byte[]{},
                    "", "xor");
            StringFogRuntime.decrypt(new byte[]{}, "", "xor");
            return true;
        }
        return false;
    }

    public static WidgetGuideOption getGuideOption(Context context) {
        Checks.checkNotNull(context, StringFogRuntime.decrypt(new byte[]{}, "", "xor"));
        NativeWidgetHost.INSTANCE.ensureHost(context);
        return RetentionGuideResolver.resolve(context);
    }

    public static boolean isWidgetAbsent(Context context) {
        Checks.checkNotNull(context, StringFogRuntime.decrypt(new byte[]{}, "", "xor"));
        List list = BaseImageWidgetProvider.providerClasses;
        return !BaseImageWidgetProvider.WidgetHelper.hasAnyWidget(context);
    }

    // Falls back to the default option when no option is bound to the provider class.
    public static WidgetGuideOption guideOptionFor(Class providerClass) {
        for (WidgetGuideOption option : WidgetGuideOption.values()) {
            if (Checks.areEqual(option.providerClass, providerClass)) {
                return option;
            }
        }
        return WidgetGuideOption.DEFAULT;
    }

    public static boolean wasPinRequestedWithin(long windowMs) {
        return pinRequestActive && lastPinRequestTime > 0L && (SystemClock.elapsedRealtime() - lastPinRequestTime < windowMs);
    }

    public static boolean requestPinWidget(Context context, Class targetClass, boolean isTrialMode) {
        Context applicationContext = context.getApplicationContext();
        long now = SystemClock.elapsedRealtime();
        // Unless forced, at most one pin request per 20 seconds.
        if (isTrialMode || now - lastPinRequestTime >= 20000L) {

            Checks.checkNotNullValue(applicationContext, StringFogRuntime.decrypt(new byte[]{}, "", "xor"));
            boolean screenOn = ForegroundBringBack.isScreenInteractive(applicationContext);
            if (!screenOn) {
                StringFogRuntime.decrypt(new byte[]{},
                        "", "xor");
                StringFogRuntime.decrypt(new byte[]{}, "", "xor");
                WidgetHostBridge.markPinDeferredByScreenOff();
                PinRetryScheduler scheduler = PinRetryScheduler.instance;
                scheduler.scheduleRetry(applicationContext, WidgetHostBridge.pinRetryDelayMs());
                return false;
            }

            if (Build.VERSION.SDK_INT >= 26) {
                AppWidgetManager manager = applicationContext.getSystemService(AppWidgetManager.class);
                if (manager == null) {
                    StringFogRuntime.decrypt(new byte[]{},
                            "", "xor");
                    StringFogRuntime.decrypt(new byte[]{}, "", "xor");
                    return false;
                }
                ComponentName receiver = new ComponentName(applicationContext, targetClass);
                if (!ChannelSettings.isPinSupported(manager)) {
                    String msg = StringFogRuntime.decrypt(new byte[]{}, "", "xor");
                    Context context2 = context.getApplicationContext();
                    Toast.makeText(context2, msg, Toast.LENGTH_LONG).show();
                    StringFogRuntime.decrypt(new byte[]{},
                            "", "xor");
                    StringFogRuntime.decrypt(new byte[]{}, "", "xor");
                    return false;
                }
                lastPinRequestTime = now;
                boolean success = ChannelSettings.requestPin(manager, receiver);
                pinSucceeded = success;
                StringFogRuntime.decrypt(new byte[]{},
                        "", "xor");
                StringFogRuntime.decrypt(new byte[]{}, "", "xor");
                StringFogRuntime.decrypt(new byte[]{}, "", "xor");
                StringFogRuntime.decrypt(new byte[]{}, "", "xor");
                if (!success) {
                    Toast.makeText(context.getApplicationContext(), StringFogRuntime.decrypt(new byte[]{}, "",
                            "xor"), Toast.LENGTH_LONG).show();
                    return false;
                }

                String message = StringFogRuntime.decrypt(new byte[]{},
                        "", "xor");
                WidgetToastScheduler.showDelayedToast(applicationContext, message, 800L);
                WidgetToastScheduler.showDelayedToast(applicationContext,
                        StringFogRuntime.decrypt(new byte[]{},
                        "", "xor"), 2500L);
                return true;
            }
            String message = StringFogRuntime.decrypt(new byte[]{}, "",
                    "xor");
            Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
            return false;
        } else {
            StringFogRuntime.decrypt(new byte[]{},
                    "", "xor");
            StringFogRuntime.decrypt(new byte[]{}, "",
                    "xor");
            return false;
        }
    }
}
