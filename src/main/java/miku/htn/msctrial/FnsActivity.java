/*
 * Shows a fixed error screen in which one text view gets a Japanese message and the other gets its
 * English counterpart, chosen by the integer intent extra "ewhy". Cases 0 to 3 cover a license
 * failure, a fatal license error, a failed sound-library download and an unrecognised SD card.
 */
package miku.htn.msctrial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class FnsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prefns);
		Intent intent = getIntent();
		// A missing extra reads as 0, which selects the license-failure text.
		int wht = intent.getIntExtra("ewhy", 0);

		// Values outside 0 to 3 match no case, so both views keep whatever text the layout gives
		// them.
		switch (wht) {
		case 0:
			TextView tv1 = (TextView) findViewById(R.id.svtext1);
			tv1.setText("ライセンス認証に失敗しました。\nネット接続をチェックし、再起動願います。");
			TextView tv2 = (TextView) findViewById(R.id.svtext2);
			tv2.setText("Failed in the license certification.\nPlease check Internet connection, \nand, please restart App.");
			break;
		case 1:
			TextView tv21 = (TextView) findViewById(R.id.svtext1);
			tv21.setText("ライセンス認証中、致命的エラーが発生しました。\n再起動を試してください。");
			TextView tv22 = (TextView) findViewById(R.id.svtext2);
			tv22.setText("Fatal error occurred in license certification.\nplease restart App.");
			break;
		case 2:
			TextView tv31 = (TextView) findViewById(R.id.svtext1);
			tv31.setText("サウンドライブラリダウンロードに失敗しました。\nネット接続をチェックし、再起動願います。");
			TextView tv32 = (TextView) findViewById(R.id.svtext2);
			tv32.setText("Failed in the download sound lib.\nPlease check Internet connection, \nand, please restart App.");
			break;
		case 3:
			TextView tv41 = (TextView) findViewById(R.id.svtext1);
			tv41.setText("SDカードを認識できませんでした。\nSDカードマウントをチェックし、再起動願います。");
			TextView tv42 = (TextView) findViewById(R.id.svtext2);
			tv42.setText("Failed in the check SDcard.\nPlease check SDcard mount, \nand, please restart App.");
			break;
		}
	}
}
