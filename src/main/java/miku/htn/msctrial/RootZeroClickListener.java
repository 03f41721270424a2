package miku.htn.msctrial;

import android.view.View;

class RootZeroClickListener implements View.OnClickListener {
	final Main main;

	RootZeroClickListener(Main m) {
		main = m;
	}

	@Override
	public void onClick(View v) {
		// The mode must be set before showRootFragment, which switches on it.
		main.mode = 0;

		main.fragmentManager.c();
		if (main.fragmentManager.d() > 0) {
			main.fragmentManager.a(main.fragmentManager.a(0).b(), 1); // backstackをすべて削除
		}
		main.fragmentManager.b();

		main.showRootFragment();
	}
}
