package com.seldador.sdk.core.retention.native_;

import android.appwidget.AppWidgetHost;
import android.content.Context;

/** The app's widget host, made once and listening. */
public final class NativeWidgetHost {

    public static final NativeWidgetHost INSTANCE = new NativeWidgetHost();
    private static final int HOST_ID = 0x5e1d;

    private AppWidgetHost host;

    public synchronized AppWidgetHost ensureHost(Context context) {
        if (host == null) {
            host = new AppWidgetHost(context.getApplicationContext(), HOST_ID);
            host.startListening();
        }
        return host;
    }
}
