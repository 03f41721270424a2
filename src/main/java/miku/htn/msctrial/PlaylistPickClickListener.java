/*
 * Handles a tap in a track list by returning the tapped Song's path as Main's result, under the
 * extra "track_path" with RESULT_OK. It then marks the playlist as changed, resets the selected
 * playlist index to 0 in AppState and finishes Main.
 */
package miku.htn.msctrial;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class PlaylistPickClickListener implements AdapterView.OnItemClickListener
{
    final Main owner;

    PlaylistPickClickListener(final Main owner)
    {
        this.owner = owner;
    }

    public void onItemClick(AdapterView parent, View v, int position, long id)
    {
        ListView list = (ListView)parent;
        Song track = (Song)list.getItemAtPosition(position);
        Intent intent = new Intent();
        intent.putExtra("track_path", track.path);
        owner.setResult(Activity.RESULT_OK, intent);
        AppState.playlistChanged = 1;
        AppState.selectedPlaylistIndex = 0;
        owner.finish();
    }
}
