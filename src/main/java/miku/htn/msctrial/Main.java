/*
 * Hosts one fragment container, R.id.root, whose content is picked from the public mode field by
 * showRootFragment. Five image buttons each get a click listener built with this activity; the
 * listeners shown set mode, clear the back stack and then call showRootFragment. Startup shows the
 * playlist fragment. The chosen album and artist are held here for other code to read through the
 * getters, and setResultTrackPath hands a picked track back to the starting activity and closes
 * this one.
 */
package miku.htn.msctrial;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;

public class Main extends android.support.v4.app.FragmentActivity {
	/**
	 * Starts at 3, the playlist case, which matches the fragment onCreate puts in the container.
	 */
	public int mode = 3;

	private Album album;
	private Artist artist;
	/**
	 * Package-visible so listeners such as RootOneClickListener can call fragmentManager directly;
	 * onCreate and each showRootFragment call reassign both fields.
	 */
	android.support.v4.app.FragmentManager fragmentManager;
	android.support.v4.app.FragmentTransaction fragmentTransaction;

	public void setAlbum(Album newAlbum) {
		// A null argument is ignored and the earlier album is kept.
		if (newAlbum != null) album = newAlbum;
	}

	public void setArtist(Artist newArtist) {
		// A null argument is ignored, and the previous artist is kept.
		if (newArtist != null) artist = newArtist;
	}

	/**
	 * Returns trackPath under the key "track_path" with RESULT_OK, then sets the shared AppState
	 * values playlistChanged to 1 and selectedPlaylistIndex to 0 before finish closes the
	 * activity.
	 */
	public void setResultTrackPath(String trackPath) {
		Intent intent = new Intent();
		intent.putExtra("track_path", trackPath);
		setResult(RESULT_OK, intent);

		AppState.playlistChanged = 1;
		AppState.selectedPlaylistIndex = 0;
		
		finish();
	}

	public Album getAlbum() {
		return album;
	}

	public Artist getArtist() {
		return artist;
	}

	/**
	 * Replaces the container's content with a new fragment for the current mode. Modes 0, 1, 2 and
	 * 6 all create a TrackListFragment and differ only in tag. Only modes 4 and 5 add to the back
	 * stack, so Back returns from the album or artist view. A mode outside 0 to 6 commits an empty
	 * transaction and leaves the screen unchanged.
	 */
	public void showRootFragment() {
		fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();

		switch (mode) {
		case 0:
			fragmentTransaction.replace(R.id.root, new TrackListFragment(), "Root0");
			break;
		case 1:
			fragmentTransaction.replace(R.id.root, new TrackListFragment(), "Root1");
			break;
		case 2:
			fragmentTransaction.replace(R.id.root, new TrackListFragment(), "Root2");
			break;
		case 3:
			fragmentTransaction.replace(R.id.root, new PlaylistFragment(), "plist");
			break;
		case 4:
			fragmentTransaction.replace(R.id.root, new ArtAlbumFragment(), "album");
			fragmentTransaction.addToBackStack(null);
			break;
		case 5:
			fragmentTransaction.replace(R.id.root, new ArtistFragment(), "artist");
			fragmentTransaction.addToBackStack(null);
			break;
		case 6:
			fragmentTransaction.replace(R.id.root, new TrackListFragment(), "file");
			break;
		}

		fragmentTransaction.commit();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		Intent intent = getIntent();
		// The "issong" extra, 0 when absent, is stored app-wide in AppState.isPlusVersion.
		AppState.isPlusVersion = intent.getIntExtra("issong", 0);

		ImageButton btn1 = (ImageButton) findViewById(R.id.tr1);
		ImageButton btn2 = (ImageButton) findViewById(R.id.al1);
		ImageButton btn3 = (ImageButton) findViewById(R.id.ar1);
		ImageButton btn4 = (ImageButton) findViewById(R.id.sc1);
		ImageButton btn5 = (ImageButton) findViewById(R.id.pl1);
		btn1.setOnClickListener(trackButtonListener);
		btn2.setOnClickListener(albumButtonListener);
		btn3.setOnClickListener(artistButtonListener);
		btn4.setOnClickListener(sceneButtonListener);
		btn5.setOnClickListener(playlistButtonListener);

		// The first fragment is not put on the back stack, so Back from it leaves the activity.
		fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.root, new PlaylistFragment(), "plist");
		fragmentTransaction.commit();
	}

	/**
	 * These listeners are created in field initialisers, which run before onCreate, and each keeps
	 * a reference to this activity. They are public fields, and none is attached to a view inside
	 * this class.
	 */
	public AdapterView.OnItemClickListener albumClickListener = new AlbumClickListener(
			this);

	public AdapterView.OnItemLongClickListener albumLongClickListener = new AlbumLongClickListener(
			this);

	public AdapterView.OnItemClickListener mainPlaylistItemClickListener = new MainPlaylistItemClickListener(
			this);
	public AdapterView.OnItemLongClickListener playlistItemLongClickListener = new PlaylistItemLongClickListener(
			this);

	public AdapterView.OnItemClickListener trackResultItemClickListener = new TrackResultItemClickListener(
			this);
	public AdapterView.OnItemLongClickListener trackItemLongClickListener = new TrackItemLongClickListener(
			this);
	public AdapterView.OnItemClickListener trackSelectItemClickListener = new TrackSelectItemClickListener(
			this);

	public AdapterView.OnItemLongClickListener trackListLongClickListener = new TrackListLongClickListener(
			this);

	public AdapterView.OnItemClickListener trackResultClickListener = new TrackResultClickListener(
			this);

	public AdapterView.OnItemLongClickListener trackLongClickListener2 = new TrackLongClickListener2(
			this);
	public AdapterView.OnItemClickListener playlistPickClickListener = new PlaylistPickClickListener(
			this);
	public AdapterView.OnItemLongClickListener trackLongClickListener = new TrackLongClickListener(
			this);

	/**
	 * Wired in onCreate to the buttons tr1, al1, ar1, sc1 and pl1 in that order. The tr1 and al1
	 * listeners set mode to 0 and 1 respectively before rebuilding the root fragment.
	 */
	private View.OnClickListener trackButtonListener = new RootZeroClickListener(
			this);

	private View.OnClickListener albumButtonListener = new RootOneClickListener(
			this);

	private View.OnClickListener artistButtonListener = new MainMode2ClickListener(
			this);

	private View.OnClickListener sceneButtonListener = new MainMode6ClickListener(
			this);

	private View.OnClickListener playlistButtonListener = new MainMode3ClickListener(
			this);
}
