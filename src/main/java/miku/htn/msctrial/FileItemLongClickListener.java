/*
 * Long-press handler for TrackListFragment's file list that reads the pressed File and does
 * nothing further with it.
 */
package miku.htn.msctrial;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.File;

class FileItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final TrackListFragment fragment;

    FileItemLongClickListener(TrackListFragment trackListFragment) {
        this.fragment = trackListFragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        File file = (File) ((ListView) parent).getItemAtPosition(position);
        // Returning true marks the long press as handled, so no item click follows it.
        return true;
    }
}
