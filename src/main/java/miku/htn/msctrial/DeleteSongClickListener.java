/*
 * Removes from the selected playlist every entry whose path matches a checked row of the playlist
 * track adapter, then reloads the track list. The rows are first copied out of the static adapter.
 * playlistChanged is set even when index 0 is selected and nothing is removed, and the reload runs
 * in both cases.
 */
package miku.htn.msctrial;

import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

class DeleteSongClickListener implements View.OnClickListener
{
    final PlaylistFragment fragment;

    DeleteSongClickListener(PlaylistFragment f) { fragment = f; }

    @Override
    public void onClick(View view)
    {
        AppState.playlistChanged = 1;
        // Snapshot of the adapter's current rows, taken before the playlist is edited.
        List tracks = new ArrayList();
        int i=0;
        while(i<PlaylistFragment.trackAdapter.getCount())
        {
            tracks.add(PlaylistFragment.trackAdapter.getItem(i));
            i++;
        }

        Main parent = (Main)fragment.getActivity();
        Song song;

        if(AppState.selectedPlaylistIndex != 0)
        {
            Playlist p = AppState.playlists.get(AppState.selectedPlaylistIndex);

            i=0;
            // The bound is re-read on each pass because entries are removed inside the loop.
            while(i<AppState.playlists.get(AppState.selectedPlaylistIndex).trackPaths.size())
            {
                int j=0;
                while(j<tracks.size())
                {
                    song = (Song)tracks.get(j);
                    // Matches by path. Both lists drop the same index so they stay aligned; the
                    // entry that moves into index i is then checked against every row again.
                    if(song.selected && (song.path.equals(p.trackPaths.get(i))))
                    {
                        p.trackTitles.remove(i);
                        p.trackPaths.remove(i);
                        i--;
                        break;
                    }
                    j++;
                }
                i++;
            }

            Toast.makeText(parent, "Ok. Delete Song", Toast.LENGTH_LONG).show();
        }

        // Runs on both branches. Because loadTracks reads entries by the selected index, this
        // redraws whichever playlist is selected, including index 0.
        fragment.loadTracks(AppState.playlists.get(AppState.selectedPlaylistIndex).playlistName);

    }
}
