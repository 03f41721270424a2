/*
 * Runs the app once from its launcher as a phone would, printing what happens instead of asserting
 * it. mdlch is built, the activity it started is built from that same intent, the surface calls
 * and five frames stand in for the GL thread, and closePlayer keeps drawing frames while
 * finishing. The lifecycle is then run down to destroy, and the phase and the pldata path are
 * printed.
 */
package miku.htn.msctrial;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import java.io.File;

import media.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the phone that the app runs on. It grants the storage permissions, has the app
 * folder and the media store, launches mdlch, follows it into mainactivity, gives that a surface
 * as the GL thread would, draws a few frames and closes it while frames are still drawn.
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {
    @Test
    public void start() throws Exception {
        // Sends the app's log lines to standard output so the run can be read.
        ShadowLog.stream = System.out;
        Application phone = RuntimeEnvironment.getApplication();
        shadowOf(phone).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        new File("/data/data/miku.htn.msctrial/").mkdirs();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");

        Robolectric.buildActivity(mdlch.class).setup();
        // The launcher's start request is recorded on the application, so the player is built from
        // exactly that intent.
        Intent next = shadowOf(phone).getNextStartedActivity();
        System.out.println("launcher opened " + next.getComponent().getClassName());
        ActivityController<mainactivity> player = Robolectric.buildActivity(mainactivity.class, next).setup();
        mainactivity screen = player.get();

        screen.onSurfaceCreated(null, null);
        screen.onSurfaceChanged(null, 800, 1280);
        for (int i = 0; i < 5; i++) {
            screen.onDrawFrame(null);
        }

        AppTestCase.closePlayer(screen);
        player.pause().stop().destroy();
        System.out.println("closed: phase " + screen.phase + ", playlists saved in "
                + new File(screen.mhplyDir + "config/pldata").getPath());
    }
}
