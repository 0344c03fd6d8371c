/*
 * Robolectric tests of the editor's text sticker, driven through the real FrameEditingActivity
 * started on a temporary photo. Each test clicks layoutRight to open the text dialog and reads it
 * as the latest shown dialog. The first test picks a colour in the COLOR_DIALOG fragment and
 * confirms it. It then checks that the text field takes the colour, that one StickerView joins
 * mainframe, and that drawing it yields purple text and blue handle pixels. The second test
 * confirms empty text and expects no new child, a toast, and the dialog still open.
 */
package com.lorlelix.photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.lorlelix.photoframes.view.StickerView;
import com.romanticlove.lorlelix.lovephotoframes.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The editor's text sticker (layoutRight): text dialog, colour dialog, and the sticker it adds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextStickerTest {

    /**
     * Same value as the last entry of SimpleColorDialog.COLORS, so the text colour can be compared
     * exactly.
     */
    private static final int PURPLE = 0xFF9C27B0;
    /**
     * Index of Purple in SimpleColorDialog.NAMES, the list row clicked to pick PURPLE.
     */
    private static final int PURPLE_ROW = 7;

    private FrameEditingActivity activity;
    private FrameLayout mainFrame;

    @Before
    public void setUp() throws Exception {
        File photo = FrameEditingTest.jpeg(File.createTempFile("photo", ".jpg"), Color.GREEN);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FrameEditingActivity.class)
                .putExtra("selectedImagePath", photo.getAbsolutePath());
        // setup() takes the activity through create, start and resume, so its views exist before
        // the tests look them up.
        activity = Robolectric.buildActivity(FrameEditingActivity.class, intent).setup().get();
        mainFrame = activity.findViewById(R.id.mainframe);
    }

    @After
    public void tearDown() {
        // Resets Glide's global instance so image loads do not carry over between tests.
        Glide.tearDown();
    }

    private AlertDialog openTextDialog() {
        activity.findViewById(R.id.layoutRight).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void colouredTextBecomesStickerInEditMode() {
        int children = mainFrame.getChildCount();
        AlertDialog textDialog = openTextDialog();
        EditText editText = textDialog.findViewById(R.id.edit_sticker_text);
        editText.setText("Hi");

        textDialog.findViewById(R.id.btn_sticker_color).performClick();
        // The colour button commits the fragment asynchronously; running pending transactions lets
        // findFragmentByTag see it.
        activity.getSupportFragmentManager().executePendingTransactions();
        DialogFragment colorFragment = (DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("COLOR_DIALOG");
        assertNotNull("colour dialog shown with tag COLOR_DIALOG", colorFragment);
        AlertDialog colorDialog = (AlertDialog) colorFragment.getDialog();
        ListView list = colorDialog.getListView();
        // Fires the single-choice listener, which sets the dialog's selected index to 7 before OK
        // reports COLORS[7] to the activity.
        list.performItemClick(list.getAdapter().getView(PURPLE_ROW, null, list), PURPLE_ROW, PURPLE_ROW);
        colorDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs messages posted to the main looper so queued results reach the views before
        // asserting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PURPLE, editText.getCurrentTextColor());

        textDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(children + 1, mainFrame.getChildCount());
        View sticker = mainFrame.getChildAt(children);
        assertTrue(sticker instanceof StickerView);

        Bitmap drawn = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(drawn));
        int purple = 0;
        int handle = 0;
        for (int y = 0; y < drawn.getHeight(); y++) {
            for (int x = 0; x < drawn.getWidth(); x++) {
                int p = drawn.getPixel(x, y);
                // PURPLE passes: red 156 minus green 39 is 117, blue 176 minus 39 is 137, alpha
                // 255, while pure blue fails with red minus green at 0.
                if (Color.alpha(p) > 200 && Color.red(p) - Color.green(p) > 60
                        && Color.blue(p) - Color.green(p) > 60) purple++;
                if (p == Color.BLUE) handle++;
            }
        }
        assertTrue("text drawn in the picked colour", purple > 20);
        assertTrue("sticker shows its edit handles", handle > 20);
    }

    @Test
    public void emptyTextAddsNothingAndSaysSo() {
        int children = mainFrame.getChildCount();
        AlertDialog textDialog = openTextDialog();
        textDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(children, mainFrame.getChildCount());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // Empty text must not dismiss the text dialog.
        assertTrue(textDialog.isShowing());
    }
}
