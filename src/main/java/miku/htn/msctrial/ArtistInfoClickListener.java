/*
 * Click handler for the artist info view of an ArtistFragment; its onClick does nothing.
 */
package miku.htn.msctrial;

import android.view.View;

class ArtistInfoClickListener implements View.OnClickListener {
    final ArtistFragment fragment;

    ArtistInfoClickListener(ArtistFragment artistFragment) {
        this.fragment = artistFragment;
    }

    @Override
    public void onClick(View view) {
    }
}
