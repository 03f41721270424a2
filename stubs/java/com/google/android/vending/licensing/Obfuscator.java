package com.google.android.vending.licensing;

/**
 * Stand-in (stubs/): the type ServerManagedPolicy takes its obfuscator as.
 */
public interface Obfuscator {
}
