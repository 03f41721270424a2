/*
 * Updates the summary of the activity's songlPref to show the chosen minute count, from 2 to 7,
 * with a restart reminder. The value is parsed as an integer, and the change is always accepted.
 */
package miku.htn.msctrial;

import android.preference.Preference;

class DelayPrefChangeListener implements Preference.OnPreferenceChangeListener
{
    final MyPrefActivity activity;

    DelayPrefChangeListener(MyPrefActivity a) { this.activity = a; }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue)
    {
        String newVal = newValue.toString();
        int noNewVal=0;
        // Unparsable text leaves 0, which matches no case, so the summary is not touched.
        try{ noNewVal = Integer.parseInt(newVal); }catch(NumberFormatException e){}
        switch(noNewVal)
        {
            case 2:
                activity.songlPref.setSummary("2Min Restart App after change"); break;
            case 3:
                activity.songlPref.setSummary("3Min Restart App after change"); break;
            case 4:
                activity.songlPref.setSummary("4Min Restart App after change"); break;
            case 5:
                activity.songlPref.setSummary("5Min Restart App after change"); break;
            case 6:
                activity.songlPref.setSummary("6Min Restart App after change"); break;
            case 7:
                activity.songlPref.setSummary("7Min Restart App after change"); break;
        }
        // Returning true lets the preference store the value even when no summary case matched.
        return true;
    }
}
