/*
 * Wraps one MediaStore audio row, or a bare title and path, as a Song. It also provides queries
 * that list all tracks, one album's tracks or one artist's tracks, sorted by title. Each query
 * drops rows shorter than 3000 ms or without a file path and closes its cursor. loadByArtist also
 * fills a caller's map of album name to album_id, which ArtistFragment uses to build its album
 * spinner and run album queries.
 */
package miku.htn.msctrial;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Song {
    /**
     * Columns the cursor constructor reads; any cursor passed to it should come from a query with
     * this projection.
     */
    public static final String[] projection = new String[]{"_id", "_data", "title", "album", "artist", "album_id", "artist_id", "duration", "track"};
    public String album;
    public long albumId;
    public String artist;
    public long artistId;
    public long duration;
    public long mediaId;
    public String path;
    /**
     * Starts false; the add-to-playlist listeners copy only songs where it is true.
     */
    public Boolean selected = false;
    public String title;
    public int track;
    public Uri uri;

    public Song(Cursor cursor) {
        this.mediaId = cursor.getLong(cursor.getColumnIndex("_id"));
        this.path = cursor.getString(cursor.getColumnIndex("_data"));
        this.title = cursor.getString(cursor.getColumnIndex("title"));
        this.album = cursor.getString(cursor.getColumnIndex("album"));
        this.artist = cursor.getString(cursor.getColumnIndex("artist"));
        this.albumId = cursor.getLong(cursor.getColumnIndex("album_id"));
        this.artistId = cursor.getLong(cursor.getColumnIndex("artist_id"));
        this.duration = cursor.getLong(cursor.getColumnIndex("duration"));
        this.track = cursor.getInt(cursor.getColumnIndex("track"));
        // Content URI for this row, built from the base audio URI and the _id.
        this.uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, this.mediaId);
    }

    /**
     * For a file known only by its path: ids and duration are 0, track is 1 and uri is null.
     */
    public Song(String title, String path) {
        this.mediaId = 0;
        this.path = path;
        this.title = title;
        this.album = null;
        this.artist = null;
        this.albumId = 0;
        this.artistId = 0;
        this.duration = 0;
        this.track = 1;
        this.uri = null;
    }

    public static List loadAll(Context context) {
        List songs = new ArrayList();
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, "TITLE ASC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Durations are in milliseconds, so anything under three seconds is skipped.
                if (cursor.getLong(cursor.getColumnIndex("duration")) >= 3000) {
                    Song song = new Song(cursor);
                    // Rows without a _data path are dropped, since playlists match tracks by path.
                    if (song.path != null) {
                        songs.add(song);
                    }
                }
            }
            cursor.close();
        }
        return songs;
    }

    public static List loadByAlbum(Context context, long albumId) {
        List songs = new ArrayList();
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, "album_id= ?", new String[]{String.valueOf(albumId)}, "TITLE ASC");
        // If the query gives no cursor, the list comes back empty.
        if (cursor == null) {
            return songs;
        }
        while (cursor.moveToNext()) {
            if (cursor.getLong(cursor.getColumnIndex("duration")) >= 3000) {
                Song song = new Song(cursor);
                if (song.path != null) {
                    songs.add(song);
                }
            }
        }
        cursor.close();
        return songs;
    }

    /**
     * Clears albumIds, then fills it with album name to album_id as a decimal string, e.g. "Blue"
     * to "42". Tracks of one album share one entry.
     */
    public static List loadByArtist(Context context, String artistName, HashMap albumIds) {
        List songs = new ArrayList();
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, "artist= ?", new String[]{artistName}, "TITLE ASC");
        // The map is cleared before the null check, so a failed query still leaves it empty.
        albumIds.clear();
        if (cursor == null) {
            return songs;
        }
        while (cursor.moveToNext()) {
            if (cursor.getLong(cursor.getColumnIndex("duration")) >= 3000) {
                Song song = new Song(cursor);
                if (song.path != null) {
                    songs.add(song);
                    // Two albums with the same name collapse into one entry, with the later row's
                    // album_id overwriting the earlier one; an album whose tracks are all filtered
                    // out gets no entry.
                    albumIds.put(cursor.getString(cursor.getColumnIndex("album")), String.valueOf(cursor.getLong(cursor.getColumnIndex("album_id"))));
                }
            }
        }
        cursor.close();
        return songs;
    }
}
