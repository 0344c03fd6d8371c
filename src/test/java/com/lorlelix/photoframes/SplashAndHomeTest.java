/*
 * Checks the splash screen and the home screen under Robolectric by building activities, clicking
 * their views, idling the main looper and reading back the started intents, dialogs and
 * preferences. answer() stands in for the system's permission round trip. It clicks a button,
 * checks the request code and consumes the permission-request activity that Robolectric records.
 * It then grants the chosen permissions and feeds the activity results computed from
 * checkSelfPermission, so any permission not granted is reported as denied. After that, the
 * activity's own next start is the first intent that next() returns, and callers read intents in
 * the order they were started.
 */
package com.lorlelix.photoframes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.content.DialogInterface.*;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.romanticlove.lorlelix.lovephotoframes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** The launcher's splash screen and the home screen's buttons, dialogs and banner. */
@RunWith(RobolectricTestRunner.class)
public class SplashAndHomeTest {
    /**
     * Grant results are computed in this order, which is also the order passed to
     * onRequestPermissionsResult.
     */
    private static final String[] PERMS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The package name serves as the shared preferences file name, the id in store URIs and the
     * prefix of the FileProvider authority.
     */
    private final String pkg = app.getPackageName();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks a home button without permissions, checks the request code, answers as the system would. */
    private ShadowActivity answer(MainActivity main, int button, int code, String... granted) {
        click(main.findViewById(button));
        ShadowActivity shadow = shadowOf(main);
        assertEquals(code, shadow.getLastRequestedPermission().requestCode);
        // Robolectric records a permission request as a started activity with this action; taking
        // it here leaves the activity's own next start for the caller.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadow.getNextStartedActivity().getAction());
        shadowOf(app).grantPermissions(granted);
        // Results come from checkSelfPermission after granting, so a partial grant yields
        // PERMISSION_DENIED for the rest, as the system would report.
        main.onRequestPermissionsResult(code, PERMS, Arrays.stream(PERMS).mapToInt(main::checkSelfPermission).toArray());
        return shadow;
    }

    private static TextView button(int which) {
        return ShadowAlertDialog.getLatestAlertDialog().getButton(which);
    }

    @Test
    public void launcherSplashFirstRunConsentStoresFlagAndOpensMain() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(pkg);
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();

