/*
 * Robolectric tests of MainActivity's gallery: which photos it lists and in what order, how pages
 * load and swipe, the settings round trip, the first-launch notice, the title bar links, behaviour
 * when offline or without a camera app, and leaving the app. Each test starts from Device.setUp
 * with background tasks run at once on the calling thread, and it waits on the image loader's own
 * threads with Device.waitFor. Photos are small single-colour JPEGs whose modification times fix
 * the gallery order.
 */
package com.norradex.camerafaceage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.supersonic.mediationsdk.logger.SupersonicError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

// The gallery screen, as MainActivity starts it
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryScreenTest {

    /**
     * The value the store link string must have; share, rate and the notice all open it.
     */
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.norradex.camerafaceage";

    @Before
    public void setUp() throws Exception {
        Device.setUp();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void startShowsTheDevicesPhotosNewestFirstLoadedByTheImageLoader() throws Exception {
        File old = Device.photo("old.jpg", 40, 30, Color.RED, 1000);
        File newest = Device.photo("newest.jpg", 40, 30, Color.GREEN, 3000);
        // This newest file carries the app's result prefix, so the gallery must leave it out.
        Device.photo("camerafaceage_20260101_1.jpg", 40, 30, Color.BLUE, 5000);
        File middle = Device.photo("middle.jpg", 40, 30, Color.BLACK, 2000);
        // Cleared so that only close-guard errors from this launch count, such as a cursor left
        // open.
        ShadowCloseGuard.reset();

        Activity activity = Device.launch().get();
        assertFalse(ShadowCloseGuard.getErrors().stream().anyMatch(open -> open.getMessage().contains("Cursor")));

        ImagePagerAdapter adapter = (ImagePagerAdapter) Device.gallery(activity).pagerAdapter;
        // Three photos, newest first: second 3000, then 2000, then 1000.
        assertEquals(3, adapter.getCount());
        assertEquals("file://" + newest.getAbsolutePath(), adapter.getUrl(0));
        assertEquals("file://" + middle.getAbsolutePath(), adapter.getUrl(1));
        assertEquals("file://" + old.getAbsolutePath(), adapter.getUrl(2));
        ImageView page = activity.findViewById(R.id.image);
        // The first page is filled by the image loader off the main thread, hence the wait; its
        // green pixel shows it holds the newest photo.
        Device.waitFor(() -> page.getDrawable() instanceof BitmapDrawable);
        int pixel = ((BitmapDrawable) page.getDrawable()).getBitmap().getPixel(1, 1);
        assertTrue(Color.green(pixel) > 200 && Color.red(pixel) < 60);
    }

    @Test
    public void aSecondGalleryLeavesTheFirstItsOwnPhotos() throws Exception {
        Device.photo("a.jpg", 40, 30, Color.RED, 1000);
        Activity first = Device.launch().get();
        Device.photo("b.jpg", 40, 30, Color.GREEN, 2000);
        Device.launch();

        // The first gallery keeps its one photo after a second launch has listed two, so the photo
        // list is not shared between galleries.
        assertEquals(1, Device.gallery(first).pagerAdapter.getCount());
    }

    @Test
    public void aPhotoThatCannotBeDecodedShowsItsError() throws Exception {
        // Three bytes that no decoder reads as an image; the loader's failure shows as a toast.
        Files.write(new File(Device.pictures(), "broken.jpg").toPath(), new byte[] { 1, 2, 3 });
        Device.launch();

        Device.waitFor(() -> "Image can't be decoded".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withNoPhotoSelectStartsNothing() {
        Activity activity = Device.launch().get();
        activity.findViewById(R.id.iv_select).performClick();

        assertEquals(0, Device.gallery(activity).pagerAdapter.getCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aHorizontalSwipeMovesToTheNextPhotoAndBackTurningThePage() throws Exception {
        Device.photo("a.jpg", 40, 30, Color.RED, 1000);
        Device.photo("b.jpg", 40, 30, Color.GREEN, 2000);
        Activity activity = Device.launch().get();
        ViewPager pager = activity.findViewById(R.id.pager);

        // Dragging left by 150 moves to the second photo, and dragging right brings back the
        // first.
        swipe(pager, -150, activity);
        assertEquals(1, pager.getCurrentItem());
        swipe(pager, 150, activity);
        assertEquals(0, pager.getCurrentItem());
    }

    /**
     * Sends a down, a move over half the distance and an up at the full distance, all at height
     * 100 from the pager's middle.
     */
    private static void swipe(ViewPager pager, float dx, Activity activity) {
        long time = SystemClock.uptimeMillis();
        float x = pager.getWidth() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, x + dx / 2, 100, 0));
        View page = activity.findViewById(R.id.image);
        // Half way through, the page's turn follows the drag's direction and its shift equals the
        // half drag.
        assertEquals(Math.signum(dx), Math.signum(page.getRotationY()), 0);
        assertEquals(dx / 2, page.getTranslationX(), 0.01);
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, x + dx, 100, 0));
        // After release the page settles with no turn.
        assertEquals(0, activity.findViewById(R.id.image).getRotationY(), 0);
    }

    @Test
    public void settingsAreKeptAndTheGalleryFollowsTheThemeWhenItResumes() {
        ActivityController<MainActivity> main = Device.launch();
        View rootLayout = main.get().findViewById(R.id.rl_layout);
        assertEquals(color(R.color.orange_background), ((ColorDrawable) rootLayout.getBackground()).getColor());

        main.get().findViewById(R.id.iv_settings).performClick();
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Preferences.class.getName(), started.getComponent().getClassName());
        // Pausing before the settings screen and resuming after it is when MainActivity reapplies
        // the theme.
        main.pause();
        Preferences preferences = Robolectric.buildActivity(Preferences.class, started).setup().get();
        ((ListPreference) preferences.findPreference("ThemeColor")).setValue("5");
        ((CheckBoxPreference) preferences.findPreference("isFrame")).setChecked(false);
        ((CheckBoxPreference) preferences.findPreference("isFaceFrameColor")).setChecked(true);
        main.resume();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main.get());
        // The values are stored in the default preferences, where the detection tests also set
        // them.
        assertEquals("5", prefs.getString("ThemeColor", null));
        assertFalse(prefs.getBoolean("isFrame", true));
        assertTrue(prefs.getBoolean("isFaceFrameColor", false));
        // Theme 5 turns the background and the title bar from orange to blue.
        assertEquals(color(R.color.blue_background), ((ColorDrawable) rootLayout.getBackground()).getColor());
        assertEquals(color(R.color.blue_title_menu_banner),
                ((ColorDrawable) main.get().findViewById(R.id.rl_title_bar).getBackground()).getColor());
    }

    private static int color(int id) {
        return RuntimeEnvironment.getApplication().getResources().getColor(id);
    }

    @Test
    public void theUpdateNoticeShowsOnTheFirstLaunchOnly() {
        ActivityController<MainActivity> first = Device.launch();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        notice.findViewById(R.id.bt_update_version_ok).performClick();
        assertFalse(notice.isShowing());
        first.pause().stop().destroy();

        // A second launch adds no dialog, so the total shown stays at one.
        Device.launch();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aTapOnTheNoticeOpensTheStorePageAndDismissesIt() {
        Activity activity = Device.launch().get();
        Dialog notice = ShadowDialog.getLatestDialog();
        // A tap on the notice body, not on its OK button, dismisses it and opens the store page.
        notice.findViewById(R.id.ll_update_version).performClick();

        assertFalse(notice.isShowing());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE_LINK, store.getDataString());
    }

    @Test
    public void titleBarIconsShareTheStoreLinkAndOpenTheStorePage() {
        Activity activity = Device.launch().get();

        // The share icon sends the store link as plain text through a chooser, and the store icon
        // opens the link.
        activity.findViewById(R.id.iv_share_friend).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(STORE_LINK, share.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.iv_playstore).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE_LINK, store.getDataString());
    }

    @Test
    public void offlineTheButtonsAskToGoOnline() throws Exception {
        Device.photo("a.jpg", 40, 30, Color.RED, 1000);
        Device.installCameraApp();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app treats itself as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity activity = Device.launch().get();

        for (int button : new int[] { R.id.iv_camera, R.id.iv_gallery, R.id.iv_select }) {
            // Reset on each round so that the toast checked comes from this button's click.
            ShadowToast.reset();
            activity.findViewById(button).performClick();
            assertEquals(activity.getString(R.string.s_online), ShadowToast.getTextOfLatestToast());
            // A camera app is installed, so nothing starting here is down to the offline check
            // alone.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void withoutACameraAppTheCameraButtonIsOff() {
        // With no camera app installed, launch warns with the camera toast and leaves the camera
        // button unclickable.
        Activity activity = Device.launch().get();

        assertEquals(activity.getString(R.string.s_camera), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.findViewById(R.id.iv_camera).isClickable());
    }

    @Test
    public void backFinishesTheAppSinceNoInterstitialIsReady() {
        ActivityController<MainActivity> main = Device.launch();

        // With no interstitial ready, back finishes the activity at once.
        main.get().onBackPressed();

        assertTrue(main.get().isFinishing());
        ImagePagerFragment gallery = Device.gallery(main.get());
        main.pause().stop().destroy();
        // A show failure reported after the activity is destroyed must not throw, or the test
        // fails.
        gallery.onInterstitialShowFailed(new SupersonicError("shown late"));
    }
}
