/*
 * Copies the new checked state onto bpmsftPref and accepts the change.
 */
package miku.htn.msctrial;

import android.preference.Preference;

class ToggleSummaryPrefListener implements Preference.OnPreferenceChangeListener {
    final MyPrefActivity prefActivity;
    ToggleSummaryPrefListener (MyPrefActivity prefActivity) {
        this.prefActivity = prefActivity;
    }
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if ((Boolean) newValue) {
            prefActivity.bpmsftPref.setChecked(true);
        } else {
            prefActivity.bpmsftPref.setChecked(false);
        }
        // Both summary texts are set again on every change, whichever state is chosen, so the
        // checkbox always carries them once any change has happened.
        prefActivity.bpmsftPref.setSummaryOn("On : If Possible\n BPM\uff1c90\u3000"
                + "\u2192\u3000BPM*2\n BPM\uff1e180\u3000\u2192\u3000BPM*0.75or0.5");
        prefActivity.bpmsftPref.setSummaryOff("Off");
        return true;    
    }                   
}
