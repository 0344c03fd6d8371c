/*
 * Lists the frames from AppConfig.frames in a two-column grid. When one is picked, it opens
 * FrameEditingActivity with the image path received from its caller and the chosen frame's
 * position, then finishes so that back does not return to this picker.
 */
package com.lorlelix.photoframes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.romanticlove.lorlelix.lovephotoframes.R;
import com.lorlelix.photoframes.adapters.FrameAdapter;
import com.lorlelix.photoframes.listeners.FrameSelectListener;
import com.lorlelix.photoframes.utils.AppConfig;

import java.util.ArrayList;

public class ImagesActivity extends BaseActivity implements FrameSelectListener {
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  private GridLayoutManager layoutManager;
  FrameAdapter adapter;
  ArrayList<Integer> frameIds;
  String imagePath;
  /**
   * Needs layoutManager to exist already, which is why onCreate creates it before calling this
   * method.
   */
  private void showFrames() {
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(layoutManager);
    frameIds = new ArrayList<>();

    // Copies AppConfig.frames into a list for the adapter; the adapter position equals the index
    // into frameIds.
    for (int i = 0; i < AppConfig.frames.length; i++) {
      frameIds.add(AppConfig.frames[i]);
    }
    adapter = new FrameAdapter(this, frameIds, R.layout.item_image);
    recyclerView.setAdapter(adapter);
  }
  /**
   * The "imgframe" extra carries the grid position, not the frame value itself. imagePath is
   * passed on unchanged, and is null if the caller sent none.
   */
  @Override public void onFrameSelected(int pos) {
    startActivity(
        new Intent(ImagesActivity.this, FrameEditingActivity.class).putExtra("selectedImagePath", imagePath)
            .putExtra("imgframe", pos));
    finish();
  }


  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_images);
    ButterKnife.bind(this);
    if (AppConfig.bannerEnabled) {
      setBannerContainer(R.id.rootViewGroup);
    }
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    layoutManager = new GridLayoutManager(this,2);
    imagePath = getIntent().getStringExtra("selectedImagePath");
    showFrames();
  }
}
