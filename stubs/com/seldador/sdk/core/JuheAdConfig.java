package com.seldador.sdk.core;

/** Stand-in for the ad service's configuration (the ad service is not rebuilt): only the splash slot. */
public final class JuheAdConfig {

    public final String splashSlotId;

    public JuheAdConfig(String splashSlotId) {
        this.splashSlotId = splashSlotId;
    }
}
