package com.norradex.camerafaceage;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

// The start: mvn -B test -Dtest=LaunchApp -Dphotos=DIR
// Does the device's part (the photos of DIR in its Pictures folder, its media store), starts
// MainActivity as a launcher would, prints how many photos the pager holds and writes what the
// screen shows to target/screen.png.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    /**
     * With no -Dphotos, or a path that isn't a folder, listFiles gives null and nothing is copied.
     */
    @Test
    public void launch() throws Exception {
        File[] photos = new File(System.getProperty("photos", "")).listFiles(File::isFile);
        for (File photo : photos == null ? new File[0] : photos) {
            // There is no REPLACE_EXISTING, so a name already in Pictures makes this throw.
            Files.copy(photo.toPath(), new File(Device.pictures(), photo.getName()).toPath(),
                    StandardCopyOption.COPY_ATTRIBUTES);
        }
        // This runs after the copies, so the photos are already in Pictures.
        Device.setUp();

        Activity activity = Device.launch().get();
        ImageView page = activity.findViewById(R.id.image);
        // A null page ends the wait at once when the layout has no R.id.image.
        Device.waitFor(() -> page == null || page.getDrawable() != null);
        System.out.println("The pager holds " + Device.gallery(activity).pagerAdapter.getCount() + " photos");

        View root = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        root.draw(canvas);
        Dialog notice = ShadowDialog.getLatestDialog();
        if (notice != null && notice.isShowing()) {
            View dialog = notice.getWindow().getDecorView();
            // A dialog has its own window, so it is drawn on top, centred. A 1080 screen width and
            // an 800 dialog width give a 140 offset.
            canvas.translate((root.getWidth() - dialog.getWidth()) / 2f, (root.getHeight() - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
