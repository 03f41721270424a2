package com.google.android.vending.licensing;

import android.content.Context;

/**
 * Stand-in (stubs/) for the licence check and its server. No licence server can be reached here,
 * so this one always refuses: checkAccess answers dontAllow and never allow.
 */
public class LicenseChecker {
    /** The reason handed with the refusal: the app is not licensed. */
    private static final int NOT_LICENSED = 0x0231;

    public LicenseChecker(Context context, Policy policy, String encodedPublicKey) {
    }

    public void checkAccess(LicenseCheckerCallback callback) {
        // Refuses at once, skipping the library's policy and service checks.
        callback.dontAllow(NOT_LICENSED);
    }

    public void onDestroy() {
    }
}
