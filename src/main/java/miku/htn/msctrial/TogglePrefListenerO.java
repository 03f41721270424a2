/*
 * Copies the new checked state onto MyPrefActivity's automdlPref checkbox whenever the watched
 * preference changes, then accepts the change.
 */
package miku.htn.msctrial;

import android.preference.Preference;

class TogglePrefListenerO implements Preference.OnPreferenceChangeListener {
    final MyPrefActivity prefActivity;
    TogglePrefListenerO (MyPrefActivity prefActivity) {
        this.prefActivity = prefActivity;
    }
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // newValue must be a Boolean; any other type throws ClassCastException here.
        if ((Boolean) newValue) {
            prefActivity.automdlPref.setChecked(true);
        } else {
            prefActivity.automdlPref.setChecked(false);
        }
        return true;    
    }                   
}
