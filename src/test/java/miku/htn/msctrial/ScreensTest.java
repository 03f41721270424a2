/*
 * Covers the child screens the player opens: MdlActivity as model, motion and stage picker,
 * PrgrssActivity, MyPrefActivity and FnsActivity. pick asks for a screen through a frame, checks
 * its request code, taps rows and, once the picker finishes, passes its result back to the player,
 * whose modelPath and stateFlags the tests then read. The settings test checks that changes made
 * on the settings screen reach the running player.
 */
package miku.htn.msctrial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Model, motion and stage pickers, progress, settings and message screens. */
public class ScreensTest extends AppTestCase {

    static String name(ListView list, int position) {
        return ((File) list.getItemAtPosition(position)).getName();
    }

    /** Opens MdlActivity as the engine asks for it, taps the given rows, hands the result back. */
    static MdlActivity pick(mainactivity player, int screen, int expectedRequest, int... rows) {
        ShadowActivity.IntentForResult asked = request(player, screen);
        assertEquals(expectedRequest, asked.requestCode);
        MdlActivity picker = open(MdlActivity.class, asked);
        for (int row : rows) {
            tap((ListView) picker.findViewById(R.id.list2), row);
        }
        // A tap that only opens a folder leaves the picker running, so a result is passed back
        // only once it finishes.
        if (picker.isFinishing()) {
            shadowOf(player).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        }
        return picker;
    }

