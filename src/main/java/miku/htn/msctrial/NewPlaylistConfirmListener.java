/*
 * Handles OK in the new-playlist dialog. It appends a playlist named from the text field and
 * rebuilds the spinner adapter in reverse, so the new playlist sits at position 0. It then selects
 * that playlist in both the spinner and AppState and empties the track list.
 */
package miku.htn.msctrial;

import android.content.DialogInterface;
import android.widget.EditText;

class NewPlaylistConfirmListener implements DialogInterface.OnClickListener
{
    final NewPlaylistClickListener clickListener;
    private final EditText nameInput;

    NewPlaylistConfirmListener(NewPlaylistClickListener l, EditText i) {
        this.clickListener = l;
        this.nameInput = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        AppState.playlistChanged=1;
        Main parent = (Main) clickListener.fragment.getActivity();
        Playlist p = new Playlist();

        // The name is stored as entered. An empty name or a name already in use is accepted.
        p.playlistName = nameInput.getText().toString();
        AppState.playlists.add(p);
        // プレイリスト数取得
        int len = AppState.playlists.size();
        // ArrayAdapterをクリア
        clickListener.fragment.playlistAdapter.clear();
        // ArrayAdapterに値を追加
        int i = len;
        while(i>0)
        {
            i--;
            clickListener.fragment.playlistAdapter.add(AppState.playlists.get(i).playlistName);
        }
        // ArrayAdapterに要素が追加されたことを通知
        clickListener.fragment.playlistAdapter.notifyDataSetChanged();
        // スピナーの先頭(新しいプレイリスト)を選択
        clickListener.fragment.playlistSpinner.setSelection(0);
        // 新しいプレイリストを選択中にする
        AppState.selectedPlaylistIndex = AppState.playlists.size()-1;
        // Null loads no rows, which suits the new playlist since it has no tracks yet.
        clickListener.fragment.loadTracks(null);
    }
}
