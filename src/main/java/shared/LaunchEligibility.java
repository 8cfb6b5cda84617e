package shared;

import android.os.Build;

import com.seldador.sdk.core.retention.RetentionCoordinator;

public final class LaunchEligibility {

    /** Retention features run only once the user has given consent. */
    public static boolean isEligible() {
        return RetentionCoordinator.consentGiven;
    }

    /** Pinning needs consent and the launcher pin API (Android 8.0+). */
    public static boolean isPinEligible() {
        return isEligible() && Build.VERSION.SDK_INT >= 26;
    }
}
