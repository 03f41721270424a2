/*
 * Deletes the selected playlist after emptying its track lists. It then rebuilds the spinner
 * adapter in reverse order and moves the spinner to its last position, which maps back to playlist
 * index 0. With index 0 selected, nothing is removed, but playlistChanged is still set.
 */
package miku.htn.msctrial;

import android.view.View;

class DeletePlaylistClickListener implements View.OnClickListener
{
    final PlaylistFragment fragment;

    DeletePlaylistClickListener(PlaylistFragment f) { fragment = f; }

    @Override
    public void onClick(View view)
    {
        AppState.playlistChanged = 1;
        if(AppState.selectedPlaylistIndex != 0)
        {
            if(AppState.playlists.get(AppState.selectedPlaylistIndex).trackTitles.size() != 0)
                AppState.playlists.get(AppState.selectedPlaylistIndex).trackTitles.clear();

            if(AppState.playlists.get(AppState.selectedPlaylistIndex).trackPaths.size() != 0)
                AppState.playlists.get(AppState.selectedPlaylistIndex).trackPaths.clear();

            AppState.playlists.remove(AppState.selectedPlaylistIndex);

            //ArrayAdapterをクリア
            fragment.playlistAdapter.clear();

            //ArrayAdapterに値を追加
            int len = AppState.playlists.size();

            // Filling from the end makes spinner position k show playlist size-1-k; with 3
            // playlists, position 0 shows index 2.
            int i=len;
            while(i>0)
            {
                i--;
                fragment.playlistAdapter.add(AppState.playlists.get(i).playlistName);
            }

            //ArrayAdapterに要素が追加されたことを通知
            fragment.playlistAdapter.notifyDataSetChanged();

            //選択位置をデフォルトのプレイリスト(ID 0)に
            fragment.playlistSpinner.setSelection(AppState.playlists.size()-1);

            // When the removed playlist was index 1, the track list is emptied by loading with
            // null.
            if(AppState.selectedPlaylistIndex == 1){ fragment.loadTracks(null); }

            // Matches the shared selection to the spinner's last position set above.
            AppState.selectedPlaylistIndex = 0;
        }
    }

}
