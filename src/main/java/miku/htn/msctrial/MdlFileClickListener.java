/*
 * Handles a tap in MdlActivity's file list, which browses for a model file in mode 3, a stage
 * image in mode 5 and a motion file in any other mode. A tapped directory, or the ".." row, is
 * listed in place through the activity's adapter. A tapped file is returned to the caller as an
 * Intent extra, and then the activity finishes. AppState keeps one path per mode: while browsing
 * it holds the parent of the listed directory, and after a pick it holds the picked file's path.
 */
package miku.htn.msctrial;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class MdlFileClickListener implements AdapterView.OnItemClickListener {
    final MdlActivity activity;
    MdlFileClickListener(MdlActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View arg1, int position,
                long arg3) {
        File target = null;
        File item = (File) ((ListView) parent).getItemAtPosition(position);
        // ".." starts from the path stored for the current mode, not from the tapped item. For
        // example, while /sdcard/models is listed the stored path is /sdcard, so ".." lists
        // /sdcard and stores /.
        if (item.getName().equals("..")) {
            if (activity.mode == 3) {
                target = new File(AppState.modelsDir);
                if (target == null) {
                    AppState.modelsDir = "/";
                    target = new File(AppState.modelsDir);
                }
            } else if (activity.mode == 5) {
                target = new File(AppState.stageDir);
                if (target == null) {
                    AppState.stageDir = "/";
                    target = new File(AppState.stageDir);
                }
            } else {
                target = new File(AppState.motionDir);
                if (target == null) {
                    AppState.motionDir = "/";
                    target = new File(AppState.motionDir);
                }
            }
            if (target.exists()) {
                if (target.isDirectory()) {
                    if (activity.mode == 3) {
                        target = new File(AppState.modelsDir);
                    } else if (activity.mode == 5) {
                        target = new File(AppState.stageDir);
                    } else {
                        target = new File(AppState.motionDir);
                    }
                } else {
                    // After a pick the stored path is a file, so ".." lists that file's folder.
                    // For example, a stored /sdcard/m/a.pmd lists /sdcard/m.
                    if (target.getParent() != null) {
                        target = new File(target.getParent());
                    } else {
                        target = new File("/");
                    }
                }
            } else {
                // A stored path that no longer exists restarts browsing at the root.
                target = new File("/");
            }
        } else {
            if (item.exists()) {
                target = new File(item.getAbsolutePath());
            } else {
                // A listed item that has since vanished also sends the browser back to the root.
                target = new File("/");
            }
        }
        // The parent of the new target is stored for the next "..". The root has no parent, so "/"
        // is stored instead.
        if (activity.mode == 3) {
            AppState.modelsDir = target.getParent();
            if (AppState.modelsDir == null) AppState.modelsDir = "/";
        } else if (activity.mode == 5) {
            AppState.stageDir = target.getParent();
            if (AppState.stageDir == null) AppState.stageDir = "/";
        } else {
            AppState.motionDir = target.getParent();
            if (AppState.motionDir == null) AppState.motionDir = "/";
        }
        if (target.isDirectory()) {
            File[] dir = target.listFiles();
            List<File> dirList = new ArrayList<File>();
            if (activity.mode == 3) {
                if (dir != null) {
                    for (File d : dir) {
                        String att = d.getAbsolutePath();
                        // Extensions are matched on the lower-cased path, so .PMD files are listed
                        // too. Directories are always kept so the user can go down into them.
                        if (att.toLowerCase().endsWith(".pmd") || d.isDirectory()) {
                            dirList.add(new File(att));
                        }
                    }
                    // File sorting compares path strings, so folders and files are mixed by name
                    // rather than grouped.
                    Collections.sort(dirList);
                }
                // .pmx entries are added only when pmxEnabled is 1, and the list is sorted
                // again so they mix in by path.
                if (AppState.pmxEnabled == 1) {
                    if (dir != null) {
                        for (File d : dir) {
                            String att = d.getAbsolutePath();
                            if (att.toLowerCase().endsWith(".pmx")) {
                                dirList.add(new File(att));
                            }
                        }
                        Collections.sort(dirList);
                    }
                }
            } else if (activity.mode == 5) {
                // Stage mode adds .png, .jpg, .tga and .bmp files in four passes, then adds every
                // directory, and sorts once at the end.
                String ext = null;
                for (int x = 0; x < 4; x++) {
                    switch (x) {
                        case 0:     ext = ".png";   break;
                        case 1: ext = ".jpg";   break;
                        case 2: ext = ".tga";   break;
                        case 3: ext = ".bmp";   break;
                        default:    break;
                    }
                    if (dir != null) {
                        for (File d : dir) {
                            String att = d.getAbsolutePath();
                            if (att.toLowerCase().endsWith(ext)) {
                                dirList.add(new File(att));
                            }
                        }
                    }
                }
                if (dir != null) {
                    for (File d : dir) {
                        String att = d.getAbsolutePath();
                        if (d.isDirectory()) {
                            dirList.add(new File(att));
                        }
                    }
                    Collections.sort(dirList);
                }
            } else {
                if (dir != null) {
                    for (File d : dir) {
                        String att = d.getAbsolutePath();
                        if (att.toLowerCase().endsWith(".vmd") || d.isDirectory()) {
                            dirList.add(new File(att));
                        }
                    }
                    Collections.sort(dirList);
                }
            }
            // The ".." row goes first, after sorting, and is left out only when the listed
            // directory has no parent.
            if (target.getParent() != null) dirList.add(0, new File(".."));
            activity.adapter.clear();
            for (int i = 0; i < dirList.size(); i++) {
                activity.adapter.add(dirList.get(i));
            }
            activity.adapter.notifyDataSetChanged();
            // Returning here keeps the activity open for further browsing.
            return;
        } else {
            // A file was picked. Its absolute path is stored for the mode and passed back with
            // RESULT_OK under mdl_path, stg_path or vmd_path.
            if (activity.mode == 3) {
                AppState.modelsDir = target.getAbsolutePath();
                Intent intent = new Intent();
                intent.putExtra("mdl_path", target.getAbsolutePath());
                activity.setResult(MdlActivity.RESULT_OK, intent);
            } else if (activity.mode == 5) {
                AppState.stageDir = target.getAbsolutePath();
                Intent intent = new Intent();
                intent.putExtra("stg_path", target.getAbsolutePath());
                activity.setResult(MdlActivity.RESULT_OK, intent);
            } else {
                AppState.motionDir = target.getAbsolutePath();
                Intent intent = new Intent();
                intent.putExtra("vmd_path", target.getAbsolutePath());
                activity.setResult(MdlActivity.RESULT_OK, intent);
            }
            activity.finish();
        }
    }               
}
