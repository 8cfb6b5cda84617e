package com.seldador.sdk.core.retention;

/** Whether a retention window is showing now. */
public final class RetentionVisibleWindowHelper {

    public static volatile boolean isOpen;
}
