/*
 * Sets Main's mode to 6, empties the back stack by popping inclusively back to its first entry,
 * and then asks Main to show its root fragment for that mode.
 */
package miku.htn.msctrial;

import android.support.v4.app.FragmentManager;
import android.view.View;

class MainMode6ClickListener implements View.OnClickListener {
    final Main main;
    MainMode6ClickListener(Main main) {
        this.main = main;
    }
    @Override
    public void onClick(View v) {
        main.mode = 6;
        // Running pending transactions before and after the pop makes the count current and
        // finishes the pop before showRootFragment runs.
        main.fragmentManager.executePendingTransactions();
        if (main.fragmentManager.getBackStackEntryCount() > 0) {
            main.fragmentManager.popBackStack(main.fragmentManager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        main.fragmentManager.executePendingTransactions();
        main.showRootFragment();
    }               
}
