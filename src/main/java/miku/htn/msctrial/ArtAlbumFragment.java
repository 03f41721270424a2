/*
 * Builds the album detail view. It fills the header from the Album that Main.getAlbum returns,
 * shows album art from ImageCache or loads it in the background, and wires listeners according to
 * AppState.isPlusVersion. It then lists the album's songs through a TrackAdapter. The two
 * placeholder bitmaps are read first because both art fallbacks below use them.
 */
package miku.htn.msctrial;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class ArtAlbumFragment extends Fragment {
	List tracks;
	Bitmap artOkBitmap = null, artNgBitmap = null;
	/**
	 * Static, so the album last shown is shared by every instance of this fragment; each
	 * onCreateView replaces it.
	 */
	private static Album album;
	private View.OnClickListener addSongListener = new AddCheckedClickListener(this);
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Each placeholder is looked up in ImageCache first, and is decoded from disk and cached
		// only on a miss.
		artOkBitmap = ImageCache
				.getBitmap("/data/data/miku.htn.msctrial/art_ok.png");
		if (artOkBitmap == null) {
			artOkBitmap = BitmapFactory
					.decodeFile("/data/data/miku.htn.msctrial/art_ok.png");
			ImageCache.putBitmap(
					"/data/data/miku.htn.msctrial/art_ok.png",
					artOkBitmap);
		}
		artNgBitmap = ImageCache
				.getBitmap("/data/data/miku.htn.msctrial/art_ng.png");
		if (artNgBitmap == null) {
			artNgBitmap = BitmapFactory
					.decodeFile("/data/data/miku.htn.msctrial/art_ng.png");
			ImageCache.putBitmap(
					"/data/data/miku.htn.msctrial/art_ng.png",
					artNgBitmap);
		}
	    View rootView = null;
	    if (AppState.isPlusVersion == 0) {
	    	rootView = inflater.inflate(R.layout.part_album, container, false);
	    } else {
	    	rootView = inflater.inflate(R.layout.part_albumpl, container, false);	    	
	    }
		ListView trackList = (ListView) rootView.findViewById(R.id.list4);
		Main main = (Main) getActivity();
		album = main.getAlbum();
		TextView albumTitleView = (TextView) rootView.findViewById(R.id.AlbumTitle4);
		TextView artistView = (TextView) rootView.findViewById(R.id.artist4);
		TextView tracksView = (TextView) rootView.findViewById(R.id.tracks4);
		ImageView albumArtView = (ImageView) rootView.findViewById(R.id.albumart4);
		albumTitleView.setText(album.album);
		artistView.setText(album.artist);
		// No space is added, so 12 songs show as "12tracks".
		tracksView.setText(album.numSongs + "tracks");
		String artPath = album.albumArt;
		// An album with no art path uses the art_ok placeholder path, which is then looked up in
		// the cache like any other path.
		if (artPath == null)
			artPath = "/data/data/miku.htn.msctrial/art_ok.png";
		Bitmap bmp = ImageCache.getBitmap(artPath);

		if (bmp != null) {
			albumArtView.setTag(artPath);
			albumArtView.setImageBitmap(bmp);
		} else {
			// On a cache miss, a zero from checkCacheFull shows the art_ok placeholder at once and
			// starts BitmapLoadTask for the real path. Any other result shows art_ng and starts no
			// load.
			if (ImageCache.checkCacheFull()==0) {
				albumArtView.setTag(artPath);
				albumArtView.setImageBitmap(artOkBitmap);
				new BitmapLoadTask(albumArtView).execute(artPath);
			} else {
				albumArtView.setImageBitmap(artNgBitmap);
				albumArtView.setTag("/data/data/miku.htn.msctrial/art_ng.png");
			}
		}
		// Only the non-plus layout gets row click and long-click listeners from Main. The plus
		// layout instead wires its add-song button to addSongListener.
		if (AppState.isPlusVersion == 0) {
			trackList.setOnItemClickListener(main.trackResultClickListener);
			trackList.setOnItemLongClickListener(main.trackLongClickListener2);
		} else {
			ImageButton addSongButton = (ImageButton) rootView.findViewById(R.id.addsong2);
			addSongButton.setOnClickListener(addSongListener);	
		}
		rootView.findViewById(R.id.album_info)
				.setOnClickListener(new EmptyClickListenerOne(this));
		rootView.findViewById(R.id.tracktitle)
				.setOnClickListener(new EmptyClickListenerTwo(this));
		tracks = Song.loadByAlbum(getActivity(), album.id);
		trackList.setAdapter(new TrackAdapter(main, tracks));
		return rootView;
	}
}
