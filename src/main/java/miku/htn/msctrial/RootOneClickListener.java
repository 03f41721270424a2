/*
 * Switches Main to mode 1. It flushes pending fragment transactions, pops the back stack down to
 * and including its first entry, and flushes again so the pop has finished before showRootFragment
 * replaces the root fragment.
 */
package miku.htn.msctrial;

import android.support.v4.app.FragmentManager;
import android.view.View;

class RootOneClickListener implements View.OnClickListener {
	final Main main;

	RootOneClickListener(Main m) {
		main = m;
	}

	@Override
	public void onClick(View v) {
		main.mode = 1;

		main.fragmentManager.executePendingTransactions();
		if (main.fragmentManager.getBackStackEntryCount() > 0) {
			main.fragmentManager.popBackStack(main.fragmentManager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE); // backstackをすべて削除
		}
		main.fragmentManager.executePendingTransactions();

		main.showRootFragment();
	}
}
