/*
 * Lists files for picking from a folder on external storage, with the folder and the accepted
 * extensions chosen by the "isvmdld" intent extra, which defaults to 3. Mode 3 lists .pmd files
 * from the models folder, and also .pmx files when AppState.pmxEnabled is 1. Mode 5 lists .png,
 * .jpg, .tga and .bmp files from the stage folder, and every other mode lists .vmd files.
 * Directories are always listed, and a ".." entry comes first when the folder has a parent. The
 * list goes to a FileAdapter, and clicks go to listeners built with this activity.
 */
package miku.htn.msctrial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MdlActivity extends Activity {
	/**
	 * Package-visible, so code holding this activity, such as the file listeners, can read which
	 * kind of file is being picked.
	 */
	int mode = 0;
	FileAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_tracksmdl);

		Intent intent = getIntent();
		mode = intent.getIntExtra("isvmdld", 3);
		ListView listView = (ListView) findViewById(R.id.list2);

		File modeDir = null;
		if (mode == 3) {
			modeDir = new File(Environment.getExternalStorageDirectory()
					.getPath() + "/mmpmd/models/");
			// AppState gets the parent folder, not the listed subfolder: in mode 3 it is the
			// storage path plus "/mmpmd/".
			AppState.modelsDir = Environment.getExternalStorageDirectory()
					.getPath() + "/mmpmd/";
		} else if (mode == 5) {
			modeDir = new File(Environment.getExternalStorageDirectory()
					.getPath() + "/mhply/stage/");
			AppState.stageDir = Environment.getExternalStorageDirectory()
					.getPath() + "/mhply/";
		} else {
			modeDir = new File(Environment.getExternalStorageDirectory()
					.getPath() + "/mhply/vmddnc/");
			AppState.motionDir = Environment.getExternalStorageDirectory()
					.getPath() + "/mhply/";
		}

		File dir = null;

		// When the mode's folder is missing, the listing falls back to the filesystem root "/".
		if (modeDir.exists()) {
			if (mode == 3) {
				dir = new File(Environment.getExternalStorageDirectory()
						.getPath() + "/mmpmd/models/");
			} else if (mode == 5) {
				dir = new File(Environment.getExternalStorageDirectory()
						.getPath() + "/mhply/stage/");
			} else {
				dir = new File(Environment.getExternalStorageDirectory()
						.getPath() + "/mhply/vmddnc/");
			}
		} else
			dir = new File("/");
		// listFiles returns null if dir cannot be listed. Each branch checks for that, so the list
		// then holds at most the ".." entry.
		File[] files = dir.listFiles();

		List<File> fileList = new ArrayList<File>();

		if (mode == 3) {
			if (files != null) {
				for (File file : files) {
					String filePath = file.getAbsolutePath();

					// The path is lowercased before the check, so ".PMD" also matches. Directories
					// are kept whatever their names.
					if (filePath.toLowerCase().endsWith(".pmd")
							|| file.isDirectory()) {
						fileList.add(new File(filePath));
					}
				}
				// File ordering compares path strings, so directories and files are mixed in name
				// order.
				Collections.sort(fileList);
			}
			// .pmx files are added only when AppState.pmxEnabled is 1, and the whole list is
			// then sorted again.
			if (AppState.pmxEnabled == 1) {
				if (files != null) {
					for (File file : files)
					{
						String filePath = file.getAbsolutePath();
						if (filePath.toLowerCase().endsWith(".pmx")) {
							fileList.add(new File(filePath));
						}
					}					
					Collections.sort(fileList);
				}
			}
		} else if (mode == 5) {
			String exts = null;
			// There is one full pass over the listing for each of the four extensions, and
			// directories are added afterwards. The single sort at the end puts them all in path
			// order.
			for (int i = 0; i < 4; ++i) {
				switch (i) {
				case 0:
					exts = ".png";
					break;
				case 1:
					exts = ".jpg";
					break;
				case 2:
					exts = ".tga";
					break;
				case 3:
					exts = ".bmp";
					break;
				}
				if (files != null) {
					for (File file : files) {
						String filePath = file.getAbsolutePath();

						if (filePath.toLowerCase().endsWith(exts)) {
							fileList.add(new File(filePath));
						}
					}
				}
			}
			if (files != null) {
				for (File file : files) {
					String filePath = file.getAbsolutePath();
					if (file.isDirectory()) {
						fileList.add(new File(filePath));
					}
				}
				Collections.sort(fileList);
			}
		} else {
			if (files != null) {
				for (File file : files) {
					String filePath = file.getAbsolutePath();

					if (filePath.toLowerCase().endsWith(".vmd")
							|| file.isDirectory()) {
						fileList.add(new File(filePath));
					}
				}
				Collections.sort(fileList);
			}
		}

		// entry for moving up to the parent directory
		if (dir.getParent() != null) {
			// The entry is added after sorting, so it stays at index 0. For "/" getParent is null
			// and no ".." is shown.
			fileList.add(0, new File(".."));
		}

		adapter = new FileAdapter(this, fileList);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(fileClickListener);
		listView.setOnItemLongClickListener(fileLongClickListener);
	}

	public AdapterView.OnItemClickListener fileClickListener = new MdlFileClickListener(
			this);

	public AdapterView.OnItemLongClickListener fileLongClickListener = new MdlFileLongClickListener(
			this);
}
