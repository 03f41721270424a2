/*
 * Copies the new checked state onto MyPrefActivity's vmdMakePref checkbox whenever the watched
 * preference changes, then accepts the change.
 */
package miku.htn.msctrial;

import android.preference.Preference;

class ToggleCheckPrefListener implements Preference.OnPreferenceChangeListener {
    final MyPrefActivity prefActivity;
    ToggleCheckPrefListener (MyPrefActivity prefActivity) {
        this.prefActivity = prefActivity;
    }
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // newValue must be a Boolean; any other type throws ClassCastException here.
        if ((Boolean) newValue) {
            prefActivity.vmdMakePref.setChecked(true);
        } else {
            prefActivity.vmdMakePref.setChecked(false);
        }
        return true;    
    }
}
