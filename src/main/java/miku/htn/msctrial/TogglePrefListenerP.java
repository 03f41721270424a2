/*
 * Copies the new checked state onto MyPrefActivity's autostgPref checkbox whenever the watched
 * preference changes, then accepts the change.
 */
package miku.htn.msctrial;

import android.preference.Preference;

class TogglePrefListenerP implements Preference.OnPreferenceChangeListener {
    final MyPrefActivity prefActivity;
    TogglePrefListenerP (MyPrefActivity prefActivity) {
        this.prefActivity = prefActivity;
    }
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // newValue must be a Boolean; any other type throws ClassCastException here.
        if ((Boolean) newValue) {
            prefActivity.autostgPref.setChecked(true);
        } else {
            prefActivity.autostgPref.setChecked(false);
        }
        return true;            
    }                   
}
