/*
 * Updates the summary of the activity's artnumPref to show the chosen count plus a restart
 * reminder. The new value is parsed as an integer. Text that does not parse counts as 0, and a
 * number outside the listed cases leaves the summary as it was. Returning true accepts the change
 * in every case.
 */
package miku.htn.msctrial;

import android.preference.Preference;

class BufferSizePrefChangeListener implements Preference.OnPreferenceChangeListener
{
    final MyPrefActivity activity;

    BufferSizePrefChangeListener(MyPrefActivity a) { this.activity = a; }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue)
    {
        String newVal = newValue.toString();
        int noNewVal=0;
        // A non-numeric value stays 0 and therefore gets the "0" summary.
        try{ noNewVal = Integer.parseInt(newVal); }catch(NumberFormatException e){}
        switch(noNewVal)
        {
            case 0:
                activity.artnumPref.setSummary("0 Restart App after change"); break;
            case 20:
                activity.artnumPref.setSummary("20 Restart App after change"); break;
            case 50:
                activity.artnumPref.setSummary("50 Restart App after change"); break;
            case 100:
                activity.artnumPref.setSummary("100 Restart App after change"); break;
            case 200:
                activity.artnumPref.setSummary("200 Restart App after change"); break;
            case 500:
                activity.artnumPref.setSummary("500 Restart App after change"); break;
            case 1000:
                activity.artnumPref.setSummary("1000 Restart App after change"); break;
            case 5000:
                activity.artnumPref.setSummary("5000 Restart App after change"); break;
        }
        return true;
    }
}
