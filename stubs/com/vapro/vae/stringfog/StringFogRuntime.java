package com.vapro.vae.stringfog;

/** Stand-in for the string-hiding runtime: it decodes nothing and returns an empty string. */
public final class StringFogRuntime {

    public static String decrypt(byte[] data, String key, String mode) {
        return "";
    }
}
