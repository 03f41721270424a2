/*
 * Drives Main in edit mode (issong 1) to create and delete playlists and to add or remove checked
 * tracks from every tab, reading the outcome straight from the static AppState.playlists.
 * newPlaylist goes through the create dialog, and selected returns the list at
 * selectedPlaylistIndex. The restart test finishes Main and the player, clears AppState and starts
 * a new player to check the lists come back from pldata, and that a cut-short pldata leaves only
 * the default list.
 */
package miku.htn.msctrial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Main opened with issong 1 edits the playlists, which outlive the player. */
public class PlaylistEditTest extends AppTestCase {
    /**
     * Types the name into the dialog's EditText and presses OK; the new list becomes the selected
     * one.
     */
    static void newPlaylist(Main main, String name) {
        idle();
        main.findViewById(R.id.newlist).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    static Playlist selected() {
        return AppState.playlists.get(AppState.selectedPlaylistIndex);
    }

    @Test
    public void newPlaylistDeleteSongsAndDeletePlaylist() {
        library();
        Main main = openMain(1);
        newPlaylist(main, "Road");
        assertEquals(2, AppState.playlists.size());
        assertEquals(1, AppState.selectedPlaylistIndex);
        assertEquals("Road", ((Spinner) main.findViewById(R.id.plist_spinner)).getSelectedItem());

        main.findViewById(R.id.tr1).performClick();
        ListView tracks = list(main, R.id.list);
        // Rows 0 and 1 of the title-sorted tracks tab are Anthem and Blue Sky; deleting row 0 of
        // Road then leaves Blue Sky.
        check(tracks, 0);
        check(tracks, 1);
        main.findViewById(R.id.addsong).performClick();
        main.findViewById(R.id.pl1).performClick();
        ListView songs = list(main, R.id.list8);
        assertEquals(2, songs.getCount());
        check(songs, 0);
        main.findViewById(R.id.delsong).performClick();
        assertEquals(Arrays.asList("Blue Sky"), selected().trackTitles);
        assertEquals(1, list(main, R.id.list8).getCount());

        // Deleting Road falls back to index 0, the default list.
        main.findViewById(R.id.dellist).performClick();
        idle();
        assertEquals(1, AppState.playlists.size());
        assertEquals(0, AppState.selectedPlaylistIndex);
        assertEquals("プレイリスト選択無", ((Spinner) main.findViewById(R.id.plist_spinner)).getSelectedItem());
    }

    @Test
    public void addCheckedTracksOnceFromEachTab() throws Exception {
        library();
        Main main = openMain(1);
        main.findViewById(R.id.tr1).performClick();
        check(list(main, R.id.list), 0);
        main.findViewById(R.id.addsong).performClick();
        // Index 0 is still selected, so adding is refused with a toast and the default list stays
        // empty.
        assertEquals("ERROR. Playlist is not selected", ShadowToast.getTextOfLatestToast());
        assertTrue(AppState.playlists.get(0).trackPaths.isEmpty());

        main.findViewById(R.id.pl1).performClick();
        newPlaylist(main, "Road");
        main.findViewById(R.id.tr1).performClick();
        ListView tracks = list(main, R.id.list);
        check(tracks, 0);
        // Rows 0 and 3 are Anthem and Drone; Drone isn't an .mp3 and is left out, and pressing add
        // twice still stores Anthem once.
        check(tracks, 3);
        main.findViewById(R.id.addsong).performClick();
        main.findViewById(R.id.addsong).performClick();
        assertEquals("Ok. Add To Playlist", ShadowToast.getTextOfLatestToast());
        assertEquals("Drone is no .mp3", Arrays.asList("Anthem"), selected().trackTitles);

        main.findViewById(R.id.al1).performClick();
        // Album row 0 is Alpha, whose rows 0 and 1 are Anthem and Blue Sky; only Blue Sky is new.
        tap(list(main, R.id.list), 0);
        ListView album = list(main, R.id.list4);
        check(album, 0);
        check(album, 1);
        main.findViewById(R.id.addsong2).performClick();
        assertEquals(Arrays.asList("Anthem", "Blue Sky"), selected().trackTitles);

        main.findViewById(R.id.ar1).performClick();
        tap(list(main, R.id.list), 0);
        // Row 2 of Ann's tracks is Coda.
        check(list(main, R.id.list5), 2);
        main.findViewById(R.id.addsong3).performClick();
        assertEquals(Arrays.asList("Anthem", "Blue Sky", "Coda"), selected().trackTitles);

        String song = storage + "/mhply/song/";
        // known.mp3 has a media-store row and is added as Known; unknown.mp3 has none and goes in
        // under its file name with a leading asterisk.
        new File(song + "known.mp3").createNewFile();
        new File(song + "unknown.mp3").createNewFile();
        track("Known", "Gamma", "Cid", 100000, song + "known.mp3");
        main.findViewById(R.id.sc1).performClick();
        ListView files = list(main, R.id.list);
        tap(files, 1);
        tap(files, 2);
        assertEquals(Arrays.asList("Anthem", "Blue Sky", "Coda", "Known", "*unknown.mp3"), selected().trackTitles);
        assertEquals(song + "unknown.mp3", selected().trackPaths.get(4));
        // In edit mode a file tap adds to the list instead of finishing Main.
        assertFalse(main.isFinishing());
    }

    @Test
    public void playlistsSurviveRestart() throws Exception {
        library();
        Main main = openMain(1);
        newPlaylist(main, "Road");
        main.findViewById(R.id.tr1).performClick();
        check(list(main, R.id.list), 1);
        main.findViewById(R.id.addsong).performClick();
        // Back finishes Main, and the player then receives RESULT_CANCELED.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        File image = new File(APP_DIR + "config/playlist.png");
        // playlist.png is removed first, so its return shows the player rewrote it on getting the
        // result.
        image.delete();
        shadowOf(player).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        File ndkpl = new File(APP_DIR + "config/ndkpl");
        // ndkpl holds the selected list's paths, one per line.
        assertEquals(storage + "/Music/blue.mp3\n", new String(Files.readAllBytes(ndkpl.toPath())));
        assertTrue(image.exists());
        closePlayer(player);

        // Clearing AppState and ndkpl stands for a new process; the next start-up must rebuild
        // both from pldata.
        AppState.playlists.clear();
        AppState.selectedPlaylistIndex = 0;
        ndkpl.delete();
        startPlayer();
        assertEquals(2, AppState.playlists.size());
        assertEquals(1, AppState.selectedPlaylistIndex);
        assertEquals("Road", selected().playlistName);
        assertEquals(Arrays.asList("Blue Sky"), selected().trackTitles);
        assertEquals(storage + "/Music/blue.mp3\n", new String(Files.readAllBytes(ndkpl.toPath())));

        Path pldata = new File(storage + "/mhply/config/pldata").toPath();
        byte[] saved = Files.readAllBytes(pldata);
        // Cutting the last 4 bytes makes pldata unreadable; start-up then keeps only the default
        // list, selects index 0 and leaves ndkpl empty.
        Files.write(pldata, Arrays.copyOf(saved, saved.length - 4));
        startPlayer();
        assertEquals("an unreadable file leaves no selection", 0, AppState.selectedPlaylistIndex);
        assertEquals(1, AppState.playlists.size());
        assertEquals(0, ndkpl.length());
    }
}
