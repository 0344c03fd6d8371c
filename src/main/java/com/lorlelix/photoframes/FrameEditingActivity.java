/*
 * Lets the user place a photo inside a chosen frame, cover it with image and text stickers, and
 * export the composed mainFrame view as a saved JPEG, a shared image or the wallpaper. onCreate
 * binds the views, reads the starting photo path and frame index, and loads the photo into
 * imgMovable, which is moved by a TouchListener. Stickers are StickerViews added to mainFrame and
 * tracked in stickerViews, and currentSticker holds the one in edit mode. While a sticker is
 * handled, the photo's touch listener is detached, and scheduleTouchRestore puts it back after
 * 2000 ms. Save, share and wallpaper all capture mainFrame through getViewBitmap, and new photos
 * come from the camera (request 34) or a content chooser (request 12).
 */
package com.lorlelix.photoframes;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.romanticlove.lorlelix.lovephotoframes.R;
import com.lorlelix.photoframes.adapters.FrameAdapter;
import com.lorlelix.photoframes.adapters.SpacingItemDecoration;
import com.lorlelix.photoframes.adapters.StyleAdapter;
import com.lorlelix.photoframes.listeners.FrameSelectListener;
import com.lorlelix.photoframes.listeners.StyleSelectListener;
import com.lorlelix.photoframes.touch.TouchListener;
import com.lorlelix.photoframes.utils.AppConfig;
import com.lorlelix.photoframes.utils.ImageHelper;
import com.lorlelix.photoframes.utils.PreferenceUtils;
import com.lorlelix.photoframes.view.StickerView;
import com.lorlelix.photoframes.view.TextStickerDialog;

import eltos.simpledialogfragment.SimpleDialog;
import eltos.simpledialogfragment.color.SimpleColorDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Screen that composes the framed photo. It is the FrameSelectListener behind onFrameSelected, the
 * StyleSelectListener behind onStyleSelected, and the SimpleDialog result listener behind
 * onResult, so the frame list, the sticker grid and the colour dialog all report back through this
 * one object. Most state lives in fields shared between click handlers, dialog callbacks and
 * activity results, and these all run on the main thread.
 */
public class FrameEditingActivity extends BaseActivity implements FrameSelectListener, StyleSelectListener, SimpleDialog.OnDialogResultListener {
    @BindView(R.id.image_frame)
    ImageView imageFrame;
    @BindView(R.id.sharebut)
    ImageView btnShare;
    @BindView(R.id.img_RightR)
     ImageView btnRight;
    /**
     * Rebuilt on every showFrameDialog call, so it only ever describes the most recent frame
     * dialog.
     */
    AlertDialog.Builder frameDialogBuilder;
    /**
     * Kept as a field so that both onFrameSelected and the dialog's cancel button can dismiss it.
     * It stays null until showFrameDialog has run once, so onFrameSelected depends on that dialog
     * having been shown.
     */
    AlertDialog frameDialog;
    /**
     * Boxed copy of AppConfig.frames, filled once by loadFrameIds in onCreate and handed to
     * FrameAdapter. Positions in this list line up with AppConfig.frames, which is what lets
     * onFrameSelected index the array directly.
     */
    ArrayList<Integer> frameIds;
    @BindView(R.id.loadframes)
     ImageView btnFrames;
    @BindView(R.id.img_camera)
     ImageView btnCamera;
    @BindView(R.id.img_gallery)
     ImageView btnGallery;

    @BindView(R.id.img_LeftR)
     ImageView btnLeft;
    @BindView(R.id.btn_close)
     ImageView btnClose;
    @BindView(R.id.btn_emoji)
     ImageView btnEmoji;
    @BindView(R.id.btn_cake)
     ImageView btnCake;
    @BindView(R.id.btn_love)
     ImageView btnLove;
    @BindView(R.id.btn_goggles)
     ImageView btnGoggles;
    @BindView(R.id.btn_comic)
     ImageView btnComic;
    @BindView(R.id.btn_face)
     ImageView btnFace;
    @BindView(R.id.btn_flower)
     ImageView btnFlower;
    @BindView(R.id.btn_cartoon)
     ImageView btnCartoon;
    @BindView(R.id.save)
     ImageView btnSave;
    /**
     * Holds the user's photo. A TouchListener is attached to it in onCreate. onEdit removes that
     * listener while a sticker is being handled, and scheduleTouchRestore attaches a new one
     * afterwards.
     */
    @BindView(R.id.img_movable)
     ImageView imgMovable;
    /**
     * Container that holds the frame, the photo and every sticker view. Its rendered content is
     * what save, share and wallpaper export.
     */
    @BindView(R.id.mainframe)
     FrameLayout mainFrame;
    /**
     * Sticker category panel. onCreate hides it, layoutLeft slides it in, and btn_close slides it
     * out and hides it again when the animation ends.
     */
    @BindView(R.id.layout_scroll)
    RelativeLayout layoutScroll;
    @BindView(R.id.stickers_layout)
    HorizontalScrollView layoutStickers;
    /**
     * Points to the most recently opened sticker grid dialog, so that onStyleSelected can dismiss
     * it once an item has been chosen.
     */
    private Dialog styleDialog;
    private StyleAdapter styleAdapter;


    /**
     * Non-null only while a delayed touch restore is pending. scheduleTouchRestore uses it as a
     * guard, so only one restore can be queued at a time.
     */
    private Handler handler = null;
    /**
     * Default display size in pixels, read in onCreate. setAsWallpaper scales the capture to
     * exactly this size and also suggests it to WallpaperManager.
     */
    int screenWidth, screenHeight;


    /**
     * Sticker drawable id lists. Each one is built lazily by its get...Ids method on first use and
     * then reused for later dialogs.
     */
    private ArrayList<Integer> emojiIds, faceIds, loveIds, flowerIds, glassIds, comicIds, cakeIds, cartoonIds;
    /**
     * Sticker views in their add order. onTop moves a sticker to the end, and delete removes it.
     * The list is typed as View, so reads cast back to StickerView.
     */
    private ArrayList<View> stickerViews;
    /**
     * Sticker currently in edit mode. It is null until the first sticker is added, and
     * removeControls and setCurrentSticker check for that case.
     */
    private StickerView currentSticker;
    private GridLayoutManager styleLayoutManager;
    @BindView(R.id.setwall)
    ImageView btnSetWall;

    /**
     * Path Glide loads into imgMovable. It is set from the intent or the saved state in onCreate,
     * by createImageUri before a camera launch, and by the picker callback. onSaveInstanceState
     * writes it out.
     */
    private String imagePath;
    ImageHelper imagePicker;
    /**
     * Most recent text sticker dialog. onResult sends chosen colours to it, so it must be set
     * before a COLOR_DIALOG result can arrive.
     */
    TextStickerDialog stickerTextDialog;
    private FragmentManager fragmentManager;
    @BindView(R.id.mainscreen)
    FrameLayout mainScreen;
    @BindView(R.id.control_layout)
    LinearLayout controlLayout;
    private Animation showAnimation;
    private Animation closeAnimation;

