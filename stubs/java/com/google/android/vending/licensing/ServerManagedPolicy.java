package com.google.android.vending.licensing;

import android.content.Context;

/**
 * Stand-in (stubs/): the policy the app builds; the stand-in server refuses whatever it holds.
 */
public class ServerManagedPolicy implements Policy {
    public ServerManagedPolicy(Context context, Obfuscator obfuscator) {
    }
}
