/*
 * When a song row is tapped, finishes Main and returns the song's path to its caller under the
 * track_path extra with RESULT_OK.
 */
package miku.htn.msctrial;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class TrackSelectItemClickListener implements AdapterView.OnItemClickListener {
    final Main main;            
    TrackSelectItemClickListener(Main main) {
        this.main = main;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View arg1, int position,
            long arg3) {
        Song item = (Song) ((ListView) parent)
                .getItemAtPosition(position);
        Intent intent = new Intent();
        intent.putExtra("track_path", item.path);
        main.setResult(Main.RESULT_OK, intent);
        // Before finishing, AppState is flagged so the playlist counts as changed and the selected
        // playlist index resets to 0.
        AppState.playlistChanged = 1;
        AppState.selectedPlaylistIndex = 0;
        main.finish();
    }               
}
