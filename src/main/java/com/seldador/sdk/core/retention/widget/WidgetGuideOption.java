package com.seldador.sdk.core.retention.widget;

/** The widgets that the pin guide can offer, each with its provider. */
public enum WidgetGuideOption {
    DEFAULT(BaseImageWidgetProvider.class);

    public final Class providerClass;

    WidgetGuideOption(Class providerClass) {
        this.providerClass = providerClass;
    }
}
