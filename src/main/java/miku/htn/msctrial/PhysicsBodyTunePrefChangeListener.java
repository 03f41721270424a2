/*
 * Mirrors a boolean preference change onto the activity's fitposPref, setting its checked state
 * and an On or Off summary. It returns true, so the change is always accepted.
 */
package miku.htn.msctrial;

import android.preference.Preference;

class PhysicsBodyTunePrefChangeListener implements Preference.OnPreferenceChangeListener
{
    final MyPrefActivity activity;

    PhysicsBodyTunePrefChangeListener(MyPrefActivity a) { this.activity = a; }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue)
    {
        if((Boolean) newValue)
        {
            activity.fitposPref.setChecked(true);
            activity.fitposPref.setSummary("Physics Body Position Tune:On");
        }
        else
        {
            activity.fitposPref.setChecked(false);
            activity.fitposPref.setSummary("Physics Body Position Tune:Off");
        }
        return true;
    }
}
