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

/**
 * Opens directories and adds clicked .mp3 files to the selected playlist. AppState.currentDir
 * always holds the parent of the listed directory, so ".." can open it directly.
 */
class FileItemClickListener implements AdapterView.OnItemClickListener {
    final TrackListFragment fragment;

    FileItemClickListener(TrackListFragment trackListFragment) {
        this.fragment = trackListFragment;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // Rows are File objects. The ".." row is a relative File whose name is exactly "..".
        File file = (File) ((ListView) adapterView).getItemAtPosition(i);
        File file2 = null;
        if (file.getName().equals("..")) {
            file2 = new File(AppState.currentDir);
            if (file2 == null) {
                AppState.currentDir = "/";
                file2 = new File("/");
            }
        } else if (file.exists()) {
            file2 = new File(file.getAbsolutePath());
        } else {
            file2 = new File("/");
        }
        // Keeps currentDir one level above the directory that was opened; a file leaves the listed
        // directory, and so currentDir, as they are. At the root getParent() is null, so "/" is stored.
        AppState.currentDir = file2.isDirectory() ? file2.getParent() : AppState.currentDir;
        if (AppState.currentDir == null) {
            AppState.currentDir = "/";
        }
        String str;
        if (file2.isDirectory()) {
            File[] listFiles = file2.listFiles();
            List arrayList = new ArrayList();
            if (listFiles != null) {
                for (File file3 : listFiles) {
                    str = file3.getAbsolutePath();
                    // Only subdirectories and .mp3 files, matched case-insensitively, are listed.
                    if (str.toLowerCase().endsWith(".mp3") || file3.isDirectory()) {
                        arrayList.add(new File(str));
                    }
                }
                Collections.sort(arrayList);
            }
            // ".." is inserted after sorting so it stays first, and the root gets none. An
            // unreadable directory shows only "..".
            if (file2.getParent() != null) {
                arrayList.add(0, new File(".."));
            }
            this.fragment.fileAdapter.clear();
            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                this.fragment.fileAdapter.add((File) arrayList.get(i2));
            }
            this.fragment.fileAdapter.notifyDataSetChanged();
            return;
        }
        Main main = (Main) this.fragment.getActivity();
        // Without the plus version, a file click hands the path to Main instead of touching a
        // playlist.
        if (AppState.isPlusVersion == 0) {
            main.setResultTrackPath(file2.getAbsolutePath());
            return;
        }
        // A file known to the media store keeps its stored title. Otherwise the title is the file
        // name with a "*" prefix, so "/sdcard/a.mp3" becomes "*a.mp3".
        Cursor query = main.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Song.projection, "_data= ?", new String[]{file2.getAbsolutePath()}, null);
        if (query != null && query.moveToFirst()) {
            boolean z = false;
            Song song = new Song(query);
            query.close();
            // Index 0 means no playlist is selected.
            if (AppState.selectedPlaylistIndex != 0) {
                Playlist playlist = AppState.playlists.get(AppState.selectedPlaylistIndex);
                int i3 = 0;
                // trackTitles and trackPaths are parallel lists, always appended together.
                // Duplicates are detected by path.
                while (i3 < AppState.playlists.get(AppState.selectedPlaylistIndex).trackTitles.size()) {
                    if (AppState.playlists.get(AppState.selectedPlaylistIndex).trackPaths.get(i3).equals(song.path)) {
                        z = true;
                        break;
                    }
                    i3++;
                }
                if (!z && song.path.toLowerCase().endsWith(".mp3")) {
                    playlist.trackTitles.add(song.title);
                    playlist.trackPaths.add(song.path);
                }
                // The playlist is flagged changed and the toast confirms even when the track was
                // already present or not an .mp3.
                AppState.playlistChanged = 1;
                Toast.makeText(main, "Ok. Add To Playlist", Toast.LENGTH_LONG).show();
                return;
            }
            Toast.makeText(main, "ERROR. Playlist is not selected", Toast.LENGTH_LONG).show();
            return;
        }
        if (query != null) {
            query.close();
        }
        if (AppState.selectedPlaylistIndex != 0) {
            boolean z = false;
            String absolutePath = file2.getAbsolutePath();
            Playlist playlist = AppState.playlists.get(AppState.selectedPlaylistIndex);
            int i3 = 0;
            while (i3 < AppState.playlists.get(AppState.selectedPlaylistIndex).trackTitles.size()) {
                if (AppState.playlists.get(AppState.selectedPlaylistIndex).trackPaths.get(i3).equals(absolutePath)) {
                    z = true;
                    break;
                }
                i3++;
            }
            if (!z && absolutePath.toLowerCase().endsWith(".mp3")) {
                String substring = absolutePath.substring(absolutePath.lastIndexOf("/") + 1);
                playlist.trackTitles.add("*" + substring);
                playlist.trackPaths.add(absolutePath);
            }
            AppState.playlistChanged = 1;
            Toast.makeText(main, "Ok. Add To Playlist", Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(main, "ERROR. Playlist is not selected", Toast.LENGTH_LONG).show();
    }
}