        assertEquals(View.VISIBLE, splash.findViewById(R.id.privacyLayout).getVisibility());
        TextView text = splash.findViewById(R.id.myprivacytext);
        // Whitespace runs are collapsed so that line breaks or spacing in the text don't affect
        // the check; the link must be the first URLSpan and point at privacy_url, and
        // LinkMovementMethod is what makes it respond to taps.
        assertEquals("By continuing I agree to the Privacy Policy", text.getText().toString().replaceAll("\\s+", " "));
        URLSpan link = ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class)[0];
        assertEquals(app.getString(R.string.privacy_url), link.getURL());
        assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);

        // Agreeing stores privacycheck as true in preferences named after the package, starts
        // MainActivity and finishes the splash.
        click(splash.findViewById(R.id.getstart));
        assertTrue(app.getSharedPreferences(pkg, 0).getBoolean("privacycheck", false));
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void returningUserIsForwardedToMainAfterThreeSeconds() {
        // commit writes synchronously, so the flag is set before the splash reads it and hides the
        // consent layout.
        app.getSharedPreferences(pkg, 0).edit().putBoolean("privacycheck", true).commit();
        final Runnable[] task = new Runnable[1];
        // The executor keeps the AsyncTask's runnable instead of running it, so the test decides
        // when the wait happens.
        ShadowPausedAsyncTask.overrideExecutor(r -> task[0] = r);
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        idle();
        assertEquals(View.GONE, splash.findViewById(R.id.privacyLayout).getVisibility());
        assertNull(next(splash));

        long start = System.currentTimeMillis();
        // Running the task on the test thread takes about three seconds of real time, and 2900 ms
        // leaves room for timer rounding; idling afterwards delivers what was posted to the main
        // looper, which starts MainActivity.
        task[0].run();
        assertTrue(System.currentTimeMillis() - start >= 2900);
        idle();
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void cameraAsksThenCapturesToFileProviderUriAndOpensEditor() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Request code 123 with every permission granted goes straight on to the camera.
        ShadowActivity shadow = answer(main, R.id.btnCamera, 123, PERMS);
        ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
        assertEquals(34, capture.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture target is a content Uri from the app's FileProvider, whose authority is the
        // package name plus .provider.
        assertEquals(pkg + ".provider", output.getAuthority());

        // On RESULT_OK with no data, the home screen passes the capture path, Photo
        // Frames/IMG_hello.tmp under external storage, on to ImagesActivity.
        shadow.receiveResult(capture.intent, Activity.RESULT_OK, null);
        Intent next = next(main);
        assertEquals(ImagesActivity.class.getName(), next.getComponent().getClassName());
        File expected = new File(Environment.getExternalStorageDirectory(), "Photo Frames/IMG_hello.tmp");
        assertEquals(expected.getAbsolutePath(), next.getStringExtra("selectedImagePath"));

        // The system recreates the screen while the camera app is open.
        click(main.findViewById(R.id.btnCamera));
        // The first instance is recreated between the camera start and its result, and the new
        // instance must still send the same path.
        main = controller.recreate().get();
        main.onActivityResult(34, Activity.RESULT_OK, null);
        assertEquals(expected.getAbsolutePath(), next(main).getStringExtra("selectedImagePath"));
    }

    @Test
    public void galleryPickBecomesReadableFileForEditor() throws Exception {
        MainActivity main = main();
        ShadowActivity shadow = answer(main, R.id.btnGallery, 456, PERMS);
        // Request code 12 wraps an ACTION_GET_CONTENT intent for any image type in a chooser.
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        assertEquals(12, chooser.requestCode);
        Intent get = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        assertEquals("image/*", get.getType());

        // These arbitrary bytes, served for a content Uri, must reach the file handed to
        // ImagesActivity unchanged; the content need not be an image.
        byte[] bytes = {1, 2, 3, 42, 7};
        Uri picked = Uri.parse("content://media/external/images/media/5");
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(bytes));
        shadow.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // Idling runs the work the result posted to the main looper before ImagesActivity's intent
        // is read.
        idle();
        Intent next = next(main);
        assertEquals(ImagesActivity.class.getName(), next.getComponent().getClassName());
        assertArrayEquals(bytes, Files.readAllBytes(new File(next.getStringExtra("selectedImagePath")).toPath()));
    }

    @Test
    public void albumsAskThenOpenCollection() {
        MainActivity main = main();
        // Request code 789 with all permissions granted opens CollectionActivity.
        answer(main, R.id.btnAlbums, 789, PERMS);
        assertEquals(CollectionActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void rateUsOpensStorePageOrWebPageWithoutStore() {
        MainActivity main = main();
        click(main.findViewById(R.id.btnRateUs));
        // By default Robolectric starts an intent whether or not anything handles it, so the store
        // Uri is used first.
        assertEquals("market://details?id=" + pkg, next(main).getDataString());

        String web = "https://play.google.com/store/apps/details?id=" + pkg;
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = browser.activityInfo.name = "browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With checkActivities on, starting an intent that nothing resolves throws
        // ActivityNotFoundException; only the web URL now has a handler, so the store Uri fails
        // and the screen falls back to the web page.
        shadowOf(app).checkActivities(true);
        click(main.findViewById(R.id.btnRateUs));
        assertEquals(web, next(main).getDataString());
    }

    @Test
    public void backShowsRateDialogWithExitRateAndNoThanks() {
        MainActivity main = main();
        // Back opens a dialog with three buttons: Rate Us (positive), No Thanks (neutral) and Exit
        // App (negative).
        main.onBackPressed();
        android.app.Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate Us", button(BUTTON_POSITIVE).getText().toString());
        assertEquals("No Thanks", button(BUTTON_NEUTRAL).getText().toString());
        // No Thanks only dismisses the dialog: the screen stays open and nothing is started.
        click(button(BUTTON_NEUTRAL));
        assertFalse(dialog.isShowing() || main.isFinishing());
        assertNull(next(main));

        main.onBackPressed();
        click(button(BUTTON_POSITIVE));
        assertEquals("market://details?id=" + pkg, next(main).getDataString());

        main.onBackPressed();
        assertEquals("Exit App", button(BUTTON_NEGATIVE).getText().toString());
        click(button(BUTTON_NEGATIVE));
        assertTrue(main.isFinishing());
    }

    @Test
    public void partialGrantShowsDeniedDialogWithSettings() {
        MainActivity main = main();
        // Only the two storage permissions are granted, which leaves the camera denied, so a
        // Permission denied dialog appears whose Settings button opens this app's details page.
        answer(main, R.id.btnCamera, 123, PERMS[0], PERMS[1]);
        assertEquals("Permission denied", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("Settings", button(BUTTON_NEGATIVE).getText().toString());
        click(button(BUTTON_NEGATIVE));
        Intent next = next(main);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        assertEquals("package:" + pkg, next.getDataString());
    }

    @Test
    public void bannerContainerShowsOnceAdLoaded() {
        // create() alone leaves the banner container hidden; idling lets the ad's load callback
        // run and show it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        View root = main.findViewById(R.id.rootViewGroup);
        assertEquals(View.GONE, root.getVisibility());
        idle();
        assertEquals(View.VISIBLE, root.getVisibility());
    }
}
