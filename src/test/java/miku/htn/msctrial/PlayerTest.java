/*
 * Checks the mdlch launcher and mainactivity on the simulated phone: permission handling at
 * launch, what start-up writes and reads, the engine coming up on surface creation, how frames
 * move touch data into stateFlags and open requested screens, menu and touch cells, the frame
 * delay across pause and resume, and the playlist files written on close. Tests that need a
 * running player use startPlayer; the launch tests build mdlch directly and read started intents
 * from the application shadow.
 */
package miku.htn.msctrial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Launch, start-up, surface, frames, touch and menu, pause and resume, close. */
public class PlayerTest extends AppTestCase {
    /**
     * The three permissions in the order the result arrays answer them; only the first two decide
     * whether the player opens.
     */
    static final String[] ASKED = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @Test
    public void launchWithPermissionsOpensPlayer() {
        mdlch launcher = Robolectric.buildActivity(mdlch.class).setup().get();
        assertEquals(mainactivity.class.getName(), shadowOf(phone).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void launchAsksThenOpensOrRefuses() {
        shadowOf(phone).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        mdlch granted = Robolectric.buildActivity(mdlch.class).setup().get();
        // With storage denied, mdlch asks with request code 5, which Robolectric records as a
        // permission-request activity start.
        assertEquals(5, shadowOf(granted).getLastRequestedPermission().requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(phone).getNextStartedActivity().getAction());
        int g = PackageManager.PERMISSION_GRANTED, d = PackageManager.PERMISSION_DENIED;
        // Read and write granted, camera denied: the player still opens.
        granted.onRequestPermissionsResult(5, ASKED, new int[]{g, g, d});
        assertEquals(mainactivity.class.getName(), shadowOf(phone).getNextStartedActivity().getComponent().getClassName());
        assertTrue(granted.isFinishing());

        mdlch refused = Robolectric.buildActivity(mdlch.class).setup().get();
        // Write denied: after the permission-request intent nothing else starts, a toast shows and
        // the launcher finishes.
        refused.onRequestPermissionsResult(5, ASKED, new int[]{g, d, g});
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(phone).getNextStartedActivity().getAction());
        assertNull(shadowOf(phone).getNextStartedActivity());
        assertNotNull(ShadowToast.getLatestToast());
        assertTrue(refused.isFinishing());
    }

    @Test
    public void startUpMakesFoldersCopiesFilesAndReadsSettings() throws Exception {
        // Two empty files made before start-up: bgchg.png is checked to stay empty afterwards, and
        // vmddnc sets up the copy that can't be made, which the cp932b.bin assertion is about.
        new File(APP_DIR + "bgchg.png").createNewFile();
        new File(APP_DIR + "vmddnc").createNewFile();
        // frameDelayMs comes out as 1000 / fps in integer math (40 gives 25 here, 60 gives 16 in
        // ScreensTest), and a bdlmt0 of 25 still yields 20 in stateFlags[32].
        PreferenceManager.getDefaultSharedPreferences(phone).edit()
                .putString("fps", "40").putString("bdlmt0", "25").putBoolean("automdl", true).commit();
        mainactivity player = Robolectric.buildActivity(mainactivity.class).setup().get();
        assertEquals("a copy that can't be made writes into no other file", 0, new File(APP_DIR + "cp932b.bin").length());

        assertTrue(new File(storage + "/mmpmd/models/amikuv7").isDirectory());
        assertTrue(new File(storage + "/mhply/song").isDirectory());
        assertEquals(307, new File(APP_DIR + "mdl/amiku111.pmd").length());
        assertTrue(new File(storage + "/mhply/stage/stg4/stage41.jpg").length() > 0);
        assertEquals(0, new File(APP_DIR + "bgchg.png").length());
        // With no playlists saved, start-up makes the one default list and an empty ndkpl.
        assertEquals(1, AppState.playlists.size());
        assertEquals("プレイリスト選択無", AppState.playlists.get(0).playlistName);
        assertEquals(0, new File(APP_DIR + "config/ndkpl").length());
        assertEquals(40, player.stateFlags[26]);
        assertEquals(25, player.frameDelayMs);
        assertEquals(20, player.stateFlags[32]);
        assertEquals(1, player.stateFlags[39]);
        assertEquals(5 * 2 * 44100 * 60, player.stateFlags[27]);
    }

    @Test
    public void surfaceRunsEngineAndRefusesLicence() {
        mainactivity player = Robolectric.buildActivity(mainactivity.class).setup().get();
        assertEquals(0, player.phase);
        // Creating the surface moves phase from 0 to 1 and sets AppState.glReady.
        player.onSurfaceCreated(null, null);
        assertEquals(1, player.phase);
        assertEquals(1, AppState.glReady);
        boolean refused = false;
        // The licence check must log Sut 2 and never Sut 0 under the tag VineJava.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("VineJava")) {
            assertFalse(item.msg.equals("Sut 0"));
            refused |= item.msg.equals("Sut 2");
        }
        assertTrue(refused);

        // On 360 by 640 an upward drag of 200 px (500 to 300) already sets touchState[42]; on 800
        // by 1280 the same 200 px does not.
        player.onSurfaceChanged(null, 360, 640);
        player.stateFlags[42] = 0;
        player.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 500, 0));
        player.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 300, 0));
        assertEquals(1, player.touchState[42]);
    }

    @Test
    public void frameHandsTouchToEngineAndOpensRequestedScreens() {
        mainactivity player = startPlayer();
        player.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 120, 340, 0));
        // A touch reaches the engine only at the next frame: then stateFlags[5] is 1 and
        // stateFlags[6] holds x = 120.
        player.onDrawFrame(null);
        assertEquals(1, player.stateFlags[5]);
        assertEquals(120, player.stateFlags[6]);

        ShadowActivity.IntentForResult main = request(player, 0);
        // Screen 0 opens Main with request code 123 and issong 0, and the frame clears
        // stateFlags[22].
        assertEquals(123, main.requestCode);
        assertEquals(Main.class.getName(), main.intent.getComponent().getClassName());
        assertEquals(0, main.intent.getIntExtra("issong", -1));
        assertEquals(0, player.stateFlags[22]);
        // While Main is open a second request starts nothing; onActivityResult with 123 frees the
        // player again.
        assertNull("one screen at a time", request(player, 2));

        player.onActivityResult(123, 0, null);
        AppState.exitRequested = 1;
        // The progress screen opens with code 234, and opening it resets exitRequested from 1 to
        // 0.
        ShadowActivity.IntentForResult progress = request(player, 2);
        assertEquals(234, progress.requestCode);
        assertEquals(PrgrssActivity.class.getName(), progress.intent.getComponent().getClassName());
        assertEquals(0, AppState.exitRequested);
    }

    @Test
    public void menuTouchCellsAndSwipe() {
        mainactivity player = startPlayer();
        shadowOf(player).clickMenuItem(0);
        assertEquals(MyPrefActivity.class.getName(), shadowOf(phone).getNextStartedActivity().getComponent().getClassName());

        // Touch cells on the 800 by 1280 surface: a tap at (760, 400) opens settings as menu item
        // 0 does, one at (760, 280) opens a web page.
        player.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 760, 400, 0));
        player.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 760, 400, 0));
        assertEquals(MyPrefActivity.class.getName(), shadowOf(phone).getNextStartedActivity().getComponent().getClassName());

        player.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 760, 280, 0));
        player.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 760, 280, 0));
        Intent web = shadowOf(phone).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http", web.getData().getScheme());

        // Drag from y 1000 to 800 is 200 px, below the threshold here; on to 600 makes 400 px and
        // passes. The next frame moves it into stateFlags[42] and clears touchState[42] and
        // sharedTouchState[42].
        player.stateFlags[42] = 0;
        player.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 1000, 0));
        player.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 800, 0));
        assertEquals("below the threshold of a wide surface", 0, player.touchState[42]);
        player.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 600, 0));
        player.onDrawFrame(null);
        assertEquals(1, player.stateFlags[42]);
        assertEquals(0, player.touchState[42]);
        assertEquals(0, player.sharedTouchState[42]);
    }

    @Test
    public void pauseAndResumeChangeFrameDelay() {
        mainactivity player = startPlayer();
        // Pausing slows frames to 500 ms and sets stateFlags[28]; resuming restores the default 50
        // ms (1000 / 20 fps) and sets stateFlags[29].
        player.onPause();
        assertEquals(500, player.frameDelayMs);
        assertEquals(1, player.stateFlags[28]);
        player.onResume();
        assertEquals(50, player.frameDelayMs);
        assertEquals(0, player.stateFlags[28]);
        assertEquals(1, player.stateFlags[29]);

        // With a child screen open, pausing sets the delay to 0 instead of 500.
        request(player, 0);
        player.onPause();
        assertEquals("a child screen stops the frames", 0, player.frameDelayMs);
        player.onResume();
        assertEquals(50, player.frameDelayMs);
    }

    @Test
    public void closeSavesPlaylistsAndShutsEngineDown() throws Exception {
        mainactivity first = startPlayer();
        // The first close writes pldata under storage/mhply/config and no predata.
        closePlayer(first);
        assertEquals(3, first.phase);
        assertTrue(first.isFinishing());
        File pldata = new File(storage + "/mhply/config/pldata");
        byte[] saved = Files.readAllBytes(pldata.toPath());
        assertFalse(new File(storage + "/mhply/config/predata").exists());

        AppState.playlists.clear();
        mainactivity second = startPlayer();
        Playlist mine = new Playlist();
        mine.playlistName = "mine";
        AppState.playlists.add(mine);
        // After a playlist is added, the second close copies the old pldata to plback before
        // writing the longer new one.
        closePlayer(second);
        assertEquals(3, second.phase);
        assertTrue(java.util.Arrays.equals(saved, Files.readAllBytes(new File(storage + "/mhply/config/plback").toPath())));
        assertTrue(pldata.length() > saved.length);
    }
}
