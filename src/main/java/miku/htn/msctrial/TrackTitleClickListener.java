/*
 * Click handler attached to the playlist screen's track title view; a click leaves all state and
 * views unchanged.
 */
package miku.htn.msctrial;

import android.view.View;

class TrackTitleClickListener implements View.OnClickListener
{
    final PlaylistFragment fragment;

    TrackTitleClickListener(PlaylistFragment f) { fragment = f; }

    @Override
    public void onClick(View view)
    {
        //未実装
    }
}
