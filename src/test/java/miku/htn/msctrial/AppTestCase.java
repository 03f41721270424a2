/*
 * Gives each test a fresh simulated phone and helpers that drive the player. setUpPhone runs
 * before every test: it grants storage permissions, wipes and remakes APP_DIR, registers
 * MediaStoreProvider under "media" and resets the static AppState fields, which would otherwise
 * carry one test's playlists and flags into the next. Helpers then start mainactivity with a
 * surface, make it open a child screen through one frame, build that screen from the recorded
 * intent and fill the media store. openMain keeps player and asked in fields so a test can hand
 * the child's result back to the same player.
 */
package miku.htn.msctrial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.ListView;

import java.io.File;

import media.MediaStoreProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** A phone for each test: storage permissions, a fresh app folder, the media store, a new process's AppState. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Private app folder that start-up writes config files, copies and art placeholders into;
     * emptied and recreated before each test.
     */
    static final String APP_DIR = "/data/data/miku.htn.msctrial/";
    Application phone;
    String storage;
    mainactivity player;
    ShadowActivity.IntentForResult asked;

    @Before
    public void setUpPhone() {
        phone = RuntimeEnvironment.getApplication();
        shadowOf(phone).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Deleting first means files an earlier test left here, such as config/ndkpl, can't change
        // what this test's start-up reads.
        delete(new File(APP_DIR));
        new File(APP_DIR).mkdirs();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        storage = Environment.getExternalStorageDirectory().getPath();
        // AppState is static and outlives every activity, so each field the tests read goes back
        // to its start value; artCacheLimit returns to 20, the limit the album-art test restores
        // after setting it to 0.
        AppState.playlists.clear();
        AppState.selectedPlaylistIndex = 0;
        AppState.playlistChanged = 0;
        AppState.isPlusVersion = 0;
        AppState.exitRequested = 0;
        AppState.pmxEnabled = 0;
        AppState.artCacheLimit = 20;
    }

    /**
     * Depth first: children go before their folder, since File.delete fails on a non-empty
     * directory; a missing path gives null from listFiles and just a failed delete.
     */
    static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        f.delete();
    }

    /** mainactivity after start-up, with its surface made as the GL thread makes it. */
    mainactivity startPlayer() {
        mainactivity player = Robolectric.buildActivity(mainactivity.class).setup().get();
        // The GL callbacks are called by hand with no GL objects; the 800 by 1280 size is what the
        // touch coordinates in PlayerTest are measured against.
        player.onSurfaceCreated(null, null);
        player.onSurfaceChanged(null, 800, 1280);
        return player;
    }

    /** Closes the player while a GL thread keeps drawing frames, as on the phone. */
    static void closePlayer(final mainactivity player) throws InterruptedException {
        // Stands in for the GL thread, drawing frames until phase reaches 3; the 6000 ms cap keeps
        // a shutdown that never gets there from hanging the test.
        Thread glThread = new Thread(() -> {
            long end = System.currentTimeMillis() + 6000;
            while (player.phase != 3 && System.currentTimeMillis() < end) {
                player.onDrawFrame(null);
            }
        });
        glThread.start();
        player.finish();
        glThread.join();
    }

    /** The engine asks for a screen (stateFlags 22, 0, 2); the next frame starts it. */
    static ShadowActivity.IntentForResult request(mainactivity player, int screen) {
        // All three flags must be set before the one frame that starts the child screen; the
        // returned record is null when nothing started, as when a screen is already open.
        player.stateFlags[22] = 1;
        player.stateFlags[0] = 1;
        player.stateFlags[2] = screen;
        player.onDrawFrame(null);
        return shadowOf(player).getNextStartedActivityForResult();
    }

    /** Main as the player opens it on the engine's request, with issong 0 (pick) or 1 (edit). */
    Main openMain(int issong) {
        if (player == null) {
            player = startPlayer();
        }
        // issong doubles as the screen number given to request; screen 0 opens Main with issong 0.
        asked = request(player, issong);
        Main main = open(Main.class, asked);
        idle();
        return main;
    }

    static ListView list(Activity screen, int id) {
        idle();
        return (ListView) screen.findViewById(id);
    }

    static <T extends Activity> T open(Class<T> screen, ShadowActivity.IntentForResult started) {
        return Robolectric.buildActivity(screen, started.intent).setup().get();
    }

    void track(String title, String album, String artist, long ms, String path) {
        ContentValues row = new ContentValues();
        // Only album Alpha has an album_art path; every other row stores null art.
        row.put("album_art", album.equals("Alpha") ? storage + "/Music/alpha.png" : null);
        row.put("title", title);
        row.put("album", album);
        row.put("artist", artist);
        row.put("duration", ms);
        row.put("track", 1);
        row.put("_data", path);
        phone.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
    }

    /** Two albums (Alpha with art), two artists (Ann on both albums); Clip is shorter than 3 s and Drone is not an .mp3. */
    void library() {
        track("Blue Sky", "Alpha", "Ann", 200000, storage + "/Music/blue.mp3");
        track("Anthem", "Alpha", "Ann", 180000, storage + "/Music/anthem.mp3");
        track("Clip", "Beta", "Bob", 2000, storage + "/Music/clip.mp3");
        track("Coda", "Beta", "Ann", 240000, storage + "/Music/coda.mp3");
        track("Drone", "Beta", "Bob", 150000, storage + "/Music/drone.wav");
    }

    static void idle() {
        // Runs every task queued on the paused main looper; list contents and click results only
        // appear after this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(ListView list, int position) {
        idle();
        list.performItemClick(null, position, 0);
        idle();
    }

    static void check(ListView list, int position) {
        // A box checked on a newly made row view still counts for the add and delete buttons, as
        // PlaylistEditTest shows.
        idle();
        ((CheckBox) list.getAdapter().getView(position, null, list).findViewById(R.id.track_chkbox)).setChecked(true);
    }

    static String titleAt(ListView list, int position) {
        return ((Song) list.getItemAtPosition(position)).title;
    }

    static String returnedPath(Activity main) {
        // A pick must finish Main with RESULT_OK and carry the path in the track_path extra.
        assertTrue(main.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(main).getResultCode());
        return shadowOf(main).getResultIntent().getStringExtra("track_path");
    }
}
