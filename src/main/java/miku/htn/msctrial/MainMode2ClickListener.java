/*
 * On click, sets Main's mode to 2, clears the whole fragment back stack, and then asks Main to
 * show its root fragment for that mode.
 */
package miku.htn.msctrial;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

class MainMode2ClickListener implements View.OnClickListener {
    final Main main;
    MainMode2ClickListener(Main main) {
        this.main = main;
    }
    @Override
    public void onClick(View v) {
        main.mode = 2;
        // Pending transactions run before the back stack count is read, and again after the
        // inclusive pop of the first entry, so the stack is empty when showRootFragment runs.
        main.fragmentManager.executePendingTransactions();
        if (main.fragmentManager.getBackStackEntryCount() > 0) {
            main.fragmentManager.popBackStack(main.fragmentManager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        main.fragmentManager.executePendingTransactions();
        main.fragmentTransaction.remove((Fragment) null);
        main.showRootFragment();
    }               
}
