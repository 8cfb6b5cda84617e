package com.seldador.sdk.core.retention;

import android.content.Context;

import shared.PermissionHelper;

/** The retention state kept in the SDK's preferences. */
public final class RetentionPrefs {

    static final String KEY_PRIVACY_ACCEPTED = "retention_privacy_accepted";
    static final String KEY_CHANNEL_CREATED = "retention_channel_created";
    static final String KEY_GUIDE = "retention_guide";

    public static void recordPrivacyAccepted(Context context) {
        PermissionHelper.getPrefs(context).edit().putBoolean(KEY_PRIVACY_ACCEPTED, true).apply();
    }

    public static boolean isPrivacyAccepted(Context context) {
        return PermissionHelper.getPrefs(context).getBoolean(KEY_PRIVACY_ACCEPTED, false);
    }

    public static void markChannelCreated(Context context) {
        PermissionHelper.getPrefs(context).edit().putBoolean(KEY_CHANNEL_CREATED, true).apply();
    }

    public static String getGuide(Context context) {
        return PermissionHelper.getPrefs(context).getString(KEY_GUIDE, null);
    }

    public static void saveGuide(Context context, String guide) {
        PermissionHelper.getPrefs(context).edit().putString(KEY_GUIDE, guide).apply();
    }
}