    /**
     * Takes the current sticker out of edit mode before a capture, so that its edit controls do
     * not end up in the exported image. With no sticker yet, it only logs.
     */
    private void removeControls() {
        Log.e("FrameEditingActivity", "removeControls() Called");
        if (currentSticker != null)
            currentSticker.setInEdit(false);
        else {
            Log.e("FrameEditingActivity", "removeControls() mCurrentView not null");
        }
    }


    /**
     * Copies every entry of AppConfig.frames in order, so that index i here equals index i in the
     * array.
     */
    private void loadFrameIds() {
        frameIds = new ArrayList<Integer>();
        for (int i = 0; i < AppConfig.frames.length; i++) {
            frameIds.add(AppConfig.frames[i]);
        }
    }

    /**
     * Shown in place of the default back behaviour. The dialog is cancelable, so tapping outside
     * it or pressing back dismisses it like "No", and the activity stays open.
     */
    private void showCloseConfirm() {
        new AlertDialog.Builder(this)
                .setMessage("Would you like to Close this Screen ?")
                .setCancelable(true)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // finish() only asks for the activity to close, so the interstitial call
                        // on the next line still runs while it is closing.
                        FrameEditingActivity.this.finish();
                        if (AppConfig.showAds) showInterstitial();
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create().show();
    }


    /**
     * Adds a sticker built from a bitmap. The text sticker path uses it after rendering the text
     * view. addResourceSticker repeats the same listener wiring and only sets a drawable resource
     * instead of a bitmap, so a change to one of them usually needs the same change in the other.
     */
    private void addBitmapSticker(Bitmap bitmap) {

        final StickerView sticker = new StickerView(this);
        sticker.setImageBitmap(bitmap);

        sticker.setOperationListener(new StickerView.StickerOperationListener() {
            @Override
            public void onDeleteClick() {
                // Drops the sticker from both the tracking list and the view tree, so it is no
                // longer drawn or reordered.
                stickerViews.remove(sticker);
                mainFrame.removeView(sticker);
            }

            @Override
            public void onEdit(StickerView topSticker) {
                // Detaches the photo's touch listener so that gestures go to stickers instead of
                // moving the photo. currentSticker cannot be null here, because adding any sticker
                // makes it current.
                imgMovable.setOnTouchListener(null);
                currentSticker.setInEdit(false);
                currentSticker = topSticker;
                currentSticker.setInEdit(true);
            }

            @Override
            public void onTouchFinished() {
                // Queues the photo's touch listener to be reattached. See scheduleTouchRestore for
                // how repeated calls are merged.
                scheduleTouchRestore();
            }

            // Moves the sticker to the end of stickerViews. Example: with [A, B, C], onTop(A)
            // finds position 0, which is not 2, so A is removed, giving [B, C], and then added at
            // index 2, giving [B, C, A]. onTop(C) returns at once, because C is already last. Only
            // the list order changes here; mainFrame's child order is not touched.
            @Override
            public void onTop(StickerView topSticker) {
                int position = stickerViews.indexOf(topSticker);
                if (position == stickerViews.size() - 1) {
                    return;
                }
                StickerView removedSticker = (StickerView) stickerViews.remove(position);
                // Adding at index size() is the same as appending.
                stickerViews.add(stickerViews.size(), removedSticker);
            }
        });
        // Makes the sticker view fill the whole container, as wide and tall as mainFrame.
        final RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mainFrame.addView(sticker, layoutParams);
        // The sticker is tracked and then made current, which also takes the previously current
        // sticker out of edit mode.
        stickerViews.add(sticker);
        setCurrentSticker(sticker);

    }

    /**
     * Switches edit mode to the given sticker. The null check covers the first sticker, when there
     * is no previous one to turn off.
     */
    private void setCurrentSticker(StickerView sticker) {
        if (currentSticker != null)
            currentSticker.setInEdit(false);
        currentSticker = sticker;
        sticker.setInEdit(true);
    }

