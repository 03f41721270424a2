/*
 * Click handler for the track title view of an ArtistFragment; its onClick does nothing.
 */
package miku.htn.msctrial;

import android.view.View;

class TrackTitleClickListener2 implements View.OnClickListener {
    final ArtistFragment fragment;

    TrackTitleClickListener2(ArtistFragment artistFragment) {
        this.fragment = artistFragment;
    }

    @Override
    public void onClick(View view) {
    }
}
