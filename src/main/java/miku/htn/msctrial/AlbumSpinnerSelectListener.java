/*
 * Reacts to an album picked in ArtistFragment's spinner by reloading the track list for that
 * album, or for all of the artist's tracks on the first entry. It then updates the album art view
 * from ImageCache, a background BitmapLoadTask or the fragment's fallback bitmaps.
 */
package miku.htn.msctrial;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import java.util.List;

class AlbumSpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    final ArtistFragment fragment;

    AlbumSpinnerSelectListener(ArtistFragment artistFragment) {
        this.fragment = artistFragment;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        String albumName = (String) ((Spinner) parent).getSelectedItem();
        // The first spinner entry stands for every track, so loadSongs gets null and the default
        // art is shown.
        if (albumName.equals("全てのトラック")) {
            this.fragment.loadSongs(null);
            this.fragment.albumArt.setImageBitmap(this.fragment.defaultArt);
            return;
        }
        this.fragment.loadSongs(albumName);
        // If no album matches the name, the art view keeps whatever it showed before.
        List albumsByName = Album.getAlbumsByName(this.fragment.getActivity(), albumName);
        if (albumsByName.size() != 0) {
            String artPath = ((Album) albumsByName.get(0)).albumArt;
            if (artPath == null) {
                artPath = "/data/data/miku.htn.msctrial/art_ok.png";
            }
            Bitmap bitmap = ImageCache.getBitmap(artPath);
            if (bitmap != null) {
                this.fragment.albumArt.setTag(artPath);
                this.fragment.albumArt.setImageBitmap(bitmap);
            } else if (ImageCache.checkCacheFull() == 0) {
                this.fragment.albumArt.setTag(artPath);
                new BitmapLoadTask(this.fragment.albumArt).execute(new String[]{artPath});
                this.fragment.albumArt.setImageBitmap(this.fragment.defaultArt);
            } else {
                this.fragment.albumArt.setImageBitmap(this.fragment.errorArt);
                this.fragment.albumArt.setTag("/data/data/miku.htn.msctrial/art_ng.png");
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }
}
