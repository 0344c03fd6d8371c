/*
 * Home screen that lets the user take a photo, pick one from the gallery, open saved albums or
 * rate the app, then hands the chosen image path to ImagesActivity. The camera, gallery and albums
 * actions first check the storage and camera permissions. If any is missing, the action requests
 * them with its own request code, and onRequestPermissionsResult repeats it once they are granted
 * or shows a dialog pointing to the app settings. Camera captures go to a fixed file whose path is
 * kept in capturedImagePath and survives recreation through the saved state, while gallery results
 * go through ImageHelper, whose callback opens ImagesActivity. Back presses show a rate dialog
 * instead of leaving.
 */
package com.lorlelix.photoframes;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.MobileAds;
import com.romanticlove.lorlelix.lovephotoframes.R;
import com.lorlelix.photoframes.utils.AppConfig;
import com.lorlelix.photoframes.utils.ImageHelper;
import com.lorlelix.photoframes.utils.InterstitialHelper;

import java.io.File;

@SuppressLint("NewApi")
public class MainActivity extends BaseActivity {

    ImageHelper imageHelper;
    @BindView(R.id.btnCamera) ImageView btnCamera;
    @BindView(R.id.btnGallery) ImageView btnGallery;
    @BindView(R.id.btnRateUs) ImageView btnRateUS;
    @BindView(R.id.btnAlbums) ImageView btnCollection;


    /**
     * Absolute path of the file the camera writes to; createImageCaptureUri sets it and onCreate
     * restores it.
     */
    String capturedImagePath;

    /**
     * The camera, gallery and albums actions all ask for this same set, so granting only part of
     * it still counts as denied.
     */
    private static final String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 34 is the camera capture. The returned intent isn't read because the camera
        // writes to the file passed as EXTRA_OUTPUT, and the path comes from capturedImagePath.
        if (requestCode == 34) {

            if (resultCode == RESULT_OK) {

                try {
                    Intent intent = new Intent(getApplicationContext(),
                            ImagesActivity.class);

                    intent.putExtra("selectedImagePath", capturedImagePath);
                    startActivity(intent);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

            }

        } else if (resultCode == RESULT_OK) {
            // Request code 12 is the gallery chooser, and ImageHelper handles the picked image in
            // data. Exceptions are only logged so a bad result doesn't crash the screen. Code 9,
            // from the settings screen, has no branch and is ignored.
            if (requestCode == 12) {
                try {
                    imageHelper.handleResult(data);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    }

    @Override
    public void onBackPressed() {
        // super isn't called, so back never closes this screen directly. Leaving goes through the
        // dialog's Exit App button, and BaseActivity's clearing of the interstitial on back is
        // skipped.
        showRateDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The camera may outlive this activity, so the capture path comes back from the saved state.
        if (savedInstanceState != null)
            capturedImagePath = savedInstanceState.getString("capturedImagePath");
        // Ads are initialized before setBannerContainer starts loading the banner.
        MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));

        // Binds the annotated buttons and their click handlers, which needs the layout set above.
        ButterKnife.bind(this);

        // A banner is created in rootViewGroup only when AppConfig.useRootLayout is set.
        if (AppConfig.useRootLayout) {
            setBannerContainer(R.id.rootViewGroup);
        }

        imageHelper = new ImageHelper(this);
        imageHelper.setPickerCallback(new ImageHelper.PickerCallback() {
            @Override
            public void onImagePicked() {
                openImagesActivity();
            }
        });


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("capturedImagePath", capturedImagePath);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Codes 123, 456 and 789 belong to camera, gallery and albums. If every permission is now
        // granted, the action is retried and the method returns. A partial grant falls through to
        // the denied dialog, and an unknown code returns with no dialog.
        if (requestCode == 123) {
            if (hasPermissions(MainActivity.this, this.permissions)) {
                openCamera();
                return;
            }
        } else if (requestCode == 456) {
            if (hasPermissions(MainActivity.this, this.permissions)) {
                openGallery();
                return;
            }
        } else if (requestCode == 789) {
            if (hasPermissions(MainActivity.this, this.permissions)) {
                startActivity(new Intent(MainActivity.this, CollectionActivity.class));
                return;
            }
        } else {
            return;
        }
        showPermissionDeniedDialog();
    }


    @OnClick
    void openCamera() {
        // Without permissions, the capture waits for onRequestPermissionsResult to call this
        // method again.
        if (!hasPermissions(MainActivity.this, permissions)) {
            ActivityCompat.requestPermissions(MainActivity.this, permissions, 123);
        } else {
            Intent capturePhotoIntent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            // Also sets capturedImagePath, which onActivityResult reads when code 34 comes back.
            Uri mImageCaptureUri = createImageCaptureUri();
            capturePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    mImageCaptureUri);

            startActivityForResult(capturePhotoIntent, 34);
        }
    }

