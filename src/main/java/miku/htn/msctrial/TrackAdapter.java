/*
 * Builds track rows showing title, artist and a minutes:seconds duration. It inflates a plain
 * layout, or a layout with a checkbox when AppState.isPlusVersion is nonzero. Each checkbox gets a
 * listener bound to the row's current position, which writes the check state into that Song's
 * selected flag in tracks, so the state is restored from the Song whenever a row is rebound.
 */
package miku.htn.msctrial;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

public class TrackAdapter extends ArrayAdapter
{
    LayoutInflater inflater;
    /**
     * The same list passed to the superclass; the checkbox listeners index into it by position.
     */
    List tracks;

    public TrackAdapter(Context context, List objects)
    {
        super(context, 0, objects);
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		tracks = objects;
    }

	public View getView(int position, View convertView, ViewGroup parent)
	{
		Song track = (Song)getItem(position);
		TrackViewHolder holder;

		if (convertView == null) {
			if (AppState.isPlusVersion == 0) {
				convertView = inflater.inflate(R.layout.item_track, null);
			} else {
				convertView = inflater.inflate(R.layout.item_trackpl, null);
				CheckBox box = (CheckBox) convertView.findViewById(R.id.track_chkbox);
				// The listener is attached before setChecked, so restoring the Song's own state
				// only writes the same value back.
				box.setOnCheckedChangeListener(new PlaylistCheckListener(this,position));
				box.setChecked(((Song) tracks.get(position)).selected);
			}

            holder = new TrackViewHolder();
            holder.title = (TextView)convertView.findViewById(R.id.title);
            holder.artist = (TextView)convertView.findViewById(R.id.artist);
            holder.duration = (TextView)convertView.findViewById(R.id.duration);
            convertView.setTag(holder);
        }
        else {
            holder = (TrackViewHolder)convertView.getTag();
			if (AppState.isPlusVersion != 0) {
				CheckBox box = (CheckBox)convertView.findViewById(R.id.track_chkbox);
				// A recycled row's old listener still points at its previous position, so it is
				// replaced before setChecked; in the other order the restore would overwrite the
				// previous Song's selected flag.
				box.setOnCheckedChangeListener(new TrackCheckListener(this,position));
				box.setChecked(((Song)tracks.get(position)).selected);
			}
        }

        // Duration is in milliseconds: 185000 gives 3 minutes and (185000 - 180000) / 1000 = 5
        // seconds, shown as "3:05".
        long minutes = track.duration / 60000L;
        long seconds = (track.duration - 60000L * minutes) / 1000L;
		holder.artist.setText(track.artist);
        holder.title.setText(track.title);
        holder.duration.setText(String.format("%d:%02d", minutes, seconds));

        return convertView;
    }
}
