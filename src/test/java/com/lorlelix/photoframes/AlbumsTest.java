/*
 * Robolectric tests that drive CollectionActivity and FullScreenViewActivity against real JPEG
 * files written to external storage before each test. Three .jpg files with different widths plus
 * one non-.jpg file make the grid count, decoded widths and shared file name show which file each
 * screen is on. Viewer tests read the activity's pager and button fields directly, and they run
 * the main looper after every click so posted work completes.
 */
package com.lorlelix.photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;
import android.widget.ImageView;

import com.lorlelix.photoframes.utils.AppConfig;
import com.romanticlove.lorlelix.lovephotoframes.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Albums and the full-screen viewer on three JPEGs saved as the editor names them, plus the
 * camera's IMG_hello.tmp that must not be listed.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumsTest {
    /** Saved oldest first; the widths tell the files apart on the grid. */
    private static final String[] NAMES = {"1600000000000.jpg", "1600000001000.jpg", "1600000002000.jpg"};
    /**
     * Each width is divisible by four, so the quarter-size thumbnails are exactly 10, 20 and 30 px
     * wide.
     */
    private static final int[] WIDTHS = {40, 80, 120};
    /**
     * The tests expect this to be the folder loadFiles lists; otherwise the counts below fail.
     */
    private final File dir = new File(Environment.getExternalStorageDirectory(), "Photo Frames");

    @Before
    public void saveFiles() throws Exception {
        // FileProvider caches its roots statically; each test has its own external storage dir.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // Each test gets fresh external storage, so the folder must be created before the files
        // are written.
        dir.mkdirs();
        for (int i = 0; i < NAMES.length; i++) {
            writeJpeg(new File(dir, NAMES[i]), WIDTHS[i]);
        }
        // It is wider than the rest, so if the suffix filter let it through, both the count and
        // the widths would be wrong.
        writeJpeg(new File(dir, "IMG_hello.tmp"), 200);
    }

    @Test
    public void albumsGridListsSavedFilesNewestFirstAndTapOpensViewerOnThatFile() {
        CollectionActivity albums = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        GridView grid = albums.findViewById(R.id.gridView);
        // Three, not four: the .tmp file is left out.
        assertEquals(3, grid.getAdapter().getCount());
        // Newest first: cell i shows file 2 - i, decoded at a quarter of its width.
        for (int i = 0; i < 3; i++) {
            ImageView cell = (ImageView) grid.getAdapter().getView(i, null, grid);
            // Example: cell 0 shows NAMES[2], the newest file, at 120 / 4 = 30 px.
            assertEquals(WIDTHS[2 - i] / 4, ((BitmapDrawable) cell.getDrawable()).getBitmap().getWidth());
        }

        // Clicks position 1 with no view and id 1; the listener only forwards the position.
        grid.performItemClick(null, 1, 1);
        Intent open = shadowOf(albums).getNextStartedActivity();
        assertEquals(FullScreenViewActivity.class.getName(), open.getComponent().getClassName());
        // The -1 default makes a missing extra fail instead of reading as position 0.
        assertEquals(1, open.getIntExtra("position", -1));

        // The viewer opened by the tap starts on, and shares, the file the grid showed there.
        FullScreenViewActivity viewer = Robolectric.buildActivity(FullScreenViewActivity.class, open).setup().get();
        assertEquals(1, viewer.pager.getCurrentItem());
        // The viewer's position 1 and the grid's cell 1 are both the middle file, because both
        // screens list the files in the same order.
        assertEquals(NAMES[1], sharedStream(viewer).getLastPathSegment());

        // The action bar's up arrow must finish the albums screen.
        shadowOf(albums).clickMenuItem(android.R.id.home);
        assertTrue(albums.isFinishing());
    }

    @Test
    public void albumsWithoutSavedFolderShowEmptyGrid() {
        // Removing the folder makes listFiles return null, which loadFiles turns into an empty
        // list.
        for (File f : dir.listFiles()) {
            f.delete();
        }
        dir.delete();
        CollectionActivity albums = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        assertEquals(0, ((GridView) albums.findViewById(R.id.gridView)).getAdapter().getCount());
    }

    @Test
    public void arrowsWrapAtBothEndsAndSwipeMovesSharedFile() {
        FullScreenViewActivity viewer = startViewer(0);
        ViewPager pager = viewer.pager;
        // From page 0, left wraps to the last page, 2; right from 2 wraps back to 0.
        click(viewer.btnLeft);
        assertEquals(2, pager.getCurrentItem());
        click(viewer.btnRight);
        assertEquals(0, pager.getCurrentItem());
        click(viewer.btnRight);
        assertEquals(1, pager.getCurrentItem());

        // A swipe: the pager moves by itself and its listener must carry the position to share.
        pager.setCurrentItem(0);
        click(viewer.btnShare);
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(viewer.getShareText(), send.getStringExtra(Intent.EXTRA_TEXT));
        // Without this flag the receiving app could not open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The expected URI is built with the same provider authority the viewer must use, so any
        // difference in authority or path fails.
        Uri expected = FileProvider.getUriForFile(viewer,
                "com.romanticlove.lorlelix.lovephotoframes.provider", new File(dir, NAMES[2]));
        assertEquals(expected, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void wallpaperYesSetsCurrentFileScaledToScreen() {
        FullScreenViewActivity viewer = startViewer(2);
        click(viewer.btnWall);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted work that sets the wallpaper and shows the toast before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(viewer)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        Point screen = AppConfig.getScreenSize(viewer);
        assertEquals(screen.x, wallpaper.getWidth());
        assertEquals(screen.y, wallpaper.getHeight());
        // Scaled from the file at position 2, the oldest one.
        Bitmap source = shadowOf(wallpaper).getCreatedFromBitmap();
        // Page 2 is the oldest file, NAMES[0]; the shadow follows the scaled bitmap back to the
        // path it was decoded from.
        assertEquals(new File(dir, NAMES[0]).getPath(), shadowOf(source).getCreatedFromPath());
        assertEquals("WallPaper Applied Successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    /**
     * Builds the same intent the grid tap sends, without going through the albums screen.
     */
    private static FullScreenViewActivity startViewer(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenViewActivity.class)
                .putExtra("position", position);
        return Robolectric.buildActivity(FullScreenViewActivity.class, intent).setup().get();
    }

    private static Uri sharedStream(Activity viewer) {
        // Looks the share button up by id, as any Activity allows, and unwraps the chooser to
        // reach the inner send intent.
        click(viewer.findViewById(R.id.sharesaveimg));
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
    }

    /** The bound buttons debounce clicks until the main looper runs. */
    private static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void writeJpeg(File file, int width) throws Exception {
        // ImageIO.write returns false when it has no writer for the format, so the assert
        // guarantees the file was really written.
        assertTrue(ImageIO.write(new BufferedImage(width, 60, BufferedImage.TYPE_INT_RGB), "jpg", file));
    }
}
