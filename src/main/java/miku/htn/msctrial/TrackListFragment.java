/*
 * Builds the browsing list for the host activity's mode: all tracks, albums, artists, or the files
 * of a music folder. Modes 1 and 4 share the album view, and 2 and 5 the artist view; any other
 * mode matches no case and returns a null view. Item listeners come from the host activity, except
 * in folder mode, which uses this fragment's own file listeners. The mode 0 layout used when
 * isPlusVersion is nonzero wires only the add-song button, which reads tracks.
 */
package miku.htn.msctrial;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TrackListFragment extends Fragment {
    /**
     * Assigned only in mode 0; AddSongClickListener reads its selected rows.
     */
    List tracks;
    /**
     * Assigned only in folder mode, where it backs the list the file listeners act on.
     */
    FileAdapter fileAdapter;

    private View.OnClickListener addSongListener = new AddSongClickListener(this);

    public AdapterView.OnItemClickListener itemClickListener = new FileItemClickListener(this);
    public AdapterView.OnItemLongClickListener itemLongClickListener = new FileItemLongClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = null;
        Main parent = (Main) getActivity();
        ListView lv;
        switch (parent.mode)
        {
            case 0: // all tracks
                tracks = Song.loadAll(parent);
                if(AppState.isPlusVersion == 0)
                {
                    rootView = inflater.inflate(R.layout.menu_tracks, container, false);

                    lv = (ListView)rootView.findViewById(R.id.list);
                    // The adapter and listeners are attached only when at least one track exists.
                    // An empty result leaves the ListView without an adapter.
                    if(tracks.size() != 0)
                    {
                        TrackAdapter adapter = new TrackAdapter(parent, tracks);
                        lv.setAdapter(adapter);
                        lv.setOnItemClickListener(parent.trackResultItemClickListener);
                        lv.setOnItemLongClickListener(parent.trackItemLongClickListener);
                    }
                }
                else
                {
                    rootView = inflater.inflate(R.layout.menu_trackspl, container, false);

                    lv = (ListView)rootView.findViewById(R.id.list);
                    // This branch tests for null rather than size, so an empty list still gets an
                    // adapter and the add button.
                    if(tracks != null)
                    {
                        TrackAdapter adapter = new TrackAdapter(parent, tracks);
                        lv.setAdapter(adapter);
                        ImageButton ib = (ImageButton)rootView.findViewById(R.id.addsong);
                        ib.setOnClickListener(addSongListener);
                    }
                }
                break;
            case 1: // albums
            case 4:
                List albums = Album.getAlbums(parent);
                rootView = inflater.inflate(R.layout.menu_tracks, container, false);

                lv = (ListView) rootView.findViewById(R.id.list);
                // Like the track view, an empty album list leaves the ListView without an adapter
                // or listeners.
                if (albums.size() != 0)
                {
                    AlbumAdapter adapter = new AlbumAdapter(parent, albums);
                    lv.setAdapter(adapter);
                    lv.setOnItemClickListener(parent.albumClickListener);
                    lv.setOnItemLongClickListener(parent.albumLongClickListener);
                }
                break;
            case 2: // artists
            case 5:
                List artists = Artist.loadAll(parent);
                rootView = inflater.inflate(R.layout.menu_tracks, container, false);

                lv = (ListView) rootView.findViewById(R.id.list);
                if (artists.size() != 0)
                {
                    ArtistAdapter adapter = new ArtistAdapter(parent, artists);
                    lv.setAdapter(adapter);
                    lv.setOnItemClickListener(parent.mainPlaylistItemClickListener);
                    lv.setOnItemLongClickListener(parent.playlistItemLongClickListener);
                }
                break;
            case 6: // Music Folder
                List entries = new ArrayList();
                rootView = inflater.inflate(R.layout.menu_tracks, container, false);

                lv = (ListView) rootView.findViewById(R.id.list);

                File dirWrk;

                // The folder listed is <storage>/mhply/song/, while currentDir is set to its
                // parent, <storage>/mhply/.
                File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/mhply/song/");
                AppState.currentDir = Environment.getExternalStorageDirectory().getPath() + "/mhply/";

                if (dir == null)
                {
                    dirWrk = new File("/");
                    AppState.currentDir = "/";
                }
                else
                {
                    // When the song folder does not exist, the root is listed instead and
                    // currentDir becomes "/".
                    if (dir.exists())
                    {
                        dirWrk = new File(Environment.getExternalStorageDirectory().getPath() + "/mhply/song/");
                    }

                    else
                    {
                        dirWrk = new File("/");
                        AppState.currentDir = "/";
                    }
                }

                // listFiles returns null when the path cannot be listed as a directory. In that
                // case only the parent entry, if any, is shown.
                File[] files = dirWrk.listFiles();

                if (files != null)
                {
                    int i = 0;
                    int num = files.length;

                    while (i < num)
                    {
                        File file = files[i];
                        String path = file.getAbsolutePath();
                        String name = path.toLowerCase();

                        // Keeps .mp3 files in any letter case plus every subdirectory; other files
                        // are skipped.
                        if (name.endsWith(".mp3") || file.isDirectory())
                        {
                            entries.add(new File(path));
                        }
                        i++;
                    }
                    // File orders by its path name, so directories and files are sorted together
                    // by full path.
                    Collections.sort(entries);
                }

                // The root has no parent, so ".." is added only for a real folder, and it is
                // placed first after the sort.
                if (dirWrk.getParent() != null) {
                    entries.add(0, new File(".."));
                }

                fileAdapter = new FileAdapter(parent, entries);
                lv.setAdapter(fileAdapter);
                lv.setOnItemClickListener(itemClickListener);
                lv.setOnItemLongClickListener(itemLongClickListener);
                break;
        }
        return rootView;
    }
}