    /**
     * Opens a full-screen grid of sticker choices for one category. A new Dialog, adapter and
     * RecyclerView are created on every call. For example, title "Emoji" gives the heading "Choose
     * Emoji Style". This activity is handed to StyleAdapter, and its onStyleSelected closes the
     * dialog and adds the chosen sticker.
     */
    private void showStyleDialog(ArrayList<Integer> stickerIds, String title) {

        styleDialog = new Dialog(this, R.style.AppTheme_NoActionBar);
        styleDialog.setContentView(R.layout.custom_frag_dialog);
        FloatingActionButton dismissDialog = styleDialog.findViewById(R.id.fab);
        dismissDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                styleDialog.dismiss();
            }
        });

        RecyclerView dialogRecyclerView = styleDialog.findViewById(R.id.dialog_recyclerView);
        TextView titleView = styleDialog.findViewById(R.id.title_text);
        dialogRecyclerView.setHasFixedSize(false);
        titleView.setText("Choose " + title + " Style");
        styleAdapter = new StyleAdapter(this, stickerIds, title);


        // Two columns, so a list of 90 ids fills 45 rows.
        styleLayoutManager = new GridLayoutManager(this, 2);
        dialogRecyclerView.setLayoutManager(styleLayoutManager);
        dialogRecyclerView.setAdapter(styleAdapter);

        // The RecyclerView is freshly inflated with each dialog, so this decoration is only added
        // once per view and the spacing does not build up across openings.
        dialogRecyclerView.addItemDecoration(new SpacingItemDecoration(10));


        styleDialog.show();

    }

    /**
     * Same as addBitmapSticker, except that the sticker image comes from a drawable resource id.
     * onStyleSelected uses it to add stickers from the grid.
     */
    private void addResourceSticker(int styleId) {

        final StickerView sticker = new StickerView(this);
        sticker.setImageResource(styleId);

        sticker.setOperationListener(new StickerView.StickerOperationListener() {
            @Override
            public void onDeleteClick() {
                stickerViews.remove(sticker);
                mainFrame.removeView(sticker);
            }

            @Override
            public void onEdit(StickerView topSticker) {
                imgMovable.setOnTouchListener(null);
                currentSticker.setInEdit(false);
                currentSticker = topSticker;
                currentSticker.setInEdit(true);
            }

            @Override
            public void onTouchFinished() {
                scheduleTouchRestore();
            }

            @Override
            public void onTop(StickerView topSticker) {
                int position = stickerViews.indexOf(topSticker);
                if (position == stickerViews.size() - 1) {
                    return;
                }
                StickerView removedSticker = (StickerView) stickerViews.remove(position);
                stickerViews.add(stickerViews.size(), removedSticker);
            }
        });
        final RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mainFrame.addView(sticker, layoutParams);
        stickerViews.add(sticker);
        setCurrentSticker(sticker);

    }


    /**
     * Loads imagePath into imgMovable with Glide's memory and disk caches both turned off. The
     * camera always writes to the same file path, so with caching off, a new capture at that path
     * is read again instead of an earlier copy being shown. Glide loads in the background, so the
     * catch only sees errors raised while the request is being set up.
     */
    private void loadMovableImage() {
        try {
            Glide.with(FrameEditingActivity.this)
                    .load(imagePath)
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imgMovable);
            // Clears any rotation left on the view, so that a newly loaded photo starts upright.
            imgMovable.setRotation(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * resId is used as an index into AppConfig.frames, not as a resource id. For example, tapping
     * the third item passes 2 and applies AppConfig.frames[2]. frameDialog must already exist,
     * which holds because this only runs from the dialog that showFrameDialog opens.
     */
    @Override
    public void onFrameSelected(int resId) {
        frameDialog.dismiss();
        imageFrame.setBackgroundResource(AppConfig.frames[resId]);
    }


    /**
     * Writes mainFrame as a JPEG at quality 100 to <external storage>/<app_name>/<millis>.jpg, for
     * example "1234567890123.jpg". The millisecond name makes each save a new file instead of
     * overwriting. A failure is logged and clears savedFileName, so onDelayElapsed reports it.
     */
    private void saveImage() {
        // Edit mode is turned off first, so the capture below shows the stickers without their
        // controls.
        removeControls();
        // The loading delay of 4000 ms is started before the capture. The result toast and any ad
        // are shown from onDelayElapsed once it ends.
        showLoadingThenDelay(4000, "Please Wait Processing Image...");
        // Turns drawing caching on for the container. getViewBitmap turns it on again as well, and
        // turns it off once it has copied the cache.
        mainFrame.setDrawingCacheEnabled(true);


        Bitmap b = getViewBitmap(mainFrame);

        try {
            // Files go into a folder named after the app at the root of external storage.
            // createImageUri uses the same folder for camera captures.
            String mPath = Environment.getExternalStorageDirectory() + "/"
                    + getResources().getString(R.string.app_name) + "/";

            File f = new File(mPath);
            // The result of mkdirs is not checked. If the folder cannot be created, opening the
            // FileOutputStream throws, and the catch then clears savedFileName.
            f.mkdirs();

            // Set before writing, so if any later step throws, the catch replaces it with null.
            savedFileName = Long.toString(System.currentTimeMillis()) + ".jpg";

            File file = new File(f, savedFileName);
            FileOutputStream fOut = new FileOutputStream(file);
            b.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();

            // Asks the media scanner to index the new file so that gallery apps can list it. The
            // completion callback does nothing.
            MediaScannerConnection.scanFile(this, new String[]{file.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });

        } catch (Exception e1) {
            e1.printStackTrace();
            savedFileName = null;
        }


    }

    /**
     * Renders a view into a bitmap through the drawing cache. The cache bitmap is copied before
     * caching is switched off, so the caller gets its own bitmap instead of the cache the view may
     * drop. Save, share and wallpaper use it on mainFrame, and the text sticker path uses it on
     * the text view.
     */
    protected Bitmap getViewBitmap(View view) {

        view.buildDrawingCache();
        view.setDrawingCacheEnabled(true);
        Bitmap viewBmp = view.getDrawingCache();

        Bitmap b = Bitmap.createBitmap(viewBmp);
        view.setDrawingCacheEnabled(false);
        return b;

    }



    /**
     * Launches the camera with request code 34. createImageUri has already pointed imagePath at
     * the output file, so onActivityResult only has to reload that path and never reads the
     * returned intent.
     */
    void openCamera() {
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        i.putExtra(MediaStore.EXTRA_OUTPUT, createImageUri());
        startActivityForResult(i, 34);
    }


    /**
     * Opens a chooser for any image content with request code 12. onActivityResult passes the
     * result to imagePicker.
     */
    void openGallery() {
        Intent photoPickerIntent = new Intent();
        photoPickerIntent.setType("image/*");
        photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), 12);
    }

    /**
     * resId goes straight to setImageResource, so unlike in onFrameSelected it must be a drawable
     * id taken from one of the sticker lists.
     */
    @Override
    public void onStyleSelected(int resId) {
        styleDialog.dismiss();
        addResourceSticker(resId);

    }


    /**
     * Builds the camera output file and returns a FileProvider content URI for it, since the
     * camera app writes through that URI. The file name is fixed as "IMG_hello.tmp", so each
     * capture replaces the previous one. The authority string must match the provider declared for
     * the app. imagePath is pointed at the file as soon as the URI is made.
     */
    public Uri createImageUri() {
        File folder = new File(Environment.getExternalStorageDirectory() + "/"
                + getResources().getString(R.string.app_name));


        // mkdir creates only the last folder level. That is enough here because its parent is the
        // external storage root.
        if (!folder.exists()) {
            folder.mkdir();
        }


        File image = new File(Environment.getExternalStorageDirectory() + "/"
                + getResources().getString(R.string.app_name), "IMG_hello.tmp");
        Uri imgUri = FileProvider.getUriForFile(this, "com.romanticlove.lorlelix.lovephotoframes.provider", image);
        imagePath = image.getAbsolutePath();
        return imgUri;
    }


    /**
     * Captures mainFrame, writes it as a JPEG to "temp.jpg" at the external storage root, and
     * offers it through a share chooser. The same file is overwritten on every share. If the write
     * fails, a toast is shown and no chooser opens.
     */
    public void shareImage() {
        removeControls();

        Bitmap bitmap = getViewBitmap(mainFrame);

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The JPEG is compressed into memory first at quality 100, and then written to the file in
        // a single write call.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

        File f = new File(Environment.getExternalStorageDirectory() + File.separator + "temp.jpg");
        try {
            // createNewFile returns false when the file already exists. That case is fine, because
            // the stream below overwrites it anyway.
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (IOException e) {
            e.printStackTrace();
            showToast("Unable to Share Image,Try Again...");
            return;
        }

        // Shared as a FileProvider content URI under the same authority that createImageUri uses.
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.romanticlove.lorlelix.lovephotoframes.provider", f));
        startActivity(Intent.createChooser(share, "Share Image"));

    }


    /**
     * Runs when the save delay ends. An interstitial is shown at most once per 60000 ms (one
     * minute), measured from "ad_sync_time". The default of 0 means the first save always
     * qualifies. For example, if the stored time is 100000 and now is 150000, then 160000 > 150000
     * and the ad is skipped. The toast is shown in either case, and says whether saveImage failed.
     */
    @Override
    public void onDelayElapsed() {
        if (AppConfig.showAds) {
            long t = PreferenceUtils.getLong(FrameEditingActivity.this, "ad_sync_time", 0L);
            if (t + 60000 <= System.currentTimeMillis()) {
                Log.e("FrameEditingActivity", "onBackPressed: one minute  completed");
                showInterstitialAndRecordTime();
            } else {
                Log.e("FrameEditingActivity", "onBackPressed: one minute not completed");


            }
        }
        showCenteredToast(savedFileName != null ? "Image Saved Successfully in Gallery" : "Unable to Save Image,Try Again...");
    }

    /**
     * Runs when an ad is closed. With ads enabled, it starts loading the next interstitial so that
     * a later save or close can show one.
     */
    @Override
    public void onAdClosed() {
        if (AppConfig.showAds)
            loadInterstitial(true);
    }

    /**
     * Sets the captured frame as the system wallpaper. The capture is scaled to exactly
     * screenWidth by screenHeight, so its aspect ratio is not kept. For example, a 1080x1080
     * capture on a 1080x1920 screen is stretched vertically. If setBitmap throws an IOException,
     * it is only logged. Any other exception, including one from the capture, shows the failure
     * toast.
     */
    public void setAsWallpaper() {
        try {
            Bitmap bitmap = getViewBitmap(mainFrame);
            bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, screenHeight, true);
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
            // One offset step in each direction, together with the suggested dimensions below,
            // asks the launcher for a wallpaper that does not scroll across home screens.
            wallpaperManager.setWallpaperOffsetSteps(1, 1);
            wallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight);
            try {
                wallpaperManager.setBitmap(bitmap);
                showToast("WallPaper Applied Successfully...");
            } catch (IOException e) {
                Log.e("FrameEditingActivity", "setwallpaper: " + e);
                e.printStackTrace();
            }
        } catch (Exception e) {
            showToast("Unable to apply WallPaper,Try Again...");
        }
    }

    // 34: camera capture, 12: gallery pick
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // On a camera result, the photo is already at imagePath, written there through the URI
        // from createImageUri, so it is simply reloaded. A cancelled capture does nothing.
        if (requestCode == 34 && resultCode == Activity.RESULT_OK) {
            try {


                loadMovableImage();

            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        } else if (requestCode == 12 && resultCode == Activity.RESULT_OK) {
            try {
                try {
                    // imagePicker reads the returned data and, through the callback set in
                    // onCreate, updates imagePath and reloads the photo.
                    imagePicker.handleResult(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks for confirmation before replacing the wallpaper. "Yes" runs setAsWallpaper on the main
     * thread before the dialog closes.
     */
    private void showWallpaperConfirm() {
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setCancelable(true);
        b.setMessage("Do you want to Set this photo frame as Wallpaper?");
        b.setTitle("Choose an operation");
        b.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                setAsWallpaper();
                dialog.dismiss();
            }
        });
        b.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        b.create();
        b.show();
    }

    /**
     * Shows a horizontal list of all frames in a dialog built from scratch on each call. Choosing
     * an item reaches onFrameSelected, and the cancel button only dismisses the dialog.
     * frameDialog is assigned before show, so both paths can dismiss it.
     */
    private void showFrameDialog() {
        View inflatedView = LayoutInflater.from(this).inflate(R.layout.activity_images, null);
        frameDialogBuilder = new AlertDialog.Builder(this).setView(inflatedView).setTitle("Choose Frame here...");
        RecyclerView recyclerView = inflatedView.findViewById(R.id.recyclerView);
        Button btn = inflatedView.findViewById(R.id.btn_cancel);
        btn.setVisibility(View.VISIBLE);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new FrameAdapter(this, frameIds, R.layout.item_image_gallery));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frameDialog.dismiss();
            }
        });
        frameDialog = frameDialogBuilder.create();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // The window's current attributes are copied and only width and height are changed. They
        // are applied after show(), once the dialog's window is on screen.
        layoutParams.copyFrom(frameDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        frameDialog.show();
        frameDialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * super is not called, so back never closes the screen directly. It closes only through the
     * "Yes" button in showCloseConfirm.
     */
    @Override
    public void onBackPressed() {
        showCloseConfirm();
    }

    /**
     * Name of the last saved file. Each save replaces it with a millisecond timestamp name, or with
     * null when it fails.
     */
    String savedFileName = "myImage";
    /**
     * Builds the emoji id list on the first call and returns the same list after that. The order
     * of the adds is the order of the grid cells in showStyleDialog.
     */
    private ArrayList<Integer> getEmojiIds() {

        if (emojiIds == null) {

            emojiIds = new ArrayList<>();

            emojiIds.add(R.drawable.emoji_1);
            emojiIds.add(R.drawable.emoji_2);
            emojiIds.add(R.drawable.emoji_3);
            emojiIds.add(R.drawable.emoji_4);
            emojiIds.add(R.drawable.emoji_5);
            emojiIds.add(R.drawable.emoji_6);
            emojiIds.add(R.drawable.emoji_7);
            emojiIds.add(R.drawable.emoji_8);
            emojiIds.add(R.drawable.emoji_9);
            emojiIds.add(R.drawable.emoji_10);
            emojiIds.add(R.drawable.emoji_11);
            emojiIds.add(R.drawable.emoji_12);
            emojiIds.add(R.drawable.emoji_13);
            emojiIds.add(R.drawable.emoji_14);
            emojiIds.add(R.drawable.emoji_15);
            emojiIds.add(R.drawable.emoji_16);
            emojiIds.add(R.drawable.emoji_17);
            emojiIds.add(R.drawable.emoji_18);
            emojiIds.add(R.drawable.emoji_19);
            emojiIds.add(R.drawable.emoji_20);
            emojiIds.add(R.drawable.emoji_21);
            emojiIds.add(R.drawable.emoji_22);
            emojiIds.add(R.drawable.emoji_23);
            emojiIds.add(R.drawable.emoji_24);
            emojiIds.add(R.drawable.emoji_25);
            emojiIds.add(R.drawable.emoji_26);
            emojiIds.add(R.drawable.emoji_27);
            emojiIds.add(R.drawable.emoji_28);
            emojiIds.add(R.drawable.emoji_29);
            emojiIds.add(R.drawable.emoji_30);
            emojiIds.add(R.drawable.emoji_31);
            emojiIds.add(R.drawable.emoji_32);
            emojiIds.add(R.drawable.emoji_33);
            emojiIds.add(R.drawable.emoji_34);
            emojiIds.add(R.drawable.emoji_35);
            emojiIds.add(R.drawable.emoji_36);
            emojiIds.add(R.drawable.emoji_37);
            emojiIds.add(R.drawable.emoji_38);
            emojiIds.add(R.drawable.emoji_39);
            emojiIds.add(R.drawable.emoji_32);
            emojiIds.add(R.drawable.emoji_33);
            emojiIds.add(R.drawable.emoji_34);
            emojiIds.add(R.drawable.emoji_35);
            emojiIds.add(R.drawable.emoji_36);
            emojiIds.add(R.drawable.emoji_37);
            emojiIds.add(R.drawable.emoji_38);
            emojiIds.add(R.drawable.emoji_39);
            emojiIds.add(R.drawable.emoji_40);
            emojiIds.add(R.drawable.emoji_41);
            emojiIds.add(R.drawable.emoji_42);
            emojiIds.add(R.drawable.emoji_43);
            emojiIds.add(R.drawable.emoji_44);
            emojiIds.add(R.drawable.emoji_45);
            emojiIds.add(R.drawable.emoji_46);
            emojiIds.add(R.drawable.emoji_47);
            emojiIds.add(R.drawable.emoji_48);
            emojiIds.add(R.drawable.emoji_49);
            emojiIds.add(R.drawable.emoji_50);
            emojiIds.add(R.drawable.emoji_51);
            emojiIds.add(R.drawable.emoji_52);
            emojiIds.add(R.drawable.emoji_53);
            emojiIds.add(R.drawable.emoji_54);
            emojiIds.add(R.drawable.emoji_55);
            emojiIds.add(R.drawable.emoji_56);
            emojiIds.add(R.drawable.emoji_57);
            emojiIds.add(R.drawable.emoji_58);
            emojiIds.add(R.drawable.emoji_59);
            emojiIds.add(R.drawable.emoji_60);
            emojiIds.add(R.drawable.emoji_61);
            emojiIds.add(R.drawable.emoji_62);
            emojiIds.add(R.drawable.emoji_63);
            emojiIds.add(R.drawable.emoji_64);
            emojiIds.add(R.drawable.emoji_65);
            emojiIds.add(R.drawable.emoji_66);
            emojiIds.add(R.drawable.emoji_67);
            emojiIds.add(R.drawable.emoji_68);
            emojiIds.add(R.drawable.emoji_69);
            emojiIds.add(R.drawable.emoji_70);
            emojiIds.add(R.drawable.emoji_71);
            emojiIds.add(R.drawable.emoji_72);
            emojiIds.add(R.drawable.emoji_73);
            emojiIds.add(R.drawable.emoji_74);
            emojiIds.add(R.drawable.emoji_75);
            emojiIds.add(R.drawable.emoji_76);
            emojiIds.add(R.drawable.emoji_77);
            emojiIds.add(R.drawable.emoji_78);
            emojiIds.add(R.drawable.emoji_79);
            emojiIds.add(R.drawable.emoji_80);
            emojiIds.add(R.drawable.emoji_81);
            emojiIds.add(R.drawable.emoji_82);
            emojiIds.add(R.drawable.emoji_83);
            emojiIds.add(R.drawable.emoji_84);
            emojiIds.add(R.drawable.emoji_85);
            emojiIds.add(R.drawable.emoji_86);
            emojiIds.add(R.drawable.emoji_87);
            emojiIds.add(R.drawable.emoji_88);
            emojiIds.add(R.drawable.emoji_89);
            emojiIds.add(R.drawable.emoji_90);

        }


        return emojiIds;
    }

    /**
     * Face sticker ids, built once on first use in the same way as getEmojiIds. The list order is
     * the grid order.
     */
    private ArrayList<Integer> getFaceIds() {

        if (faceIds == null) {

            faceIds = new ArrayList<>();

            faceIds.add(R.drawable.face_1);
            faceIds.add(R.drawable.face_2);
            faceIds.add(R.drawable.face_3);
            faceIds.add(R.drawable.face_4);
            faceIds.add(R.drawable.face_5);
            faceIds.add(R.drawable.face_6);
            faceIds.add(R.drawable.face_7);
            faceIds.add(R.drawable.face_8);
            faceIds.add(R.drawable.face_9);
            faceIds.add(R.drawable.face_10);
            faceIds.add(R.drawable.face_11);
            faceIds.add(R.drawable.face_12);
            faceIds.add(R.drawable.face_13);
            faceIds.add(R.drawable.face_14);
            faceIds.add(R.drawable.face_15);
            faceIds.add(R.drawable.face_16);
            faceIds.add(R.drawable.face_17);
            faceIds.add(R.drawable.face_18);
            faceIds.add(R.drawable.face_19);
            faceIds.add(R.drawable.face_20);
            faceIds.add(R.drawable.face_21);
            faceIds.add(R.drawable.face_22);
            faceIds.add(R.drawable.face_24);
            faceIds.add(R.drawable.face_25);
            faceIds.add(R.drawable.face_26);
            faceIds.add(R.drawable.face_28);
            faceIds.add(R.drawable.face_29);
            faceIds.add(R.drawable.face_30);
            faceIds.add(R.drawable.face_31);
            faceIds.add(R.drawable.face_32);
            faceIds.add(R.drawable.face_33);
            faceIds.add(R.drawable.face_34);
            faceIds.add(R.drawable.face_35);
            faceIds.add(R.drawable.face_36);
            faceIds.add(R.drawable.face_37);
            faceIds.add(R.drawable.face_38);
            faceIds.add(R.drawable.face_39);
            faceIds.add(R.drawable.face_32);
            faceIds.add(R.drawable.face_33);
            faceIds.add(R.drawable.face_34);
            faceIds.add(R.drawable.face_35);
            faceIds.add(R.drawable.face_36);
            faceIds.add(R.drawable.face_37);
            faceIds.add(R.drawable.face_38);
            faceIds.add(R.drawable.face_39);
            faceIds.add(R.drawable.face_40);
            faceIds.add(R.drawable.face_41);
            faceIds.add(R.drawable.face_42);
            faceIds.add(R.drawable.face_43);
            faceIds.add(R.drawable.face_44);
            faceIds.add(R.drawable.face_45);
            faceIds.add(R.drawable.face_46);
            faceIds.add(R.drawable.face_47);
            faceIds.add(R.drawable.face_48);
            faceIds.add(R.drawable.face_49);
            faceIds.add(R.drawable.face_50);
            faceIds.add(R.drawable.face_51);
            faceIds.add(R.drawable.face_52);
            faceIds.add(R.drawable.face_53);
            faceIds.add(R.drawable.face_54);
            faceIds.add(R.drawable.face_55);
            faceIds.add(R.drawable.face_56);
            faceIds.add(R.drawable.face_57);
            faceIds.add(R.drawable.face_58);
            faceIds.add(R.drawable.face_59);
            faceIds.add(R.drawable.face_60);
            faceIds.add(R.drawable.face_61);
            faceIds.add(R.drawable.face_62);


        }

        return faceIds;
    }

    /**
     * Flower sticker ids, built once on first use. The list order is the grid order.
     */
    private ArrayList<Integer> getFlowerIds() {

        if (flowerIds == null) {

            flowerIds = new ArrayList<>();

            flowerIds.add(R.drawable.flower_1);
            flowerIds.add(R.drawable.flower_2);
            flowerIds.add(R.drawable.flower_3);
            flowerIds.add(R.drawable.flower_4);
            flowerIds.add(R.drawable.flower_5);
            flowerIds.add(R.drawable.flower_6);
            flowerIds.add(R.drawable.flower_7);
            flowerIds.add(R.drawable.flower_8);
            flowerIds.add(R.drawable.flower_9);
            flowerIds.add(R.drawable.flower_10);
            flowerIds.add(R.drawable.flower_11);
            flowerIds.add(R.drawable.flower_12);
            flowerIds.add(R.drawable.flower_13);
            flowerIds.add(R.drawable.flower_15);
            flowerIds.add(R.drawable.flower_16);
            flowerIds.add(R.drawable.flower_17);
            flowerIds.add(R.drawable.flower_18);
            flowerIds.add(R.drawable.flower_19);
            flowerIds.add(R.drawable.flower_20);
            flowerIds.add(R.drawable.flower_21);
            flowerIds.add(R.drawable.flower_22);
            flowerIds.add(R.drawable.flower_23);
            flowerIds.add(R.drawable.flower_24);
            flowerIds.add(R.drawable.flower_25);
            flowerIds.add(R.drawable.flower_26);
            flowerIds.add(R.drawable.flower_27);
            flowerIds.add(R.drawable.flower_28);
            flowerIds.add(R.drawable.flower_29);
            flowerIds.add(R.drawable.flower_30);
            flowerIds.add(R.drawable.flower_31);
            flowerIds.add(R.drawable.flower_32);
            flowerIds.add(R.drawable.flower_33);
            flowerIds.add(R.drawable.flower_34);
            flowerIds.add(R.drawable.flower_35);


        }

        return flowerIds;
    }

    /**
     * Glass sticker ids, shown under the "Goggle" title. Built once on first use, with the list
     * order as the grid order.
     */
    private ArrayList<Integer> getGlassIds() {

        if (glassIds == null) {

            glassIds = new ArrayList<>();

            glassIds.add(R.drawable.glass_1);
            glassIds.add(R.drawable.glass_2);
            glassIds.add(R.drawable.glass_3);
            glassIds.add(R.drawable.glass_4);
            glassIds.add(R.drawable.glass_5);
            glassIds.add(R.drawable.glass_6);
            glassIds.add(R.drawable.glass_7);
            glassIds.add(R.drawable.glass_8);
            glassIds.add(R.drawable.glass_9);
            glassIds.add(R.drawable.glass_10);
            glassIds.add(R.drawable.glass_11);
            glassIds.add(R.drawable.glass_12);
            glassIds.add(R.drawable.glass_13);
            glassIds.add(R.drawable.glass_14);
            glassIds.add(R.drawable.glass_15);
            glassIds.add(R.drawable.glass_16);
            glassIds.add(R.drawable.glass_17);
            glassIds.add(R.drawable.glass_18);
            glassIds.add(R.drawable.glass_19);
            glassIds.add(R.drawable.glass_20);
            glassIds.add(R.drawable.glass_21);
            glassIds.add(R.drawable.glass_22);
            glassIds.add(R.drawable.glass_23);
            glassIds.add(R.drawable.glass_24);
            glassIds.add(R.drawable.glass_26);
            glassIds.add(R.drawable.glass_27);
            glassIds.add(R.drawable.glass_28);
            glassIds.add(R.drawable.glass_29);
            glassIds.add(R.drawable.glass_30);
            glassIds.add(R.drawable.glass_31);
            glassIds.add(R.drawable.glass_32);
            glassIds.add(R.drawable.glass_33);
            glassIds.add(R.drawable.glass_34);
            glassIds.add(R.drawable.glass_35);
            glassIds.add(R.drawable.glass_36);
            glassIds.add(R.drawable.glass_32);
            glassIds.add(R.drawable.glass_33);
            glassIds.add(R.drawable.glass_34);
            glassIds.add(R.drawable.glass_35);
            glassIds.add(R.drawable.glass_36);
            glassIds.add(R.drawable.glass_37);
            glassIds.add(R.drawable.glass_38);
            glassIds.add(R.drawable.glass_39);


        }

        return glassIds;
    }

    /**
     * Love sticker ids, built once on first use. The list order is the grid order.
     */
    private ArrayList<Integer> getLoveIds() {

        if (loveIds == null) {

            loveIds = new ArrayList<>();

            loveIds.add(R.drawable.love_1);
            loveIds.add(R.drawable.love_2);
            loveIds.add(R.drawable.love_3);
            loveIds.add(R.drawable.love_4);
            loveIds.add(R.drawable.love_5);
            loveIds.add(R.drawable.love_6);
            loveIds.add(R.drawable.love_7);
            loveIds.add(R.drawable.love_8);
            loveIds.add(R.drawable.love_9);
            loveIds.add(R.drawable.love_10);
            loveIds.add(R.drawable.love_11);
            loveIds.add(R.drawable.love_12);
            loveIds.add(R.drawable.love_13);
            loveIds.add(R.drawable.love_14);
            loveIds.add(R.drawable.love_15);
            loveIds.add(R.drawable.love_16);
            loveIds.add(R.drawable.love_17);
            loveIds.add(R.drawable.love_18);
            loveIds.add(R.drawable.love_19);
            loveIds.add(R.drawable.love_20);
            loveIds.add(R.drawable.love_21);
            loveIds.add(R.drawable.love_22);
            loveIds.add(R.drawable.love_23);
            loveIds.add(R.drawable.love_24);
            loveIds.add(R.drawable.love_25);
            loveIds.add(R.drawable.love_26);
            loveIds.add(R.drawable.love_27);
            loveIds.add(R.drawable.love_28);
            loveIds.add(R.drawable.love_29);
            loveIds.add(R.drawable.love_30);
            loveIds.add(R.drawable.love_31);
            loveIds.add(R.drawable.love_32);
            loveIds.add(R.drawable.love_33);
            loveIds.add(R.drawable.love_34);
            loveIds.add(R.drawable.love_35);
            loveIds.add(R.drawable.love_36);
            loveIds.add(R.drawable.love_37);
            loveIds.add(R.drawable.love_38);
            loveIds.add(R.drawable.love_39);
            loveIds.add(R.drawable.love_32);
            loveIds.add(R.drawable.love_33);
            loveIds.add(R.drawable.love_34);
            loveIds.add(R.drawable.love_35);
            loveIds.add(R.drawable.love_36);
            loveIds.add(R.drawable.love_37);
            loveIds.add(R.drawable.love_38);
            loveIds.add(R.drawable.love_39);
            loveIds.add(R.drawable.love_40);
            loveIds.add(R.drawable.love_41);
            loveIds.add(R.drawable.love_42);
            loveIds.add(R.drawable.love_43);
            loveIds.add(R.drawable.love_44);
            loveIds.add(R.drawable.love_45);
            loveIds.add(R.drawable.love_46);
            loveIds.add(R.drawable.love_47);
            loveIds.add(R.drawable.love_48);
            loveIds.add(R.drawable.love_49);
            loveIds.add(R.drawable.love_50);
            loveIds.add(R.drawable.love_51);
            loveIds.add(R.drawable.love_52);
            loveIds.add(R.drawable.love_53);
            loveIds.add(R.drawable.love_54);
            loveIds.add(R.drawable.love_55);
            loveIds.add(R.drawable.love_56);
            loveIds.add(R.drawable.love_57);
            loveIds.add(R.drawable.love_58);
            loveIds.add(R.drawable.love_59);
            loveIds.add(R.drawable.love_60);
            loveIds.add(R.drawable.love_61);
            loveIds.add(R.drawable.love_62);
            loveIds.add(R.drawable.love_63);
            loveIds.add(R.drawable.love_64);
            loveIds.add(R.drawable.love_65);
            loveIds.add(R.drawable.love_66);
            loveIds.add(R.drawable.love_67);
            loveIds.add(R.drawable.love_68);
            loveIds.add(R.drawable.love_69);
            loveIds.add(R.drawable.love_70);
        }

        return loveIds;
    }

    /**
     * Cake sticker ids, built once on first use. The list order is the grid order.
     */
    private ArrayList<Integer> getCakeIds() {

        if (cakeIds == null) {

            cakeIds = new ArrayList<>();

            cakeIds.add(R.drawable.cake_1);
            cakeIds.add(R.drawable.cake_2);
            cakeIds.add(R.drawable.cake_3);
            cakeIds.add(R.drawable.cake_4);
            cakeIds.add(R.drawable.cake_5);
            cakeIds.add(R.drawable.cake_6);
            cakeIds.add(R.drawable.cake_7);
            cakeIds.add(R.drawable.cake_8);
            cakeIds.add(R.drawable.cake_9);
            cakeIds.add(R.drawable.cake_10);
            cakeIds.add(R.drawable.cake_11);
            cakeIds.add(R.drawable.cake_12);
            cakeIds.add(R.drawable.cake_13);
            cakeIds.add(R.drawable.cake_14);
            cakeIds.add(R.drawable.cake_15);
            cakeIds.add(R.drawable.cake_16);
            cakeIds.add(R.drawable.cake_17);
            cakeIds.add(R.drawable.cake_18);
            cakeIds.add(R.drawable.cake_19);
            cakeIds.add(R.drawable.cake_20);

        }

        return cakeIds;
    }

    /**
     * Cartoon sticker ids, built once on first use. The list order is the grid order.
     */
    private ArrayList<Integer> getCartoonIds() {

        if (cartoonIds == null) {

            cartoonIds = new ArrayList<>();

            cartoonIds.add(R.drawable.cartoon_1);
            cartoonIds.add(R.drawable.cartoon_2);
            cartoonIds.add(R.drawable.cartoon_3);
            cartoonIds.add(R.drawable.cartoon_4);
            cartoonIds.add(R.drawable.cartoon_5);
            cartoonIds.add(R.drawable.cartoon_6);
            cartoonIds.add(R.drawable.cartoon_7);
            cartoonIds.add(R.drawable.cartoon_8);
            cartoonIds.add(R.drawable.cartoon_9);
            cartoonIds.add(R.drawable.cartoon_10);
            cartoonIds.add(R.drawable.cartoon_11);
            cartoonIds.add(R.drawable.cartoon_12);
            cartoonIds.add(R.drawable.cartoon_13);
            cartoonIds.add(R.drawable.cartoon_14);
            cartoonIds.add(R.drawable.cartoon_15);
            cartoonIds.add(R.drawable.cartoon_16);
            cartoonIds.add(R.drawable.cartoon_17);
            cartoonIds.add(R.drawable.cartoon_18);
            cartoonIds.add(R.drawable.cartoon_19);
            cartoonIds.add(R.drawable.cartoon_20);
            cartoonIds.add(R.drawable.cartoon_23);
            cartoonIds.add(R.drawable.cartoon_24);
            cartoonIds.add(R.drawable.cartoon_25);
            cartoonIds.add(R.drawable.cartoon_26);
            cartoonIds.add(R.drawable.cartoon_27);
            cartoonIds.add(R.drawable.cartoon_28);
            cartoonIds.add(R.drawable.cartoon_29);
            cartoonIds.add(R.drawable.cartoon_30);
            cartoonIds.add(R.drawable.cartoon_31);
            cartoonIds.add(R.drawable.cartoon_32);
            cartoonIds.add(R.drawable.cartoon_33);
            cartoonIds.add(R.drawable.cartoon_34);
            cartoonIds.add(R.drawable.cartoon_35);
            cartoonIds.add(R.drawable.cartoon_36);
            cartoonIds.add(R.drawable.cartoon_37);
            cartoonIds.add(R.drawable.cartoon_38);
            cartoonIds.add(R.drawable.cartoon_39);
            cartoonIds.add(R.drawable.cartoon_40);


        }

        return cartoonIds;
    }

    /**
     * Comic sticker ids, built once on first use. The list order is the grid order.
     */
    private ArrayList<Integer> getComicIds() {

        if (comicIds == null) {

            comicIds = new ArrayList<>();

            comicIds.add(R.drawable.comic_1);
            comicIds.add(R.drawable.comic_2);
            comicIds.add(R.drawable.comic_3);
            comicIds.add(R.drawable.comic_4);
            comicIds.add(R.drawable.comic_5);
            comicIds.add(R.drawable.comic_6);
            comicIds.add(R.drawable.comic_7);
            comicIds.add(R.drawable.comic_8);
            comicIds.add(R.drawable.comic_9);
            comicIds.add(R.drawable.comic_10);
            comicIds.add(R.drawable.comic_11);
            comicIds.add(R.drawable.comic_12);
            comicIds.add(R.drawable.comic_13);
            comicIds.add(R.drawable.comic_14);
            comicIds.add(R.drawable.comic_15);
            comicIds.add(R.drawable.comic_16);
            comicIds.add(R.drawable.comic_17);
            comicIds.add(R.drawable.comic_18);
            comicIds.add(R.drawable.comic_19);
            comicIds.add(R.drawable.comic_20);
            comicIds.add(R.drawable.comic_21);
            comicIds.add(R.drawable.comic_22);
            comicIds.add(R.drawable.comic_24);
            comicIds.add(R.drawable.comic_25);
            comicIds.add(R.drawable.comic_26);
            comicIds.add(R.drawable.comic_27);
            comicIds.add(R.drawable.comic_28);
            comicIds.add(R.drawable.comic_29);
            comicIds.add(R.drawable.comic_30);


        }

        return comicIds;
    }


    /**
     * Reattaches the photo's touch listener 2000 ms after a sticker touch ends and takes the
     * current sticker out of edit mode. While a restore is pending, further calls are ignored, so
     * the delay counts from the first call. Example: a touch ends at t=0 and the restore is set
     * for t=2000. A second end at t=500 is ignored. After the restore runs, an end at t=2500 sets
     * the next one for t=4500.
     */
    private void scheduleTouchRestore() {
        Log.e("FrameEditingActivity", "workAfterSomeTime Called");
        if (handler == null) {
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imgMovable.setOnTouchListener(new TouchListener(FrameEditingActivity.this));
                    removeControls();
                    // Clearing handler inside the runnable is what lets the next call schedule a
                    // new restore.
                    handler = null;
                }
            }, 2000);
        } else
            Log.e("FrameEditingActivity", "Handler is Running");
    }

    /**
     * The order matters here. Views must be bound before any field view is touched, and
     * stickerViews must exist before a sticker can be added. The starting photo and frame are then
     * applied, and the first photo load runs last, once imagePath and the picker are ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_editing);
        ButterKnife.bind(this);
        stickerViews = new ArrayList<>();
        if (AppConfig.showAds)
            loadInterstitial(true);
        loadFrameIds();
        // The display size is read once here. setAsWallpaper uses these values later.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        fragmentManager = getSupportFragmentManager();

        layoutScroll.setVisibility(View.GONE);



        // "selectedImagePath" supplies the first photo. A missing "imgframe" extra falls back to
        // index 0, the first frame.
        // A recreated screen keeps the photo it had, including a capture still in the camera app.
        this.imagePath = savedInstanceState != null ? savedInstanceState.getString("imagePath")
                : getIntent().getStringExtra("selectedImagePath");
        // An "imgframe" value outside the range of AppConfig.frames makes the array access throw.
        this.imageFrame.setBackgroundResource(AppConfig.frames[getIntent().getIntExtra("imgframe", 0)]);
        // The photo can be dragged as soon as the screen opens. No sticker exists yet, so nothing
        // competes for touches.
        imgMovable.setOnTouchListener(new TouchListener(this));
        this.imagePicker = new ImageHelper(this);
        // imagePicker reports a gallery pick through this callback. It copies the helper's
        // selectedPath into imagePath and reloads the photo.
        this.imagePicker.setPickerCallback(new ImageHelper.PickerCallback() {
            @Override
            public void onImagePicked() {
                imagePath = FrameEditingActivity.this.imagePicker.selectedPath;
                loadMovableImage();
            }
        });
        loadMovableImage();
    }


    /**
     * Only imagePath is stored. onCreate reads it back when the activity is recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imagePath", imagePath);
    }

    /**
     * Receives results from the simple dialogs. Only the positive button of "COLOR_DIALOG" is
     * handled: it passes the chosen colour to the open text sticker dialog. Every tag returns true.
     */
    @Override
    public boolean onResult(String dialogTag, int which, Bundle extras) {
        if ("COLOR_DIALOG".equals(dialogTag) && which == DialogInterface.BUTTON_POSITIVE) {
            int color = extras.getInt(SimpleColorDialog.COLOR);
            stickerTextDialog.setTextColor(color);
        }
        return true;
    }

    /**
     * ButterKnife routes clicks on all of the listed ids to this one method, which dispatches by
     * view id. layout_scroll and stickers_layout are bound as well but do nothing in the switch.
     */
    @OnClick({R.id.layoutRight, R.id.layoutSave, R.id.layoutShare, R.id.layoutGallery, R.id.layoutWall, R.id.layoutCamera, R.id.layoutFrames, R.id.layoutLeft, R.id.btn_close, R.id.btn_emoji, R.id.btn_goggles, R.id.btn_love, R.id.btn_comic, R.id.btn_face, R.id.btn_flower, R.id.btn_cartoon, R.id.btn_cake, R.id.layout_scroll, R.id.stickers_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutRight:
                // A new dialog is created each time and kept in stickerTextDialog, so that onResult
                // can pass a picked colour to it.
                stickerTextDialog = new TextStickerDialog(this, fragmentManager);
                stickerTextDialog.setCallback(new TextStickerDialog.TextStickerCallback() {
                    @Override
                    public void onStickerTextCreated(TextView textView) {
                        // Renders the finished text view to a bitmap, so a text sticker is then
                        // handled exactly like an image sticker.
                        Bitmap b = getViewBitmap(textView);
                        addBitmapSticker(b);
                    }
                });
                stickerTextDialog.show();
                break;
            case R.id.layoutCamera:
                openCamera();
                break;
            case R.id.layoutGallery:
                openGallery();
                break;
            case R.id.layoutWall:
                showWallpaperConfirm();
                break;
            case R.id.layoutFrames:
                showFrameDialog();
                break;
            case R.id.layoutSave:
                saveImage();
                break;
            case R.id.layout_scroll:
            case R.id.stickers_layout:
                break;
            case R.id.layoutShare:
                shareImage();
                break;
            case R.id.btn_close:
                // The panel stays visible while it slides out, and it is hidden only in
                // onAnimationEnd. The listener is attached just after startAnimation, which still
                // works because the animation is only stepped during later drawing passes.
                closeAnimation= AnimationUtils.loadAnimation(this, R.anim.bottom_out);
                layoutScroll.startAnimation(closeAnimation);
                closeAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        layoutScroll.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                break;
            case R.id.layoutLeft:
                // The panel is made visible before its slide-in starts, since an animation on a
                // GONE view would not be drawn.
                layoutScroll.setVisibility(View.VISIBLE);
                showAnimation= AnimationUtils.loadAnimation(this, R.anim.bottom_in);
                layoutScroll.startAnimation(showAnimation);
                break;
            case R.id.btn_emoji:
                // Each category button opens the shared grid dialog with its own lazily built id
                // list and a title word for the heading.
                showStyleDialog(getEmojiIds(), "Emoji");
                break;
            case R.id.btn_cake:
                showStyleDialog(getCakeIds(), "Cake");
                break;
            case R.id.btn_goggles:
                showStyleDialog(getGlassIds(), "Goggle");
                break;
            case R.id.btn_love:
                showStyleDialog(getLoveIds(), "Love");
                break;
            case R.id.btn_comic:
                showStyleDialog(getComicIds(), "Comic");
                break;
            case R.id.btn_face:
                showStyleDialog(getFaceIds(), "Face");
                break;
            case R.id.btn_flower:
                showStyleDialog(getFlowerIds(), "FLower");
                break;
            case R.id.btn_cartoon:
                showStyleDialog(getCartoonIds(), "Cartoon");
                break;

        }
    }
}
