package miku.htn.msctrial;

import android.view.View;

class MainMode6ClickListener implements View.OnClickListener {
    final Main main;
    MainMode6ClickListener(Main main) {
        this.main = main;
    }
    @Override
    public void onClick(View v) {
        // Mode is set before the fragmentManager calls, so showRootFragment runs with mode 6.
        // Otherwise the steps match mode 3.
        main.mode = 6;
        main.fragmentManager.c();
        if (main.fragmentManager.d() > 0) {
            main.fragmentManager.a(main.fragmentManager.a(0).b(), 1);
        }
        main.fragmentManager.b();
        main.showRootFragment();
    }               
}
