/*
 * Mirrors a boolean preference change onto the activity's bltPref, setting its checked state and
 * an On or Off summary, and always accepts the change.
 */
package miku.htn.msctrial;

import android.preference.Preference;

class ToggleOnOffPrefChangeListener implements Preference.OnPreferenceChangeListener
{
    final MyPrefActivity activity;

    ToggleOnOffPrefChangeListener(MyPrefActivity a) { this.activity = a; }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue)
    {
        if((Boolean) newValue)
        {
            activity.bltPref.setChecked(true);
            activity.bltPref.setSummary("On");
        }
        else
        {
            activity.bltPref.setChecked(false);
            activity.bltPref.setSummary("Off");
        }
        return true;
    }
}
