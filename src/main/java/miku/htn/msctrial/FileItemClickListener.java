/*
 * Drives a folder browser in TrackListFragment. Clicking a directory or the ".." entry relists
 * fileAdapter with that directory's subdirectories and .mp3 files. Clicking a file either hands
 * its path to Main or, in the Plus version, adds it to the selected playlist. AppState.currentDir
 * holds the parent of the last opened directory and is what ".." opens. A file found in MediaStore
 * is added under its stored title; one not found is added under its file name prefixed with "*".
 */
package miku.htn.msctrial;

import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class FileItemClickListener implements AdapterView.OnItemClickListener {
    final TrackListFragment fragment;

    FileItemClickListener(TrackListFragment trackListFragment) {
        this.fragment = trackListFragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        File file = (File) ((ListView) parent).getItemAtPosition(position);
        File target = null;
        // The ".." entry is a relative File, so currentDir supplies the real target. For example,
        // after opening /sdcard/Music currentDir is /sdcard, so ".." lists /sdcard and currentDir
        // becomes /.
        if (file.getName().equals("..")) {
            target = new File(AppState.currentDir);
            if (target == null) {
                AppState.currentDir = "/";
                target = new File("/");
            }
        } else if (file.exists()) {
            target = new File(file.getAbsolutePath());
        } else {
            target = new File("/");
        }
        // Keeps currentDir one level above the directory that was opened; a file leaves the listed
        // directory, and so currentDir, as they are. At the root getParent() is null, so "/" is stored.
        AppState.currentDir = target.isDirectory() ? target.getParent() : AppState.currentDir;
        if (AppState.currentDir == null) {
            AppState.currentDir = "/";
        }
        String path;
        if (target.isDirectory()) {
            // listFiles gives null for an unreadable directory, which leaves at most the ".."
            // entry.
            File[] listFiles = target.listFiles();
            List entries = new ArrayList();
            if (listFiles != null) {
                for (File child : listFiles) {
                    path = child.getAbsolutePath();
                    // The suffix test ignores case, and directories are kept whatever their name
                    // so the user can descend into them.
                    if (path.toLowerCase().endsWith(".mp3") || child.isDirectory()) {
                        entries.add(new File(path));
                    }
                }
                // File ordering compares path strings, so directories and files are interleaved by
                // name.
                Collections.sort(entries);
            }
            // The root has no parent, so ".." is offered only below it.
            if (target.getParent() != null) {
                entries.add(0, new File(".."));
            }
            this.fragment.fileAdapter.clear();
            for (int i = 0; i < entries.size(); i++) {
                this.fragment.fileAdapter.add((File) entries.get(i));
            }
            this.fragment.fileAdapter.notifyDataSetChanged();
            return;
        }
        Main main = (Main) this.fragment.getActivity();
        // Outside the Plus version, a file click only reports the path to Main.
        if (AppState.isPlusVersion == 0) {
            main.setResultTrackPath(target.getAbsolutePath());
            return;
        }
        // Looks the file up by path in the _data column to reuse MediaStore's title.
        Cursor cursor = main.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Song.projection, "_data= ?", new String[]{target.getAbsolutePath()}, null);
        if (cursor != null && cursor.moveToFirst()) {
            boolean found = false;
            Song song = new Song(cursor);
            cursor.close();
            // Index 0 counts as no playlist chosen.
            if (AppState.selectedPlaylistIndex != 0) {
                Playlist playlist = AppState.playlists.get(AppState.selectedPlaylistIndex);
                int i = 0;
                while (i < AppState.playlists.get(AppState.selectedPlaylistIndex).trackTitles.size()) {
                    if (AppState.playlists.get(AppState.selectedPlaylistIndex).trackPaths.get(i).equals(song.path)) {
                        found = true;
                        break;
                    }
                    i++;
                }
                if (!found && song.path.toLowerCase().endsWith(".mp3")) {
                    playlist.trackTitles.add(song.title);
                    playlist.trackPaths.add(song.path);
                }
                AppState.playlistChanged = 1;
                Toast.makeText(main, "Ok. Add To Playlist", Toast.LENGTH_LONG).show();
                return;
            }
            Toast.makeText(main, "ERROR. Playlist is not selected", Toast.LENGTH_LONG).show();
            return;
        }
        // Reached when the file is not in MediaStore; any cursor is closed before falling back to
        // the raw path.
        if (cursor != null) {
            cursor.close();
        }
        if (AppState.selectedPlaylistIndex != 0) {
            boolean found = false;
            String absolutePath = target.getAbsolutePath();
            Playlist playlist = AppState.playlists.get(AppState.selectedPlaylistIndex);
            int i = 0;
            while (i < AppState.playlists.get(AppState.selectedPlaylistIndex).trackTitles.size()) {
                if (AppState.playlists.get(AppState.selectedPlaylistIndex).trackPaths.get(i).equals(absolutePath)) {
                    found = true;
                    break;
                }
                i++;
            }
            if (!found && absolutePath.toLowerCase().endsWith(".mp3")) {
                // The title is the part after the last slash marked with "*", so
                // /sdcard/Music/a.mp3 becomes "*a.mp3".
                String fileName = absolutePath.substring(absolutePath.lastIndexOf("/") + 1);
                playlist.trackTitles.add("*" + fileName);
                playlist.trackPaths.add(absolutePath);
            }
            // The flag is set even when the path was already present.
            AppState.playlistChanged = 1;
            Toast.makeText(main, "Ok. Add To Playlist", Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(main, "ERROR. Playlist is not selected", Toast.LENGTH_LONG).show();
    }
}
