/*
 * Shows the chosen frame rate as the fpsPref summary when the new value is 20, 30, 40, 50 or 60.
 * For example, "30" gives "30Fps".
 */
package miku.htn.msctrial;

import android.preference.Preference;

class FpsPrefListener implements Preference.OnPreferenceChangeListener {
    final MyPrefActivity prefActivity;
    FpsPrefListener(MyPrefActivity prefActivity) {
        this.prefActivity = prefActivity;
    }
    @Override
    public boolean onPreferenceChange(
            Preference preference, Object newValue) {
        int value = 0;
        String modeValue = newValue.toString();
        try {
            value = Integer.parseInt(modeValue);
        } catch (NumberFormatException ex) {}
        // Any other number matches no case, and so does non-numeric text, which leaves value at 0.
        // Both leave the current summary unchanged, and the change is still accepted.
        switch (value) {    
            case 20: prefActivity.fpsPref.setSummary("20Fps");       break;           
            case 30: prefActivity.fpsPref.setSummary("30Fps"); break; 
            case 40: prefActivity.fpsPref.setSummary("40Fps");     break; 
            case 50: prefActivity.fpsPref.setSummary("50Fps");     break; 
            case 60: prefActivity.fpsPref.setSummary("60Fps");     break; 
            default: break;
        }                   
        return true;            
    }                   
}
