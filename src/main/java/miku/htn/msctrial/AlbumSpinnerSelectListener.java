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
    public void onItemSelected(AdapterView adapterView, View view, int i, long j) {
        String str = (String) ((Spinner) adapterView).getSelectedItem();
        // Must equal the sentinel label ArtistFragment adds first.
        if (str.equals("全てのトラック")) {
            this.fragment.loadSongs(null);
            this.fragment.albumArt.setImageBitmap(this.fragment.defaultArt);
            return;
        }
        this.fragment.loadSongs(str);
        List albumsByName = Album.getAlbumsByName(this.fragment.getActivity(), str);
        // If no album has that name, the art stays unchanged.
        if (albumsByName.size() != 0) {
            String str2 = ((Album) albumsByName.get(0)).albumArt;
            if (str2 == null) {
                str2 = "/data/data/miku.htn.msctrial/art_ok.png";
            }
            Bitmap bitmap = ImageCache.getBitmap(str2);
            if (bitmap != null) {
                this.fragment.albumArt.setTag(str2);
                this.fragment.albumArt.setImageBitmap(bitmap);
            } else if (ImageCache.checkCacheFull() == 0) {
                this.fragment.albumArt.setTag(str2);
                new BitmapLoadTask(this.fragment.albumArt).execute(new String[]{str2});
                this.fragment.albumArt.setImageBitmap(this.fragment.defaultArt);
            } else {
                // The changed tag keeps an earlier load from overwriting the error image.
                this.fragment.albumArt.setImageBitmap(this.fragment.errorArt);
                this.fragment.albumArt.setTag("/data/data/miku.htn.msctrial/art_ng.png");
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView adapterView) {
    }
}