    @Test
    public void modelMotionAndStagePickers() throws Exception {
        mainactivity player = startPlayer();
        String models = storage + "/mmpmd/models/";
        new File(models + "sub").mkdirs();
        new File(models + "sub/deep.pmd").createNewFile();
        new File(models + "a.pmd").createNewFile();
        new File(models + "b.pmx").createNewFile();
        new File(models + "c.txt").createNewFile();

        // Screen 3 opens the model picker, code 345, at storage/mmpmd/models with no rows tapped.
        MdlActivity browse = pick(player, 3, 345);
        ListView list = (ListView) browse.findViewById(R.id.list2);
        // c.txt is never listed; with pmxEnabled 0 there are four rows, a.pmd at 1 and sub at 3.
        assertEquals(4, list.getCount());
        assertEquals("..", name(list, 0));
        assertEquals("a.pmd", name(list, 1));
        assertEquals("sub", name(list, 3));
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0));
        // Entering sub lists .. and deep.pmd; .. goes back, and .. again climbs to the parent,
        // where models is row 1.
        tap(list, 3);
        assertEquals("deep.pmd", name(list, 1));
        tap(list, 0);
        assertEquals(4, list.getCount());
        tap(list, 0);
        assertEquals("models", name(list, 1));
        browse.onBackPressed();
        // Backing out passes nothing to the player, so the request is cancelled by hand to free it
        // for the next screen.
        player.onActivityResult(345, Activity.RESULT_CANCELED, null);

        AppState.pmxEnabled = 1;
        // With pmxEnabled 1, row 3 is b.pmx; picking it sets modelPath and stateFlags[19].
        pick(player, 3, 345, 3);
        assertEquals(models + "b.pmx", player.modelPath);
        assertEquals(1, player.stateFlags[19]);

        // Screen 4, code 456, picks a motion from storage/mhply/vmddnc; it also lands in
        // modelPath, with stateFlags[18] set.
        pick(player, 4, 456, 2);
        assertEquals(storage + "/mhply/vmddnc/wavefile.vmd", player.modelPath);
        assertEquals(1, player.stateFlags[18]);

        // Screen 5, code 567, lists stage folders; row 4 opens stg3, whose row 1 is stage30.jpg,
        // returned in the stg_path extra and stored in modelPath with stateFlags[40] set.
        MdlActivity stages = pick(player, 5, 567, 4);
        assertEquals("stage30.jpg", name((ListView) stages.findViewById(R.id.list2), 1));
        tap((ListView) stages.findViewById(R.id.list2), 1);
        assertEquals(storage + "/mhply/stage/stg3/stage30.jpg", shadowOf(stages).getResultIntent().getStringExtra("stg_path"));
        player.onActivityResult(567, Activity.RESULT_OK, shadowOf(stages).getResultIntent());
        assertEquals(storage + "/mhply/stage/stg3/stage30.jpg", player.modelPath);
        assertEquals(1, player.stateFlags[40]);
    }

    @Test
    public void progressClosesOnEngineExitFlag() throws Exception {
        mainactivity player = startPlayer();
        PrgrssActivity progress = open(PrgrssActivity.class, request(player, 2));
        Thread.sleep(700);
        // After 700 ms with no exit flag the progress screen is still open.
        assertFalse(progress.isFinishing());
        player.stateFlags[22] = 1;
        player.stateFlags[3] = 1;
        player.onDrawFrame(null);
        // Flags 22 and 3 set before a frame close it; the loop waits up to 40 × 50 ms = 2 s for it
        // to finish with RESULT_OK.
        for (int i = 0; i < 40 && !progress.isFinishing(); i++) {
            Thread.sleep(50);
        }
        assertTrue(progress.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(progress).getResultCode());
        assertEquals(0, AppState.exitRequested);
    }

    @Test
    public void settingsShowSummariesAndReachPlayer() throws Exception {
        // Values stored before start: cam 2 shows Touch, slptm 450 shows as 300 Min, bdlmt1 0 as 1
        // Per Dance; fps and artnum show 20.
        PreferenceManager.getDefaultSharedPreferences(phone).edit()
                .putString("cam", "2").putString("slptm", "450").putString("bdlmt1", "0").commit();
        mainactivity player = startPlayer();
        shadowOf(player).clickMenuItem(0);
        MyPrefActivity settings = Robolectric.buildActivity(MyPrefActivity.class,
                shadowOf(phone).getNextStartedActivity()).setup().get();
        assertEquals("Touch", settings.camPref.getSummary());
        assertEquals("300 Min", settings.slptmPref.getSummary());
        assertEquals("1 Per Dance", settings.bdlmt1Pref.getSummary());
        assertEquals("20Fps", settings.fpsPref.getSummary());
        assertEquals("20 Restart App after change", settings.artnumPref.getSummary());

        ListPreference fps = settings.fpsPref;
        // Both listeners accept the change and the values reach the running player: fps 60 gives
        // stateFlags[26] 60 and frameDelayMs 1000 / 60 = 16, while bdlmt0 25 shows and stores as
        // 20.
        assertTrue(fps.getOnPreferenceChangeListener().onPreferenceChange(fps, "60"));
        fps.setValue("60");
        EditTextPreference dance = settings.bdlmt0Pref;
        assertTrue(dance.getOnPreferenceChangeListener().onPreferenceChange(dance, "25"));
        dance.setText("25");
        idle();
        assertEquals("60Fps", fps.getSummary());
        assertEquals("20 Per Dance", dance.getSummary());
        assertEquals(60, player.stateFlags[26]);
        assertEquals(16, player.frameDelayMs);
        assertEquals(20, player.stateFlags[32]);

        CheckBoxPreference plist = settings.plistPref;
        // Turning plist off clears stateFlags[16]; turning it on sets it and writes ndkpl and
        // playlist.png again, deleted in between.
        plist.setChecked(false);
        idle();
        assertEquals(0, player.stateFlags[16]);
        File ndkpl = new File(APP_DIR + "config/ndkpl");
        File image = new File(APP_DIR + "config/playlist.png");
        ndkpl.delete();
        image.delete();
        plist.setChecked(true);
        idle();
        assertEquals(1, player.stateFlags[16]);
        assertTrue(ndkpl.exists());
        assertTrue(image.exists());
    }

    @Test
    public void messageScreenShowsPairForEachReason() {
        String[] english = {"Failed in the license certification.", "Fatal error occurred in license certification.",
                "Failed in the download sound lib.", "Failed in the check SDcard."};
        for (int why = 0; why < 5; why++) {
            Intent intent = new Intent(phone, FnsActivity.class).putExtra("ewhy", why);
            FnsActivity screen = Robolectric.buildActivity(FnsActivity.class, intent).setup().get();
            String first = ((TextView) screen.findViewById(R.id.svtext1)).getText().toString();
            String second = ((TextView) screen.findViewById(R.id.svtext2)).getText().toString();
            // Reasons 0 to 3 put the English line for that reason at the start of svtext2, and
            // svtext1 must not read エラー; reason 4 shows only the restart message.
            if (why < 4) {
                assertTrue(second, second.startsWith(english[why]));
                assertFalse(first.equals("エラー"));
            } else {
                assertEquals("Error. Please restart App.", second);
            }
        }
    }
}