    @OnClick
    void openGallery() {
        if (!hasPermissions(MainActivity.this, permissions)) {
            ActivityCompat.requestPermissions(MainActivity.this, permissions, 456);
        } else {
            Intent intent = new Intent();
            // Any image MIME type is accepted, and the chooser lets the user pick which app
            // supplies it.
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(
                    Intent.createChooser(intent, "Select Picture"), 12);
        }

    }

    @OnClick
    void takeMeToAlbums() {
        if (!hasPermissions(MainActivity.this, permissions)) {
            ActivityCompat.requestPermissions(MainActivity.this, permissions, 789);
        } else {
            startActivity(new Intent(MainActivity.this, CollectionActivity.class));
        }
    }


    /**
     * The dialog can't be cancelled, so the user must pick a button. The button labelled Settings
     * opens this app's details page, identified by a package URI.
     */
    public void showPermissionDeniedDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Permission denied")
                .setCancelable(false)
                .setMessage("Without this Permission app will not work. Click Settings to go to App settings.")
                .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        // Because onActivityResult has no branch for code 9, returning from
                        // settings does nothing, and the user has to tap the action again.
                        startActivityForResult(intent, 9);
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();


    }


    private void openImagesActivity() {
        Intent intent = new Intent(getApplicationContext(), ImagesActivity.class);
        intent.putExtra("selectedImagePath", imageHelper.selectedPath);
        intent.putExtra("isSession", false);
        InterstitialHelper.showAd(this);
        startActivity(intent);

    }


    /**
     * Creates the app folder under external storage and returns a content URI for a fixed file in
     * it, so each capture replaces the previous one. The authority must match a FileProvider
     * declared for this package, or getUriForFile throws IllegalArgumentException. As a side
     * effect, this stores the absolute path in capturedImagePath, which onSaveInstanceState keeps.
     */
    public Uri createImageCaptureUri() {

        File file = new File(Environment.getExternalStorageDirectory() + "/"
                + getResources().getString(R.string.app_name));
        if (!file.exists()) {
            file.mkdir();
        }
        File capturedImage = new File(
                Environment.getExternalStorageDirectory() + "/"
                        + getResources().getString(R.string.app_name),
                "IMG_hello.tmp");
        Uri mImageUri = FileProvider.getUriForFile(this, "com.romanticlove.lorlelix.lovephotoframes.provider", capturedImage);

        capturedImagePath = capturedImage.getAbsolutePath();
        return mImageUri;
    }

    private void showRateDialog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Because the dialog is cancelable, tapping outside it or pressing back just closes it,
        // like No Thanks.
        builder.setCancelable(true);
        builder.setMessage("If you love our app,please take a moment to rate it.");
        builder.setTitle("Rate our App!");
        builder.setNegativeButton("Exit App", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                MainActivity.this.finish();
            }
        });
        builder.setPositiveButton("Rate Us", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Opens this package's store listing through BaseActivity.rateApp.
                MainActivity.this.rateApp(getPackageName());
            }
        });

        builder.setNeutralButton("No Thanks", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();
    }

    @OnClick
    void rateUs(){
        rateApp(getPackageName());
    }


}
