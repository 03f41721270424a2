/*
 * Builds album list rows showing title, artist, track count and cover art, and picks each row's
 * art through ImageCache. The constructor loads two fallback bitmaps once, from the cache or from
 * disk. getView then does one of three things: shows a cached cover, starts a BitmapLoadTask
 * behind the first fallback, or shows the second fallback when checkCacheFull returns nonzero.
 */
package miku.htn.msctrial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class AlbumAdapter extends ArrayAdapter
{
    LayoutInflater inflater;
	/**
	 * Static, so it holds the context of the most recently constructed adapter and is shared by
	 * every instance.
	 */
	static Context context;
    Bitmap okArt = null;
    Bitmap ngArt = null;

    public AlbumAdapter(Context context, List objects)
    {
        super(context, 0, objects);
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		AlbumAdapter.context = context;
        // Each fallback is looked up in ImageCache first and is decoded and stored only on a miss,
        // so later adapters reuse the same bitmap.
        okArt = ImageCache.getBitmap("/data/data/miku.htn.msctrial/art_ok.png");
        if (okArt == null) {
            okArt = BitmapFactory.decodeFile("/data/data/miku.htn.msctrial/art_ok.png");
            ImageCache.putBitmap("/data/data/miku.htn.msctrial/art_ok.png",okArt);
        }
        ngArt = ImageCache.getBitmap("/data/data/miku.htn.msctrial/art_ng.png");
        if (ngArt == null) {
            ngArt = BitmapFactory.decodeFile("/data/data/miku.htn.msctrial/art_ng.png");
            ImageCache.putBitmap("/data/data/miku.htn.msctrial/art_ng.png",ngArt);
        }
    }

	public View getView(int position, View convertView, ViewGroup parent)
	{
		Album album = (Album)getItem(position);
		AlbumViewHolder holder;

		// A recycled row already carries its holder as its tag, so findViewById runs only when a
		// row is first inflated.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_album, null);

			holder = new AlbumViewHolder();
			holder.title = (TextView)convertView.findViewById(R.id.AlbumTitle);
			holder.artist = (TextView)convertView.findViewById(R.id.artist2);
			holder.tracks = (TextView)convertView.findViewById(R.id.tracks);
			holder.art = (ImageView)convertView.findViewById(R.id.albumart);
			convertView.setTag(holder);
		}
		else {
			holder = (AlbumViewHolder)convertView.getTag();
		}

		holder.title.setText(album.album);
		holder.artist.setText(album.artist);
		// No separator is added, so 12 songs show as "12tracks".
		holder.tracks.setText(String.valueOf(album.numSongs) + "tracks");
        String key = album.albumArt;
        // An album without an art path uses the first fallback image's path as its cache key.
        if (key == null) {
            key = "/data/data/miku.htn.msctrial/art_ok.png";
        }
		Bitmap art = ImageCache.getBitmap(key);
		if (art != null) {
			holder.art.setTag(key);
			holder.art.setImageBitmap(art);
		}
		else {
			// When checkCacheFull returns 0, the cover loads in the background and the first
			// fallback shows meanwhile; otherwise no load starts, and both the tag and the image
			// become the second fallback.
			if (ImageCache.checkCacheFull() == 0)
			{
				holder.art.setTag(key);
				BitmapLoadTask task = new BitmapLoadTask(holder.art);
				task.execute(key);

				holder.art.setImageBitmap(okArt);
			} else {
                holder.art.setTag("/data/data/miku.htn.msctrial/art_ng.png");
                holder.art.setImageBitmap(ngArt);
            }
		}

		return convertView;
	}
}
