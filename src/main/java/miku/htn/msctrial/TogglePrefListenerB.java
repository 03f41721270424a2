/*
 * Copies the new checked state onto MyPrefActivity's plistPref checkbox whenever the watched
 * preference changes, then accepts the change.
 */
package miku.htn.msctrial;

import android.preference.Preference;

class TogglePrefListenerB implements Preference.OnPreferenceChangeListener {
    final MyPrefActivity prefActivity;
    TogglePrefListenerB (MyPrefActivity prefActivity) {
        this.prefActivity = prefActivity;
    }
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // newValue must be a Boolean; any other type throws ClassCastException here.
        if ((Boolean) newValue) {
            prefActivity.plistPref.setChecked(true);
        } else {
            prefActivity.plistPref.setChecked(false);
        }
        return true;    
    }                   
}
