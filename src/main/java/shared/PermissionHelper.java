package shared;

import android.content.Context;
import android.content.SharedPreferences;

import com.vapro.vae.stringfog.StringFogRuntime;

public final class PermissionHelper {

    /** The SDK's own preferences. */
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("seldador_sdk", Context.MODE_PRIVATE);
    }

    /** Whether the flag that {@code SplashAdController.savePrivacyAndStart} writes is set. */
    public static boolean hasNotificationPermission(Context context) {
        return getPrefs(context).getBoolean(StringFogRuntime.decrypt(new byte[]{}, "", "xor"), false);
    }
}
