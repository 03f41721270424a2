/*
 * When a song row is tapped, logs the tap, then finishes Main and hands the song's path back to
 * its caller under the track_path extra with RESULT_OK.
 */
package miku.htn.msctrial;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class TrackResultClickListener implements AdapterView.OnItemClickListener {
    final Main main;            
    TrackResultClickListener(Main main) {
        this.main = main;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View arg1, int position,
            long arg3) {
        Log.w("VineJava", "trk_trk");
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
