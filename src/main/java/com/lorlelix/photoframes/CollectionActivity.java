package com.lorlelix.photoframes;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.romanticlove.lorlelix.lovephotoframes.R;
import com.lorlelix.photoframes.model.FileModel;
import com.lorlelix.photoframes.utils.AppConfig;

/**
 * Shows the saved images in a two-column grid; a tap opens FullScreenViewActivity at that image.
 */
public class CollectionActivity extends BaseActivity {

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_collection);
    if (AppConfig.bannerEnabled) {
      setBannerContainer(R.id.rootViewGroup);
    }
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    GridView gridView = findViewById(R.id.gridView);
    // Each cell decodes its file at a quarter of the size, enough for a half-width thumbnail.
    gridView.setAdapter(new ArrayAdapter<FileModel>(this, R.layout.item_image, AppConfig.loadFiles(this)) {
      @Override public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
            : getLayoutInflater().inflate(R.layout.item_image, parent, false);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        ((ImageView) view.findViewById(R.id.image))
            .setImageBitmap(BitmapFactory.decodeFile(getItem(position).getFilePath(), options));
        return view;
      }
    });
    // FullScreenViewActivity loads the same list, so the grid position is its page index.
    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startActivity(new Intent(CollectionActivity.this, FullScreenViewActivity.class)
            .putExtra("position", position));
      }
    });
  }
}
