package com.google.android.vending.licensing;

/**
 * Stand-in (stubs/): the type LicenseChecker takes its policy as.
 */
public interface Policy {
}
