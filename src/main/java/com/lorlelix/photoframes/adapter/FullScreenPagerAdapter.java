/*
 * Supplies ViewPager pages from a list of saved files. For each requested position it builds a new
 * full-size ImageView, adds it to the container and returns that same view as the page key. So
 * isViewFromObject compares identity, and destroyItem removes exactly the view it was given. The
 * list is held by reference, so its size and order set the page count and indexes.
 */
package com.lorlelix.photoframes.adapter;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorlelix.photoframes.model.FileModel;

import java.util.ArrayList;

/**
 * One page per saved file, each showing the whole image fitted inside the pager.
 */
public class FullScreenPagerAdapter extends PagerAdapter {
    private final Activity activity;
    private final ArrayList<FileModel> files;

    public FullScreenPagerAdapter(Activity activity, ArrayList<FileModel> files) {
        this.activity = activity;
        this.files = files;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    /**
     * Decodes the file synchronously; a file that cannot be decoded gives an empty page.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Decodes at full resolution on the calling thread with no sampling, unlike the grid's
        // quarter-size thumbnails.
        imageView.setImageBitmap(BitmapFactory.decodeFile(files.get(position).getFilePath()));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
