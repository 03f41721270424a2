/*
 * Shows one artist's tracks. onCreateView loads the shared default and error art, takes the artist
 * from Main and fills the header, then loads the artist's songs while filling albumMap and builds
 * a spinner of album names. Picking a spinner entry calls back into loadSongs through
 * AlbumSpinnerSelectListener, which looks the chosen name up in albumMap, so the spinner text must
 * match the map keys exactly. The Plus layout swaps the list's click handlers for an
 * add-to-playlist button. selectedArtist, adapter and albumMap are static and so shared by every
 * instance.
 */
package miku.htn.msctrial;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ArtistFragment extends Fragment {
    /**
     * Set in onCreateView and read by loadSongs, so loadSongs needs onCreateView to have run
     * first.
     */
    private static Artist selectedArtist;
    private static TrackAdapter adapter;
    /**
     * Maps album name to album_id string and is refilled by Song.loadByArtist on each
     * onCreateView.
     */
    private static HashMap albumMap = new HashMap();

    ImageView albumArt;
    /**
     * Fallback art shown when an album has no known art and while a load runs; errorArt is shown
     * once the image cache is full.
     */
    Bitmap defaultArt = null;
    Bitmap errorArt = null;
    List songs;
    private View.OnClickListener addSongsListener = new ArtistAddSongsClickListener(this);
    private View view;

    /**
     * Recovers the key from a map entry's "key=value" text by cutting at the last "=": "Blue=42"
     * gives "Blue" and "A=B=42" gives "A=B"; text without "=" is returned whole.
     */
    private String stripId(String entry) {
        if (entry == null) {
            return null;
        }
        int cut = entry.lastIndexOf("=");
        return cut != -1 ? entry.substring(0, cut) : entry;
    }

    /**
     * Null loads every track of selectedArtist. Otherwise albumName must be an album name key in
     * albumMap, and its album_id selects the tracks. Tracks under 3000 ms are left out.
     */
    void loadSongs(String albumName) {
        ContentResolver contentResolver = ((Main) getActivity()).getContentResolver();
        Cursor cursor;
        // The list is cleared before querying, so if the query gives no cursor it stays empty.
        this.adapter.clear();
        List found = new ArrayList();
        if (albumName == null) {
            // Tracks are matched by artist name, not by artist id.
            cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Song.projection, "artist= ?", new String[]{selectedArtist.name}, "TITLE ASC");
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                if (cursor.getLong(cursor.getColumnIndex("duration")) >= 3000) {
                    found.add(new Song(cursor));
                }
            }
            cursor.close();
        } else {
            // albumMap values are decimal strings, so toString passes the album id straight in as
            // the selection argument.
            cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Song.projection, "album_id= ?", new String[]{this.albumMap.get(albumName).toString()}, "TITLE ASC");
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                if (cursor.getLong(cursor.getColumnIndex("duration")) >= 3000) {
                    found.add(new Song(cursor));
                }
            }
            cursor.close();
        }
        // Rows are collected first and added to the adapter afterwards, then a single notify
        // refreshes the list.
        for (int i = 0; i < found.size(); i++) {
            this.adapter.add((Song) found.get(i));
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Checks the shared cache first and decodes and caches the file only on a miss, so later
        // views reuse one bitmap.
        this.defaultArt = ImageCache.getBitmap("/data/data/miku.htn.msctrial/art_ok.png");
        if (this.defaultArt == null) {
            this.defaultArt = BitmapFactory.decodeFile("/data/data/miku.htn.msctrial/art_ok.png");
            ImageCache.putBitmap("/data/data/miku.htn.msctrial/art_ok.png", this.defaultArt);
        }
        this.errorArt = ImageCache.getBitmap("/data/data/miku.htn.msctrial/art_ng.png");
        if (this.errorArt == null) {
            this.errorArt = BitmapFactory.decodeFile("/data/data/miku.htn.msctrial/art_ng.png");
            ImageCache.putBitmap("/data/data/miku.htn.msctrial/art_ng.png", this.errorArt);
        }
        if (AppState.isPlusVersion == 0) {
            this.view = layoutInflater.inflate(R.layout.part_artist, viewGroup, false);
        } else {
            this.view = layoutInflater.inflate(R.layout.part_artistpl, viewGroup, false);
        }
        ListView listView = (ListView) this.view.findViewById(R.id.list5);
        Main main = (Main) getActivity();
        selectedArtist = main.getArtist();
        TextView titleView = (TextView) this.view.findViewById(R.id.AlbumTitle5);
        TextView albumsView = (TextView) this.view.findViewById(R.id.artist5);
        TextView tracksView = (TextView) this.view.findViewById(R.id.tracks5);
        this.albumArt = (ImageView) this.view.findViewById(R.id.albumart5);
        titleView.setText(selectedArtist.name);
        // No space is inserted, so 3 albums show as "3Albums".
        albumsView.setText(selectedArtist.albumCount + "Albums");
        tracksView.setText(selectedArtist.trackCount + "Tracks");
        if (AppState.isPlusVersion == 0) {
            listView.setOnItemClickListener(main.trackSelectItemClickListener);
            listView.setOnItemLongClickListener(main.trackListLongClickListener);
        } else {
            ((ImageButton) this.view.findViewById(R.id.addsong3)).setOnClickListener(this.addSongsListener);
        }
        this.view.findViewById(R.id.artist_info).setOnClickListener(new ArtistInfoClickListener(this));
        this.view.findViewById(R.id.tracktitle5).setOnClickListener(new TrackTitleClickListener2(this));
        // Fills albumMap as a side effect; this must run before the spinner entries are built from
        // that map.
        this.songs = Song.loadByArtist(getActivity(), selectedArtist.name, this.albumMap);
        this.adapter = new TrackAdapter(main, this.songs);
        ArrayAdapter spinnerAdapter = new ArrayAdapter(main, R.layout.spinner);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinnerAdapter.add("全てのトラック");
        // Entries follow HashMap iteration order, not album order, and stripId turns each entry
        // back into its album name.
        for (Map.Entry entry : (Set<Map.Entry>) this.albumMap.entrySet()) {
            spinnerAdapter.add(stripId(entry.toString()));
        }
        Spinner spinner = (Spinner) this.view.findViewById(R.id.album_spinner);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AlbumSpinnerSelectListener(this));
        listView.setAdapter(this.adapter);
        return this.view;
    }
}
