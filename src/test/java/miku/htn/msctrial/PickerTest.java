/*
 * Drives Main in pick mode (issong 0) tab by tab against the five-track library and checks that
 * tapping a row finishes Main with that row's path; long clicks are only checked to be consumed.
 * The last test goes the other way and checks which returned paths the player accepts. Each test
 * opens Main through openMain, so player and asked are set for receiveResult.
 */
package miku.htn.msctrial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;

/** Main opened by the player to pick a song, and the player taking the pick. */
public class PickerTest extends AppTestCase {
    @Test
    public void playlistTabReturnsTappedTrack() {
        library();
        player = startPlayer();
        Playlist mine = new Playlist();
        mine.playlistName = "mine";
        // Coda matches a media-store row, so its artist is filled in from there; gone matches
        // none, yet tapping it still returns its stored path.
        mine.trackTitles.add("Coda");
        mine.trackPaths.add(storage + "/Music/coda.mp3");
        mine.trackTitles.add("gone");
        mine.trackPaths.add(storage + "/Music/gone.mp3");
        AppState.playlists.add(mine);
        // Index 1 selects mine; index 0 is the default list the player made at start-up, which is
        // why the spinner counts 2.
        AppState.selectedPlaylistIndex = 1;
        Main main = openMain(0);
        // With a playlist selected, Main opens on the plist fragment.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("plist"));
        Spinner spinner = (Spinner) main.findViewById(R.id.plist_spinner);
        assertEquals(2, spinner.getCount());
        assertEquals("mine", spinner.getSelectedItem());

        ListView tracks = list(main, R.id.list8);
        assertEquals(2, tracks.getCount());
        assertEquals("Ann", ((Song) tracks.getItemAtPosition(0)).artist);
        assertEquals("gone", titleAt(tracks, 1));
        assertTrue(tracks.getOnItemLongClickListener().onItemLongClick(tracks, null, 0, 0));
        tap(tracks, 1);
        assertEquals(storage + "/Music/gone.mp3", returnedPath(main));
    }

    @Test
    public void tracksTabListsLongEnoughTracksByTitle() {
        library();
        Main main = openMain(0);
        main.findViewById(R.id.tr1).performClick();
        ListView tracks = list(main, R.id.list);
        // Five tracks were inserted and Clip (2000 ms, under 3 s) is left out, giving 4 rows
        // sorted by title: Anthem first, Drone last, .wav and all.
        assertEquals(4, tracks.getCount());
        assertEquals("Anthem", titleAt(tracks, 0));
        assertEquals("Drone", titleAt(tracks, 3));
        View row = tracks.getAdapter().getView(0, null, tracks);
        // Anthem's 180000 ms shows as 3:00.
        assertEquals("3:00", ((TextView) row.findViewById(R.id.duration)).getText().toString());
        assertTrue(tracks.getOnItemLongClickListener().onItemLongClick(tracks, null, 0, 0));
        tap(tracks, 1);
        assertEquals(storage + "/Music/blue.mp3", returnedPath(main));
    }

    @Test
    public void albumsTabLoadsArtAndOpensAlbum() throws Exception {
        library();
        String art = storage + "/Music/alpha.png";
        Main main = openMain(0);
        // A limit of 0 makes the art cache count as full, so the row gets the placeholder
        // APP_DIR/art_ng.png as its tag instead of the real art.
        AppState.artCacheLimit = 0;
        main.findViewById(R.id.al1).performClick();
        ListView albums = list(main, R.id.list);
        assertEquals(2, albums.getCount());
        assertEquals("Alpha", ((Album) albums.getItemAtPosition(0)).album);
        // Beta holds Clip, Coda and Drone, 3 songs; the album count includes Clip even though its
        // track list below does not.
        assertEquals(3, ((Album) albums.getItemAtPosition(1)).numSongs);
        assertTrue(albums.getOnItemLongClickListener().onItemLongClick(albums, null, 0, 0));
        ImageView cover = (ImageView) albums.getAdapter().getView(0, null, albums).findViewById(R.id.albumart);
        assertEquals("cache full", APP_DIR + "art_ng.png", cover.getTag());
        AppState.artCacheLimit = 20;
        // With the limit back at 20, a newly made row is tagged with the real path and the bitmap
        // loads off the main thread.
        cover = (ImageView) albums.getAdapter().getView(0, null, albums).findViewById(R.id.albumart);
        assertEquals(art, cover.getTag());
        // Polls up to 100 times, 20 ms apart (about 2 s), idling the main looper each time so the
        // loaded bitmap can reach ImageCache.
        for (int i = 0; i < 100 && ImageCache.getBitmap(art) == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull("loaded in the background", ImageCache.getBitmap(art));

        tap(albums, 1);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("album"));
        assertEquals("Beta", ((TextView) main.findViewById(R.id.AlbumTitle4)).getText().toString());
        ListView tracks = list(main, R.id.list4);
        // Beta's tracks without Clip: Coda and Drone.
        assertEquals(2, tracks.getCount());
        assertEquals("Coda", titleAt(tracks, 0));
        assertTrue(tracks.getOnItemLongClickListener().onItemLongClick(tracks, null, 0, 0));
        tap(tracks, 0);
        assertEquals(storage + "/Music/coda.mp3", returnedPath(main));
    }

