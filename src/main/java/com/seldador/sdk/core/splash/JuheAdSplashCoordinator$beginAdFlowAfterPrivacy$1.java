package com.seldador.sdk.core.splash;

import com.seldador.sdk.core.JuheAdManager;

/** The splash ad's listener: a loaded ad is shown, a failed one falls back. */
public final class JuheAdSplashCoordinator$beginAdFlowAfterPrivacy$1 implements JuheAdManager.SplashListener {

    private final SplashAdController controller;

    public JuheAdSplashCoordinator$beginAdFlowAfterPrivacy$1(SplashAdController controller) {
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
