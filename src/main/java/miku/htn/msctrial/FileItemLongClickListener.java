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

    /**
     * Returning true consumes the long press, so the item click handler does not also fire for it.
     */
    @Override
    public boolean onItemLongClick(AdapterView adapterView, View view, int i, long j) {
        File file = (File) ((ListView) adapterView).getItemAtPosition(i);
        return true;
    }
}
