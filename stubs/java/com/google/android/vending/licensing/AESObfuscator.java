package com.google.android.vending.licensing;

/**
 * Stand-in (stubs/): holds what the app hands it; no licence server answers here, so nothing is
 * stored or read through it.
 */
public class AESObfuscator implements Obfuscator {
    public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
    }
}
