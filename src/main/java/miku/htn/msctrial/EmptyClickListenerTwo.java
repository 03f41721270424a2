/*
 * Second click handler bound to an ArtAlbumFragment; it stores the fragment, and its onClick does
 * nothing.
 */
package miku.htn.msctrial;

import android.view.View;

class EmptyClickListenerTwo implements View.OnClickListener {
    final ArtAlbumFragment fragment;

    EmptyClickListenerTwo(ArtAlbumFragment artAlbumFragment) {
        this.fragment = artAlbumFragment;
    }

    @Override
    public void onClick(View view) {
    }
}
