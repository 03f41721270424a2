/*
 * Shows the camera mode chosen for camPref as its summary: 0 is Auto, 1 is Fix and 2 is Touch.
 */
package miku.htn.msctrial;

import android.preference.Preference;

class ModePrefListener implements Preference.OnPreferenceChangeListener {
    final MyPrefActivity prefActivity;
    ModePrefListener (MyPrefActivity prefActivity) {
        this.prefActivity = prefActivity;
    }
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        int value = 0;
        String modeValue = newValue.toString();
        try {
            value = Integer.parseInt(modeValue);
        } catch (NumberFormatException ex) {}
        // Non-numeric text leaves value at 0 and so shows "Auto". Numbers above 2 leave the
        // summary as it was, though the change is still accepted.
        switch (value) {    
            case 0: prefActivity.camPref.setSummary("Auto");    break;           
            case 1: prefActivity.camPref.setSummary("Fix"); break; 
            case 2: prefActivity.camPref.setSummary("Touch");   break; 
            default:    break;
        }       
        return true;            
    }                   
}
