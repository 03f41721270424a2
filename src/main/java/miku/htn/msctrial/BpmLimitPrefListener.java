/*
 * Updates the slptmPref summary to the new value clamped to 0 through 300 minutes. For example,
 * "450" shows "300 Min", and text that is not an integer shows "0 Min".
 */
package miku.htn.msctrial;

import android.preference.Preference;

class BpmLimitPrefListener implements Preference.OnPreferenceChangeListener {
    final MyPrefActivity prefActivity;
    BpmLimitPrefListener (MyPrefActivity prefActivity) {
        this.prefActivity = prefActivity;
    }
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        int count = 0;
        String value = newValue.toString();
        try {
            count = Integer.parseInt(value);
            if (count > 300) count = 300;
            if (count < 0) count = 0;
        } catch (NumberFormatException ex) {}
        String subStr = String.valueOf(count);
        prefActivity.slptmPref.setSummary(subStr + " Min");
        // Returning true lets the preference store newValue as given, not the clamped number.
        return true;    
    }
}
