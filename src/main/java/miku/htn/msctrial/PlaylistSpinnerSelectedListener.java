/*
 * Reacts to a spinner pick by turning the position into a playlist index and storing it in
 * AppState. It then reloads the track list, and flags playlistChanged when the new index differs
 * from the one the fragment started with.
 */
package miku.htn.msctrial;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

class PlaylistSpinnerSelectedListener implements AdapterView.OnItemSelectedListener
{
    final PlaylistFragment fragment;

    PlaylistSpinnerSelectedListener(PlaylistFragment f) { fragment = f; }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        Spinner spinner = (Spinner) parent;
        String item = (String) spinner.getSelectedItem();
        // 選択したプレイリストのIDを保存
        // プレイリストスピナーの選択肢が1つなら"ID"は0
        AppState.selectedPlaylistIndex = AppState.playlists.size() - spinner.getSelectedItemPosition()-1;
        // The placeholder name loads an empty list; any other name loads the tracks of the
        // selected index.
        if(item.equals("プレイリスト選択無"))
        {
            // リストビュー読み込み
            fragment.loadTracks(null);
        }
        else
        {
            // リストビュー読み込み
            fragment.loadTracks(item);
        }

        int spIdx = AppState.selectedPlaylistIndex;

        // Returning to the starting playlist leaves an earlier flag set, since this line never
        // clears it.
        if(spIdx != fragment.initialPlaylistIndex) AppState.playlistChanged = 1;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
        //なにもしない
    }
}
