package com.seldador.sdk.core.retention;

import android.content.Context;

import com.seldador.sdk.core.retention.widget.WidgetGuideOption;

/** The widget guide option saved after a pin request, or the default one. */
public final class RetentionGuideResolver {

    public static WidgetGuideOption resolve(Context context) {
        String saved = RetentionPrefs.getGuide(context);
        for (WidgetGuideOption option : WidgetGuideOption.values()) {
            if (option.name().equals(saved)) return option;
        }
        return WidgetGuideOption.DEFAULT;
    }

    public static void saveGuide(Context context, WidgetGuideOption option) {
        RetentionPrefs.saveGuide(context, option.name());
    }
}
