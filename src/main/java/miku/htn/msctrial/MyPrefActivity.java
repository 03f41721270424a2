/*
 * Builds a settings screen from R.layout.pref. For each key it reads the stored value from the
 * default SharedPreferences, sets the check state or summary to match, and attaches a change
 * listener. Every listener returns true, which lets the preference store the new value; the list
 * and text listeners also rewrite the summary first. Numeric settings are stored as strings and
 * parsed with Integer.parseInt. When that fails at startup, the local keeps its initial 0, and
 * that 0 picks the summary or leaves it unset.
 */
package miku.htn.msctrial;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

public class MyPrefActivity extends PreferenceActivity {
	CheckBoxPreference vmdMakePref;
	CheckBoxPreference plistPref;
	CheckBoxPreference bltPref;
	CheckBoxPreference fitposPref;

	/**
	 * The list and text preferences are fields so that each anonymous change listener can reach
	 * its own preference and rewrite the summary.
	 */
	ListPreference fitgrvPref;
	ListPreference camPref;
	ListPreference fpsPref;
	ListPreference songlPref;
	ListPreference artnumPref;

	EditTextPreference slptmPref;
	EditTextPreference bdlmt0Pref;
	EditTextPreference bdlmt1Pref;
	EditTextPreference bdlmt2Pref;

