/*
 * Loads album rows from the Android media store's external album table into Album objects. Both
 * static queries request the COLUMNS projection sorted by album name ascending, walk the cursor
 * row by row, build one Album per row through the constructor and then close the cursor. A null
 * cursor gives an empty list.
 */
package miku.htn.msctrial;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

public class Album {
	public String album;
	public String albumArt;
	public long id;
	public String albumKey;
	public int numSongs;
	public String artist;
	public long albumId;

	/**
	 * Copies the row the cursor is currently on, so the caller must already have moved it onto a
	 * row. Each field is looked up by column name through a fixed COLUMNS position, so reordering
	 * that array changes which field gets which column.
	 */
	public Album(Cursor cursor) {
		albumId = cursor.getLong(cursor.getColumnIndex(COLUMNS[0]));
		album = cursor.getString(cursor.getColumnIndex(COLUMNS[1]));
		albumArt = cursor.getString(cursor.getColumnIndex(COLUMNS[2]));
		id = cursor.getLong(cursor.getColumnIndex(COLUMNS[0]));
		albumKey = cursor.getString(cursor.getColumnIndex(COLUMNS[3]));
		artist = cursor.getString(cursor.getColumnIndex(COLUMNS[4]));
		numSongs = cursor.getInt(cursor.getColumnIndex(COLUMNS[5]));
	}

	/**
	 * Projection for every query in this class; the constructor reads it by position: 0 id, 1
	 * album, 2 art, 3 key, 4 artist, 5 song count.
	 */
	public static final String[] COLUMNS = {
			MediaStore.Audio.Albums._ID, 
			MediaStore.Audio.Albums.ALBUM,
			MediaStore.Audio.Albums.ALBUM_ART,
			MediaStore.Audio.Albums.ALBUM_KEY,
			MediaStore.Audio.Albums.ARTIST, 
			MediaStore.Audio.Albums.NUMBER_OF_SONGS };

	public static List getAlbums(Context context) {
		List albums = new ArrayList();
		ContentResolver cr = context.getContentResolver();

		Uri uri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
		String sortOrder = "ALBUM ASC";
		String selection = null;
		String[] selectionArgs = null;

		Cursor cursor = cr.query(uri, COLUMNS, selection, selectionArgs,
				sortOrder);

		if (cursor != null) {
			// moveToNext starts before the first row, so each row is read once and an empty result
			// adds nothing.
			while (cursor.moveToNext()) {
				Album album = new Album(cursor);
				albums.add(album);
			}
			cursor.close();
		}
		return albums;
	}

	public static List getAlbumsByName(Context context, String albumName) {
		List albums = new ArrayList();
		ContentResolver cr = context.getContentResolver();

		Uri uri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
		String sortOrder = "ALBUM ASC";
		// The album name is bound through the "?" placeholder rather than joined into the text, so
		// quotes in a name do not alter the query.
		String selection = MediaStore.Audio.Media.ALBUM + "= ?";
		String[] selectionArgs = { albumName };

		Cursor cursor = cr.query(uri, COLUMNS, selection, selectionArgs,
				sortOrder);
		if (cursor == null) {
			return albums;
		}
		while (cursor.moveToNext()) {
			Album album = new Album(cursor);
			albums.add(album);
		}
		cursor.close();
		return albums;
	}
}
