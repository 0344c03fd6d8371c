package com.lorlelix.photoframes.adapters;

import android.app.Activity;

import com.lorlelix.photoframes.listeners.StyleSelectListener;
import com.romanticlove.lorlelix.lovephotoframes.R;

import java.util.ArrayList;

/**
 * Shows the sticker drawables of one category. A tap passes the drawable's resource id to the
 * activity, which must implement StyleSelectListener.
 */
public class StyleAdapter extends FrameAdapter {
    private final String title;

    public StyleAdapter(Activity activity, ArrayList<Integer> stickerIds, String title) {
        super(activity, stickerIds, R.layout.item_image);
        this.title = title;
    }

    @Override
    public void onBindViewHolder(FrameHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.image.setContentDescription(title + " sticker");
    }

    @Override
    protected void onItemSelected(int position) {
        ((StyleSelectListener) activity).onStyleSelected(frameIds.get(position));
    }
}
