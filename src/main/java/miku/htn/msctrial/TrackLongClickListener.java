/*
 * Handles long presses on a list of Song items by reading the item at the pressed position.
 * Returning true consumes the long click, so no ordinary item click follows.
 */
package miku.htn.msctrial;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class TrackLongClickListener implements AdapterView.OnItemLongClickListener {
	final Main main;

	TrackLongClickListener(Main m) {
		main = m;
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position,
			long id) {
		ListView listView = (ListView) parent;

		final Song track = (Song) listView.getItemAtPosition(position);

		return true;
	}
}