	CheckBoxPreference bpmsftPref;
	CheckBoxPreference automdlPref;
	CheckBoxPreference autostgPref;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.layout.pref);
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(this);

		// findPreference looks up the XML item by key, and the cast needs that item to be a check
		// box in the XML. An absent key reads as false here.
		vmdMakePref = (CheckBoxPreference) findPreference("vmdmake");
		boolean chk11 = pref.getBoolean("vmdmake", false);
		if (chk11)
			vmdMakePref.setChecked(true);
		else
			vmdMakePref.setChecked(false);
		// The listener accepts every change and does nothing else; returning false would block the
		// new value from being saved.
		vmdMakePref
				.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
					@Override
					public boolean onPreferenceChange(Preference pref,
							Object newValue) {
						return true;
					}
				});

		plistPref = (CheckBoxPreference) findPreference("plist");
		// Unlike vmdmake, this key defaults to true when nothing is stored.
		boolean chk1 = pref.getBoolean("plist", true);
		if (chk1)
			plistPref.setChecked(true);
		else
			plistPref.setChecked(false);
		plistPref
				.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
					@Override
					public boolean onPreferenceChange(Preference pref,
							Object newValue) {
						return true;
					}
				});
		camPref = (ListPreference) findPreference("cam");
		// A non-numeric stored value leaves cam at 0 and shows "Auto". Values outside 0 to 2 leave
		// the summary unset.
		String camText = pref.getString("cam", "0");
		int cam = 0;
		try {
			cam = Integer.parseInt(camText);
		} catch (NumberFormatException ex) {
		}
		switch (cam) {
		case 0:
			camPref.setSummary("Auto");
			break;
		case 1:
			camPref.setSummary("Fix");
			break;
		case 2:
			camPref.setSummary("Touch");
			break;
		}
		// newValue is parsed without a guard, so every entry value in the XML list must be an
		// integer string. Values outside 0 to 2 keep the previous summary.
		camPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference pref, Object newValue) {
				switch (Integer.parseInt((String) newValue)) {
				case 0:
					camPref.setSummary("Auto");
					break;
				case 1:
					camPref.setSummary("Fix");
					break;
				case 2:
					camPref.setSummary("Touch");
					break;
				}
				return true;
			}
		});

		// Defaults to "20". Only 20, 30, 40, 50 and 60 produce a summary such as "30Fps". For
		// example, "25", or a parse failure that leaves 0, leaves the summary as the XML gives it.
		fpsPref = (ListPreference) findPreference("fps");
		String fpsText = pref.getString("fps", "20");
		int fps = 0;
		try {
			fps = Integer.parseInt(fpsText);
		} catch (NumberFormatException ex) {
		}
		switch (fps) {
		case 20:
			fpsPref.setSummary("20Fps");
			break;
		case 30:
			fpsPref.setSummary("30Fps");
			break;
		case 40:
			fpsPref.setSummary("40Fps");
			break;
		case 50:
			fpsPref.setSummary("50Fps");
			break;
		case 60:
			fpsPref.setSummary("60Fps");
			break;
		}
		fpsPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference pref, Object newValue) {
				// The same five values are mapped on change, and any other value keeps the old
				// summary.
				switch (Integer.parseInt((String) newValue)) {
				case 20:
					fpsPref.setSummary("20Fps");
					break;
				case 30:
					fpsPref.setSummary("30Fps");
					break;
				case 40:
					fpsPref.setSummary("40Fps");
					break;
				case 50:
					fpsPref.setSummary("50Fps");
					break;
				case 60:
					fpsPref.setSummary("60Fps");
					break;
				}
				return true;
			}
		});

		// Defaults to "2". Every case from 2 to 7 sets the same summary text, so the summary does
		// not change with the stored value.
		songlPref = (ListPreference) findPreference("songl");
		String songlText = pref.getString("songl", "2");
		int songl = 0;
		try {
			songl = Integer.parseInt(songlText);
		} catch (NumberFormatException ex) {
		}
		switch (songl) {
		case 2:
			songlPref.setSummary("2Min Restart App after change");
			break;
		case 3:
			songlPref.setSummary("2Min Restart App after change");
			break;
		case 4:
			songlPref.setSummary("2Min Restart App after change");
			break;
		case 5:
			songlPref.setSummary("2Min Restart App after change");
			break;
		case 6:
			songlPref.setSummary("2Min Restart App after change");
			break;
		case 7:
			songlPref.setSummary("2Min Restart App after change");
			break;
		}

		songlPref
				.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
					@Override
					public boolean onPreferenceChange(Preference pref,
							Object newValue) {
						switch (Integer.parseInt((String) newValue)) {
						case 2:
							songlPref.setSummary("2Min Restart App after change");
							break;
						case 3:
							songlPref.setSummary("2Min Restart App after change");
							break;
						case 4:
							songlPref.setSummary("2Min Restart App after change");
							break;
						case 5:
							songlPref.setSummary("2Min Restart App after change");
							break;
						case 6:
							songlPref.setSummary("2Min Restart App after change");
							break;
						case 7:
							songlPref.setSummary("2Min Restart App after change");
							break;
						}
						return true;
					}
				});
		// Disabled after its listener is attached, so the preference is shown with its summary but
		// cannot be opened or changed here.
		songlPref.setEnabled(false);

		// Defaults to "20". Summaries exist for 0, 20, 50, 100, 200, 500, 1000 and 5000, and any
		// other value leaves the summary unset.
		artnumPref = (ListPreference) findPreference("artnum");
		String artnumText = pref.getString("artnum", "20");
		int artnum = 0;
		try {
			artnum = Integer.parseInt(artnumText);
		} catch (NumberFormatException ex) {
		}
		switch (artnum) {
		case 0:
			artnumPref.setSummary("0 Restart App after change");
			break;
		case 20:
			artnumPref.setSummary("20 Restart App after change");
			break;
		case 50:
			artnumPref.setSummary("50 Restart App after change");
			break;
		case 100:
			artnumPref.setSummary("100 Restart App after change");
			break;
		case 200:
			artnumPref.setSummary("200 Restart App after change");
			break;
		case 500:
			artnumPref.setSummary("500 Restart App after change");
			break;
		case 1000:
			artnumPref.setSummary("1000 Restart App after change");
			break;
		case 5000:
			artnumPref.setSummary("5000 Restart App after change");
			break;
		}

		artnumPref
				.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
					@Override
					public boolean onPreferenceChange(Preference pref,
							Object newValue) {
						// Mirrors the startup switch, so a change shows the same text a restart
						// would.
						switch (Integer.parseInt((String) newValue)) {
						case 0:
							artnumPref.setSummary("0 Restart App after change");
							break;
						case 20:
							artnumPref
									.setSummary("20 Restart App after change");
							break;
						case 50:
							artnumPref
									.setSummary("50 Restart App after change");
							break;
						case 100:
							artnumPref
									.setSummary("100 Restart App after change");
							break;
						case 200:
							artnumPref
									.setSummary("200 Restart App after change");
							break;
						case 500:
							artnumPref
									.setSummary("500 Restart App after change");
							break;
						case 1000:
							artnumPref
									.setSummary("1000 Restart App after change");
							break;
						case 5000:
							artnumPref
									.setSummary("5000 Restart App after change");
							break;
						}
						return true;
					}
				});

		// Defaults to true. The on and off summaries are set once, and the preference then shows
		// whichever matches its check state with no work in the listener.
		bltPref = (CheckBoxPreference) findPreference("blt");
		boolean chk3 = pref.getBoolean("blt", true);
		if (chk3)
			bltPref.setChecked(true);
		else
			bltPref.setChecked(false);
		bltPref.setSummaryOn("On");
		bltPref.setSummaryOff("Off");
		bltPref
				.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
					@Override
					public boolean onPreferenceChange(Preference pref,
							Object newValue) {
						return true;
					}
				});

		// Defaults to true, with its own pair of on and off summaries.
		fitposPref = (CheckBoxPreference) findPreference("fitpos");
		boolean chk4 = pref.getBoolean("fitpos", true);
		if (chk4)
			fitposPref.setChecked(true);
		else
			fitposPref.setChecked(false);
		fitposPref.setSummaryOn("Physics Body Position Tune:On");
		fitposPref.setSummaryOff("Physics Body Position Tune:Off");
		fitposPref
				.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
					@Override
					public boolean onPreferenceChange(Preference pref,
							Object newValue) {
						return true;
					}
				});

		// Defaults to "1". Only 0, 1 and 2 have a summary, and each differs only in the number
		// shown.
		fitgrvPref = (ListPreference) findPreference("fitgrv");
		String fitgrvText = pref.getString("fitgrv", "1");
		int fitgrv = 0;
		try {
			fitgrv = Integer.parseInt(fitgrvText);
		} catch (NumberFormatException ex) {
		}
		switch (fitgrv) {
		case 0:
			fitgrvPref
					.setSummary("Physics Parameter Tune:0\nThis Parameter Influences Skirt Movement\nRestart App after change");
			break;
		case 1:
			fitgrvPref
					.setSummary("Physics Parameter Tune:1\nThis Parameter Influences Skirt Movement\nRestart App after change");
			break;
		case 2:
			fitgrvPref
					.setSummary("Physics Parameter Tune:2\nThis Parameter Influences Skirt Movement\nRestart App after change");
			break;
		}
		fitgrvPref
				.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
					@Override
					public boolean onPreferenceChange(Preference pref,
							Object newValue) {
						switch (Integer.parseInt((String) newValue)) {
						case 0:
							fitgrvPref
									.setSummary("Physics Parameter Tune:0\nThis Parameter Influences Skirt Movement\nRestart App after change");
							break;
						case 1:
							fitgrvPref
									.setSummary("Physics Parameter Tune:1\nThis Parameter Influences Skirt Movement\nRestart App after change");
							break;
						case 2:
							fitgrvPref
									.setSummary("Physics Parameter Tune:2\nThis Parameter Influences Skirt Movement\nRestart App after change");
							break;
						}
						return true;
					}
				});

		// Defaults to "0" and is clamped to 0 through 300 for display only. "450" shows "300 Min",
		// "-5" shows "0 Min" and non-numeric text shows "0 Min".
		slptmPref = (EditTextPreference) findPreference("slptm");
		String slptmText = pref.getString("slptm", "0");
		int slptm = 0;
		try {
			slptm = Integer.parseInt(slptmText);
			if (slptm > 300)
				slptm = 300;
			if (slptm < 0)
				slptm = 0;
		} catch (NumberFormatException ex) {
		}
		slptmPref.setSummary(slptm + " Min");
		slptmPref
				.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
					@Override
					public boolean onPreferenceChange(Preference pref,
							Object newValue) {
						// EditTextPreference passes the typed text, which is saved as typed
						// because the listener returns true. The clamp only changes what the
						// summary shows.
						String value = newValue.toString();
						int minutes = 0;
						try {
							minutes = Integer.parseInt(value);
							if (minutes > 300)
								minutes = 300;
							if (minutes < 0)
								minutes = 0;
						} catch (NumberFormatException ex) {
						}

						slptmPref.setSummary(minutes + " Min");
						return true;
					}
				});

		// Defaults to "7" and is clamped to 1 through 20 when it parses, so "25" shows "20 Per
		// Dance". A non-numeric stored value skips the clamp and shows "0 Per Dance" at startup.
		bdlmt0Pref = (EditTextPreference) findPreference("bdlmt0");
		String bdlmt0Text = pref.getString("bdlmt0", "7");
		int bdlmt0 = 0;
		try {
			bdlmt0 = Integer.parseInt(bdlmt0Text);
			if (bdlmt0 > 20)
				bdlmt0 = 20;
			if (bdlmt0 < 1)
				bdlmt0 = 1;
		} catch (NumberFormatException ex) {
		}
		bdlmt0Pref.setSummary(bdlmt0 + " Per Dance");
		bdlmt0Pref
				.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
					@Override
					public boolean onPreferenceChange(Preference pref,
							Object newValue) {
						// The same parse and clamp as at startup. A typed "0" becomes 1 and shows
						// "1 Per Dance".
						String value = newValue.toString();
						int count = 0;
						try {
							count = Integer.parseInt(value);
							if (count > 20)
								count = 20;
							if (count < 1)
								count = 1;
						} catch (NumberFormatException ex) {
						}

						// A non-numeric entry leaves count at 0, so it is shown as "1 Per Dance".
						if (count < 1)
							bdlmt0Pref.setSummary("1 Per Dance");
						else if (count > 20)
							bdlmt0Pref.setSummary("20 Per Dance");
						else
							bdlmt0Pref.setSummary(count + " Per Dance");
						return true;
					}
				});

		// Same rules as bdlmt0 with a default of "4".
		bdlmt1Pref = (EditTextPreference) findPreference("bdlmt1");
		String bdlmt1Text = pref.getString("bdlmt1", "4");
		int bdlmt1 = 0;
		try {
			bdlmt1 = Integer.parseInt(bdlmt1Text);
			if (bdlmt1 > 20)
				bdlmt1 = 20;
			if (bdlmt1 < 1)
				bdlmt1 = 1;
		} catch (NumberFormatException ex) {
		}
		bdlmt1Pref.setSummary(bdlmt1 + " Per Dance");
		bdlmt1Pref
				.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
					@Override
					public boolean onPreferenceChange(Preference pref,
							Object newValue) {
						String value = newValue.toString();
						int count = 0;
						try {
							count = Integer.parseInt(value);
							if (count > 20)
								count = 20;
							if (count < 1)
								count = 1;
						} catch (NumberFormatException ex) {
						}

						// As above, non-numeric input leaves count at 0 and shows "1 Per Dance".
						if (count < 1)
							bdlmt1Pref.setSummary("1 Per Dance");
						else if (count > 20)
							bdlmt1Pref.setSummary("20 Per Dance");
						else
							bdlmt1Pref.setSummary(count + " Per Dance");
						return true;
					}
				});

		// Same rules as bdlmt0 with a default of "2".
		bdlmt2Pref = (EditTextPreference) findPreference("bdlmt2");
		String bdlmt2Text = pref.getString("bdlmt2", "2");
		int bdlmt2 = 0;
		try {
			bdlmt2 = Integer.parseInt(bdlmt2Text);
			if (bdlmt2 > 20)
				bdlmt2 = 20;
			if (bdlmt2 < 1)
				bdlmt2 = 1;
		} catch (NumberFormatException ex) {
		}
		bdlmt2Pref.setSummary(bdlmt2 + " Per Dance");
		bdlmt2Pref
				.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
					@Override
					public boolean onPreferenceChange(Preference pref,
							Object newValue) {
						String value = newValue.toString();
						int count = 0;
						try {
							count = Integer.parseInt(value);
							if (count > 20)
								count = 20;
							if (count < 1)
								count = 1;
						} catch (NumberFormatException ex) {
						}

						// As above, non-numeric input leaves count at 0 and shows "1 Per Dance".
						if (count < 1)
							bdlmt2Pref.setSummary("1 Per Dance");
						else if (count > 20)
							bdlmt2Pref.setSummary("20 Per Dance");
						else
							bdlmt2Pref.setSummary(count + " Per Dance");
						return true;
					}
				});

		// Defaults to true, and the on summary is fixed text set once here.
		bpmsftPref = (CheckBoxPreference) findPreference("bpmsft");
		boolean chk6 = pref.getBoolean("bpmsft", true);
		if (chk6)
			bpmsftPref.setChecked(true);
		else
			bpmsftPref.setChecked(false);
		bpmsftPref
				.setSummaryOn("On : If Possible\n BPM\uff1c90\u3000\u2192\u3000BPM*2\n BPM\uff1e180\u3000\u2192\u3000BPM*0.75or0.5");
		bpmsftPref.setSummaryOff("Off");
		bpmsftPref
				.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
					@Override
					public boolean onPreferenceChange(Preference pref,
							Object newValue) {
						return true;
					}
				});

		// Defaults to false, like autostg below.
		automdlPref = (CheckBoxPreference) findPreference("automdl");
		boolean chk7 = pref.getBoolean("automdl", false);
		if (chk7)
			automdlPref.setChecked(true);
		else
			automdlPref.setChecked(false);
		automdlPref
				.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
					@Override
					public boolean onPreferenceChange(Preference pref,
							Object newValue) {
						return true;
					}
				});

		autostgPref = (CheckBoxPreference) findPreference("autostg");
		boolean chk8 = pref.getBoolean("autostg", false);
		if (chk8)
			autostgPref.setChecked(true);
		else
			autostgPref.setChecked(false);
		autostgPref
				.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
					@Override
					public boolean onPreferenceChange(Preference pref,
							Object newValue) {
						return true;
					}
				});
	}

	/**
	 * Only defers to the superclass and adds nothing to outState.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
