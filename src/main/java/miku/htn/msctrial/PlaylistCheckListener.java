/*
 * Copies a track row's checkbox state into the selected flag of the Song at a fixed position in
 * TrackAdapter's tracks list.
 */
package miku.htn.msctrial;

import android.widget.CompoundButton;

class PlaylistCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final TrackAdapter owner;
	/**
	 * Fixed at construction, so a row reused for another position needs a new listener.
	 */
	private final int position;

	PlaylistCheckListener(final TrackAdapter owner,final int position)
	{
		this.owner = owner;
		this.position = position;
	}

	public void onCheckedChanged(CompoundButton buttonView,boolean isChecked)
	{
		Song track = (Song)owner.tracks.get(position);
		track.selected = isChecked;
	}
}
