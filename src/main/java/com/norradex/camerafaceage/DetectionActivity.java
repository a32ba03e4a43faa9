/*
 * Loads the photo named by the launching Intent and decodes it at a size bounded by the screen. It
 * turns the photo upright from its EXIF orientation and sends it as a JPEG stream to a
 * FaceDetectTask. Given the detected Face array, drawFaceResults copies the upright photo onto a
 * taller bitmap and draws, for each face, a rectangle, a themed label box with the age and a
 * gender avatar, then adds a title strip below, shows the result and saves it to the album folder.
 * The decoded, oriented and result bitmaps live in shared fields, and the theme colours come from
 * preferences read in onCreate and onResume. Each drawing run bumps a stored counter that gates an
 * interstitial ad.
 */
package com.norradex.camerafaceage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.microsoft.projectoxford.face.FaceServiceRestClient;
import com.microsoft.projectoxford.face.contract.Face;
import com.microsoft.projectoxford.face.contract.FaceAttribute;
import com.microsoft.projectoxford.face.contract.FaceRectangle;
import com.polites.android.GestureImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint({ "NewApi", "SimpleDateFormat", "ClickableViewAccessibility" })
public class DetectionActivity extends Activity
{
    // Built in onCreate with a title; neither tapping outside nor pressing back can dismiss it.
    ProgressDialog progressDialog;
    // Created in onCreate from the slice of subscriptionKey that extractKeyPart returns.
    FaceServiceRestClient faceClient;
    ImageView pinchZoomView;
    GestureImageView photoView;
    // Holds the sampled decode of the photo after onCreate, then drawFaceResults replaces it with
    // the annotated result bitmap, which is what saveResultPhoto writes to disk.
    Bitmap decodedBitmap;
    // Upright version of decodedBitmap; it is the image uploaded for detection and the base the
    // result is drawn on, so the returned face rectangles line up with its pixels.
    Bitmap orientedBitmap;
    SharedPreferences prefs;
    TextView titleView, backView, shareView, companyView, rateView;
    RelativeLayout layout, titleBar, titleBarLine, bannerLayout, bottomLine2, bottomLine, menuLayout, bottomLineMenu2, bottomLineMenu;
    ImageView backImageView, shareImageView, rateImageView;
    // photoPath is the path of the Intent's data Uri; savedPhotoPath is set when the output file
    // is created and set to null if writing it fails.
    String photoPath = "", savedPhotoPath = "";
    File photoFile;

    // Static, so one Paint is shared by every instance; drawFaceResults builds a new one on each
    // call before drawing.
    private static Paint paint;
    private Canvas resultCanvas;
    private Typeface typeface;
    // Theme number 1 to 9, parsed from the "ThemeColor" preference string; it picks avatar icons,
    // title colours and box colours.
    private int themeColor;
    private Bitmap maleAvatar, femaleAvatar, currentAvatar;
    // showFrame adds a border around the whole result; faceFrameColor draws face rectangles in the
    // theme colour instead of white.
    private boolean showFrame, faceFrameColor;
    private AdView adView;
    private InterstitialAd interstitialAd;
    // Per-face geometry in result-bitmap pixels, overwritten on each pass of the face loop in
    // drawFaceResults.
    private int faceLeft, faceRight;
    private int faceTop, faceBottom, faceWidth;
    private int textX, textY;
    private int imageX, imageY;
    // Layout values for the label box and avatar above a face, recomputed for every face; headroom
    // is the vertical room the age text and avatar may use.
    private int centerX, avatarSize, avatarLeft, avatarOffset, headroom, margin, boxLeft, boxTop, boxRight;
    // The seven corners of the label polygon, in drawing order, are built from these and the next
    // row of fields.
    private int boxCenterY, boxInnerLeft, boxInnerTopY, boxLeftEdge, boxLeftTopY, boxTopY, boxRightEdge;
    private int boxInnerTop, boxInnerRight, boxCenterX, boxInnerBottom;
    // Face rectangle stroke width, picked from the photo width in onCreate; age is the
    // rounded-down age of the face being drawn.
    private int age, strokeWidth = 1;
    // borderWidth is 5% of the shorter side of the upright photo and sizes the title strip;
    // imageScale multiplies every face rectangle coordinate.
    private float borderWidth, imageScale;
    // boxBgColor and boxFontColor are only set in onResume, from the current theme.
    private int boxBgColor, boxFontColor, titleBarColor;
    // Chosen in onCreate by API level and used to locate the album folder for saved results.
    private AlbumDirFactory albumDirFactory = null;
    // keyStartIndex and keyEndIndex bound the substring taken from the key; textSize and
    // avatarDrawSize are recomputed per face; adsCounter is loaded from and saved to preferences.
    private int keyEndIndex = 34, textSize = 36, avatarDrawSize = 50, adsCounter;
    // This field shadowRadius sets the TextView shadows in onCreate; drawFaceResults uses a local
    // of the same name for the title text.
    private int keyStartIndex = 2, shadowRadius = 3;
    // Read from the "CheckVersion" preference, falling back to a string resource.
    private String subscriptionKey = "";

    // Returns the power of two that BitmapFactory should use to subsample the image, based on
    // bounds already read into options by an inJustDecodeBounds pass.
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
    {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // An image already within the requested size keeps a sample size of 1.
        if (height > reqHeight || width > reqWidth)
        {
            // Half of the raw height and width
            final int heightRatio = height / 2;
            // Example: a 4000x3000 photo with 1000x1000 requested gives ratios 1500 and 2000; at 1
            // both exceed 1000, so it doubles to 2; at 2 the height gives 750, the loop stops and
            // 2 is returned, decoding to 2000x1500.
            final int widthRatio = width / 2;
            // Double inSampleSize while both halved dimensions stay above the
            // requested height and width.
            while ((heightRatio / inSampleSize) > reqHeight && (widthRatio / inSampleSize) > reqWidth)
                inSampleSize *= 2;
        }

        // Always a power of two, at least 1.
        return inSampleSize;
    }

