// Stand-in for the maker's com.youyi image picker SDK, written for this project from its callers.
package com.youyi.imgsdklibrary.PhotoSDK;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;
import com.youyi.imgsdklibrary.data.ImageBean;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Image picker: lists images under the shared Pictures and DCIM folders in an AlertDialog (one
 * item per file name). A pick is copied into dir and reported as result(true, "", [bean]);
 * nothing found or cancelled gives result(false, message, empty list).
 */
public class YYImgSDK {
    public interface OnPicListener {
        void result(boolean isHavePic, String msg, List<ImageBean> imgs);
    }

    private static final int MAX_FILES = 500;
    private static final int MAX_DEPTH = 6;
    private final Activity activity;

    private YYImgSDK(Activity activity) {
        this.activity = activity;
    }

    public static YYImgSDK getInstance(Activity activity) {
        return new YYImgSDK(activity);
    }

    public void chosePic(final String dir, boolean flag, int count, final OnPicListener listener) {
        final List<File> found = new ArrayList<>();
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), 0, found);
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), 0, found);
        if (found.isEmpty()) {
            listener.result(false, "没有找到图片", new ArrayList<>());
            return;
        }
        String[] names = new String[found.size()];
        for (int i = 0; i < names.length; i++) names[i] = found.get(i).getName();
        new AlertDialog.Builder(activity)
                .setTitle("选择图片")
                .setItems(names, (d, which) -> {
                    File source = found.get(which);
                    File target = new File(dir, source.getName());
                    try {
                        if (!source.getCanonicalPath().equals(target.getCanonicalPath())) copy(source, target);
                        listener.result(true, "", Collections.singletonList(new ImageBean(target.getAbsolutePath())));
                    } catch (IOException e) {
                        listener.result(false, "图片复制失败", new ArrayList<>());
                    }
                })
                .setNegativeButton("取消", (d, w) -> listener.result(false, "没有选择图片", new ArrayList<>()))
                .setOnCancelListener(d -> listener.result(false, "没有选择图片", new ArrayList<>()))
                .show();
    }

    private static void scan(File folder, int depth, List<File> out) {
        File[] files = folder == null ? null : folder.listFiles();
        if (files == null || depth > MAX_DEPTH) return;
        for (File f : files) {
            if (out.size() >= MAX_FILES) return;
            if (f.isDirectory()) {
                scan(f, depth + 1, out);
            } else if (f.getName().toLowerCase(Locale.ROOT).matches(".*\\.(jpg|jpeg|png|webp|gif)")) {
                out.add(f);
            }
        }
    }

    private static void copy(File source, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null) parent.mkdirs();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        }
    }
}
