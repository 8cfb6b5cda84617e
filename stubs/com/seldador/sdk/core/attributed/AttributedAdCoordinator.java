package com.seldador.sdk.core.attributed;

/** Stand-in for the ad service's attributed-ad preloader: there is no ad server here, so it loads nothing. */
public final class AttributedAdCoordinator {

    public static void preloadAd() {
    }
}
