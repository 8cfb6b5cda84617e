package com.seldador.sdk.core;

import android.content.Intent;

import shared.Logger;

/** Logs an intent and its extras. */
public final class IntentDebugger {

    public static void dump(Intent intent) {
        Logger.log("IntentDebugger", intent == null ? "null" : intent + " extras=" + intent.getExtras());
    }
}