    // Scales the bitmap so its longer side becomes maxSideLen, keeping the aspect ratio; a smaller
    // bitmap is enlarged the same way.
    public static Bitmap scaleBitmap(Bitmap bitmap, float maxSideLen, boolean filter)
    {
        // Example: a 200x100 avatar with maxSideLen 50 gives scale min(0.25, 0.5) = 0.25, so the
        // result is 50x25.
        float scale = Math.min(maxSideLen / bitmap.getWidth(), maxSideLen / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), filter);
    }

    // Get the middle part from subscription key
    private String extractKeyPart(String cogSvcsKey)
    {
        // substring throws StringIndexOutOfBoundsException when the key is shorter than
        // keyEndIndex characters.
        return cogSvcsKey.substring(keyStartIndex, keyEndIndex);
    }

    // Writes decodedBitmap, which holds the annotated result once drawFaceResults has run, as a
    // full-quality JPEG into a new file in the album folder and asks the media scanner to index
    // it.
    private void saveResultPhoto()
    {
        // Cleared first so a failure leaves no file from an earlier save in photoFile.
        photoFile = null;
        try
        {
            // Also sets savedPhotoPath; the next line sets it again to the same path.
            photoFile = createPhotoFile();
            savedPhotoPath = photoFile.getAbsolutePath();

            //Initialize an object of the ByteArrayOutputStream class
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            //Compress the image as a JPEG with 100% quality
            decodedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            //Convert the ByteArrayOutputStream to an array of bytes
            byte[] byteArray = bytes.toByteArray();
            //Write a new file
            FileOutputStream out;
            // The stream is opened outside the inner try, so a failure to open skips the write and
            // goes straight to the catch.
            out = new FileOutputStream(photoFile);
            try
            {
                out.write(byteArray);
                out.flush();
            } finally
            {
                // Closing in finally releases the file even when write or flush throws.
                out.close();
            }
            //Scan the file in the phone's filesystem so it appears in the gallery
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // The broadcast runs only after the file is fully written and closed.
            intent.setData(Uri.fromFile(photoFile));
            sendBroadcast(intent);

        } catch (IOException e)
        {
            // Any IOException from creating, writing or closing the file lands here, and both the
            // file and path are cleared so callers see that nothing was saved.
            e.printStackTrace();
            photoFile = null;
            savedPhotoPath = null;
        }
    }

    // Detect faces by uploading a face image.
    private void detectFaces(Bitmap imageBitmap)
    {
        // Put the image into an input stream for detection.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The bitmap is re-encoded as a JPEG at quality 100 in memory; the bytes sent are those of
        // the oriented image, not the file on disk.
        imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        ByteArrayInputStream inputStream = new ByteArrayInputStream(output.toByteArray());

        // The task gets this activity and the JPEG byte stream.
        FaceDetectTask faceDetectTask = new FaceDetectTask(this);
        faceDetectTask.execute(inputStream);
    }

    //fill a closed polygon through the given points
    @SuppressLint("NewApi")
    private void drawPolygon(Canvas canvas, int color, PolygonPoint[] polygonPoints)
    {
        // Fewer than two points cannot form an outline, so nothing is drawn.
        if (polygonPoints.length < 2)
        {
            return;
        }
        // A fresh fill Paint keeps the shared paint's stroke settings from leaking into the
        // polygon.
        Paint p = new Paint();
        p.setColor(color);
        p.setStyle(Paint.Style.FILL);
        Path path = new Path();
        // Starts at the first point; the loop then visits every point, the first one included, in
        // array order.
        path.moveTo(polygonPoints[0].x, polygonPoints[0].y);
        for (PolygonPoint polygonPoint : polygonPoints)
        {
            path.lineTo(polygonPoint.x, polygonPoint.y);
        }
        // Returning to the first point closes the outline before it is filled.
        path.lineTo(polygonPoints[0].x, polygonPoints[0].y);
        canvas.drawPath(path, p);
    }

    // Renders detection results over the upright photo. A null array shows a toast and hides the
    // share controls; an empty array still draws and saves the framed photo but shows the same
    // toast. Both paths then bump the ads counter.
    void drawFaceResults(Face[] detectionResult)
    {
        if (detectionResult != null)
        {
            // Pick the avatar icons for the selected theme
            if (themeColor == 2)
            {
                // Theme 2 uses the second avatar set, themes 3 and 5 to 8 the third, and all other
                // themes the default set.
                maleAvatar = BitmapFactory.decodeResource(getResources(), R.drawable.ic_male2);
                femaleAvatar = BitmapFactory.decodeResource(getResources(), R.drawable.ic_female2);
            } else if (themeColor == 3 || themeColor == 5 || themeColor == 6 || themeColor == 7 || themeColor == 8)
            {
                maleAvatar = BitmapFactory.decodeResource(getResources(), R.drawable.ic_male3);
                femaleAvatar = BitmapFactory.decodeResource(getResources(), R.drawable.ic_female3);
            } else
            {
                maleAvatar = BitmapFactory.decodeResource(getResources(), R.drawable.ic_male);
                femaleAvatar = BitmapFactory.decodeResource(getResources(), R.drawable.ic_female);
            }

            // The Segoe UI asset font is used for the age numbers.
            typeface = Typeface.createFromAsset(getAssets(), "fonts/segoeui.ttf");

            borderWidth = 0;
            // The border is 5% of the shorter side. Example: a 1000x800 photo gives 800 * 0.05 =
            // 40.
            if (orientedBitmap.getWidth() < orientedBitmap.getHeight())
            {
                borderWidth = (float) (orientedBitmap.getWidth() * 0.05);
            } else
            {
                borderWidth = (float) (orientedBitmap.getHeight() * 0.05);
            }

            // The result is as wide as the photo and 3 borderWidth taller; with the 1000x800
            // example it is 1000x920, leaving a 120 px strip below the photo.
            decodedBitmap = Bitmap.createBitmap(orientedBitmap.getWidth(), (int) (orientedBitmap.getHeight() + (borderWidth * 3)), Bitmap.Config.ARGB_8888);
            resultCanvas = new Canvas(decodedBitmap);
            // The photo fills the top of the result; everything later is drawn over it.
            resultCanvas.drawBitmap(orientedBitmap, 0, 0, null);

            // A new Paint per call, so settings from an earlier run such as the shadow layer do
            // not carry over.
            paint = new Paint();
            paint.setAntiAlias(true);

            // Orange is the default; themes outside 1 to 9 keep it.
            titleBarColor = getResources().getColor(R.color.orange_title_menu_banner);

            if (themeColor == 1)
            {
                titleBarColor = getResources().getColor(R.color.orange_title_menu_banner);
            } else if (themeColor == 2)
            {
                titleBarColor = getResources().getColor(R.color.pink_title_menu_banner);
            } else if (themeColor == 3)
            {
                titleBarColor = getResources().getColor(R.color.red_title_menu_banner);
            } else if (themeColor == 4)
            {
                titleBarColor = getResources().getColor(R.color.green_title_menu_banner);
            } else if (themeColor == 5)
            {
                titleBarColor = getResources().getColor(R.color.blue_title_menu_banner);
            } else if (themeColor == 6)
            {
                titleBarColor = getResources().getColor(R.color.magenta_title_menu_banner);
            } else if (themeColor == 7)
            {
                titleBarColor = getResources().getColor(R.color.gray_title_menu_banner);
            } else if (themeColor == 8)
            {
                titleBarColor = getResources().getColor(R.color.black_title_menu_banner);
            } else if (themeColor == 9)
            {
                titleBarColor = getResources().getColor(R.color.white_title_menu_banner);
            }

            //draw menu bar
            paint.setColor(titleBarColor);
            // Fills the strip from the photo's bottom edge to the bitmap's bottom edge; the right
            // edge reaches past the bitmap width and is clipped by the canvas.
            resultCanvas.drawRect(0, orientedBitmap.getHeight(), orientedBitmap.getWidth() + borderWidth, (int) (orientedBitmap.getHeight() + (borderWidth * 3)), paint);

            //draw outer frame around the image
            if (showFrame)
            {
                // The outer frame shares the title strip colour, so frame and strip read as one
                // border.
                paint.setColor(titleBarColor);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(borderWidth);
                // A stroke is centred on the rectangle's edge, so only the inner half of
                // borderWidth shows inside the bitmap.
                resultCanvas.drawRect(0, 0, decodedBitmap.getWidth(), decodedBitmap.getHeight(), paint);
            }

            // Counts faces drawn; zero after the loop means the service returned an empty array.
            int faceCount = 0;
            //draw face box and age number on all face
            for (Face faceResult : detectionResult)
            {
                faceCount++;

                // Face attributes are read without a null check, so they must have been requested
                // from the service.
                FaceAttribute attributes = faceResult.faceAttributes;
                FaceRectangle faceRect = faceResult.faceRectangle;
                // Face rectangle coordinates are in pixels of the uploaded oriented image and are
                // multiplied by imageScale to place them on the result.
                faceLeft = (int) (faceRect.left * imageScale);
                faceTop = (int) (faceRect.top * imageScale);
                faceRight = faceLeft + (int) (faceRect.width * imageScale);
                faceBottom = faceTop + (int) (faceRect.height * imageScale);
                faceWidth = (int) (faceRect.width * imageScale);
                // The casted age drops any fraction, so 29.8 shows as 29.
                age = (int) attributes.age;

                // Any gender string other than "male" gets the female avatar.
                if (attributes.gender.toString().equals("male"))
                {
                    currentAvatar = maleAvatar;
                } else
                {
                    currentAvatar = femaleAvatar;
                }

                centerX = faceLeft + (faceWidth / 2);
                // The label box is 70% of the face width. Example: face left 100, top 400, width
                // and height 200 at imageScale 1 gives centerX 200 and avatarSize 140.
                avatarSize = (int) (faceWidth * 0.7f);

                // Limit the avatar size between 60 and 500px
                if (avatarSize < (60 * imageScale))
                {
                    // Example: a face 50 px wide gives 35, below 60, so the box widens to 60 at
                    // imageScale 1.
                    avatarSize = (int) (60 * imageScale);

                } else if (avatarSize > (500 * imageScale))
                {
                    avatarSize = (int) (500 * imageScale);
                }

                if (age < 10)
                {
                    // A face under age 10 gets a box three quarters as wide; the compound
                    // assignment truncates, so 140 becomes 105.
                    avatarSize *= 0.75;
                }

                // A small face gets a thin box, whatever the photo's width
                int faceStrokeWidth = strokeWidth;
                // Uses the photo-width stroke only for boxes at least 100 px wide.
                if (avatarSize < 100)
                {
                    faceStrokeWidth = 1;
                }

                // Centres the box over the face: with the example, (200 - 140) / 2 + 100 = 130.
                avatarLeft = ((faceWidth - avatarSize) / 2) + faceLeft;
                // The box rises 70% of its width above the face top: 140 * 0.7 = 98, so margin is
                // (int) 9.8 = 9.
                avatarOffset = (int) (avatarSize * 0.7f);
                margin = (int) (0.1f * avatarOffset);

                boxLeft = avatarLeft;
                // With the example the box top is 400 - 98 = 302.
                boxTop = faceTop - avatarOffset;
                if (boxTop < 0)
                {
                    // A box that would start above the image is pinned to its top, and the usable
                    // room shrinks to the distance from the image top to the face. Example: face
                    // top 50 gives headroom 50 - 9 = 41.
                    boxTop = 0;
                    // headroom = face near top of screen, so put text near top.
                    headroom = faceTop - margin;
                } else
                {
                    // Room above the face, less the margin.
                    headroom = avatarOffset - margin;
                }

                // With the example the box spans x 130 to 270.
                boxRight = avatarLeft + avatarSize;
                // Same value as boxTop, clamped the same way; it is the top-right corner's y.
                boxTopY = faceTop - avatarOffset;

                if (boxTopY < 0)
                {
                    boxTopY = 0;
                }

                // From here the seven corners outline the box with a notch pointing down to the
                // face's top centre. The example gives (130,302), (270,302), (270,391), (209,391),
                // (200,400), (191,391), (130,391).
                boxRightEdge = avatarLeft + avatarSize;
                boxInnerTop = faceTop - margin;
                boxInnerRight = centerX + margin;
                boxInnerBottom = faceTop - margin;
                boxCenterX = centerX;
                boxCenterY = faceTop;
                boxInnerLeft = centerX - margin;
                boxInnerTopY = faceTop - margin;
                boxLeftEdge = avatarLeft;
                boxLeftTopY = faceTop - margin;

                // The age text is centred two thirds of the way across the box, leaving the left
                // part for the avatar. The example gives 140 / 3 * 2 + 130 = 222 with integer
                // division.
                textX = (boxRight - boxLeft) / 3 * 2 + boxLeft;
                // The text baseline sits 2.5 margins above the face top: 400 - 22 = 378 in the
                // example.
                textY = faceTop - (int) (margin * 2.5);

                // The avatar is inset one margin from the box's top-left corner: (139, 311) in the
                // example.
                imageX = avatarLeft + margin;
                imageY = boxTop + margin;
                // boxTop is clamped at 0 and margin is not negative for a positive face width, so
                // this branch does not run in the shown flow.
                if (imageY < 0)
                {
                    imageY = margin;
                }

                //draw outer frame around the face
                if (faceFrameColor)
                {
                    // The same theme-to-colour mapping as the title strip, repeated for the face
                    // rectangle.
                    int faceFrameTitleColor = getResources().getColor(R.color.orange_title_menu_banner);
                    if (themeColor == 1)
                    {
                        faceFrameTitleColor = getResources().getColor(R.color.orange_title_menu_banner);
                    } else if (themeColor == 2)
                    {
                        faceFrameTitleColor = getResources().getColor(R.color.pink_title_menu_banner);
                    } else if (themeColor == 3)
                    {
                        faceFrameTitleColor = getResources().getColor(R.color.red_title_menu_banner);
                    } else if (themeColor == 4)
                    {
                        faceFrameTitleColor = getResources().getColor(R.color.green_title_menu_banner);
                    } else if (themeColor == 5)
                    {
                        faceFrameTitleColor = getResources().getColor(R.color.blue_title_menu_banner);
                    } else if (themeColor == 6)
                    {
                        faceFrameTitleColor = getResources().getColor(R.color.magenta_title_menu_banner);
                    } else if (themeColor == 7)
                    {
                        faceFrameTitleColor = getResources().getColor(R.color.gray_title_menu_banner);
                    } else if (themeColor == 8)
                    {
                        faceFrameTitleColor = getResources().getColor(R.color.black_title_menu_banner);
                    } else if (themeColor == 9)
                    {
                        faceFrameTitleColor = getResources().getColor(R.color.white_title_menu_banner);
                    }

                    paint.setColor(faceFrameTitleColor);
                } else
                {
                    // Without the theme option, face rectangles are white.
                    paint.setColor(Color.WHITE);
                }

                // paint still has the STROKE style from the outer frame or from the last face; it
                // is set again because the text step below switches it to FILL.
                paint.setStrokeWidth(faceStrokeWidth);
                paint.setStyle(Paint.Style.STROKE);
                // Corner radii of 0 make this a plain rectangle around the scaled face bounds.
                resultCanvas.drawRoundRect(new RectF(faceLeft, faceTop, faceRight, faceBottom), 0, 0, paint);

                //draw style polygon on top of the face
                PolygonPoint[] polygonPoints = new PolygonPoint[]
                        {
                                new PolygonPoint(this, boxLeft, boxTop),
                                new PolygonPoint(this, boxRight, boxTopY),
                                new PolygonPoint(this, boxRightEdge, boxInnerTop),
                                new PolygonPoint(this, boxInnerRight, boxInnerBottom),
                                new PolygonPoint(this, boxCenterX, boxCenterY),
                                new PolygonPoint(this, boxInnerLeft, boxInnerTopY),
                                new PolygonPoint(this, boxLeftEdge, boxLeftTopY)
                        };
                // Filled with the theme's box colour from onResume, drawn after the face rectangle
                // so it covers the rectangle's top edge near the notch.
                drawPolygon(resultCanvas, boxBgColor, polygonPoints);

                // Calculate text size based on remaining room
                if (headroom > 400)
                {
                    // The chain steps textSize down by 10 for each 10 px band of headroom;
                    // avatarDrawSize takes the room left after a margin above and below. Example:
                    // headroom 89 falls in the 80 to 90 band, giving textSize 65 and
                    // avatarDrawSize 89 - 18 = 71.
                    textSize = 380;
                    avatarDrawSize = headroom - (margin * 2);
                } else if (390 < headroom && headroom <= 400)
                {
                    textSize = 370;
                    avatarDrawSize = headroom - (margin * 2);
                } else if (380 < headroom && headroom <= 390)
                {
                    textSize = 360;
                    avatarDrawSize = headroom - (margin * 2);
                } else if (370 < headroom && headroom <= 380)
                {
                    textSize = 350;
                    avatarDrawSize = headroom - (margin * 2);
                } else if (360 < headroom && headroom <= 370)
                {
                    textSize = 340;
                    avatarDrawSize = headroom - (margin * 2);
                } else if (350 < headroom && headroom <= 360)
                {
                    textSize = 330;
                    avatarDrawSize = headroom - (margin * 2);
                } else if (340 < headroom && headroom <= 350)
                {
                    textSize = 320;
                    avatarDrawSize = headroom - (margin * 2);
                } else if (330 < headroom && headroom <= 340)
                {
                    textSize = 310;
                    avatarDrawSize = headroom - (margin * 2);
                } else if (320 < headroom && headroom <= 330)
                {
                    textSize = 300;
                    avatarDrawSize = headroom - (margin * 2);
                } else if (310 < headroom && headroom <= 320)
                {
                    textSize = 290;
                    avatarDrawSize = headroom - (margin * 2);
                } else if (300 < headroom && headroom <= 310)
                {
                    textSize = 280;
                    avatarDrawSize = headroom - (margin * 2);
                } else if (290 < headroom && headroom <= 300)
                {
                    textSize = 270;
                    avatarDrawSize = headroom - (margin * 2);
                } else if (280 < headroom && headroom <= 290)
                {
                    textSize = 260;
                    avatarDrawSize = headroom - (margin * 2);
                } else if (270 < headroom && headroom <= 280)
                {
                    textSize = 250;
                    avatarDrawSize = headroom - (margin * 2);
                } else if (260 < headroom && headroom <= 270)
                {
                    textSize = 240;
                    avatarDrawSize = headroom - (margin * 2);
                } else if (250 < headroom && headroom <= 260)
                {
                    textSize = 230;
                    avatarDrawSize = headroom - (margin * 2);
                } else if (240 < headroom && headroom <= 250)
                {
                    textSize = 220;
                    avatarDrawSize = headroom - (margin * 2);
                } else if (230 < headroom && headroom <= 240)
                {
                    textSize = 210;
                    avatarDrawSize = headroom - (margin * 2);
                } else if (220 < headroom && headroom <= 230)
                {
                    textSize = 200;
                    avatarDrawSize = headroom - (margin * 2);
                } else if (210 < headroom && headroom <= 220)
                {
                    textSize = 190;
                    avatarDrawSize = headroom - (margin * 2);
                } else if (200 < headroom && headroom <= 210)
                {
                    textSize = 180;
                    avatarDrawSize = headroom - (margin * 2);
                } else if (190 < headroom && headroom <= 200)
                {
                    textSize = 170;
                    avatarDrawSize = headroom - (margin * 2);
                } else if (180 < headroom && headroom <= 190)
                {
                    textSize = 160;
                    avatarDrawSize = headroom - (margin * 2);
                } else if (170 < headroom && headroom <= 180)
                {
                    textSize = 150;
                    avatarDrawSize = headroom - (margin * 2);
                } else if (160 < headroom && headroom <= 170)
                {
                    textSize = 140;
                    avatarDrawSize = headroom - (margin * 2);
                } else if (150 < headroom && headroom <= 160)
                {
                    textSize = 130;
                    avatarDrawSize = headroom - (margin * 2);
                } else if (140 < headroom && headroom <= 150)
                {
                    textSize = 120;
                    avatarDrawSize = headroom - (margin * 2);
                } else if (130 < headroom && headroom <= 140)
                {
                    textSize = 110;
                    avatarDrawSize = headroom - (margin * 2);
                } else if (120 < headroom && headroom <= 130)
                {
                    textSize = 100;
                    avatarDrawSize = headroom - (margin * 2);
                } else if (110 < headroom && headroom <= 120)
                {
                    textSize = 90;
                    avatarDrawSize = headroom - (margin * 2);
                } else if (100 < headroom && headroom <= 110)
                {
                    textSize = 80;
                    avatarDrawSize = headroom - (margin * 2);
                } else if (90 < headroom && headroom <= 100)
                {
                    textSize = 70;
                    avatarDrawSize = headroom - (margin * 2);
                } else if (80 < headroom && headroom <= 90)
                {
                    textSize = 65;
                    avatarDrawSize = headroom - (margin * 2);
                } else if (70 < headroom && headroom <= 80)
                {
                    textSize = 60;
                    avatarDrawSize = headroom - (margin * 2);
                } else if (60 < headroom && headroom <= 70)
                {
                    textSize = 50;
                    avatarDrawSize = headroom - (margin * 2);
                } else if (50 < headroom && headroom <= 60)
                {
                    // From here down smaller headroom trims larger margins from the avatar size,
                    // so these small avatars may come out zero or negative.
                    textSize = 45;
                    avatarDrawSize = (int) (headroom - (margin * 2.5));
                } else if (40 < headroom && headroom <= 50)
                {
                    // Example: the face-near-top case with headroom 41 gives textSize 40 and
                    // avatarDrawSize 41 - 27 = 14.
                    textSize = 40;
                    avatarDrawSize = headroom - (margin * 3);
                } else if (30 < headroom && headroom <= 40)
                {
                    textSize = 34;
                    avatarDrawSize = headroom - (margin * 3);
                } else if (20 < headroom && headroom <= 30)
                {
                    textSize = 30;
                    avatarDrawSize = headroom - (margin * 3);
                } else if (10 < headroom && headroom <= 20)
                {
                    textSize = 20;
                    avatarDrawSize = headroom - (margin * 3);
                } else if (headroom <= 10)
                {
                    // Zero or negative headroom ends here too, so textSize has a floor of 20.
                    textSize = 20;
                    avatarDrawSize = headroom - (margin * 3);
                }

                // Text is filled and centred on textX, so the number grows outward from that point
                // as its size changes.
                paint.setTypeface(typeface);
                paint.setColor(boxFontColor);
                paint.setTextSize(textSize);
                paint.setStyle(Paint.Style.FILL);
                paint.setTextAlign(Paint.Align.CENTER);
                // Concatenating with "" turns the int age into the drawn string.
                resultCanvas.drawText("" + age, textX, textY, paint);

                // Only scale factors below 1 shrink the avatar and shift it; factors of 1 or more
                // leave both untouched.
                if (imageScale < 1.0)
                {
                    // Example: imageScale 0.5 with avatarDrawSize 71 and margin 9 gives 35 and
                    // moves the avatar 4 px right and down.
                    avatarDrawSize = (int) (avatarDrawSize * imageScale);
                    imageY = (int) (imageY + (margin * imageScale));
                    imageX = (int) (imageX + (margin * imageScale));
                }

                // Enlarge a too small avatar and move it to the top of the box.
                if (avatarDrawSize < 30)
                {
                    // Example: 14 becomes 14 + 18 = 32 and the avatar sits on the box top instead
                    // of one margin below it.
                    avatarDrawSize += margin * 2;
                    imageY = boxTop;
                }

                // No avatar where the box has no room for one
                if (avatarDrawSize > 0)
                {
                    // The avatar is scaled so its longer side equals avatarDrawSize; the shared
                    // paint's filter and antialias settings apply to the draw.
                    Bitmap scaledAvatar = scaleBitmap(currentAvatar, avatarDrawSize, true);
                    resultCanvas.drawBitmap(scaledAvatar, imageX, imageY, paint);
                }
            }

            // Shadow blur and offset grow with photo width: under 500 px gives 1, 500 to 999 gives
            // 2, 1000 and up gives 3.
            float shadowRadius = 3;
            if (orientedBitmap.getWidth() < 500)
            {
                shadowRadius = 1;
            } else if (500 <= orientedBitmap.getWidth() && orientedBitmap.getWidth() < 1000)
            {
                shadowRadius = 2;
            } else if (orientedBitmap.getWidth() >= 1000)
            {
                shadowRadius = 3;
            }

            // The white theme gets black title text with a white shadow; every other theme gets
            // white text with a black shadow.
            if (themeColor == 9)
            {
                paint.setColor(Color.BLACK);
                paint.setShadowLayer(shadowRadius, 0, shadowRadius, Color.WHITE);
            } else
            {
                paint.setColor(Color.WHITE);
                paint.setShadowLayer(shadowRadius, 0, shadowRadius, Color.BLACK);
            }

            // The title text size equals borderWidth, one third of the strip height.
            paint.setTextSize(borderWidth);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextAlign(Paint.Align.CENTER);
            // Centred horizontally; the baseline sits two borderWidths below the photo, so with
            // the 1000x800 example it is at y 880 in a strip from 800 to 920.
            resultCanvas.drawText(getString(R.string.title_activity_main), orientedBitmap.getWidth() / 2, orientedBitmap.getHeight() + (borderWidth * 2), paint);

            // Shows the annotated bitmap in the zoomable view in place of the plain upright photo
            // set in onCreate.
            photoView.setImageDrawable(new BitmapDrawable(getResources(), decodedBitmap));
            pinchZoomView.setVisibility(View.VISIBLE);

            // Saving runs even when no face was found, so the framed photo is still written.
            saveResultPhoto();
            // The empty-result toast reuses the same string as the null case; the rate controls
            // appear only when at least one face was drawn.
            if (faceCount < 1)
            {
                Toast toast = Toast.makeText(this, getString(R.string.s_detection_result), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else
            {
                rateImageView.setVisibility(View.VISIBLE);
                rateView.setVisibility(View.VISIBLE);
            }
        } else
        {
            // A null result draws nothing and saves nothing, and sharing is hidden since there is
            // no result to share.
            Toast toast = Toast.makeText(this, getString(R.string.s_detection_result), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            shareImageView.setVisibility(View.GONE);
            shareView.setVisibility(View.GONE);
        }

        // Counts each detection result handled, null or not, and persists it right away so it
        // survives restarts.
        adsCounter += 1;

        // commit writes synchronously and returns once the value is stored.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("AdsCounter", adsCounter);
        editor.commit();

        // The counter starts at 1 when unset, so the first result already reaches 2; after that
        // every result passes this check, and the ad shows only if it finished loading.
        if (adsCounter >= 2)
        {
            if (interstitialAd.isLoaded())
            {
                interstitialAd.show();
            }
        }

    }

    // Creates the output file and records its path in savedPhotoPath as a side effect.
    private File createPhotoFile()
            throws IOException
    {
        File image = createTempImageFile();
        savedPhotoPath = image.getAbsolutePath();
        return image;
    }

    private File createTempImageFile()
            throws IOException
    {
        // Timestamp to the second; createTempFile then adds a random part, so two saves within one
        // second still get distinct files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "camerafaceage_" + timeStamp + "_";
        File albumF = getAlbumStorageDir();
        // A null album folder from getAlbumStorageDir makes createTempFile fall back to the system
        // temp directory.
        return File.createTempFile(imageFileName, ".jpg", albumF);
    }

    private File getAlbumStorageDir()
    {
        // Stays null when external storage is not mounted.
        File storageDir = null;

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
        {
            // The factory is set in onCreate; calling this before then would throw.
            storageDir = albumDirFactory.getAlbumStorageDir(getAlbumName());
            if (storageDir != null)
            {
                // mkdirs returns false both on failure and when the folder already exists, so
                // existence is checked before giving up.
                if (!storageDir.mkdirs())
                {
                    if (!storageDir.exists())
                    {
                        return null;
                    }
                }
            }
        }

        // An existing or freshly made folder, or null when storage is unavailable.
        return storageDir;
    }

    private String getAlbumName()
    {
        // The album folder name comes from a string resource.
        return getString(R.string.album_name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            // getActionBar is only called on API 16 and above, where this hides the action bar
            // before the layout is set.
            getActionBar().hide();
        }
        setContentView(R.layout.activity_detection);

        adView = (AdView) this.findViewById(R.id.adView);
        // The banner request marks the emulator and a device from resources as test devices, so
        // they get test ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice(getString(R.string.ad_test_device1)).build();
        adView.loadAd(adRequest);

        // The interstitial starts loading now so it may be ready when drawFaceResults checks
        // isLoaded.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_unit_id_interstitial));
        interstitialAd.setAdListener(new AdLoadListener(this));

        // The interstitial request has no test devices configured.
        AdRequest adRequest2 = new AdRequest.Builder().build();
        // Load ads into Interstitial 
        interstitialAd.loadAd(adRequest2);

        layout = (RelativeLayout) findViewById(R.id.rl_layout);
        titleBar = (RelativeLayout) findViewById(R.id.rl_title_bar);
        titleBarLine = (RelativeLayout) findViewById(R.id.rl_title_bar_line);
        bannerLayout = (RelativeLayout) findViewById(R.id.rl_banner);
        bottomLine2 = (RelativeLayout) findViewById(R.id.rl_bottom_line2);
        bottomLine = (RelativeLayout) findViewById(R.id.rl_bottom_line);
        menuLayout = (RelativeLayout) findViewById(R.id.rl_menu);
        bottomLineMenu2 = (RelativeLayout) findViewById(R.id.rl_bottom_line_menu2);
        bottomLineMenu = (RelativeLayout) findViewById(R.id.rl_bottom_line_menu);

        titleView = (TextView) findViewById(R.id.tv_title);
        backView = (TextView) findViewById(R.id.tv_back);
        shareView = (TextView) findViewById(R.id.tv_share);
        companyView = (TextView) findViewById(R.id.tv_comname);
        rateView = (TextView) findViewById(R.id.tv_rate);

        // These TextViews use the field shadowRadius of 3 with a fixed 2 px downward offset.
        titleView.setShadowLayer(shadowRadius, 0, 2, Color.BLACK);
        backView.setShadowLayer(shadowRadius, 0, 2, Color.BLACK);
        shareView.setShadowLayer(shadowRadius, 0, 2, Color.BLACK);
        companyView.setShadowLayer(shadowRadius, 0, 2, Color.BLACK);
        rateView.setShadowLayer(shadowRadius, 0, 2, Color.BLACK);

        // The default preferences are kept in prefs for onResume and drawFaceResults.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // parseInt throws NumberFormatException if the stored theme is not a number; the default
        // "1" is orange.
        themeColor = Integer.parseInt(prefs.getString("ThemeColor", "1"));
        showFrame = prefs.getBoolean("isFrame", true);
        faceFrameColor = prefs.getBoolean("isFaceFrameColor", false);
        // Defaults to 1 when no counter is stored.
        adsCounter = prefs.getInt("AdsCounter", 1);
        // The stored value wins; the resource key is only the fallback.
        subscriptionKey = prefs.getString("CheckVersion", getString(R.string.subscription_key));

        // An empty stored value is replaced by the resource key as well.
        if (subscriptionKey.equals("") || subscriptionKey == null)
        {
            subscriptionKey = getString(R.string.subscription_key);
        }

        // Create an instance of face service client.
        faceClient = new FaceServiceRestClient(extractKeyPart(subscriptionKey));

        // The scale factor is kept as a string resource and parsed here; a non-numeric value
        // throws NumberFormatException.
        imageScale = Float.parseFloat(getString(R.string.i_scale));

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getString(R.string.progress_dialog_title));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        photoView = (GestureImageView) findViewById(R.id.iv_photo);
        pinchZoomView = (ImageView) findViewById(R.id.iv_pinch_zoom);

        backImageView = (ImageView) findViewById(R.id.iv_back);
        shareImageView = (ImageView) findViewById(R.id.iv_share);
        rateImageView = (ImageView) findViewById(R.id.iv_rate);

        // Build.VERSION_CODES.FROYO is API 8; older devices use the legacy folder lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
        {
            albumDirFactory = new FroyoAlbumDirFactory();
        } else
        {
            albumDirFactory = new LegacyAlbumDirFactory();
        }

        // The launching Intent must carry a data Uri; its path is read directly as a file path.
        photoPath = getIntent().getData().getPath();

        // Get Display Metrics to resize image
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The decode target is the display width in most cases. Example: a 1080x1920 portrait
        // screen gives 3840 < 1080 false, so minDisplay is 1080.
        final int displayHeight = displaymetrics.heightPixels;
        final int displayWidth = displaymetrics.widthPixels;
        // Only a display more than twice as wide as it is tall uses its height instead.
        final int minDisplay = displayHeight * 2 < displayWidth ? displayHeight : displayWidth;

        final int size = 2500;
        // A display wider than 2500 px caps the target at 2500; otherwise minDisplay is used for
        // both dimensions.
        final int scaleSize = displayWidth > size ? size : minDisplay;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight; no pixels are allocated.
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        BitmapFactory.decodeFile(photoPath, options);

        // Example: a 4000x3000 photo on a 1080 px wide display gives heightRatio 1500 and
        // widthRatio 2000; 1500 > 1080 and 2000 > 1080 double it to 2, then 750 stops the loop, so
        // the bitmap decodes at 2000x1500.
        options.inSampleSize = calculateInSampleSize(options, scaleSize, scaleSize);
        options.inJustDecodeBounds = false;

        // The second decode uses the same options with bounds-only off, so it returns the
        // subsampled pixels.
        decodedBitmap = BitmapFactory.decodeFile(photoPath, options);
        // No photo to detect on: the path names no image this can decode
        if (decodedBitmap == null)
        {
            // Reuses the detection result string as the message, then closes the activity; return
            // keeps the rest of onCreate from touching a null bitmap.
            Toast.makeText(this, getString(R.string.s_detection_result), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        try
        {
            // EXIF is read from the file, not from the bitmap, because BitmapFactory decoding does
            // not apply the orientation tag.
            ExifInterface exif = new ExifInterface(photoPath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // A missing tag reads as ORIENTATION_NORMAL by default, so only an explicit undefined
            // tag skips the rotation step.
            if (orientation == ExifInterface.ORIENTATION_UNDEFINED)
            {
                orientedBitmap = decodedBitmap;
            } else
            {

                // Normal, mirrored and transposed tags all leave the angle at 0, which yields an
                // unrotated copy of the bitmap.
                int angleMatrix = 0;
                if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
                {
                    angleMatrix = 180;
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
                {
                    angleMatrix = 90;
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
                {
                    angleMatrix = 270;
                }
                // postRotate turns the image clockwise, so ORIENTATION_ROTATE_90 rotates it 90
                // degrees clockwise to stand upright.
                Matrix matrix = new Matrix();
                matrix.postRotate(angleMatrix);
                // createBitmap with a rotation swaps width and height for 90 and 270, so later
                // width checks in drawFaceResults see the upright size.
                orientedBitmap = Bitmap.createBitmap(decodedBitmap, 0, 0, decodedBitmap.getWidth(), decodedBitmap.getHeight(), matrix, true);
            }

        } catch (IOException e)
        {
            // On a read failure the photo is used as decoded, without rotation.
            e.printStackTrace();
            // No orientation to read: the photo stays as decoded
            orientedBitmap = decodedBitmap;
        }

        //get stroke line width based on image width
        if (decodedBitmap.getWidth() <= 500)
        {
            // Widths up to 999 all get a 1 px stroke.
            strokeWidth = 1;
        } else if (500 < decodedBitmap.getWidth() && decodedBitmap.getWidth() < 1000)
        {
            strokeWidth = 1;
        } else if (1000 < decodedBitmap.getWidth() && decodedBitmap.getWidth() < 1500)
        {
            // Widths strictly between 1000 and 1500 get 2; a width of exactly 1000 matches no
            // branch, so strokeWidth keeps its initial value of 1.
            strokeWidth = 2;
        } else if (decodedBitmap.getWidth() >= 1500)
        {
            strokeWidth = 3;
        }

        // Activate Touch
        photoView.setImageBitmap(orientedBitmap);
        // Listeners get this activity; the share and rate controls act on fields set once a result
        // has been drawn.
        backImageView.setOnClickListener(new BackClickListener(this));
        shareImageView.setOnClickListener(new ShareClickListener(this));
        photoView.setOnTouchListener(new PhotoTouchListener(this));
        rateImageView.setOnClickListener(new RateClickListener(this));

        // Detection starts last, after the bitmaps, stroke width and views are ready, and it
        // uploads the upright bitmap so face rectangles match what drawFaceResults draws on.
        detectFaces(orientedBitmap);
    }

    @Override
    protected void onDestroy()
    {
        // adView is null only if the activity stopped before onCreate assigned it.
        if (adView != null)
        {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        if (adView != null)
        {
            // Pausing the banner stops its refresh and background work while the activity is not
            // in front.
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        // super.onResume runs first, as the Activity lifecycle requires, before the banner
        // resumes.
        super.onResume();
        if (adView != null)
        {
            adView.resume();
        }

        // Preferences are read again so changes made while another screen was in front take effect
        // on return.
        themeColor = Integer.parseInt(prefs.getString("ThemeColor", "1"));
        showFrame = prefs.getBoolean("isFrame", true);
        faceFrameColor = prefs.getBoolean("isFaceFrameColor", false);

        // Each theme sets the background, title bar, separator lines, banner and menu colours,
        // plus the box fill and text colours that drawFaceResults uses; a theme number outside 1
        // to 9 leaves all of these unchanged.
        if (themeColor == 1)
        {
            layout.setBackgroundColor(getResources().getColor(R.color.orange_background));
            titleBar.setBackgroundColor(getResources().getColor(R.color.orange_title_menu_banner));
            titleBarLine.setBackgroundColor(getResources().getColor(R.color.orange_title_line));
            bannerLayout.setBackgroundColor(getResources().getColor(R.color.orange_title_menu_banner));
            bottomLine2.setBackgroundColor(getResources().getColor(R.color.orange_background));
            bottomLine.setBackgroundColor(getResources().getColor(R.color.orange_title_line));
            menuLayout.setBackgroundColor(getResources().getColor(R.color.orange_title_menu_banner));
            bottomLineMenu2.setBackgroundColor(getResources().getColor(R.color.orange_background));
            bottomLineMenu.setBackgroundColor(getResources().getColor(R.color.orange_title_line));
            boxBgColor = getResources().getColor(R.color.orange_box_bg_color);
            boxFontColor = getResources().getColor(R.color.orange_box_font_color);
        } else if (themeColor == 2)
        {
            layout.setBackgroundColor(getResources().getColor(R.color.pink_background));
            titleBar.setBackgroundColor(getResources().getColor(R.color.pink_title_menu_banner));
            titleBarLine.setBackgroundColor(getResources().getColor(R.color.pink_title_line));
            bannerLayout.setBackgroundColor(getResources().getColor(R.color.pink_title_menu_banner));
            bottomLine2.setBackgroundColor(getResources().getColor(R.color.pink_background));
            bottomLine.setBackgroundColor(getResources().getColor(R.color.pink_title_line));
            menuLayout.setBackgroundColor(getResources().getColor(R.color.pink_title_menu_banner));
            bottomLineMenu2.setBackgroundColor(getResources().getColor(R.color.pink_background));
            bottomLineMenu.setBackgroundColor(getResources().getColor(R.color.pink_title_line));
            boxBgColor = getResources().getColor(R.color.pink_box_bg_color);
            boxFontColor = getResources().getColor(R.color.pink_box_font_color);
        } else if (themeColor == 3)
        {
            layout.setBackgroundColor(getResources().getColor(R.color.red_background));
            titleBar.setBackgroundColor(getResources().getColor(R.color.red_title_menu_banner));
            titleBarLine.setBackgroundColor(getResources().getColor(R.color.red_title_line));
            bannerLayout.setBackgroundColor(getResources().getColor(R.color.red_title_menu_banner));
            bottomLine2.setBackgroundColor(getResources().getColor(R.color.red_background));
            bottomLine.setBackgroundColor(getResources().getColor(R.color.red_title_line));
            menuLayout.setBackgroundColor(getResources().getColor(R.color.red_title_menu_banner));
            bottomLineMenu2.setBackgroundColor(getResources().getColor(R.color.red_background));
            bottomLineMenu.setBackgroundColor(getResources().getColor(R.color.red_title_line));
            boxBgColor = getResources().getColor(R.color.red_box_bg_color);
            boxFontColor = getResources().getColor(R.color.red_box_font_color);
        } else if (themeColor == 4)
        {
            layout.setBackgroundColor(getResources().getColor(R.color.green_background));
            titleBar.setBackgroundColor(getResources().getColor(R.color.green_title_menu_banner));
            titleBarLine.setBackgroundColor(getResources().getColor(R.color.green_title_line));
            bannerLayout.setBackgroundColor(getResources().getColor(R.color.green_title_menu_banner));
            bottomLine2.setBackgroundColor(getResources().getColor(R.color.green_background));
            bottomLine.setBackgroundColor(getResources().getColor(R.color.green_title_line));
            menuLayout.setBackgroundColor(getResources().getColor(R.color.green_title_menu_banner));
            bottomLineMenu2.setBackgroundColor(getResources().getColor(R.color.green_background));
            bottomLineMenu.setBackgroundColor(getResources().getColor(R.color.green_title_line));
            boxBgColor = getResources().getColor(R.color.green_box_bg_color);
            boxFontColor = getResources().getColor(R.color.green_box_font_color);
        } else if (themeColor == 5)
        {
            layout.setBackgroundColor(getResources().getColor(R.color.blue_background));
            titleBar.setBackgroundColor(getResources().getColor(R.color.blue_title_menu_banner));
            titleBarLine.setBackgroundColor(getResources().getColor(R.color.blue_title_line));
            bannerLayout.setBackgroundColor(getResources().getColor(R.color.blue_title_menu_banner));
            bottomLine2.setBackgroundColor(getResources().getColor(R.color.blue_background));
            bottomLine.setBackgroundColor(getResources().getColor(R.color.blue_title_line));
            menuLayout.setBackgroundColor(getResources().getColor(R.color.blue_title_menu_banner));
            bottomLineMenu2.setBackgroundColor(getResources().getColor(R.color.blue_background));
            bottomLineMenu.setBackgroundColor(getResources().getColor(R.color.blue_title_line));
            boxBgColor = getResources().getColor(R.color.blue_box_bg_color);
            boxFontColor = getResources().getColor(R.color.blue_box_font_color);
        } else if (themeColor == 6)
        {
            layout.setBackgroundColor(getResources().getColor(R.color.magenta_background));
            titleBar.setBackgroundColor(getResources().getColor(R.color.magenta_title_menu_banner));
            titleBarLine.setBackgroundColor(getResources().getColor(R.color.magenta_title_line));
            bannerLayout.setBackgroundColor(getResources().getColor(R.color.magenta_title_menu_banner));
            bottomLine2.setBackgroundColor(getResources().getColor(R.color.magenta_background));
            bottomLine.setBackgroundColor(getResources().getColor(R.color.magenta_title_line));
            menuLayout.setBackgroundColor(getResources().getColor(R.color.magenta_title_menu_banner));
            bottomLineMenu2.setBackgroundColor(getResources().getColor(R.color.magenta_background));
            bottomLineMenu.setBackgroundColor(getResources().getColor(R.color.magenta_title_line));
            boxBgColor = getResources().getColor(R.color.magenta_box_bg_color);
            boxFontColor = getResources().getColor(R.color.magenta_box_font_color);
        } else if (themeColor == 7)
        {
            layout.setBackgroundColor(getResources().getColor(R.color.gray_background));
            titleBar.setBackgroundColor(getResources().getColor(R.color.gray_title_menu_banner));
            titleBarLine.setBackgroundColor(getResources().getColor(R.color.gray_title_line));
            bannerLayout.setBackgroundColor(getResources().getColor(R.color.gray_title_menu_banner));
            bottomLine2.setBackgroundColor(getResources().getColor(R.color.gray_background));
            bottomLine.setBackgroundColor(getResources().getColor(R.color.gray_title_line));
            menuLayout.setBackgroundColor(getResources().getColor(R.color.gray_title_menu_banner));
            bottomLineMenu2.setBackgroundColor(getResources().getColor(R.color.gray_background));
            bottomLineMenu.setBackgroundColor(getResources().getColor(R.color.gray_title_line));
            boxBgColor = getResources().getColor(R.color.gray_box_bg_color);
            boxFontColor = getResources().getColor(R.color.gray_box_font_color);
        } else if (themeColor == 8)
        {
            layout.setBackgroundColor(getResources().getColor(R.color.black_background));
            titleBar.setBackgroundColor(getResources().getColor(R.color.black_title_menu_banner));
            titleBarLine.setBackgroundColor(getResources().getColor(R.color.black_title_line));
            bannerLayout.setBackgroundColor(getResources().getColor(R.color.black_title_menu_banner));
            bottomLine2.setBackgroundColor(getResources().getColor(R.color.black_background));
            bottomLine.setBackgroundColor(getResources().getColor(R.color.black_title_line));
            menuLayout.setBackgroundColor(getResources().getColor(R.color.black_title_menu_banner));
            bottomLineMenu2.setBackgroundColor(getResources().getColor(R.color.black_background));
            bottomLineMenu.setBackgroundColor(getResources().getColor(R.color.black_title_line));
            boxBgColor = getResources().getColor(R.color.black_box_bg_color);
            boxFontColor = getResources().getColor(R.color.black_box_font_color);
        } else if (themeColor == 9)
        {
            // The white theme is the one drawFaceResults pairs with black title text and a white
            // shadow.
            layout.setBackgroundColor(getResources().getColor(R.color.white_background));
            titleBar.setBackgroundColor(getResources().getColor(R.color.white_title_menu_banner));
            titleBarLine.setBackgroundColor(getResources().getColor(R.color.white_title_line));
            bannerLayout.setBackgroundColor(getResources().getColor(R.color.white_title_menu_banner));
            bottomLine2.setBackgroundColor(getResources().getColor(R.color.white_background));
            bottomLine.setBackgroundColor(getResources().getColor(R.color.white_title_line));
            menuLayout.setBackgroundColor(getResources().getColor(R.color.white_title_menu_banner));
            bottomLineMenu2.setBackgroundColor(getResources().getColor(R.color.white_background));
            bottomLineMenu.setBackgroundColor(getResources().getColor(R.color.white_title_line));
            // The box colours here come from the white theme's own resources, like every other
            // branch.
            boxBgColor = getResources().getColor(R.color.white_box_bg_color);
            boxFontColor = getResources().getColor(R.color.white_box_font_color);
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Analytics tracking starts with the visible lifetime of the activity.
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Paired with activityStart in onStart so the tracked session ends when the activity
        // leaves view.
        EasyTracker.getInstance(this).activityStop(this);
    }
}
