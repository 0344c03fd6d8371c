package com.lorlelix.photoframes.utils;

import android.content.Context;
import android.graphics.Point;
import android.os.Environment;
import android.view.WindowManager;

import com.lorlelix.photoframes.model.FileModel;
import com.romanticlove.lorlelix.lovephotoframes.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * App-wide switches and lists shared by the screens.
 */
public class AppConfig {

    public static boolean bannerEnabled = true;
    public static boolean useRootLayout = true;
    public static boolean showAds = true;

    /**
     * The frame drawables; positions in the pickers are indexes into this array.
     */
    public static final int[] frames = {
            R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3, R.drawable.frame_4
    };

    /**
     * The JPEGs saved by the editor in <external storage>/<app_name>/, newest first. The
     * camera's IMG_hello.tmp is left out.
     */
    public static ArrayList<FileModel> loadFiles(Context context) {
        ArrayList<FileModel> files = new ArrayList<>();
        File[] saved = new File(Environment.getExternalStorageDirectory(),
                context.getResources().getString(R.string.app_name)).listFiles();
        if (saved == null) {
            return files;
        }
        Arrays.sort(saved);
        for (int i = saved.length - 1; i >= 0; i--) {
            if (saved[i].getName().endsWith(".jpg")) {
                files.add(new FileModel(saved[i].getAbsolutePath()));
            }
        }
        return files;
    }

    public static Point getScreenSize(Context context) {
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
        return size;
    }
}
