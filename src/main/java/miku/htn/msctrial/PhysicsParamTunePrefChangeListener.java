/*
 * Sets the fitgrvPref summary to a three-line text naming the chosen tune level, 0, 1 or 2, with a
 * restart reminder. The value is parsed as an integer; any other number leaves the summary
 * unchanged, and the change is always accepted.
 */
package miku.htn.msctrial;

import android.preference.Preference;

class PhysicsParamTunePrefChangeListener implements Preference.OnPreferenceChangeListener
{
    final MyPrefActivity activity;

    PhysicsParamTunePrefChangeListener(MyPrefActivity a) { this.activity = a; }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue)
    {
        String newVal = newValue.toString();
        int noNewVal=0;
        // A parse failure keeps 0, so non-numeric input shows the level 0 text.
        try{ noNewVal = Integer.parseInt(newVal); }catch(NumberFormatException e){}
        switch(noNewVal)
        {
            case 0:
                activity.fitgrvPref.setSummary("Physics Parameter Tune:0\nThis Parameter Influences Skirt Movement\nRestart App after change");
                break;
            case 1:
                activity.fitgrvPref.setSummary("Physics Parameter Tune:1\nThis Parameter Influences Skirt Movement\nRestart App after change");
                break;
            case 2:
                activity.fitgrvPref.setSummary("Physics Parameter Tune:2\nThis Parameter Influences Skirt Movement\nRestart App after change");
                break;
        }
        return true;
    }
}
