package com.lorlelix.photoframes.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns the image picked in a chooser into a file path that the editor can load.
 */
public class ImageHelper {

    public interface PickerCallback {
        void onImagePicked();
    }

    public String selectedPath;
    private final Activity activity;
    private PickerCallback callback;

    public ImageHelper(Activity activity) {
        this.activity = activity;
    }

    public void setPickerCallback(PickerCallback callback) {
        this.callback = callback;
    }

    /**
     * A file:// URI is used as it is; any other URI is copied into the app's own storage first.
     */
    public void handleResult(Intent data) throws IOException {
        Uri uri = data.getData();
        if ("file".equals(uri.getScheme())) {
            selectedPath = uri.getPath();
        } else {
            File file = new File(activity.getFilesDir(), "picked_image");
            InputStream in = activity.getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                in.close();
                out.close();
            }
            selectedPath = file.getAbsolutePath();
        }
        callback.onImagePicked();
    }
}
