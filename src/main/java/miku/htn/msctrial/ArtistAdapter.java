/*
 * Builds artist list rows showing name, album count and track count, and reuses recycled rows
 * through the ArtistViewHolder stored in each row's tag.
 */
package miku.htn.msctrial;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class ArtistAdapter extends ArrayAdapter
{
	LayoutInflater inflater;

	public ArtistAdapter(Context context, List objects)
	{
		super(context, 0, objects);
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		Artist artist = (Artist)getItem(position);
		ArtistViewHolder holder;

		// Views are looked up only for newly inflated rows; recycled rows supply their holder
		// through getTag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_artist, null);

			holder = new ArtistViewHolder();
			holder.name = (TextView)convertView.findViewById(R.id.artist3);
			holder.albums = (TextView)convertView.findViewById(R.id.albums);
			holder.tracks = (TextView)convertView.findViewById(R.id.tracks2);
			convertView.setTag(holder);
		}
		else {
			holder = (ArtistViewHolder)convertView.getTag();
		}

		holder.name.setText(artist.name);
		// Counts are formatted as plain integers, so albumCount 3 and trackCount 27 give "3
		// Albums" and "27 Tracks".
		holder.albums.setText(String.format("%d Albums", artist.albumCount));
		holder.tracks.setText(String.format("%d Tracks", artist.trackCount));

		return convertView;
	}
}
