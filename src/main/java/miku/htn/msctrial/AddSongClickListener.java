/*
 * Adds the checked rows of the track list fragment to the currently selected playlist when the add
 * button is pressed. A track is skipped if its path is already in that playlist or its path does
 * not end in .mp3. Playlist index 0 gets only an error toast. Any other index raises
 * AppState.playlistChanged and shows a confirmation toast.
 */
package miku.htn.msctrial;

import android.view.View;
import android.widget.Toast;

class AddSongClickListener implements View.OnClickListener
{
    /**
     * Supplies the rows through its tracks list and the activity that hosts the toasts.
     */
    final TrackListFragment fragment;

    AddSongClickListener(TrackListFragment f) { fragment = f; }

    @Override
    public void onClick(View view)
    {
        Main parent = (Main)fragment.getActivity();
        Song song;
        boolean flag;

        // Index 0 is the default playlist and gets no songs from this handler.
        if(AppState.selectedPlaylistIndex != 0)
        {
            Playlist p = AppState.playlists.get(AppState.selectedPlaylistIndex);

            int n=0;
            while(n<fragment.tracks.size())
            {
                song = (Song)fragment.tracks.get(n);

                if(song.selected)
                {
                    flag = false;
                    int j=0;
                    // The count comes from trackTitles while trackPaths is indexed, so this scan
                    // relies on both lists having the same length.
                    int l = AppState.playlists.get(AppState.selectedPlaylistIndex).trackTitles.size();

                    while(j < l)
                    {
                        if(AppState.playlists.get(AppState.selectedPlaylistIndex).trackPaths.get(j).equals(song.path))
                            flag = true;

                        j++;
                    }

                    // The extension test uses a lower-cased copy, so .MP3 and .Mp3 also pass.
                    String lPath = song.path.toLowerCase();

                    if(!flag && (lPath.endsWith(".mp3")))
                    {
                        p.trackTitles.add(song.title);
                        p.trackPaths.add(song.path);
                    }
                }
                n++;
            }

            AppState.playlistChanged=1;

            Toast.makeText(parent, "Ok. Add To Playlist", Toast.LENGTH_LONG).show();
        }
        else
        {
            Toast.makeText(parent, "ERROR. Playlist is not selected", Toast.LENGTH_LONG).show();
        }

    }
}
