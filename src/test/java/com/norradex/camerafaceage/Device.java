/*
 * Test helpers that prepare the device side the app relies on: mounted external storage, a media
 * store provider and the media documents provider, a camera app on request, and JPEG photos in the
 * public Pictures folder. Tests call setUp first, then add photos and launch MainActivity the way
 * a launcher would. waitFor lets tests wait on work that the image loader does off the main thread
 * by idling the main looper between short sleeps.
 */
package com.norradex.camerafaceage;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import device.MediaStoreProvider;

// The device's part in the tests and the start: photos in its Pictures folder, its media store
class Device {

    /**
     * Creates the Pictures folder when it is missing, so photo can write into it right away.
     */
    static File pictures() {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        return pictures;
    }

    // Mounts the external storage, registers the media store and installs its documents provider
    static void setUp() throws PackageManager.NameNotFoundException {
        // Storage reads and writes check this state, so it is set to mounted before any photo is
        // written or listed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers the test media store under the platform's media authority, so MediaStore
        // queries from the app and the tests reach it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // The documents provider is only declared, with the PROVIDER_INTERFACE filter, so
        // DocumentsContract can recognise content URIs of its authority as documents; no provider
        // code runs.
        ProviderInfo documents = new ProviderInfo();
        documents.authority = "com.android.providers.media.documents";
        documents.packageName = "com.android.providers.media";
        documents.name = "com.android.providers.media.MediaDocumentsProvider";
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addOrUpdateProvider(documents);
        packageManager.addIntentFilterForProvider(new ComponentName(documents.packageName, documents.name),
                new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
    }

    // Starts the app as a launcher would
    static ActivityController<MainActivity> launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.norradex.camerafaceage");
        // setup runs create, start, resume and visible, so the gallery is on screen when this
        // returns.
        return Robolectric.buildActivity(MainActivity.class, launcher).setup();
    }

    static ImagePagerFragment gallery(Activity activity) {
        // The gallery fragment sits in MainActivity's container view.
        return (ImagePagerFragment) activity.getFragmentManager().findFragmentById(R.id.container);
    }

    // Installs an app that takes pictures for others
    static void installCameraApp() throws PackageManager.NameNotFoundException {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        packageManager.addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        // Implicit activity starts match only filters with the default category, so without it the
        // camera app would not be found.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packageManager.addIntentFilterForActivity(camera, filter);
    }

    // Writes a JPEG of one colour into the Pictures folder, modified at the given second
    static File photo(String name, int width, int height, int color, long modifiedSeconds) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);
        File file = new File(pictures(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // setLastModified takes milliseconds; the gallery orders photos by this time, newest
        // first.
        file.setLastModified(modifiedSeconds * 1000);
        return file;
    }

    // Runs the main looper until the condition holds, while the app's background work goes on
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about ten seconds, before the test fails.
        for (int i = 0; i < 200; i++) {
            // Each round first runs whatever the background work has posted to the main thread,
            // then checks the condition.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }
}
