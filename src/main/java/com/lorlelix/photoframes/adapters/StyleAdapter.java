package com.lorlelix.photoframes.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorlelix.photoframes.listeners.StyleSelectListener;
import com.romanticlove.lorlelix.lovephotoframes.R;

import java.util.ArrayList;

/**
 * Shows the sticker drawables of one category. A tap passes the drawable's resource id to the
 * activity, which must implement StyleSelectListener.
 */
public class StyleAdapter extends RecyclerView.Adapter<StyleAdapter.StyleHolder> {
    private final Activity activity;
    private final ArrayList<Integer> stickerIds;
    private final String title;

    public StyleAdapter(Activity activity, ArrayList<Integer> stickerIds, String title) {
        this.activity = activity;
        this.stickerIds = stickerIds;
        this.title = title;
    }

    @Override
    public StyleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_style, parent, false);
        return new StyleHolder(view);
    }

    @Override
    public void onBindViewHolder(final StyleHolder holder, int position) {
        holder.styleImage.setImageResource(stickerIds.get(position));
        holder.styleImage.setContentDescription(title + " sticker");
        holder.styleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION)
                    ((StyleSelectListener) activity).onStyleSelected(stickerIds.get(adapterPosition));
            }
        });
    }

    @Override
    public int getItemCount() {
        return stickerIds.size();
    }

    static class StyleHolder extends RecyclerView.ViewHolder {
        final ImageView styleImage;

        StyleHolder(View itemView) {
            super(itemView);
            styleImage = itemView.findViewById(R.id.style_image);
        }
    }
}
