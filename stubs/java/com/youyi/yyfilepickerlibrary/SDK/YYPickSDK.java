// Stand-in for the maker's com.youyi file picker SDK, written for this project from its callers.
package com.youyi.yyfilepickerlibrary.SDK;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * File picker: without the storage permission (YYPerUtils.hasSD()) it reports failure at once;
 * otherwise it lists matching files under external storage in an AlertDialog (one item per file
 * name). A pick gives result(true, "", [absolutePath]); nothing found or cancelled gives
 * result(false, message, empty list).
 */
public class YYPickSDK {
    public interface OnPickListener {
        void result(boolean is_success, String msg, List<String> paths);
    }

    private static final int MAX_FILES = 500;
    private static final int MAX_DEPTH = 6;
    private final Activity activity;

    private YYPickSDK(Activity activity) {
        this.activity = activity;
    }

    public static YYPickSDK getInstance(Activity activity) {
        return new YYPickSDK(activity);
    }

    public void choseFileList(int max, boolean flag, final OnPickListener listener, String... extensions) {
        if (!YYPerUtils.hasSD()) {
            listener.result(false, "没有存储权限", new ArrayList<>());
            return;
        }
        final List<File> found = new ArrayList<>();
        scan(Environment.getExternalStorageDirectory(), 0, extensions, found);
        if (found.isEmpty()) {
            listener.result(false, "没有找到文件", new ArrayList<>());
            return;
        }
        String[] names = new String[found.size()];
        for (int i = 0; i < names.length; i++) names[i] = found.get(i).getName();
        new AlertDialog.Builder(activity)
                .setTitle("选择文件")
                .setItems(names, (d, which) ->
                        listener.result(true, "", Collections.singletonList(found.get(which).getAbsolutePath())))
                .setNegativeButton("取消", (d, w) -> listener.result(false, "没有选择文件", new ArrayList<>()))
                .setOnCancelListener(d -> listener.result(false, "没有选择文件", new ArrayList<>()))
                .show();
    }

    private static void scan(File folder, int depth, String[] extensions, List<File> out) {
        File[] files = folder == null ? null : folder.listFiles();
        if (files == null || depth > MAX_DEPTH) return;
        for (File f : files) {
            if (out.size() >= MAX_FILES) return;
            if (f.isDirectory()) {
                scan(f, depth + 1, extensions, out);
                continue;
            }
            String name = f.getName().toLowerCase(Locale.ROOT);
            for (String ext : extensions) {
                if (name.endsWith("." + ext.toLowerCase(Locale.ROOT))) {
                    out.add(f);
                    break;
                }
            }
        }
    }
}
