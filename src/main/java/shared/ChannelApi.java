package shared;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;

public final class ChannelApi {

    private static boolean groupRequired;

    /** The next channel's group is made before the channel. */
    public static void requireGroup() {
        groupRequired = true;
    }

    public static void requireLockscreenVersion2(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
    }

    public static void requireVibrateVersion1(NotificationChannel channel) {
        channel.setVibrationPattern(null);
    }

    public static void createChannel(NotificationManager manager, NotificationChannel channel) {
        if (groupRequired && channel.getGroup() != null) {
            manager.createNotificationChannelGroup(new NotificationChannelGroup(channel.getGroup(), channel.getGroup()));
        }
        groupRequired = false;
        manager.createNotificationChannel(channel);
    }
}
