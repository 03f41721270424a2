/*
 * Lacks the library interface's ERROR_ constants; only the three callbacks exist.
 */
package com.google.android.vending.licensing;

/**
 * Stand-in (stubs/): the callback of the licence check, with the three answers the app handles.
 */
public interface LicenseCheckerCallback {
    void allow(int reason);

    void dontAllow(int reason);

    void applicationError(int errorCode);
}
