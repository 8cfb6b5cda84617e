package com.seldador.sdk.core.splash;

import com.seldador.sdk.core.JuheAdManager;

/** The splash ad's listener: a loaded ad is shown, a failed one falls back. */
public final class SplashAdListener implements JuheAdManager.SplashListener {

    private final SplashAdController controller;

    public SplashAdListener(SplashAdController controller) {
        this.controller = controller;
    }

    @Override
    public void onLoaded() {
        SplashAdController.loadAndShowAd(controller);
    }

    @Override
    public void onFailed(String message) {
        controller.onFallback.invoke();
    }
}
