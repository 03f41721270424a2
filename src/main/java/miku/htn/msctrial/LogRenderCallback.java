/*
 * Receives results from the Google Play licensing library's LicenseCheckerCallback and only writes
 * a warning log line for each outcome; dontAllow logs a separate line when the reason code is 291.
 */
package miku.htn.msctrial;

import android.util.Log;

import com.google.android.vending.licensing.LicenseCheckerCallback;

class LogRenderCallback implements LicenseCheckerCallback {
    final mainactivity activity;

    LogRenderCallback(mainactivity activity) {
        this.activity = activity;
    }

    @Override
    public void allow(int i) {
        Log.w("VineJava", "Sut 0");
    }

    @Override
    public void dontAllow(int i) {
        if (i == 291) {
            Log.w("VineJava", "Sut 1");
        } else {
            Log.w("VineJava", "Sut 2");
        }
    }

    @Override
    public void applicationError(int i) {
        Log.w("VineJava", "Sut 3");
    }
}
