/*
 * Builds file-browser rows from a list of File objects, showing each entry's name with a trailing
 * slash for directories.
 */
package miku.htn.msctrial;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.List;

public class FileAdapter extends ArrayAdapter
{
	LayoutInflater inflater;
	private List files;
	public FileAdapter(Context context, List objects) {
		super(context, 0, objects);
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.files = objects;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		File file = (File)getItem(position);
		FileViewHolder holder;

		// A recycled row keeps its FileViewHolder as its tag, so findViewById runs once per
		// inflated row.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_file, null);

			holder = new FileViewHolder();
			holder.name = (TextView)convertView.findViewById(R.id.title9);
			convertView.setTag(holder);
		}
		else {
			holder = (FileViewHolder)convertView.getTag();
		}

		holder.name.setText(file.getName());
		// Directories get a slash appended, so a folder named Music shows as "Music/" while a file
		// shows its bare name.
		if (file.isDirectory()) {
			holder.name.setText(file.getName() + "/");
		} else {
			holder.name.setText(file.getName());
		}

		return convertView;
	}

}
