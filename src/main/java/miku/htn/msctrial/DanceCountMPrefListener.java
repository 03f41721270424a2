/*
 * Updates the bdlmt2Pref summary to the new value clamped to 1 through 20. For example, "0" shows
 * "1 Per Dance".
 */
package miku.htn.msctrial;

import android.preference.Preference;

class DanceCountMPrefListener implements Preference.OnPreferenceChangeListener {
    final MyPrefActivity prefActivity;
    DanceCountMPrefListener (MyPrefActivity prefActivity) {
        this.prefActivity = prefActivity;
    }
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        String value = newValue.toString();
        int count = 0;
        try {
            count = Integer.parseInt(value);
            if (count > 20) count = 20;
            if (count < 1) count = 1;
        } catch (NumberFormatException ex) {}
        // A parse failure skips the clamp, so non-numeric text leaves count at 0 and shows "0 Per
        // Dance".
        String subStr = String.valueOf(count);
        prefActivity.bdlmt2Pref.setSummary(subStr + " Per Dance");
        return true;    
    }
}
