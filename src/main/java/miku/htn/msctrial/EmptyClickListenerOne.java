/*
 * Click handler bound to an ArtAlbumFragment; onClick is empty, so clicks it receives have no
 * effect.
 */
package miku.htn.msctrial;

import android.view.View;

class EmptyClickListenerOne implements View.OnClickListener {
    final ArtAlbumFragment fragment;

    EmptyClickListenerOne(ArtAlbumFragment artAlbumFragment) {
        this.fragment = artAlbumFragment;
    }

    @Override
    public void onClick(View view) {
    }
}
