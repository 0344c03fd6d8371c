/*
 * Connects MainActivity's four buttons, found in the view passed as source, to their fields and
 * click handlers in the way ButterKnife's bind does. The constructor looks up each required view,
 * casts it into the target's field and attaches a debouncing listener that calls the matching
 * method. The views are kept so that unbind can detach those listeners and release the target.
 */
package com.lorlelix.photoframes;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.romanticlove.lorlelix.lovephotoframes.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    private View cameraView;
    private View galleryView;
    private View albumsView;
    private View rateUsView;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with this description if the id is missing
        // from the layout, so all four buttons must exist.
        view = Utils.findRequiredView(source, R.id.btnCamera, "field 'btnCamera' and method 'openCamera'");
        target.btnCamera = Utils.castView(view, R.id.btnCamera, "field 'btnCamera'", ImageView.class);
        cameraView = view;
        // The debouncing listener suppresses rapid repeat clicks, so a quick double tap calls
        // openCamera once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openCamera();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnGallery, "field 'btnGallery' and method 'openGallery'");
        target.btnGallery = Utils.castView(view, R.id.btnGallery, "field 'btnGallery'", ImageView.class);
        galleryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openGallery();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAlbums, "field 'btnCollection' and method 'takeMeToAlbums'");
        target.btnCollection = Utils.castView(view, R.id.btnAlbums, "field 'btnCollection'", ImageView.class);
        albumsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.takeMeToAlbums();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRateUs, "field 'btnRateUS' and method 'rateUs'");
        target.btnRateUS = Utils.castView(view, R.id.btnRateUs, "field 'btnRateUS'", ImageView.class);
        rateUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rateUs();
            }
        });
    }

    @Override
    public void unbind() {
        // Call only once, since the fields are nulled here; afterwards neither the views nor their
        // listeners hold the activity.
        target = null;

        cameraView.setOnClickListener(null);
        cameraView = null;
        galleryView.setOnClickListener(null);
        galleryView = null;
        albumsView.setOnClickListener(null);
        albumsView = null;
        rateUsView.setOnClickListener(null);
        rateUsView = null;
    }
}
