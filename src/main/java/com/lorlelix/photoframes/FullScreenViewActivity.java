/*
 * Shows the saved images from AppConfig.loadFiles in a swipeable pager, starting at the index
 * passed in the "position" extra. The user can step left or right with wrap-around, set the
 * visible image as wallpaper, or share it. currentPosition is the shared state: the pager listener
 * updates it on swipes, the arrow buttons write it and move the pager, and the wallpaper and share
 * actions read it to pick the file. Wallpaper goes through a confirmation dialog first, while
 * sharing hands a content URI to a system chooser.
 */
package com.lorlelix.photoframes;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.romanticlove.lorlelix.lovephotoframes.R;
import com.lorlelix.photoframes.adapter.FullScreenPagerAdapter;
import com.lorlelix.photoframes.utils.AppConfig;
import com.lorlelix.photoframes.model.FileModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class FullScreenViewActivity extends BaseActivity {
  private FullScreenPagerAdapter pagerAdapter;
  @BindView(R.id.pager)
  ViewPager pager;
  @BindView(R.id.btn_swipe_left)
  ImageView btnLeft;
  @BindView(R.id.btn_swipe_right)
  ImageView btnRight;
  @BindView(R.id.sharesaveimg)
  Button btnShare;
  @BindView(R.id.setWallBtn)
  Button btnWall;
  /**
   * startPosition is read once in onCreate. currentPosition tracks the page shown and is the index
   * into files.
   */
  int startPosition;
  int currentPosition;
  private ArrayList<FileModel> files = new ArrayList<>();

  /**
   * Only Yes applies the wallpaper. No, back, or a tap outside the dialog (allowed by
   * setCancelable) just closes it.
   */
  private void showWallpaperDialog() {
  AlertDialog.Builder builder = new AlertDialog.Builder(this);
  builder.setCancelable(true);
  builder.setMessage("Do you want to apply this image as Wallpaper?");
  builder.setTitle("Choose an operation");
  builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
      setWallpaper();
      dialogInterface.dismiss();
    }
  });
  builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
      dialogInterface.dismiss();
    }
  });
  builder.create().show();
}

  /**
   * Decodes the current file, scales it to exactly the screen size from AppConfig.getScreenSize,
   * and installs it. The aspect ratio is not kept: a 1000x1000 image on a 1080x1920 screen is
   * stretched to 1080x1920.
   */
  private void setWallpaper() {
    try {
      // decodeFile returns null for an unreadable file, and that makes the scaling call throw.
      // That error, and an index outside files, are caught by the outer handler and shown as the
      // same failure toast.
      Bitmap wallpaper = BitmapFactory.decodeFile(files.get(currentPosition).getFilePath());
      Point p = AppConfig.getScreenSize(this);

      final Bitmap scaledWallpaper = Bitmap.createScaledBitmap(wallpaper, p.x, p.y, true);

      WallpaperManager mgr = WallpaperManager.getInstance(this);
      mgr.setWallpaperOffsetSteps(1, 1);
      mgr.suggestDesiredDimensions(p.x, p.y);

      // The inner catch covers only the IOException from setBitmap. Both failure paths show the
      // same message.
      try {
        mgr.setBitmap(scaledWallpaper);
        showToast("WallPaper Applied Successfully");
      } catch (IOException e) {
        e.printStackTrace();
        showToast("Unable to Change Wallpaper");
      }
    } catch (Exception e) {
      e.printStackTrace();
      showToast("Unable to Change Wallpaper");
    }

  }

  /**
   * The file is exposed through a FileProvider URI, and FLAG_GRANT_READ_URI_PERMISSION lets the
   * chosen app read it. The authority must match the provider declared for the app, or
   * getUriForFile throws and the only result is a stack trace.
   */
  public void shareImage() {
    try {
      Uri uri = FileProvider.getUriForFile(this, "com.romanticlove.lorlelix.lovephotoframes.provider",
              new File(files.get(currentPosition).getFilePath()));
      Intent intent = new Intent(Intent.ACTION_SEND);
      intent.putExtra(Intent.EXTRA_TITLE, getResources().getString(R.string.app_name));
      intent.putExtra(Intent.EXTRA_TEXT, getShareText());
      intent.setType("image/jpeg");
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      intent.putExtra(Intent.EXTRA_STREAM, uri);
      startActivity(Intent.createChooser(intent, "Share Image"));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_full_screen_view);
    ButterKnife.bind(this);
    if (AppConfig.bannerEnabled) {
      setBannerContainer(R.id.rootViewGroup);
    }
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // currentPosition is set by hand because the listener below is added after setCurrentItem, so
    // the first jump to startPosition never reaches it.
    startPosition = getIntent().getIntExtra("position", 0);
    currentPosition = startPosition;
    files = AppConfig.loadFiles(this);
    pagerAdapter = new FullScreenPagerAdapter(this, files);
    pager.setAdapter(pagerAdapter);
    pager.setCurrentItem(startPosition);
    pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      // Keeps currentPosition in step with swipes, so arrow clicks, share and wallpaper act on the
      // page actually shown.
      @Override public void onPageSelected(int position) {
        Log.e("FullScreenViewActivity","onPageSelected: "+position);
        currentPosition = position;
      }

      @Override public void onPageScrolled(int position, float offset, int offsetPixels) {

      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
  }

  @OnClick({ R.id.btn_swipe_left, R.id.btn_swipe_right,R.id.setWallBtn,R.id.sharesaveimg }) public void onViewClicked(View view) {

    // pos stays -1 only in cases that return early. Each navigation case sets it before its break.
    int pos = -1;
    switch (view.getId()) {
      case R.id.btn_swipe_left:
        // Stepping left from index 0 wraps to the last index: with 5 files, 0 becomes 4. The inner
        // else covers a negative position and returns without moving the pager.
        if (currentPosition > 0) {
          pos = currentPosition - 1;
        } else {
          if (currentPosition == 0) {
            // wrap around to the last image
            pos = files.size() - 1;
          } else {
            return;
          }
        }
        break;
      case R.id.btn_swipe_right:
        // Mirror of the left case: with 5 files, index 4 wraps to 0, and a position past the end
        // returns without moving.
        if (currentPosition < files.size() - 1) {
          pos = currentPosition + 1;
        } else {
          if (currentPosition == files.size() - 1) {
            // wrap around to the first image
            pos = 0;
          } else {
            return;
          }
        }
        break;
        // The wallpaper and share cases return at once because they do not move the pager.
        case R.id.setWallBtn:
          showWallpaperDialog();
          return;
          case R.id.sharesaveimg:
            shareImage();
            return;
      default:
        return;
    }
    // setCurrentItem also fires onPageSelected when the page changes, and that writes the same
    // value again, so the field and the pager agree.
    currentPosition = pos;
    pager.setCurrentItem(currentPosition);
  }
}
