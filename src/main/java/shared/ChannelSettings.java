package shared;

import android.app.NotificationChannel;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;

public final class ChannelSettings {

    public static boolean isPinSupported(AppWidgetManager manager) {
        return manager.isRequestPinAppWidgetSupported();
    }

    public static boolean requestPin(AppWidgetManager manager, ComponentName provider) {
        return manager.requestPinAppWidget(provider, null, null);
    }

    /** A silent channel: no sound, no vibration. */
    public static void applyDefaults(NotificationChannel channel) {
        channel.setSound(null, null);
        channel.enableVibration(false);
    }
}
