/*
 * Binds a list of drawable resource ids to RecyclerView rows inflated from a layout the caller
 * chooses, and routes taps through onItemSelected, which subclasses override to report something
 * else. The activity is both the inflater context and the listener target, so onItemSelected
 * throws ClassCastException when the activity does not implement FrameSelectListener.
 */
package com.lorlelix.photoframes.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorlelix.photoframes.listeners.FrameSelectListener;
import com.romanticlove.lorlelix.lovephotoframes.R;

import java.util.ArrayList;

/**
 * Shows each frame in the given item layout and hands the tapped position to the activity, which
 * must be a FrameSelectListener.
 */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameHolder> {
    protected final Activity activity;
    protected final ArrayList<Integer> frameIds;
    private final int itemLayout;

    public FrameAdapter(Activity activity, ArrayList<Integer> frameIds, int itemLayout) {
        this.activity = activity;
        this.frameIds = frameIds;
        this.itemLayout = itemLayout;
    }

    @Override
    public FrameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FrameHolder(LayoutInflater.from(activity).inflate(itemLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(final FrameHolder holder, int position) {
        holder.image.setImageResource(frameIds.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's current adapter position is read when the click happens, not the
                // position bound here, because the listener outlives later rebinds. It is
                // NO_POSITION (-1) if the item was removed before the click is handled.
                onItemSelected(holder.getAdapterPosition());
            }
        });
    }

    protected void onItemSelected(int position) {
        ((FrameSelectListener) activity).onFrameSelected(position);
    }

    @Override
    public int getItemCount() {
        return frameIds.size();
    }

    static class FrameHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        FrameHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }
}
