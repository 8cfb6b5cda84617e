package shared;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationChannelCompatApi {

    public static NotificationChannel getChannel(NotificationManager manager, String id) {
        return manager.getNotificationChannel(id);
    }

    public static NotificationChannel newChannel(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
    }

    public static void setGroup(NotificationChannel channel, String groupId) {
        channel.setGroup(groupId);
    }

    public static void applyBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }
}
