/*
 * Handles a long press on a file row in MdlActivity by returning true, which marks the press as
 * consumed so the list takes it no further.
 */
package miku.htn.msctrial;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.File;

class MdlFileLongClickListener implements AdapterView.OnItemLongClickListener {
    final MdlActivity activity;
    MdlFileLongClickListener(MdlActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View arg1,
            int position, long arg3) {
        File item = (File) ((ListView) parent).getItemAtPosition(position);            
        return true;
    }               
}