    @Test
    public void artistsTabOpensArtistWithAlbumFilter() {
        library();
        Main main = openMain(0);
        main.findViewById(R.id.ar1).performClick();
        ListView artists = list(main, R.id.list);
        assertEquals(2, artists.getCount());
        View row = artists.getAdapter().getView(0, null, artists);
        // Row 0 is Ann, on Alpha and Beta with Blue Sky, Anthem and Coda.
        assertEquals("2 Albums", ((TextView) row.findViewById(R.id.albums)).getText().toString());
        assertEquals("3 Tracks", ((TextView) row.findViewById(R.id.tracks2)).getText().toString());
        assertTrue(artists.getOnItemLongClickListener().onItemLongClick(artists, null, 0, 0));

        tap(artists, 0);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("artist"));
        assertEquals("2Albums", ((TextView) main.findViewById(R.id.artist5)).getText().toString());
        ListView tracks = list(main, R.id.list5);
        assertEquals(3, tracks.getCount());
        Spinner albums = (Spinner) main.findViewById(R.id.album_spinner);
        // One all-tracks entry plus her two albums; the test doesn't rely on the album order, so
        // alpha takes whichever index holds Alpha.
        assertEquals(3, albums.getCount());
        assertEquals("全てのトラック", albums.getItemAtPosition(0));
        int alpha = albums.getItemAtPosition(1).equals("Alpha") ? 1 : 2;
        albums.setSelection(alpha);
        idle();
        assertEquals(2, tracks.getCount());
        assertEquals("Anthem", titleAt(tracks, 0));
        // Choosing Alpha also sets the artist page's cover tag to Alpha's art path.
        assertEquals(storage + "/Music/alpha.png", ((ImageView) main.findViewById(R.id.albumart5)).getTag());
        assertTrue(tracks.getOnItemLongClickListener().onItemLongClick(tracks, null, 0, 0));
        tap(tracks, 1);
        assertEquals(storage + "/Music/blue.mp3", returnedPath(main));

        // reset drops the registered provider, so filtering again on the same selection finds no
        // media store and empties the list.
        ShadowContentResolver.reset();
        albums.getOnItemSelectedListener().onItemSelected(albums, null, alpha, 0);
        assertEquals("no media store, no tracks", 0, tracks.getCount());
    }

    @Test
    public void folderTabBrowsesMusicFolder() throws Exception {
        Main main = openMain(0);
        // The folder tab opens at storage/mhply/song, which start-up creates.
        String song = storage + "/mhply/song/";
        new File(song + "sub").mkdirs();
        new File(song + "sub/deep.mp3").createNewFile();
        new File(song + "beat.MP3").createNewFile();
        new File(song + "notes.txt").createNewFile();
        main.findViewById(R.id.sc1).performClick();
        ListView files = list(main, R.id.list);
        // Three rows: the parent entry, beat.MP3 (the extension matches in either case) and sub;
        // notes.txt is hidden.
        assertEquals(3, files.getCount());
        assertEquals("..", ((File) files.getItemAtPosition(0)).getName());
        assertEquals("beat.MP3", ((File) files.getItemAtPosition(1)).getName());
        assertTrue(files.getOnItemLongClickListener().onItemLongClick(files, null, 1, 0));
        // Row 2 is sub; entering it lists .. and deep.mp3, and tapping .. goes back.
        tap(files, 2);
        assertEquals(2, files.getCount());
        assertEquals("deep.mp3", ((File) files.getItemAtPosition(1)).getName());
        tap(files, 0);
        assertEquals(3, files.getCount());
        tap(files, 1);
        assertEquals(song + "beat.MP3", returnedPath(main));
        // Handing the result back ends the player's open request, so the next openMain can start
        // Main again.
        shadowOf(player).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(main).getResultIntent());

        // With the song folder gone the tab falls back to the root, which has no parent entry, and
        // records "/" in AppState.currentDir.
        delete(new File(song));
        Main second = openMain(0);
        second.findViewById(R.id.sc1).performClick();
        assertFalse("/ has no parent", "..".equals(((File) list(second, R.id.list).getItemAtPosition(0)).getName()));
        assertEquals("/", AppState.currentDir);
    }

    @Test
    public void playerTakesPickedMp3Only() throws Exception {
        Main main = openMain(0);
        // A faked pick of a .wav path is refused and trackPath keeps "none".
        main.setResultTrackPath(storage + "/Music/a.wav");
        shadowOf(player).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(main).getResultIntent());
        assertEquals("none", player.trackPath);

        // ndkpl gets one byte so the test can see an accepted .mp3 pick empty it.
        new FileOutputStream(APP_DIR + "config/ndkpl").write('x');
        Main again = openMain(0);
        again.setResultTrackPath(storage + "/Music/a.mp3");
        shadowOf(player).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(again).getResultIntent());
        assertEquals(storage + "/Music/a.mp3", player.trackPath);
        assertEquals(0, new File(APP_DIR + "config/ndkpl").length());
        player.onDrawFrame(null);
        // After an accepted pick the next frame opens the progress screen, request code 234.
        assertEquals(234, shadowOf(player).getNextStartedActivityForResult().requestCode);
    }
}
