/*
 * Shows the playlist screen: a spinner listing AppState.playlists in reverse order, and the
 * selected playlist's tracks held in a static TrackAdapter. onCreateView builds the views, wires
 * the buttons and seeds the spinner from AppState.selectedPlaylistIndex. loadTracks refills the
 * adapter and is called by the spinner, create and delete listeners. Spinner position k maps to
 * playlist index size-1-k.
 */
package miku.htn.msctrial;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

public class PlaylistFragment extends Fragment {
    /**
     * デフォルトのプレイリストは"ID"が0となっている
     */
    Spinner playlistSpinner;
    /**
     * The selection at view creation. The spinner listener compares against it to decide whether
     * to set playlistChanged.
     */
    int initialPlaylistIndex;
    ArrayAdapter playlistAdapter;
    private View rootView;
    /**
     * Static, so the delete-song listener reaches it through the class. It is replaced on each
     * onCreateView, and loadTracks needs a created view before it runs.
     */
    static TrackAdapter trackAdapter;
    private View.OnClickListener newPlaylistListener = new NewPlaylistClickListener(this);
    private View.OnClickListener deletePlaylistListener = new DeletePlaylistClickListener(this);
    private View.OnClickListener deleteSongListener = new DeleteSongClickListener(this);

    /**
     * Rebuilds trackAdapter from the playlist at AppState.selectedPlaylistIndex; the name is only
     * tested for null, and null leaves the list empty. Each stored path is looked up in the
     * MediaStore audio table by its DATA column. A hit gives a Song built from the cursor, while
     * no row or a null cursor falls back to a Song made from the stored title and path, so every
     * entry gets a row.
     */
    void loadTracks(String playlistName)
    {
        ContentResolver cr = ((Main)getActivity()).getContentResolver();

        trackAdapter.clear();

        List tracks = new ArrayList();

        Cursor cursor = null;
        // One-element argument array, reused for the ? placeholder of every query.
        String []whereVal = {""};

        if(playlistName != null)
        {
            // The count comes from trackTitles while trackPaths is read too, so both lists must
            // have equal length.
            int len = AppState.playlists.get(AppState.selectedPlaylistIndex).trackTitles.size();
            boolean flag;
            int i=0;

            while(i<len)
            {
                flag = false;

                whereVal[0] = AppState.playlists.get(AppState.selectedPlaylistIndex).trackPaths.get(i);

                // One query per entry, so a playlist of n tracks costs n queries.
                cursor = cr.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                Song.projection,
                                MediaStore.Audio.Media.DATA + "= ?",
                                whereVal,
                                null);

                if (cursor != null)
                {
                    if (cursor.moveToFirst())
                    {
                        tracks.add(new Song(cursor));
                        cursor.close();
                        flag = false;
                    }
                    else
                    {
                        cursor.close();
                        flag = true;
                    }
                }
                else
                {
                    flag = true;
                }

                if(flag)
                {
                    tracks.add(new Song(AppState.playlists.get(AppState.selectedPlaylistIndex).trackTitles.get(i),
                                AppState.playlists.get(AppState.selectedPlaylistIndex).trackPaths.get(i)));
                }
                i++;
            }
        }

        // Rows are added only after all queries finish, followed by a single change notification.
        int j=0;
        while(j<tracks.size())
        {
            trackAdapter.add((Song)tracks.get(j));
            j++;
        }
        trackAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        ListView lv;
        Main parent = (Main) getActivity();
        // When isPlusVersion is 0, item listeners come from the host activity. Otherwise the
        // layout's new, delete-playlist and delete-song buttons are wired instead.
        if(AppState.isPlusVersion == 0)
        {
            rootView = inflater.inflate(R.layout.part_plist, container, false);
            lv = (ListView)rootView.findViewById(R.id.list8);
            lv.setOnItemClickListener(parent.playlistPickClickListener);
            lv.setOnItemLongClickListener(parent.trackLongClickListener);
        }
        else
        {
            rootView = inflater.inflate(R.layout.part_plistpl, container, false);
            lv = (ListView)rootView.findViewById(R.id.list8);
            ImageButton ib = (ImageButton)rootView.findViewById(R.id.newlist);
            ib.setOnClickListener(newPlaylistListener);
            ib = (ImageButton)rootView.findViewById(R.id.dellist);
            ib.setOnClickListener(deletePlaylistListener);
            ib = (ImageButton)rootView.findViewById(R.id.delsong);
            ib.setOnClickListener(deleteSongListener);
        }
        View tv = rootView.findViewById(R.id.plist_info);
        tv.setOnClickListener(new PlaylistInfoClickListener(this));
        tv = rootView.findViewById(R.id.tracktitle8);
        tv.setOnClickListener(new TrackTitleClickListener(this));

        List al = new ArrayList();
        // A fresh adapter is stored in the static field each time the view is created.
        trackAdapter = new TrackAdapter(parent, al);

        initialPlaylistIndex = AppState.selectedPlaylistIndex;
        playlistAdapter = new ArrayAdapter(parent, R.layout.spinner);
        playlistAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        int len = AppState.playlists.size();

        // Same reverse fill as the listeners use, so position 0 holds the last playlist.
        int j=len;
        while(j>0)
        {
            j--;
            playlistAdapter.add(AppState.playlists.get(j).playlistName);
        }

        playlistSpinner = (Spinner)rootView.findViewById(R.id.plist_spinner);
        playlistSpinner.setAdapter(playlistAdapter);
        playlistSpinner.setOnItemSelectedListener(new PlaylistSpinnerSelectedListener(this));

        // Converts the playlist index to a spinner position; 4 playlists and index 1 give position
        // 2.
        int idx = AppState.playlists.size() - AppState.selectedPlaylistIndex - 1;

        boolean spinnerFlag = true;
        // An index outside the list falls back to the last position, which maps to index 0.
        if((idx<0) || (idx>=AppState.playlists.size())) spinnerFlag = false;

        if(spinnerFlag) playlistSpinner.setSelection(idx);
        else playlistSpinner.setSelection(AppState.playlists.size() - 1);

        lv.setAdapter(trackAdapter);

        return rootView;
    }

}
