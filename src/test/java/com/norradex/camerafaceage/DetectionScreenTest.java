/*
 * Robolectric tests that drive the detection screen from the gallery's select, camera and picker
 * buttons, then check what it draws, saves and offers. Each test starts from the device prepared
 * by Device, with a dark grey 800 by 600 photo in Pictures, background tasks run at once on the
 * calling thread and a face client answer with no error and no faces unless the test sets its own.
 * Detection results reach the screen only after the main looper is idled, so most tests idle it
 * before looking. Native graphics mode lets the tests read real pixels from the drawn result.
 */
package com.norradex.camerafaceage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.microsoft.projectoxford.face.FaceServiceRestClient;
import com.microsoft.projectoxford.face.contract.Face;
import com.microsoft.projectoxford.face.contract.FaceAttribute;
import com.microsoft.projectoxford.face.contract.FaceRectangle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// The face-age screen, from each way in to the saved result
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetectionScreenTest {

    /**
     * The photo each test starts with; it is the only file in Pictures, so it is the one the
     * gallery shows first.
     */
    private File photo;

    @Before
    public void setUp() throws Exception {
        Device.setUp();
        // Running each AsyncTask body on the submitting thread means detection finishes during
        // setup, while its result still waits on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // No error and no faces: tests that need faces or a failure set their own answer.
        FaceServiceRestClient.answer(null);
        // The dark grey fill lets later checks tell untouched photo pixels from drawn ones.
        photo = Device.photo("photo.jpg", 800, 600, Color.DKGRAY, 1000);
    }

    /**
     * getNextStartedActivity also consumes the intent it returns, so a second call in the same
     * test looks at the next started activity.
     */
    private static void assertDetectionStartedOn(Activity from, File file) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(DetectionActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(file.getAbsolutePath(), started.getData().getPath());
    }

    @Test
    public void selectStartsDetectionOnThePhotoShown() {
        // The network counts as available here, so select passes the shown photo on to detection.
        Activity activity = Device.launch().get();
        activity.findViewById(R.id.iv_select).performClick();
        assertDetectionStartedOn(activity, photo);
    }

    @Test
    public void cameraAsksForAPictureInTheExternalCacheAndDetectsOnIt() throws Exception {
        Device.installCameraApp();
        Activity activity = Device.launch().get();
        activity.findViewById(R.id.iv_camera).performClick();

        // The capture is asked for with request code 1 and an EXTRA_OUTPUT content URI whose last
        // segment is the media store row ID.
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(1, capture.requestCode);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Looking that row up by its ID gives the file the camera is told to write to, which must
        // lie directly in the app's external cache.
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media.DATA }, MediaStore.Images.Media._ID + "=?",
                new String[] { output.getLastPathSegment() }, null);
        cursor.moveToFirst();
        File file = new File(cursor.getString(0));
        assertEquals(activity.getExternalCacheDir(), file.getParentFile());
        // The result intent carries no data, so detection has to use the file the app chose before
        // it started the camera.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        assertDetectionStartedOn(activity, file);
    }

    @Test
    public void theCameraPhotoIsDetectedWhenTheGalleryWasMadeAnewMeanwhile() throws Exception {
        Device.installCameraApp();
        ActivityController<MainActivity> main = Device.launch();
        main.get().findViewById(R.id.iv_camera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(main.get()).getNextStartedActivityForResult();
        // Recreating the activity between the request and the result gives a new instance, so the
        // chosen cache file must be restored for the started intent to point into the cache.
        main.recreate();

        shadowOf(main.get()).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(main.get().getExternalCacheDir(), new File(started.getData().getPath()).getParentFile());
    }

    @Test
    public void galleryResolvesThePickedDocumentThroughTheMediaStore() {
        Activity activity = Device.launch().get();
        activity.findViewById(R.id.iv_gallery).performClick();

        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The action, type and code 2 are what GalleryClickListener sets.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        assertEquals(2, pick.requestCode);
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=?",
                new String[] { photo.getAbsolutePath() }, null);
        cursor.moveToFirst();
        // Builds the document URI the media documents provider would return for that row, image:
        // followed by the row ID, so the app has to resolve it back to a path through the media
        // store.
        Uri document = Uri.parse("content://com.android.providers.media.documents/document/image:" + cursor.getLong(0));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(document));
        assertDetectionStartedOn(activity, photo);
    }

    @Test
    public void aPickedPhotoTheMediaStoreCannotResolveGoesByItsUrisPath() {
        Activity activity = Device.launch().get();
        activity.findViewById(R.id.iv_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();

        // A file URI carries its path, so detection gets the photo's path directly.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertDetectionStartedOn(activity, photo);
        // ID 999 names no row in the media store, so nothing resolves it.
        Uri unknown = Uri.parse("content://com.android.providers.media.documents/document/image:999");
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(unknown));
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The app falls back to the URI's path, /document/image:999, which is no file; the
        // detection screen started on it finishes at once after showing the result toast.
        assertEquals(unknown.getPath(), started.getDataString());
        assertTrue(Robolectric.buildActivity(DetectionActivity.class, started).setup().get().isFinishing());
        assertEquals(activity.getString(R.string.s_detection_result), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds a face with a square rectangle of the given side at (left, top) and the given age and
     * gender attributes.
     */
    private static Face face(int left, int top, int size, double age, String gender) {
        Face face = new Face();
        face.faceRectangle = new FaceRectangle();
        face.faceRectangle.left = left;
        face.faceRectangle.top = top;
        face.faceRectangle.width = size;
        face.faceRectangle.height = size;
        face.faceAttributes = new FaceAttribute();
        face.faceAttributes.age = age;
        face.faceAttributes.gender = gender;
        return face;
    }

    /**
     * Builds the detection screen for a file URI without running any lifecycle step, so a test can
     * stop after create or run the whole setup.
     */
    private static ActivityController<DetectionActivity> detect(File file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetectionActivity.class)
                .setData(Uri.fromFile(file));
        return Robolectric.buildActivity(DetectionActivity.class, intent);
    }

    /**
     * The bitmap shown in the result's photo view, which the tests read pixels from.
     */
    private static Bitmap shown(Activity activity) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_photo)).getDrawable()).getBitmap();
    }

    /**
     * Result photos saved in the album under Pictures, named camerafaceage_ and ending .jpg; an
     * album folder that does not exist yet gives an empty array instead of null.
     */
    private static File[] saved() {
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                RuntimeEnvironment.getApplication().getString(R.string.album_name));
        File[] files = album.listFiles((dir, name) -> name.startsWith("camerafaceage_") && name.endsWith(".jpg"));
        return files == null ? new File[0] : files;
    }

    // Pixels of the colour in the rectangle
    private static int count(Bitmap bitmap, int color, int left, int top, int right, int bottom) {
        int count = 0;
        // Left and top are included, right and bottom are not: 190 to 255 by 225 to 280 scans 65
        // by 55, 3575 pixels.
        for (int x = left; x < right; x++) {
            for (int y = top; y < bottom; y++) {
                count += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return count;
    }

    // The colour of an avatar's shape
    private static int avatar(Activity activity, int id) {
        Bitmap avatar = BitmapFactory.decodeResource(activity.getResources(), id);
        // Sampled a fifth across and three quarters down the resource as decoded, so the result
        // must carry the same colour at the tested spot.
        return avatar.getPixel(avatar.getWidth() / 5, avatar.getHeight() * 3 / 4);
    }

    @Test
    public void facesAreDrawnWithBoxAgeAndAvatarThenShownAndSaved() {
        // The first face spans 100 to 300 across and 300 to 500 down, the second 500 to 660 by 250
        // to 410; the pixel checks below fall on these rectangles or just above them.
        FaceServiceRestClient.answer(null, face(100, 300, 200, 35, "male"), face(500, 250, 160, 62, "female"));
        ActivityController<DetectionActivity> controller = detect(photo).create();
        // Only create has run: the task's pre-execute step has shown the progress dialog, while
        // its result still waits in the main looper.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        DetectionActivity activity = controller.start().resume().visible().get();
        // Idling delivers the posted result, which dismisses the dialog and draws the faces.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Bitmap result = shown(activity);
        assertEquals(800, result.getWidth());
        // The result is 90 pixels taller than the photo, and row 620 lies in that added strip in
        // the bar colour.
        assertEquals(600 + 3 * 30, result.getHeight());
        int bar = activity.getResources().getColor(R.color.orange_title_menu_banner);
        int box = activity.getResources().getColor(R.color.orange_box_bg_color);
        int font = activity.getResources().getColor(R.color.orange_box_font_color);
        assertEquals(bar, result.getPixel(100, 620));
        // Column 5 has the bar colour but column 20 is still photo, so the left frame is between 6
        // and 20 pixels wide.
        assertEquals(bar, result.getPixel(5, 300));
        assertEquals(Color.DKGRAY, result.getPixel(20, 300));
        // (100, 450) lies on the first face's left edge; being redder than the grey shows an
        // outline is drawn there.
        assertTrue(Color.red(result.getPixel(100, 450)) > Color.red(Color.DKGRAY));
        // Boxes sit above the faces: y 250 is 50 above the first face's top, and y 230 is 20 above
        // the second's.
        assertEquals(box, result.getPixel(133, 250));
        // More than 50 font-coloured pixels in that area show that text is written in the first
        // box.
        assertTrue(count(result, font, 190, 225, 255, 280) > 50);
        assertEquals(box, result.getPixel(530, 230));
        // The avatar follows the gender: the male resource in the first box and the female one in
        // the second.
        assertEquals(avatar(activity, R.drawable.ic_male), result.getPixel(152, 246));
        assertEquals(avatar(activity, R.drawable.ic_female), result.getPixel(541, 224));

        File[] saved = saved();
        assertEquals(1, saved.length);
        assertEquals(saved[0].getAbsolutePath(), activity.savedPhotoPath);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved[0].getPath(), bounds);
        // The saved file keeps the 690 pixel height of the framed result.
        assertEquals(690, bounds.outHeight);
        // The first broadcast asks the media scanner to index the saved file.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
        // Rate shows here because faces were found; with none, noFaceStillFramesAndSavesThePhoto
        // finds it hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_rate).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_rate).getVisibility());
    }

    @Test
    public void theThemeColoursTheBoxesAndTheFrameCanBeOff() {
        // Theme value 5 gives the blue colours, the frame is turned off and the boxes take the
        // theme colour.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("ThemeColor", "5").putBoolean("isFrame", false).putBoolean("isFaceFrameColor", true).commit();
        FaceServiceRestClient.answer(null, face(100, 300, 200, 35, "male"));
        DetectionActivity activity = detect(photo).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap result = shown(activity);
        assertEquals(activity.getResources().getColor(R.color.blue_title_menu_banner), result.getPixel(100, 620));
        // With the frame off, column 5 stays photo grey.
        assertEquals(Color.DKGRAY, result.getPixel(5, 300));
        // With isFaceFrameColor on, the outline at the face's left edge is clearly blue, its blue
        // more than 40 above its red.
        assertTrue(Color.blue(result.getPixel(100, 400)) > Color.red(result.getPixel(100, 400)) + 40);
        assertEquals(activity.getResources().getColor(R.color.blue_box_bg_color), result.getPixel(133, 250));
        // The blue theme picks ic_male3 as the male avatar.
        assertEquals(avatar(activity, R.drawable.ic_male3), result.getPixel(152, 246));
    }

    @Test
    public void aFaceAtTheTopGetsNoAvatarWhereItsBoxHasNoRoom() {
        // The second face starts 5 pixels below the top edge, which leaves its box no room above
        // it.
        FaceServiceRestClient.answer(null, face(100, 300, 200, 35, "male"), face(650, 5, 100, 35, "male"),
                face(300, 24, 246, 35, "male"));
        DetectionActivity activity = detect(photo).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // (680, 50) lies inside the second face and stays photo grey, so no avatar is drawn over
        // that face.
        assertEquals(Color.DKGRAY, shown(activity).getPixel(680, 50));
    }

    @Test
    public void aSmallFaceLeavesTheNextBoxTheLineOfTheWiderPhoto() throws IOException {
        RuntimeEnvironment.setQualifiers("w1280dp-h800dp");
        // The small face comes first, so the larger one, whose left edge is at x 100, is drawn
        // after it.
        FaceServiceRestClient.answer(null, face(700, 400, 100, 35, "male"), face(100, 300, 400, 35, "male"));
        DetectionActivity activity = detect(Device.photo("wide.jpg", 1200, 900, Color.DKGRAY, 2000)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The white pixel at x 99, one column left of the larger face, is where that face's line
        // must reach on this wider photo, whatever the smaller face drew before it.
        assertEquals(Color.WHITE, shown(activity).getPixel(99, 500));
    }

    @Test
    public void aLargePhotoIsDecodedAtAPowerOfTwoNearTheScreen() throws IOException {
        DetectionActivity activity = detect(Device.photo("large.jpg", 2000, 1500, Color.DKGRAY, 2000)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // 2000 by 1500 comes out 500 wide, a quarter: the decode sample size is a power of two
        // chosen from the screen size.
        assertEquals(2000 / 4, shown(activity).getWidth());
    }

    @Test
    public void aPhotoTurnedByItsExifComesOutTurned() throws IOException {
        // Tags the photo as turned 90 degrees, so the result comes out 600 wide and 690 high, with
        // width and height swapped before the strip is added.
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        DetectionActivity activity = detect(photo).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(600, shown(activity).getWidth());
        assertEquals(800 + 3 * 30, shown(activity).getHeight());
    }

    @Test
    public void turningThePhoneWhileTheServiceWorksSendsAndSavesThePhotoOnce() {
        List<Runnable> background = new ArrayList<>();
        // Background work is queued instead of run, so the phone turns while the service call is
        // still pending.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        ActivityController<DetectionActivity> controller = detect(photo).setup();
        Configuration turned = new Configuration(controller.get().getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(turned);
        // Runs a copy of the queue, so work queued while running does not change the list being
        // iterated, and the size check below still sees only what was queued before.
        new ArrayList<>(background).forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();

        // One service call was queued across both activity instances, and one photo was saved.
        assertEquals(1, background.size());
        assertEquals(1, saved().length);
    }

    @Test
    public void noFaceStillFramesAndSavesThePhoto() {
        DetectionActivity activity = detect(photo).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // No faces still gives the result toast, the frame and a saved photo, and share stays
        // available while rate is hidden.
        assertEquals(activity.getString(R.string.s_detection_result), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getResources().getColor(R.color.orange_title_menu_banner), shown(activity).getPixel(5, 300));
        assertEquals(1, saved().length);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_share).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_rate).getVisibility());
    }

    @Test
    public void aFailedServiceCallHidesShareAndSavesNothing() {
        // The face client throws, and the task catches that and hands null to the screen.
        FaceServiceRestClient.answer(new IOException("service error"));
        DetectionActivity activity = detect(photo).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.s_detection_result), ShadowToast.getTextOfLatestToast());
        // Share and its label are gone from the layout, not just hidden, and no file is written.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_share).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_share).getVisibility());
        assertEquals(0, saved().length);
    }

    @Test
    public void resultButtonsShareRateGoBackAndTheTouchHidesTheHint() {
        DetectionActivity activity = detect(photo).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Share sends the saved JPEG as a stream through a chooser.
        assertEquals("image/jpeg", share.getType());
        assertEquals(Uri.fromFile(saved()[0]), share.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.iv_rate).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(activity.getString(R.string.store_link), store.getDataString());

        // The pinch-zoom hint shows until the photo is first touched, and a single down event is
        // enough to hide it.
        View hint = activity.findViewById(R.id.iv_pinch_zoom);
        assertEquals(View.VISIBLE, hint.getVisibility());
        long time = SystemClock.uptimeMillis();
        activity.findViewById(R.id.iv_photo).dispatchTouchEvent(
                MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 50, 50, 0));
        assertEquals(View.GONE, hint.getVisibility());

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fromTheSecondDetectionOnTheInterstitialIsAskedForAndNothingShows() {
        // AdsCounter 1 means one detection was counted before, and this one raises it to 2.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("AdsCounter", 1).commit();
        DetectionActivity activity = detect(photo).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(activity).getInt("AdsCounter", 0));
        // An interstitial is asked for, but none is ready in the test, so no activity starts and
        // the screen stays open.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
