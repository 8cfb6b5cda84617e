package shared;

import android.content.Intent;

/** An intent waiting to be forwarded when the splash starts. */
public final class IntentHolder {

    public static Intent pendingIntent;
}
