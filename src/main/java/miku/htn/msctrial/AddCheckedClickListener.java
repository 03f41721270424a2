/*
 * Adds every checked track of an ArtAlbumFragment to the playlist chosen in AppState when clicked.
 * It skips tracks whose path is already in that playlist and files not ending in .mp3, then flags
 * the playlists as changed and shows a toast.
 */
package miku.htn.msctrial;

import android.view.View;
import android.widget.Toast;

class AddCheckedClickListener implements View.OnClickListener {
    final ArtAlbumFragment fragment;

    AddCheckedClickListener(ArtAlbumFragment artAlbumFragment) {
        this.fragment = artAlbumFragment;
    }

    @Override
    public void onClick(View view) {
        Main main = (Main) this.fragment.getActivity();
        // Index 0 counts as no playlist selected, so only a later index lets tracks be added;
        // otherwise the error toast is shown.
        if (AppState.selectedPlaylistIndex != 0) {
            Playlist playlist = AppState.playlists.get(AppState.selectedPlaylistIndex);
            for (int i = 0; i < this.fragment.tracks.size(); i++) {
                Song song = (Song) this.fragment.tracks.get(i);
                if (song.selected) {
                    int j = 0;
                    boolean found = false;
                    while (j < AppState.playlists.get(AppState.selectedPlaylistIndex).trackTitles.size()) {
                        if (AppState.playlists.get(AppState.selectedPlaylistIndex).trackPaths.get(j).equals(song.path)) {
                            found = true;
                            break;
                        }
                        j++;
                    }
                    // The suffix test ignores case, so "a.MP3" is added while "a.flac" is skipped;
                    // title and path are appended together so both lists keep matching indexes.
                    if (!found && song.path.toLowerCase().endsWith(".mp3")) {
                        playlist.trackTitles.add(song.title);
                        playlist.trackPaths.add(song.path);
                    }
                }
            }
            // Set whenever a playlist is chosen, even if every checked track was skipped.
            AppState.playlistChanged = 1;
            Toast.makeText(main, "Ok. Add To Playlist", Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(main, "ERROR. Playlist is not selected", Toast.LENGTH_LONG).show();
    }
}
