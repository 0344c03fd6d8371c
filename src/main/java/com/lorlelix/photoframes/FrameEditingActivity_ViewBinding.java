/*
 * Looks up the views of the FrameEditingActivity layout under a root view, stores them in the
 * activity's fields, and sends clicks from twenty of them to the activity's single onViewClicked
 * handler, which tells them apart by view id. The constructor does all of the binding at once.
 * unbind reverses it by clearing the activity's fields and removing every listener the constructor
 * installed. The private view fields exist so that unbind can reach the clicked views again,
 * including the ones that have no field on the activity. A second unbind call on the same instance
 * throws.
 */
package com.lorlelix.photoframes;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.romanticlove.lorlelix.lovephotoframes.R;

public class FrameEditingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind. A null value is how unbind detects that it
   * has already run.
   */
  private FrameEditingActivity target;

  /**
   * Each private view field holds the same object that was given a click listener, so unbind
   * removes the listener from the view that owns it.
   */
  private View viewBtnCake;

  private View viewBtnCartoon;

  private View viewBtnComic;

  private View viewBtnEmoji;

  private View viewBtnFace;

  private View viewBtnFlower;

  private View viewBtnGoggles;

  private View viewBtnLove;

  private View viewStickersLayout;

  private View viewBtnClose;

  private View viewLayoutScroll;

  private View viewMainScreen;

  private View viewLayoutFrames;

  private View viewLayoutWall;

  private View viewLayoutSave;

  private View viewLayoutShare;

  private View viewLayoutCamera;

  private View viewLayoutGallery;

  private View viewLayoutLeft;

  private View viewLayoutRight;

  /**
   * Every lookup is required: a missing id or a view of another class makes the Utils call throw
   * IllegalStateException, and the activity is left partly bound. The description string is used
   * only in that error message.
   */
  public FrameEditingActivity_ViewBinding(FrameEditingActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields with no click handler are found and cast in one step.
    target.imgMovable = Utils.findRequiredViewAsType(source, R.id.img_movable, "field 'imgMovable'", ImageView.class);
    target.imageFrame = Utils.findRequiredViewAsType(source, R.id.image_frame, "field 'imageFrame'", ImageView.class);
    target.mainFrame = Utils.findRequiredViewAsType(source, R.id.mainframe, "field 'mainFrame'", FrameLayout.class);
    target.btnFrames = Utils.findRequiredViewAsType(source, R.id.loadframes, "field 'btnFrames'", ImageView.class);
    target.btnSetWall = Utils.findRequiredViewAsType(source, R.id.setwall, "field 'btnSetWall'", ImageView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.save, "field 'btnSave'", ImageView.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.sharebut, "field 'btnShare'", ImageView.class);
    target.controlLayout = Utils.findRequiredViewAsType(source, R.id.control_layout, "field 'controlLayout'", LinearLayout.class);
    // For a view that is both a field and a click target, it is found once, cast for the activity
    // field, and kept in viewBtnCake, so the same object gets the listener now and loses it in
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_cake, "field 'btnCake' and method 'onViewClicked'");
    target.btnCake = Utils.castView(view, R.id.btn_cake, "field 'btnCake'", ImageView.class);
    viewBtnCake = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has finished
    // with the previous one, so a quick double tap does not run onViewClicked twice. v is the
    // tapped view, and the activity switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cartoon, "field 'btnCartoon' and method 'onViewClicked'");
    target.btnCartoon = Utils.castView(view, R.id.btn_cartoon, "field 'btnCartoon'", ImageView.class);
    viewBtnCartoon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_comic, "field 'btnComic' and method 'onViewClicked'");
    target.btnComic = Utils.castView(view, R.id.btn_comic, "field 'btnComic'", ImageView.class);
    viewBtnComic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_emoji, "field 'btnEmoji' and method 'onViewClicked'");
    target.btnEmoji = Utils.castView(view, R.id.btn_emoji, "field 'btnEmoji'", ImageView.class);
    viewBtnEmoji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_face, "field 'btnFace' and method 'onViewClicked'");
    target.btnFace = Utils.castView(view, R.id.btn_face, "field 'btnFace'", ImageView.class);
    viewBtnFace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_flower, "field 'btnFlower' and method 'onViewClicked'");
    target.btnFlower = Utils.castView(view, R.id.btn_flower, "field 'btnFlower'", ImageView.class);
    viewBtnFlower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_goggles, "field 'btnGoggles' and method 'onViewClicked'");
    target.btnGoggles = Utils.castView(view, R.id.btn_goggles, "field 'btnGoggles'", ImageView.class);
    viewBtnGoggles = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_love, "field 'btnLove' and method 'onViewClicked'");
    target.btnLove = Utils.castView(view, R.id.btn_love, "field 'btnLove'", ImageView.class);
    viewBtnLove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The stickers scroll view and layoutScroll are click targets themselves, alongside the
    // buttons, so taps on these containers also reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.stickers_layout, "field 'layoutStickers' and method 'onViewClicked'");
    target.layoutStickers = Utils.castView(view, R.id.stickers_layout, "field 'layoutStickers'", HorizontalScrollView.class);
    viewStickersLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", ImageView.class);
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_scroll, "field 'layoutScroll' and method 'onViewClicked'");
    target.layoutScroll = Utils.castView(view, R.id.layout_scroll, "field 'layoutScroll'", RelativeLayout.class);
    viewLayoutScroll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four images get no listener here. The camera, gallery, left and right listeners go on
    // the layoutCamera, layoutGallery, layoutLeft and layoutRight views bound further down.
    target.btnCamera = Utils.findRequiredViewAsType(source, R.id.img_camera, "field 'btnCamera'", ImageView.class);
    target.btnGallery = Utils.findRequiredViewAsType(source, R.id.img_gallery, "field 'btnGallery'", ImageView.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.img_LeftR, "field 'btnLeft'", ImageView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.img_RightR, "field 'btnRight'", ImageView.class);
    // mainScreen is both an activity field and a click target, so it follows the same find, cast,
    // keep and listen pattern as the buttons above.
    view = Utils.findRequiredView(source, R.id.mainscreen, "field 'mainScreen' and method 'onViewClicked'");
    target.mainScreen = Utils.castView(view, R.id.mainscreen, "field 'mainScreen'", FrameLayout.class);
    viewMainScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views have no activity field. They are looked up only to attach the
    // listener, so the private view field is the only reference the binding keeps to each of them.
    view = Utils.findRequiredView(source, R.id.layoutFrames, "method 'onViewClicked'");
    viewLayoutFrames = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutWall, "method 'onViewClicked'");
    viewLayoutWall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSave, "method 'onViewClicked'");
    viewLayoutSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutShare, "method 'onViewClicked'");
    viewLayoutShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutCamera, "method 'onViewClicked'");
    viewLayoutCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutGallery, "method 'onViewClicked'");
    viewLayoutGallery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutLeft, "method 'onViewClicked'");
    viewLayoutLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutRight, "method 'onViewClicked'");
    viewLayoutRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FrameEditingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree, so the views can be
    // released even if the activity object outlives them.
    target.imgMovable = null;
    target.imageFrame = null;
    target.mainFrame = null;
    target.btnFrames = null;
    target.btnSetWall = null;
    target.btnSave = null;
    target.btnShare = null;
    target.controlLayout = null;
    target.btnCake = null;
    target.btnCartoon = null;
    target.btnComic = null;
    target.btnEmoji = null;
    target.btnFace = null;
    target.btnFlower = null;
    target.btnGoggles = null;
    target.btnLove = null;
    target.layoutStickers = null;
    target.btnClose = null;
    target.layoutScroll = null;
    target.btnCamera = null;
    target.btnGallery = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.mainScreen = null;

    // Each listener captures target, so leaving it on the view would keep the activity reachable
    // through the view tree. The listener is removed first, then the stored reference is dropped.
    viewBtnCake.setOnClickListener(null);
    viewBtnCake = null;
    viewBtnCartoon.setOnClickListener(null);
    viewBtnCartoon = null;
    viewBtnComic.setOnClickListener(null);
    viewBtnComic = null;
    viewBtnEmoji.setOnClickListener(null);
    viewBtnEmoji = null;
    viewBtnFace.setOnClickListener(null);
    viewBtnFace = null;
    viewBtnFlower.setOnClickListener(null);
    viewBtnFlower = null;
    viewBtnGoggles.setOnClickListener(null);
    viewBtnGoggles = null;
    viewBtnLove.setOnClickListener(null);
    viewBtnLove = null;
    viewStickersLayout.setOnClickListener(null);
    viewStickersLayout = null;
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
    viewLayoutScroll.setOnClickListener(null);
    viewLayoutScroll = null;
    viewMainScreen.setOnClickListener(null);
    viewMainScreen = null;
    viewLayoutFrames.setOnClickListener(null);
    viewLayoutFrames = null;
    viewLayoutWall.setOnClickListener(null);
    viewLayoutWall = null;
    viewLayoutSave.setOnClickListener(null);
    viewLayoutSave = null;
    viewLayoutShare.setOnClickListener(null);
    viewLayoutShare = null;
    viewLayoutCamera.setOnClickListener(null);
    viewLayoutCamera = null;
    viewLayoutGallery.setOnClickListener(null);
    viewLayoutGallery = null;
    viewLayoutLeft.setOnClickListener(null);
    viewLayoutLeft = null;
    viewLayoutRight.setOnClickListener(null);
    viewLayoutRight = null;
  }
}
