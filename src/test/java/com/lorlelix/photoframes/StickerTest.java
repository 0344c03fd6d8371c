/*
 * Adds stickers to FrameEditingActivity through its slide-up panel and category dialogs, then
 * checks StickerView by what it draws. find() renders a view into a bitmap and averages the pixels
 * of one exact colour, which locates each handle. centre() and diagonal() derive the sticker's
 * middle and size from those two points, and a sticker counts as in edit mode while its scale
 * handle is drawn. Touches are single-pointer events dispatched straight to a sticker or to
 * mainframe, and clicks are followed by a looper idle.
 */
package com.lorlelix.photoframes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorlelix.photoframes.touch.TouchListener;
import com.lorlelix.photoframes.view.StickerView;
import com.romanticlove.lorlelix.lovephotoframes.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/**
 * The sticker panel, the category dialogs and StickerView, driven through FrameEditingActivity.
 * Sticker state is read from its drawing: the delete handle is pure red, the scale handle pure blue.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTest {
    private FrameEditingActivity activity;
    private ViewGroup mainFrame;

    @Before
    public void setUp() throws Exception {
        // Writes a cyan photo to a temp file with FrameEditingTest's helper, so each test opens
        // the editor on a real image.
        File photo = FrameEditingTest.jpeg(File.createTempFile("photo", ".jpg"), Color.CYAN);
        Intent intent = new Intent().putExtra("selectedImagePath", photo.getPath());
        activity = Robolectric.buildActivity(FrameEditingActivity.class, intent).setup().get();
        // Stickers are added as children of this frame, on top of the photo.
        mainFrame = activity.findViewById(R.id.mainframe);
    }

    @After
    public void tearDown() {
        // Resets Glide's process-wide instance between tests.
        Glide.tearDown();
    }

    @Test
    public void panelSlidesInAndHidesAfterSlidingOut() {
        View panel = activity.findViewById(R.id.layout_scroll);
        assertEquals(View.GONE, panel.getVisibility());
        // The panel becomes visible at once and carries its slide-in animation.
        activity.findViewById(R.id.layoutLeft).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        Animation in = panel.getAnimation();
        shadowOf(Looper.getMainLooper()).idle();
        // Sampled on its own, the slide-in starts one full height below and ends at offset 0.
        assertEquals(1f, translationAt(in, 0), 0.01f);
        assertEquals(0f, translationAt(in, 1), 0.01f);
        // Clicks on the panel and on its sticker area must neither close it nor open a dialog.
        click(R.id.layout_scroll);
        click(R.id.stickers_layout);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());

        // Robolectric runs a view animation's frames when the looper idles, and then its end.
        activity.findViewById(R.id.btn_close).performClick();
        // Sliding out keeps the panel visible until idling runs the animation's end, which hides
        // it; the slide-out ends one full height down.
        Animation out = panel.getAnimation();
        assertEquals(View.VISIBLE, panel.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(1f, translationAt(out, 1), 0.01f);
    }

    @Test
    public void categoryOpensItsStyleDialog() {
        int[] buttons = {R.id.btn_emoji, R.id.btn_cake};
        String[] titles = {"Choose Emoji Style", "Choose Cake Style"};
        // Emoji offers 98 styles and cake 20, each in a two-column grid.
        int[] counts = {98, 20};
        for (int i = 0; i < buttons.length; i++) {
            Dialog dialog = openCategory(buttons[i]);
            assertEquals(titles[i], ((TextView) dialog.findViewById(R.id.title_text)).getText().toString());
            RecyclerView grid = dialog.findViewById(R.id.dialog_recyclerView);
            assertEquals(counts[i], grid.getAdapter().getItemCount());
            assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
            // More than two bound children shows the grid has been laid out, not just filled.
            assertTrue(grid.getChildCount() > 2);
            dialog.findViewById(R.id.fab).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void tappedStickerIsAddedInEditModeAndTakesEditFromPrevious() {
        int children = mainFrame.getChildCount();
        StickerView first = addSticker(R.id.btn_emoji);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(children + 1, mainFrame.getChildCount());
        // The new sticker draws its blue scale handle, so it is in edit mode; adding a second
        // sticker removes that handle from the first.
        assertNotNull(find(first, Color.BLUE));
        StickerView second = addSticker(R.id.btn_cake);
        assertEquals(children + 2, mainFrame.getChildCount());
        assertNotNull(find(second, Color.BLUE));
        assertNull(find(first, Color.BLUE));

        float[] delete = find(second, Color.RED);
        // A touch on the red delete handle removes the sticker from mainFrame.
        touch(second, MotionEvent.ACTION_DOWN, delete[0], delete[1]);
        assertEquals(-1, mainFrame.indexOfChild(second));
    }

    @Test
    public void photoGetsTouchesBackTwoSecondsAfterStickerTouch() {
        View photo = activity.findViewById(R.id.img_movable);
        StickerView sticker = addSticker(R.id.btn_emoji);
        float[] centre = centre(sticker);
        // A touch at the sticker's centre is consumed, and the photo loses its touch listener.
        assertTrue(touch(sticker, MotionEvent.ACTION_DOWN, centre[0], centre[1]));
        touch(sticker, MotionEvent.ACTION_UP, centre[0], centre[1]);
        assertNull(shadowOf(photo).getOnTouchListener());
        // There is still no listener after 1.9 s, but by 2.1 s the photo has a TouchListener
        // again, so it is restored about two seconds after the sticker's touch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(photo).getOnTouchListener());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(shadowOf(photo).getOnTouchListener() instanceof TouchListener);

        // A drag outside the sticker passes through it and moves the photo.
        touch(mainFrame, MotionEvent.ACTION_DOWN, 5, 5);
        touch(mainFrame, MotionEvent.ACTION_MOVE, 25, 5);
        touch(mainFrame, MotionEvent.ACTION_UP, 25, 5);
        // The 20 pixel drag from x 5 to x 25 must move the photo by 20, give or take half a pixel.
        assertEquals(20f, photo.getTranslationX(), 0.5f);
    }

    @Test
    public void stickerTakesOnlyItsOwnTouchesAndIsMovedAndScaled() {
        StickerView sticker = addSticker(R.id.btn_emoji);
        // The point (2, 2) lies outside the sticker's bitmap, so the sticker does not consume the
        // touch.
        assertFalse(touch(sticker, MotionEvent.ACTION_DOWN, 2, 2));

        float[] delete = find(sticker, Color.RED);
        float[] centre = centre(sticker);
        touch(sticker, MotionEvent.ACTION_DOWN, centre[0], centre[1]);
        // Dragging from the centre by (30, 20) must shift the delete handle by the same amount.
        touch(sticker, MotionEvent.ACTION_MOVE, centre[0] + 30, centre[1] + 20);
        touch(sticker, MotionEvent.ACTION_UP, centre[0] + 30, centre[1] + 20);
        float[] moved = find(sticker, Color.RED);
        assertEquals(delete[0] + 30, moved[0], 1f);
        assertEquals(delete[1] + 20, moved[1], 1f);

        float[] handle = find(sticker, Color.BLUE);
        float before = diagonal(sticker);
        // After the move the centre is centre + (30, 20), so (dx, dy) runs from the centre to the
        // scale handle. Dragging the handle out by that vector puts it twice as far from the
        // centre, and the diagonal must double. A handle 40 right of and 30 below the centre moves
        // to 80 right and 60 below.
        float dx = handle[0] - centre[0] - 30;
        float dy = handle[1] - centre[1] - 20;
        touch(sticker, MotionEvent.ACTION_DOWN, handle[0], handle[1]);
        touch(sticker, MotionEvent.ACTION_MOVE, handle[0] + dx, handle[1] + dy);
        touch(sticker, MotionEvent.ACTION_UP, handle[0] + dx, handle[1] + dy);
        assertEquals(2 * before, diagonal(sticker), 2f);
    }

    /** Clicks and idles, so ButterKnife's debounce lets the next click through. */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Dialog openCategory(int button) {
        // The panel is opened every time, since a category dialog is reached through it.
        click(R.id.layoutLeft);
        click(button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Taps the first sticker of a category and returns the view it adds on top of mainframe. */
    private StickerView addSticker(int button) {
        RecyclerView grid = openCategory(button).findViewById(R.id.dialog_recyclerView);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The newest child of mainFrame is taken to be the sticker just added.
        return (StickerView) mainFrame.getChildAt(mainFrame.getChildCount() - 1);
    }

    /** The vertical offset, in parts of the view's height, of an animation at a fraction of its run. */
    private static float translationAt(Animation animation, float fraction) {
        // Sizes of 100 make relative translations come out in hundreds of pixels, and a start time
        // of 0 makes the time passed to getTransformation the elapsed time.
        animation.initialize(100, 100, 100, 100);
        animation.setStartTime(0);
        Transformation t = new Transformation();
        animation.getTransformation((long) (fraction * animation.getDuration()), t);
        float[] values = new float[9];
        t.getMatrix().getValues(values);
        // Index 5 of the 3 by 3 matrix values is the y translation; dividing by 100 gives parts of
        // the height.
        return values[5] / 100;
    }

    private static boolean touch(View view, int action, float x, float y) {
        // The event has one pointer and meta state 0; the return value says whether the view
        // consumed it.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        boolean taken = view.dispatchTouchEvent(event);
        event.recycle();
        return taken;
    }

    /** The middle between the two handles: the centre of the sticker's bitmap. */
    private static float[] centre(StickerView sticker) {
        float[] delete = find(sticker, Color.RED);
        float[] scale = find(sticker, Color.BLUE);
        return new float[]{(delete[0] + scale[0]) / 2, (delete[1] + scale[1]) / 2};
    }

    private static float diagonal(StickerView sticker) {
        float[] delete = find(sticker, Color.RED);
        float[] scale = find(sticker, Color.BLUE);
        // The distance between the two handles serves as the sticker's size.
        return (float) Math.hypot(scale[0] - delete[0], scale[1] - delete[1]);
    }

    /** The mean position of the drawn pixels of exactly this colour, or null if there are none. */
    private static float[] find(View view, int color) {
        // Renders the view at its current size, so it must already be laid out with non-zero width
        // and height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int w = bitmap.getWidth();
        int[] pixels = new int[w * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, bitmap.getHeight());
        long sumX = 0, sumY = 0, n = 0;
        for (int i = 0; i < pixels.length; i++)
            if (pixels[i] == color) {
                sumX += i % w;
                // Pixel i sits at column i % w and row i / w; with w = 200, i = 450 is (50, 2).
                sumY += i / w;
                n++;
            }
        return n == 0 ? null : new float[]{(float) sumX / n, (float) sumY / n};
    }
}
