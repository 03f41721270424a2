package miku.htn.msctrial;

import android.view.View;

class MainMode3ClickListener implements View.OnClickListener {
    final Main main;
    MainMode3ClickListener(Main main) {
        this.main = main;
    }
    @Override
    public void onClick(View v) {
        // Mode is set before the fragmentManager calls, so showRootFragment runs with mode 3.
        // Otherwise the steps match mode 6.
        main.mode = 3;
        main.fragmentManager.c();
        if (main.fragmentManager.d() > 0) {
            main.fragmentManager.a(main.fragmentManager.a(0).b(), 1);
        }
        main.fragmentManager.b();
        main.showRootFragment();
    }               
}
