/*
 * Binds FullScreenViewActivity's pager, arrow images, and share and wallpaper buttons from a root
 * view. Clicks on the four clickable views go to the activity's onViewClicked, which switches on
 * the view id. unbind clears the activity fields and removes the four listeners through the views
 * kept in the private fields. Calling unbind a second time throws IllegalStateException.
 */
package com.lorlelix.photoframes;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.romanticlove.lorlelix.lovephotoframes.R;

public class FullScreenViewActivity_ViewBinding implements Unbinder {
  private FullScreenViewActivity target;

  private View viewBtnLeft;

  private View viewBtnRight;

  private View viewBtnShare;

  private View viewBtnWall;

  /**
   * Every lookup is required: a missing id or a view of the wrong class throws from Utils, with
   * the field named in the message. The pager is the only bound view without a click handler.
   */
  public FullScreenViewActivity_ViewBinding(FullScreenViewActivity target, View source) {
    this.target = target;

    View view;
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_swipe_left, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btn_swipe_left, "field 'btnLeft'", ImageView.class);
    viewBtnLeft = view;
    // Each listener captures target, so it must be removed in unbind, or the views keep the
    // activity reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_swipe_right, "field 'btnRight' and method 'onViewClicked'");
    target.btnRight = Utils.castView(view, R.id.btn_swipe_right, "field 'btnRight'", ImageView.class);
    viewBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sharesaveimg, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.sharesaveimg, "field 'btnShare'", Button.class);
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setWallBtn, "field 'btnWall' and method 'onViewClicked'");
    target.btnWall = Utils.castView(view, R.id.setWallBtn, "field 'btnWall'", Button.class);
    viewBtnWall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FullScreenViewActivity target = this.target;
    // this.target is cleared before the fields, so only the first unbind call gets past this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.btnShare = null;
    target.btnWall = null;

    // The listeners are detached through the stored views because only btnLeft and the other
    // activity fields were nulled above, and those no longer reach them.
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
    viewBtnWall.setOnClickListener(null);
    viewBtnWall = null;
  }
}
