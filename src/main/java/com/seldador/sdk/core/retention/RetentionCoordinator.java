package com.seldador.sdk.core.retention;

import android.app.Activity;

/** Whether the user has given consent, restored from and recorded in {@link RetentionPrefs}. */
public final class RetentionCoordinator {

    public static volatile boolean consentGiven;

    public static void prepareRetention(Activity activity) {
        if (RetentionPrefs.isPrivacyAccepted(activity)) consentGiven = true;
    }

    public static void onAdShown(Activity activity) {
        RetentionPrefs.recordPrivacyAccepted(activity);
    }
}
