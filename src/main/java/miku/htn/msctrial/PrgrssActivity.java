/*
 * Shows the progress layout and starts a background thread that runs ExitTimerRunnable with this
 * activity.
 */
package miku.htn.msctrial;

import android.app.Activity;
import android.os.Bundle;

public class PrgrssActivity extends Activity {

	long startTime, endTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prgrss);

		new Thread(new ExitTimerRunnable(this)).start();
	}
}
