/*
 * Negative-button handler of the new-playlist name dialog; cancelling leaves AppState.playlists
 * and the spinner untouched.
 */
package miku.htn.msctrial;

import android.content.DialogInterface;

class NewPlaylistCancelListener implements DialogInterface.OnClickListener
{
    final NewPlaylistClickListener clickListener;

    NewPlaylistCancelListener(NewPlaylistClickListener l) { this.clickListener = l; }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        //何もしない
    }
}
