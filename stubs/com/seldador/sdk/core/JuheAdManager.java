package com.seldador.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.seldador.sdk.core.attributed.AttributedHomeActivity;

/**
 * Stand-in for the ad service, which is not rebuilt: it fetches and shows no ads. A splash ad "loads"
 * when the installed config has a splash slot and fails otherwise; the ad page is the home page.
 */
public final class JuheAdManager {

    public static final Core INSTANCE = new Core();

    public JuheAdConfig config;

    public interface SplashListener {
        void onLoaded();

        void onFailed(String message);
    }

    public static final class Core {
        private final JuheAdManager manager = new JuheAdManager();

        public JuheAdManager get() {
            return manager;
        }
    }

    public void install(JuheAdConfig config) {
        this.config = config;
    }

    /** Nothing to fetch: there is no ad server here. */
    public void preload(Context context) {
    }

    public void loadSplash(Activity activity, JuheAdConfig config, SplashListener listener) {
        if (hasSplashSlot(config)) {
            listener.onLoaded();
        } else {
            listener.onFailed("no splash slot");
        }
    }

    public static Intent buildAdIntent(Context context) {
        return new Intent(context, AttributedHomeActivity.class);
    }

    public static boolean isSplashAllowed() {
        JuheAdConfig config = INSTANCE.get().config;
        return config != null && hasSplashSlot(config);
    }

    private static boolean hasSplashSlot(JuheAdConfig config) {
        return config.splashSlotId != null && !config.splashSlotId.isEmpty();
    }
}
