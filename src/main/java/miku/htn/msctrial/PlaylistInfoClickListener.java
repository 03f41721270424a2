/*
 * Click handler attached to the playlist info view; a click leaves all state and views unchanged.
 */
package miku.htn.msctrial;

import android.view.View;

class PlaylistInfoClickListener implements View.OnClickListener
{
    final PlaylistFragment fragment;

    PlaylistInfoClickListener(PlaylistFragment f) { fragment = f; }

    @Override
    public void onClick(View view)
    {
        //未実装
    }
}
