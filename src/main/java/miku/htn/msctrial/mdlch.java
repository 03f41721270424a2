/*
 * Gate activity that checks storage permissions before opening mainactivity. On API 23 and later
 * it opens mainactivity only if read and write external storage are both granted; otherwise it
 * requests them, plus camera, under request code 5. Below API 23 it opens mainactivity directly.
 * The permission callback repeats the read and write check, then either opens mainactivity or
 * shows a toast and finishes.
 */
package miku.htn.msctrial;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

public class mdlch extends Activity{
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mdlch_main);
		// バージョン 6以降の場合、パーミッション確認
		requestPermissionsAndOpen();
	}
	protected void requestPermissionsAndOpen() {
		try {
			if (Build.VERSION.SDK_INT >= 23) {
				if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
						== PackageManager.PERMISSION_GRANTED &&
						checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
								== PackageManager.PERMISSION_GRANTED) {
					// finish removes this activity from the back stack, so Back from mainactivity
					// does not return here.
					Intent intent = new Intent(getApplicationContext(), mainactivity.class);
					startActivity(intent);
					finish();
				} else {
					// アクセス権限を要求する
					String[] permissions = {
							Manifest.permission.READ_EXTERNAL_STORAGE,
							Manifest.permission.WRITE_EXTERNAL_STORAGE,
							Manifest.permission.CAMERA,
					};
					// The answer arrives in onRequestPermissionsResult with the same code 5.
					requestPermissions(permissions, 5);
				}
			} else {
				// Before API 23 permissions are granted at install time, so no runtime check is
				// made.
				Intent intent = new Intent(getApplicationContext(), mainactivity.class);
				startActivity(intent);
				finish();
			}
		} catch (Exception e){
		}
	}

	public void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults) {
		boolean RES =false;
		boolean SDWR =false;
		if (requestCode == 5) {
			// Results are matched by permission name, not by position, so the request order does
			// not matter; camera is requested but not required to proceed.
			for (int i = 0; i < permissions.length; i++) {
				if (permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE) &&
						(grantResults[i] == PackageManager.PERMISSION_GRANTED)) {
					RES = true;
				}
				if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
						(grantResults[i] == PackageManager.PERMISSION_GRANTED)) {
					SDWR = true;
				}

			}
			if (RES == true && SDWR == true) {
				Intent intent = new Intent(getApplicationContext(), mainactivity.class);
				startActivity(intent);
				finish();
			} else {
				// Denial of either read or write ends the activity after the toast, without asking
				// again.
				Toast.makeText(this, "Music DoLive need SDCARD. Please push OK.", Toast.LENGTH_LONG).show();
				finish();
			}
		}
	}
}
