/*
 * Drives the frame picker and FrameEditingActivity under Robolectric with native graphics. Each
 * activity is built from an intent that carries a photo path, and the tests then check the
 * intents, dialogs, toasts, files and view state that clicks and touches produce. Before each test
 * a fresh red 60 by 40 JPEG is written and FileProvider's static root cache is emptied; after each
 * test the main looper is idled and Glide is reset. The helpers follow one pattern: perform a
 * click or tap, then idle the main looper so work posted by the click runs before the next
 * assertion. assertPhoto polls because Glide delivers images asynchronously.
 */
package com.lorlelix.photoframes;

import static org.junit.Assert.*;
import static android.view.MotionEvent.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.*;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.*;
import android.view.*;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorlelix.photoframes.utils.*;
import com.romanticlove.lorlelix.lovephotoframes.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.*;
import java.time.Duration;
import java.util.Map;

/** Issue 4: the frame picker and the editor, driven through their views. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameEditingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The camera flow reads its capture from this folder under external storage, and saving writes
     * into it; the save test replaces it with a plain file to make a later save fail.
     */
    private final File dir = new File(Environment.getExternalStorageDirectory(), "Photo Frames");
    private File photo;

    @Before
    public void writePhoto() throws Exception {
        // FileProvider caches its roots statically; each test has its own external storage dir.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // The photo lives in the app's cache dir, outside dir, so listing dir in the save test
        // sees only the saved composition.
        photo = jpeg(new File(app.getCacheDir(), "photo.jpg"), Color.RED);
    }

    /** Idling runs ButterKnife's pending re-enable of clicks, which is static. */
    @After
    public void tearDown() {
        idle();
        // Clears Glide's process-wide instance so the next test's activity starts a new one
        // instead of reusing this test's.
        Glide.tearDown();
    }

    @Test
    public void pickerTapOpensEditorWithThatFrameAndHomeCloses() throws Exception {
        // The picker gets the same extra key that the editor reads, so the test can check the path
        // is passed on unchanged.
        ImagesActivity picker = Robolectric.buildActivity(ImagesActivity.class,
                new Intent().putExtra("selectedImagePath", photo.getPath())).setup().get();
        RecyclerView grid = picker.findViewById(R.id.recyclerView);
        // There is one grid cell per AppConfig.frames entry, laid out in two columns.
        assertEquals(AppConfig.frames.length, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Tapping cell 1 must start the editor with frame index 1 and the same photo path, and
        // must finish the picker.
        tap(grid, 1);
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(FrameEditingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(photo.getPath(), next.getStringExtra("selectedImagePath"));
        assertEquals(1, next.getIntExtra("imgframe", -1));
        assertTrue(picker.isFinishing());
        // The editor is built from the exact intent the picker started, which proves the extras
        // are read under the keys they were written with.
        FrameEditingActivity editor = Robolectric.buildActivity(FrameEditingActivity.class, next).setup().get();
        assertFrame(1, editor);
        assertPhoto(Color.RED, editor);

        // A picker with no extras is enough to check that the home menu item on its own finishes
        // it.
        picker = Robolectric.buildActivity(ImagesActivity.class).setup().get();
        shadowOf(picker).clickMenuItem(android.R.id.home);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void frameDialogTapSetsFrameAndCancelCloses() {
        FrameEditingActivity a = editor();
        // layoutFrames opens a dialog that lists every frame; tapping item 2 must both dismiss the
        // dialog and apply frame 2.
        click(a, R.id.layoutFrames);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        assertEquals(AppConfig.frames.length, list.getAdapter().getItemCount());
        tap(list, 2);
        assertFalse(dialog.isShowing());
        assertFrame(2, a);
        // Reopening the dialog and cancelling must leave frame 2 in place.
        click(a, R.id.layoutFrames);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFrame(2, a);
    }

    @Test
    public void cameraAndGalleryReplacePhoto() throws Exception {
        ActivityController<FrameEditingActivity> controller = Robolectric.buildActivity(FrameEditingActivity.class,
                new Intent().putExtra("selectedImagePath", photo.getPath())).setup();
        FrameEditingActivity a = controller.get();
        // A 45 degree turn is set first so the check below can show that a new photo resets the
        // rotation to 0.
        a.imgMovable.setRotation(45);
        click(a, R.id.layoutCamera);
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(34, camera.requestCode);
        dir.mkdirs();
        // The editor finds the capture at this fixed path, so a blue JPEG is written there before
        // the result is delivered with no data intent.
        jpeg(new File(dir, "IMG_hello.tmp"), Color.BLUE);
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertPhoto(Color.BLUE, a);
        assertEquals(0f, a.imgMovable.getRotation(), 0f);

        click(a, R.id.layoutGallery);
        ShadowActivity.IntentForResult gallery = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(12, gallery.requestCode);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The shadow content resolver serves a green JPEG for the picked content Uri, which has no
        // file behind it, so the editor must read the photo through the resolver.
        shadowOf(app.getContentResolver()).registerInputStream(picked,
                new FileInputStream(jpeg(new File(app.getCacheDir(), "g.jpg"), Color.GREEN)));
        shadowOf(a).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertPhoto(Color.GREEN, a);

        // The system recreates the editor while the camera app is open.
        click(a, R.id.layoutCamera);
        jpeg(new File(dir, "IMG_hello.tmp"), Color.YELLOW);
        // recreate() saves state, destroys the first instance and builds a new one; the result
        // then goes straight to the new instance, which must still find the yellow capture.
        a = controller.recreate().get();
        a.onActivityResult(34, Activity.RESULT_OK, null);
        assertPhoto(Color.YELLOW, a);
    }

    @Test
    public void saveWritesCompositionThenSaysSo() throws Exception {
        FrameEditingActivity a = editor();
        // Saving writes the file before the click returns: exactly one file named by digits with
        // .jpg, its bitmap the size of mainFrame, so the whole composition is drawn.
        click(a, R.id.layoutSave);
        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("\\d+\\.jpg"));
        Bitmap b = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(a.mainFrame.getWidth(), b.getWidth());
        assertEquals(a.mainFrame.getHeight(), b.getHeight());
        // While the save is in progress a ProgressDialog shows and no toast appears; after four
        // seconds of looper time the dialog is gone and the success toast is shown.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        assertNull(ShadowToast.getLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(progress.isShowing());
        assertEquals("Image Saved Successfully in Gallery", ShadowToast.getTextOfLatestToast());

        // A file where the folder should be makes the next save fail.
        saved[0].delete();
        // With dir now a plain file, the folder can't be made or written into, so the next save
        // must show the failure toast.
        assertTrue(dir.delete() && dir.createNewFile());
        save(a);
        assertEquals("Unable to Save Image,Try Again...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void interstitialAtMostOncePerMinute() {
        FrameEditingActivity a = editor();
        // With the ad cleared, save has nothing to show, and the stored sync time stays at its
        // default of 0.
        a.interstitialAd = null; // nothing shown, nothing recorded
        save(a);
        assertEquals(0L, syncTime());
        // loadInterstitial(true) followed by idling gives a loaded ad, so this save shows it and
        // stores a positive time.
        a.loadInterstitial(true);
        idle();
        save(a);
        long shown = syncTime();
        assertTrue(shown > 0);
        assertTrue(a.interstitialAd.isLoaded()); // a new ad is ready, yet within the minute it waits
        // A save right after this one, with a freshly loaded ad, must leave the stored time
        // unchanged.
        save(a);
        assertEquals(shown, syncTime());
    }

    @Test
    public void shareOffersJpegThroughFileProvider() {
        FrameEditingActivity a = editor();
        // Sharing writes temp.jpg at the root of external storage and offers it through a chooser
        // that wraps ACTION_SEND, with a content Uri built by FileProvider under the app's
        // authority.
        click(a, R.id.layoutShare);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        File temp = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
        assertEquals(FileProvider.getUriForFile(app, "com.romanticlove.lorlelix.lovephotoframes.provider", temp),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(temp.length() > 0);

        // Where temp.jpg can't be written, no stale or empty file is offered.
        assertTrue(temp.delete() && temp.mkdir());
        click(a, R.id.layoutShare);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("Unable to Share Image,Try Again...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wallpaperYesSetsScaledComposition() {
        FrameEditingActivity a = editor();
        click(a, R.id.layoutWall);
        // Confirming sets the wallpaper; the shadow WallpaperManager keeps the bitmap, which must
        // be scaled to the activity's screenWidth by screenHeight.
        button(AlertDialog.BUTTON_POSITIVE);
        Bitmap wall = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(a.screenWidth, wall.getWidth());
        assertEquals(a.screenHeight, wall.getHeight());
        assertEquals("WallPaper Applied Successfully...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksBeforeClosing() {
        FrameEditingActivity a = editor();
        // Back only opens a confirmation: the negative button keeps the editor open and the
        // positive one finishes it.
        a.onBackPressed();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Would you like to Close this Screen ?", message.getText().toString());
        button(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(a.isFinishing());
        a.onBackPressed();
        button(AlertDialog.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
    }

    @Test
    public void fingersDragScaleAndTurnPhoto() {
        FrameEditingActivity a = editor();
        // With one finger down at (100, 100) that moves to (120, 90) and then (150, 70), the
        // photo's translation must equal the total offset from the down point, (50, -30).
        touch(a, ACTION_DOWN, 100, 100);
        touch(a, ACTION_MOVE, 120, 90);
        touch(a, ACTION_MOVE, 150, 70);
        assertEquals(50f, a.imgMovable.getTranslationX(), 0.01f);
        assertEquals(-30f, a.imgMovable.getTranslationY(), 0.01f);

        // For two fingers, the first goes down at (100, 200) and then pointer index 1 at (200,
        // 200), 100 apart on a horizontal line.
        touch(a, ACTION_DOWN, 100, 200);
        touch(a, ACTION_POINTER_DOWN | (1 << ACTION_POINTER_INDEX_SHIFT), 100, 200, 200, 200);
        // Spreading the fingers to (50, 200) and (250, 200) puts them 200 apart, so the scale is
        // 200 / 100 = 2.
        touch(a, ACTION_MOVE, 50, 200, 250, 200);
        assertEquals(2f, a.imgMovable.getScaleX(), 0.01f);
        // At (150, 150) and (150, 250) they are 100 apart again, so the scale returns to 1, and
        // the line between them has turned from horizontal to vertical, a rotation of 90 degrees.
        touch(a, ACTION_MOVE, 150, 150, 150, 250);
        assertEquals(1f, a.imgMovable.getScaleX(), 0.01f);
        assertEquals(90f, a.imgMovable.getRotation(), 0.01f);
    }

    /**
     * Opens the editor on the red photo written before each test.
     */
    private FrameEditingActivity editor() {
        return Robolectric.buildActivity(FrameEditingActivity.class, new Intent()
                .putExtra("selectedImagePath", photo.getPath())).setup().get();
    }

    static File jpeg(File file, int color) throws IOException {
        // Makes 60 by 40 pixels of one colour and saves them as a JPEG at quality 100; the file is
        // returned so calls can be chained, as in new FileInputStream(jpeg(...)).
        Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /** Waits for Glide to put the photo into img_movable and checks its centre colour. */
    private static void assertPhoto(int color, FrameEditingActivity a) throws InterruptedException {
        // Runs up to 100 rounds of idling plus a 50 ms sleep, about five seconds, while Glide
        // decodes off the main thread and posts the result back.
        for (int i = 0; i < 100 && a.imgMovable.getDrawable() == null; i++) {
            idle();
            Thread.sleep(50);
        }
        Drawable d = a.imgMovable.getDrawable();
        // When the view holds a TransitionDrawable, its layer 1 is the newly loaded image.
        if (d instanceof TransitionDrawable) d = ((TransitionDrawable) d).getDrawable(1);
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        int actual = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        // Compares the blue, green and red bytes (shifts 0, 8 and 16) of the centre pixel with a
        // tolerance of 30 each, since JPEG is lossy; alpha is skipped. For Color.RED the expected
        // bytes are 0, 0 and 255.
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals(Integer.toHexString(actual), (color >> shift) & 255, (actual >> shift) & 255, 30);
        }
    }

    private void assertFrame(int index, FrameEditingActivity a) {
        // Drawables loaded from the same resource share one ConstantState, so identity here shows
        // the frame background came from frames[index].
        assertSame(app.getDrawable(AppConfig.frames[index]).getConstantState(),
                a.imageFrame.getBackground().getConstantState());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(RecyclerView list, int position) {
        // Idling first lets the RecyclerView lay out and bind its rows; before that,
        // findViewHolderForAdapterPosition returns null.
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Clicks a button of the latest dialog, which must be a support-library AlertDialog, then
     * idles so work posted by the click runs.
     */
    private static void button(int which) {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    /** Clicks a bound control; idling lets ButterKnife's one-click-per-frame guard reset. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static void save(FrameEditingActivity a) {
        click(a, R.id.layoutSave);
        // Four seconds of looper time let the save's delayed steps run, such as dismissing the
        // progress dialog and showing the toast, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    private long syncTime() {
        // Reads the last interstitial time from preferences; 0 means none was recorded.
        return PreferenceUtils.getLong(app, "ad_sync_time", 0L);
    }

    /** Sends finger events to mainframe in its own coordinates, so they reach img_movable as real touches. */
    private static void touch(FrameEditingActivity a, int action, float... xy) {
        // xy holds one x, y pair per pointer; only ids 0 and 1 exist, so one or two pointers are
        // supported.
        int n = xy.length / 2;
        int[] ids = {0, 1};
        PointerCoords[] coords = new PointerCoords[n];
        for (int i = 0; i < n; i++) {
            coords[i] = new PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Times, meta state, device id, edge flags and flags are 0, both precisions are 1, and the
        // source is the touchscreen.
        MotionEvent e = MotionEvent.obtain(0, 0, action, n, ids, coords, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
        a.mainFrame.dispatchTouchEvent(e);
        // Returns the event to MotionEvent's pool once dispatch is done.
        e.recycle();
    }
}
