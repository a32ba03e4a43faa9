/*
 * Shows the newest device gallery images in a swipeable pager, surrounded by themed menu bars with
 * camera, gallery, select, settings, share and store buttons. onCreateView queries the media
 * store, builds the pager, wires the click listeners, seeds preference defaults, starts session
 * tracking and may start a remote version check. launchCamera and onActivityResult work as a pair:
 * the request code chosen when the picker or camera starts decides how the returned image path is
 * resolved before DetectionActivity is opened. onResume re-reads the shared preferences and
 * repaints the layout in one of nine color sets. Interstitial ad callbacks load an ad after init
 * and finish the host activity when it closes.
 */
package com.norradex.camerafaceage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.sdk.InterstitialListener;
import com.supersonic.mediationsdk.sdk.Supersonic;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the interstitial listener so the ad SDK, which onCreateView registers this fragment
 * with, can call back into the methods at the end of the class.
 */
public class ImagePagerFragment extends Fragment implements
		InterstitialListener {
	/**
	 * Process-wide loader singleton; onCreateView initializes it before the pager adapter is
	 * built.
	 */
	protected ImageLoader imageLoader;
	ViewPager viewPager;
	PagerAdapter pagerAdapter;

	/**
	 * Absolute path of the file the camera app is asked to write. It is saved in
	 * onSaveInstanceState and restored in onCreateView, so the result handler still has it if the
	 * screen is rebuilt while the camera runs.
	 */
	private String imagePath;
	private Uri imagePathUri;
	private String selectedPath;
	/**
	 * Picked in onCreateView by platform level.
	 */
	private AlbumDirFactory albumDirFactory = null;

	private int themeColor;
	private boolean frameEnabled;
	private boolean faceFrameColorEnabled;
	private int pendingCount = 0;

	private AdView adView;
	/**
	 * Blur radius shared by the shadows on all six text labels.
	 */
	private int shadowRadius = 3;
	String advertisingId = null;

	SessionTracker sessionTracker;
	Supersonic supersonic;
	Activity activity;

	RelativeLayout rootLayout;
	RelativeLayout titleBar;
	RelativeLayout titleBarLine;
	RelativeLayout bannerLayout;
	RelativeLayout bottomLine2;
	RelativeLayout bottomLine;
	RelativeLayout menuLayout;
	RelativeLayout bottomLineMenu2;
	RelativeLayout bottomLineMenu;
	ImageView pinchZoomIcon;
	ImageView swipeIcon;
	ImageView shareFriendIcon;
	ImageView playStoreIcon;
	TextView titleText;
	TextView cameraText;
	TextView galleryText;
	TextView selectText;
	TextView settingsText;
	TextView comNameText;

	ImageView cameraButton;
	ImageView galleryButton;
	ImageView selectButton;
	ImageView settingsIcon;
	
	/**
	 * Assigned in onCreateView; onResume reads it, which relies on the fragment lifecycle running
	 * onCreateView first.
	 */
	SharedPreferences prefs;
	int versionCheckStart = 0;
	int versionCheckLimit = 3;

	/**
	 * This method to get file path from Image Uri
	 */
	@SuppressLint("NewApi")
	private String getPathFromUri(Uri uri) {

		// Stays null when the uri is null, the query fails or no row matches; the caller then
		// falls back to the uri's own path.
		String filePath = null;

		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor;

		if (uri != null) {

			// Document uris above KitKat carry an id such as "image:42". The part after the colon,
			// "42", is looked up by _ID in the external images table, because the document uri
			// itself has no DATA column to query.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT
					&& DocumentsContract.isDocumentUri(getActivity(), uri)) {

				String id = DocumentsContract.getDocumentId(uri)
						.split(":")[1];

				cursor = getActivity()
						.getContentResolver()
						.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								proj, MediaStore.Images.Media._ID + "=?", new String[]{id}, null);

			} else {
				// Other uris are content uris that can be queried directly for the DATA column.
				cursor = getActivity().getContentResolver().query(uri, proj, null, null,
						null);
			}

			// A null cursor makes getColumnIndex throw NullPointerException, which this block
			// catches, so the method returns null.
			try {

				int columnIndex = cursor
						.getColumnIndex(MediaStore.Images.Media.DATA);
				// Moves to the first row
				if (cursor.moveToFirst())
					filePath = cursor.getString(columnIndex);

				// Reached only when no exception was thrown.
				cursor.close();

			} catch (NullPointerException e) {

			}
		}

		return filePath;
	}

	public static ArrayList<String> listGalleryImages(Activity activity) {
		ArrayList<String> galleryList = new ArrayList<String>();

		Uri allImagesuri = Uri
				.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI
						.toString());
		String[] projection = { MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
		// The query call takes no limit argument, so LIMIT is appended to the sort order,
		// producing "date_modified DESC LIMIT 300 ".
		String orderBy = String.format(
				"%s LIMIT 300 ",
				MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		Cursor cursor = activity.getContentResolver().query(allImagesuri,
				projection, " "+ MediaStore.Images.Media.DISPLAY_NAME + " NOT LIKE 'camerafaceage_%' ", null, orderBy);

		int column_index_data = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		String path;
		while (cursor.moveToNext()) {
			path = "file://" + cursor.getString(column_index_data);
			galleryList.add(path);
		}
		cursor.close();
		return galleryList;
	}

	// Starts an appropriate intent depending on the requestCode
	void launchCamera(int requestCode) {
		// The same capture intent is started for either request code; only code 1 attaches an
		// output file.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		switch (requestCode) {

		case 1:
			// The external cache dir is null when external storage is unavailable.
			File photoFile = getActivity().getExternalCacheDir();

			// With no cache dir no output file is attached and imagePath keeps its earlier value.
			if (photoFile != null) {

				// The name has the shape "camerafaceage__ yyyyMMdd_HHmmss" plus ".jpg", so each
				// second yields a distinct file.
				String photoFileName = "camerafaceage__ "
						+ new SimpleDateFormat("yyyyMMdd_HHmmss")
								.format(new Date());

				File image = new File(photoFile, photoFileName + ".jpg");

				imagePath = image.getAbsolutePath();
				imagePathUri = Uri.fromFile(image);
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(image));
			}
			break;

		// Request code 2 adds nothing to the intent.
		case 2:

			break;

		}

		// The result returns to onActivityResult with the same request code, which selects the
		// branch there.
		startActivityForResult(intent, requestCode);
	}

	/**
	 * Parses the version reply, takes the first element of a fixed-key array and stores one of its
	 * string fields under CheckVersion. optString yields an empty string when the field is absent.
	 * Malformed JSON or a missing array throws JSONException, which leaves the stored value
	 * unchanged.
	 */
	void storeCheckVersion(String ourJsonString) {
		final String CHECK_VERSION = "CheckVersion";
		try {

			JSONObject json = new JSONObject(ourJsonString);
			JSONArray checkVersionValues = json
					.getJSONArray("d4485ab22596ba76b10060e");
			JSONObject versionObj = checkVersionValues.getJSONObject(0);
			String cv = versionObj.optString("a54c170b06e2bd3848d2b735e");
			prefs.edit().putString(CHECK_VERSION, cv).commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	// Check if an intent is available to handle the task
	public static boolean isIntentAvailable(Context context, String action) {
		// True when at least one activity resolves the bare action with the default category.
		final PackageManager packageManager = context.getPackageManager();
		final Intent intent = new Intent(action);
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		return list.size() > 0;
	}

	/**
	 * False when there is no active network or it is neither connected nor connecting.
	 */
	public boolean isNetworkAvailable() {
		final ConnectivityManager connectivityManager = ((ConnectivityManager) getActivity().getSystemService(
				Context.CONNECTIVITY_SERVICE));
		final NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {

		// Preloading starts before any view work, with this fragment passed to the task.
		new PreloadTask(this).execute();
		// The camera's photo path, when the screen was made anew while the camera ran
		if (savedInstanceState != null) {
			imagePath = savedInstanceState.getString("imagePath");
		}

		// The loader must be initialized before ImagePagerAdapter uses it.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
		// The media query runs on the calling thread before the layout is inflated.
		final ArrayList<String> galleryList = listGalleryImages(getActivity());

		View view = inflater.inflate(R.layout.fr_image_pager, container, false);
		viewPager = (ViewPager) view.findViewById(R.id.pager);
		viewPager.setPageTransformer(false, new FlowPageTransformer(PageTransition.FLOW));
		pagerAdapter = new ImagePagerAdapter(getActivity(), galleryList);
		viewPager.setAdapter(pagerAdapter);
		// Opens at the position passed in the arguments, or 0 when the key is absent; arguments
		// must be set or this throws.
		viewPager.setCurrentItem(getArguments().getInt(
				"com.norradex.camerafaceage.IMAGE_POSITION", 0));

        activity = getActivity();
        supersonic = SupersonicFactory.getInstance();
        // From here on the interstitial callbacks below are delivered to this fragment.
        supersonic.setInterstitialListener(this);

		adView = (AdView) view.findViewById(R.id.adView);
		// Requests sent from the emulator and from the device id in resources are marked as test
		// requests.
		adView.loadAd(new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice(getString(R.string.ad_test_device1))
				.build());

		rootLayout = (RelativeLayout) view.findViewById(R.id.rl_layout);
		titleBar = (RelativeLayout) view.findViewById(R.id.rl_title_bar);
		titleBarLine = (RelativeLayout) view.findViewById(R.id.rl_title_bar_line);
		bannerLayout = (RelativeLayout) view.findViewById(R.id.rl_banner);
		bottomLine2 = (RelativeLayout) view.findViewById(R.id.rl_bottom_line2);
		bottomLine = (RelativeLayout) view.findViewById(R.id.rl_bottom_line);
		menuLayout = (RelativeLayout) view.findViewById(R.id.rl_menu);
		bottomLineMenu2 = (RelativeLayout) view.findViewById(R.id.rl_bottom_line_menu2);
		bottomLineMenu = (RelativeLayout) view.findViewById(R.id.rl_bottom_line_menu);
		pinchZoomIcon = (ImageView) view.findViewById(R.id.iv_pinch_zoom);
		swipeIcon = (ImageView) view.findViewById(R.id.iv_swipe);
		shareFriendIcon = (ImageView) view.findViewById(R.id.iv_share_friend);
		playStoreIcon = (ImageView) view.findViewById(R.id.iv_playstore);

		titleText = (TextView) view.findViewById(R.id.tv_title);
		cameraText = (TextView) view.findViewById(R.id.tv_camera);
		galleryText = (TextView) view.findViewById(R.id.tv_gallery);
		selectText = (TextView) view.findViewById(R.id.tv_select);
		settingsText = (TextView) view.findViewById(R.id.tv_settings);
		comNameText = (TextView) view.findViewById(R.id.tv_comname);

		// Each label gets a black shadow of shadowRadius, offset 2 px downward.
		titleText.setShadowLayer(shadowRadius, 0f, 2f, Color.BLACK);
		cameraText.setShadowLayer(shadowRadius, 0f, 2f, Color.BLACK);
		galleryText.setShadowLayer(shadowRadius, 0f, 2f, Color.BLACK);
		selectText.setShadowLayer(shadowRadius, 0f, 2f, Color.BLACK);
		settingsText.setShadowLayer(shadowRadius, 0f, 2f, Color.BLACK);
		comNameText.setShadowLayer(shadowRadius, 0f, 2f, Color.BLACK);

		cameraButton = (ImageView) view.findViewById(R.id.iv_camera);
		galleryButton = (ImageView) view.findViewById(R.id.iv_gallery);
		selectButton = (ImageView) view.findViewById(R.id.iv_select);
		settingsIcon = (ImageView) view.findViewById(R.id.iv_settings);

		// Load default theme color
		prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		// Load theme color
		String themeColorString = prefs.getString("ThemeColor", "1");
		// Reading with a default and writing the value back stores the default, so any later
		// reader finds an explicit value even on first launch.
		prefs.edit().putString("ThemeColor", themeColorString).commit();
		// Load frame default setting
		boolean frameSet = prefs.getBoolean("isFrame", true);
		prefs.edit().putBoolean("isFrame", frameSet).commit();
		boolean isFaceFrameColorEnabledSet = prefs.getBoolean("isFaceFrameColor", false);
		prefs.edit().putBoolean("isFaceFrameColor", isFaceFrameColorEnabledSet).commit();
		// The ads counter is reset to 0 each time this view is created.
		prefs.edit().putInt("AdsCounter", 0).commit();
		// CheckVersion is seeded from a resource string only when nothing is stored yet;
		// storeCheckVersion later overwrites it.
		String checkVersion = getString(R.string.subscription_key);
		checkVersion = prefs.getString("CheckVersion", checkVersion);
		prefs.edit().putString("CheckVersion", checkVersion).commit();

		// Load theme color
		themeColor = Integer.parseInt(prefs.getString("ThemeColor", "1"));
		// Load frame default setting
		frameEnabled = prefs.getBoolean("isFrame", true);
		// Load face frame color default setting
		faceFrameColorEnabled = prefs.getBoolean("isFaceFrameColor", false);

		// 0 when no check has ever been saved, so the first networked start always passes the
		// ten-minute test.
		long theTimeMillis = prefs.getLong("TheTimeMillis", 0);
		lastCheckMillis = theTimeMillis;

        // Starts the session tracking
        sessionTracker = new SessionTracker(getActivity());
        // Tracking is also started in onResume and stopped in onPause and onDestroy.
        sessionTracker.start();
        // The count is read right after starting, so it reflects this session's start.
        int appLaunchCount = sessionTracker.getCount();

        // Without a capture app the camera button stays inert and the user sees a centered toast.
        if (isIntentAvailable(getActivity(), MediaStore.ACTION_IMAGE_CAPTURE)) {

			cameraButton.setOnClickListener(new CameraClickListener(this));

		} else {

			String toastMessage = getString(R.string.s_camera);
			Toast toast = Toast.makeText(getActivity(), toastMessage,
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
			toast.show();
			cameraButton.setClickable(false);
		}

		// FROYO is API level 8; older devices get the legacy directory factory.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			albumDirFactory = new FroyoAlbumDirFactory();
		} else {
			albumDirFactory = new LegacyAlbumDirFactory();
		}

		galleryButton.setOnClickListener(new GalleryClickListener(this));
		selectButton.setOnClickListener(new SelectClickListener(this));
		settingsIcon.setOnClickListener(new SettingsClickListener(this));
		shareFriendIcon.setOnClickListener(new ShareAppClickListener(this));
		playStoreIcon.setOnClickListener(new PlayStoreClickListener(this));

		// A launch count of 0 shows a dialog that back cannot dismiss; both listeners receive the
		// dialog so they can close it.
		if (appLaunchCount == 0) {
			Dialog updateDialog = new Dialog(getActivity(), R.style.styleDialog);
			updateDialog.setContentView(R.layout.dialog_update_version);
			updateDialog.setCancelable(false);
			Button updateOkButton = (Button) updateDialog
					.findViewById(R.id.bt_update_version_ok);
			LinearLayout updateDialogLayout = (LinearLayout) updateDialog
					.findViewById(R.id.ll_update_version);

			updateOkButton.setOnClickListener(new UpdateOkClickListener(this, updateDialog));
			updateDialogLayout.setOnClickListener(new UpdateDialogClickListener(this, updateDialog));

			updateDialog.show();

		}

		((MainActivity) getActivity()).setCallback(new MainActivityCallback(this));

		// 600000 ms is 10 × 60 × 1000. With a last check at T, a start at T + 599999 skips the
		// check and one at T + 600001 runs it. The new time is saved as soon as the task starts,
		// whatever its outcome.
		if (isNetworkAvailable()) {
			long currentTimeMillis = System.currentTimeMillis();
            // Checks version every 10 min for application update
			if (currentTimeMillis - lastCheckMillis > 600000) {
                // Checks version for application update
				runVersionCheck(getString(R.string.check_version));
                // Saves current check time
				SharedPreferences.Editor theEditor = prefs.edit();
				theEditor.putLong("TheTimeMillis", currentTimeMillis);
				theEditor.commit();
			}
		}

		return view;
	}

	/**
	 * The initial 1 is replaced by the stored value in onCreateView before it is compared.
	 */
	private long lastCheckMillis = 1;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled or failed picks and captures are ignored.
		if (resultCode != Activity.RESULT_OK)
			return;

		// Gallery result: the MediaStore path is preferred, with the uri's own path as fallback;
		// data must be non-null here. Parsing a plain path gives a uri without a scheme.
		if (requestCode == 2) {

			Uri intentData = data.getData();
			selectedPath = getPathFromUri(intentData);
			if (selectedPath == null) {
				selectedPath = intentData.getPath();
			}

			Intent intent = new Intent(getActivity(), DetectionActivity.class);

			intent.setData(Uri.parse(selectedPath.toString()));
			startActivity(intent);

		} else if (requestCode == 1 && imagePath != null) {

			Intent intent = new Intent(getActivity(), DetectionActivity.class);

			intent.setData(Uri.parse(imagePath.toString()));
			startActivity(intent);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Pairs with the restore in onCreateView.
		outState.putString("imagePath", imagePath);
	}

	public void runVersionCheck(String url) {
		// The task gets this fragment and the url from resources.
		new VersionCheckTask(this).execute(url);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Analytics start here and stop in onStop, so each visible period is reported once.
		EasyTracker.getInstance(getActivity()).activityStart(getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
		// Ad views and the interstitial SDK are resumed here and paused in onPause.
		if (adView != null) adView.resume();
		if (supersonic != null) supersonic.onResume(activity);
		sessionTracker.start();
		// Both gesture hints are shown again on every resume.
		pinchZoomIcon.setVisibility(View.VISIBLE);
		swipeIcon.setVisibility(View.VISIBLE);
		// Updates new theme color change.
		themeColor = Integer.parseInt(prefs.getString("ThemeColor", "1"));
		// Updates new change in frame setting.
		frameEnabled = prefs.getBoolean("isFrame", true);
		// Updates new change in face frame color setting.
		faceFrameColorEnabled = prefs.getBoolean("isFaceFrameColor", false);

		// Values 1 to 9 each paint the same nine views from one color set: background,
		// title/menu/banner and line colors. Any other value matches no branch and leaves the
		// current colors.
		if (themeColor == 1) {
			rootLayout.setBackgroundColor(getResources().getColor(R.color.orange_background));
			titleBar.setBackgroundColor(getResources()
					.getColor(R.color.orange_title_menu_banner));
			titleBarLine.setBackgroundColor(getResources()
					.getColor(R.color.orange_title_line));
			bannerLayout.setBackgroundColor(getResources()
					.getColor(R.color.orange_title_menu_banner));
			bottomLine2.setBackgroundColor(getResources().getColor(R.color.orange_background));
			bottomLine.setBackgroundColor(getResources()
					.getColor(R.color.orange_title_line));
			menuLayout.setBackgroundColor(getResources()
					.getColor(R.color.orange_title_menu_banner));
			bottomLineMenu2.setBackgroundColor(getResources().getColor(R.color.orange_background));
			bottomLineMenu.setBackgroundColor(getResources()
					.getColor(R.color.orange_title_line));

		} else if (themeColor == 2) {
			rootLayout.setBackgroundColor(getResources().getColor(R.color.pink_background));
			titleBar.setBackgroundColor(getResources()
					.getColor(R.color.pink_title_menu_banner));
			titleBarLine.setBackgroundColor(getResources()
					.getColor(R.color.pink_title_line));
			bannerLayout.setBackgroundColor(getResources()
					.getColor(R.color.pink_title_menu_banner));
			bottomLine2.setBackgroundColor(getResources().getColor(R.color.pink_background));
			bottomLine.setBackgroundColor(getResources().getColor(R.color.pink_title_line));
			menuLayout.setBackgroundColor(getResources()
					.getColor(R.color.pink_title_menu_banner));
			bottomLineMenu2.setBackgroundColor(getResources().getColor(R.color.pink_background));
			bottomLineMenu.setBackgroundColor(getResources()
					.getColor(R.color.pink_title_line));
		} else if (themeColor == 3) {
			rootLayout.setBackgroundColor(getResources().getColor(R.color.red_background));
			titleBar.setBackgroundColor(getResources()
					.getColor(R.color.red_title_menu_banner));
			titleBarLine.setBackgroundColor(getResources()
					.getColor(R.color.red_title_line));
			bannerLayout.setBackgroundColor(getResources()
					.getColor(R.color.red_title_menu_banner));
			bottomLine2.setBackgroundColor(getResources().getColor(R.color.red_background));
			bottomLine.setBackgroundColor(getResources()
					.getColor(R.color.red_title_line));
			menuLayout.setBackgroundColor(getResources()
					.getColor(R.color.red_title_menu_banner));
			bottomLineMenu2.setBackgroundColor(getResources().getColor(R.color.red_background));
			bottomLineMenu.setBackgroundColor(getResources()
					.getColor(R.color.red_title_line));
		} else if (themeColor == 4) {
			rootLayout.setBackgroundColor(getResources().getColor(R.color.green_background));
			titleBar.setBackgroundColor(getResources()
					.getColor(R.color.green_title_menu_banner));
			titleBarLine.setBackgroundColor(getResources()
					.getColor(R.color.green_title_line));
			bannerLayout.setBackgroundColor(getResources()
					.getColor(R.color.green_title_menu_banner));
			bottomLine2.setBackgroundColor(getResources().getColor(R.color.green_background));
			bottomLine.setBackgroundColor(getResources()
					.getColor(R.color.green_title_line));
			menuLayout.setBackgroundColor(getResources()
					.getColor(R.color.green_title_menu_banner));
			bottomLineMenu2.setBackgroundColor(getResources().getColor(R.color.green_background));
			bottomLineMenu.setBackgroundColor(getResources()
					.getColor(R.color.green_title_line));
		} else if (themeColor == 5) {
			rootLayout.setBackgroundColor(getResources().getColor(R.color.blue_background));
			titleBar.setBackgroundColor(getResources()
					.getColor(R.color.blue_title_menu_banner));
			titleBarLine.setBackgroundColor(getResources()
					.getColor(R.color.blue_title_line));
			bannerLayout.setBackgroundColor(getResources()
					.getColor(R.color.blue_title_menu_banner));
			bottomLine2.setBackgroundColor(getResources().getColor(R.color.blue_background));
			bottomLine.setBackgroundColor(getResources()
					.getColor(R.color.blue_title_line));
			menuLayout.setBackgroundColor(getResources()
					.getColor(R.color.blue_title_menu_banner));
			bottomLineMenu2.setBackgroundColor(getResources().getColor(R.color.blue_background));
			bottomLineMenu.setBackgroundColor(getResources()
					.getColor(R.color.blue_title_line));
		} else if (themeColor == 6) {
			rootLayout.setBackgroundColor(getResources().getColor(R.color.magenta_background));
			titleBar.setBackgroundColor(getResources()
					.getColor(R.color.magenta_title_menu_banner));
			titleBarLine.setBackgroundColor(getResources()
					.getColor(R.color.magenta_title_line));
			bannerLayout.setBackgroundColor(getResources()
					.getColor(R.color.magenta_title_menu_banner));
			bottomLine2.setBackgroundColor(getResources().getColor(R.color.magenta_background));
			bottomLine.setBackgroundColor(getResources()
					.getColor(R.color.magenta_title_line));
			menuLayout.setBackgroundColor(getResources()
					.getColor(R.color.magenta_title_menu_banner));
			bottomLineMenu2.setBackgroundColor(getResources().getColor(R.color.magenta_background));
			bottomLineMenu.setBackgroundColor(getResources()
					.getColor(R.color.magenta_title_line));
		} else if (themeColor == 7) {
			rootLayout.setBackgroundColor(getResources().getColor(R.color.gray_background));
			titleBar.setBackgroundColor(getResources()
					.getColor(R.color.gray_title_menu_banner));
			titleBarLine.setBackgroundColor(getResources()
					.getColor(R.color.gray_title_line));
			bannerLayout.setBackgroundColor(getResources()
					.getColor(R.color.gray_title_menu_banner));
			bottomLine2.setBackgroundColor(getResources().getColor(R.color.gray_background));
			bottomLine.setBackgroundColor(getResources()
					.getColor(R.color.gray_title_line));
			menuLayout.setBackgroundColor(getResources()
					.getColor(R.color.gray_title_menu_banner));
			bottomLineMenu2.setBackgroundColor(getResources().getColor(R.color.gray_background));
			bottomLineMenu.setBackgroundColor(getResources()
					.getColor(R.color.gray_title_line));
		} else if (themeColor == 8) {
			rootLayout.setBackgroundColor(getResources().getColor(R.color.black_background));
			titleBar.setBackgroundColor(getResources()
					.getColor(R.color.black_title_menu_banner));
			titleBarLine.setBackgroundColor(getResources()
					.getColor(R.color.black_title_line));
			bannerLayout.setBackgroundColor(getResources()
					.getColor(R.color.black_title_menu_banner));
			bottomLine2.setBackgroundColor(getResources().getColor(R.color.black_background));
			bottomLine.setBackgroundColor(getResources()
					.getColor(R.color.black_title_line));
			menuLayout.setBackgroundColor(getResources()
					.getColor(R.color.black_title_menu_banner));
			bottomLineMenu2.setBackgroundColor(getResources()
					.getColor(R.color.black_background));
			bottomLineMenu.setBackgroundColor(getResources()
					.getColor(R.color.black_title_line));
		} else if (themeColor == 9) {
			rootLayout.setBackgroundColor(getResources()
					.getColor(R.color.white_background));
			titleBar.setBackgroundColor(getResources()
					.getColor(R.color.white_title_menu_banner));
			titleBarLine.setBackgroundColor(getResources()
					.getColor(R.color.white_title_line));
			bannerLayout.setBackgroundColor(getResources()
					.getColor(R.color.white_title_menu_banner));
			bottomLine2.setBackgroundColor(getResources()
					.getColor(R.color.white_background));
			bottomLine.setBackgroundColor(getResources()
					.getColor(R.color.white_title_line));
			menuLayout.setBackgroundColor(getResources()
					.getColor(R.color.white_title_menu_banner));
			bottomLineMenu2.setBackgroundColor(getResources()
					.getColor(R.color.white_background));
			bottomLineMenu.setBackgroundColor(getResources()
					.getColor(R.color.white_title_line));
		}
	}

	@Override
	public void onPause() {
		// Ads and tracking are paused before the superclass call.
		if (adView != null) adView.pause();
		if (supersonic !=null) supersonic.onPause(activity);
		sessionTracker.stop();
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(getActivity()).activityStop(getActivity());
	}

	@Override
	public void onDestroy() {
		// The listener is cleared and the field nulled, so a late callback's null checks skip any
		// SDK call.
		if (adView != null) adView.destroy();
		if (supersonic !=null) supersonic.setInterstitialListener(null);
		supersonic = null;
		sessionTracker.stop();
		super.onDestroy();
	}

	@Override
    public void onInterstitialInitSuccess() {
         // Once the SDK has initialized, an interstitial load is requested.
         if (supersonic != null) supersonic.loadInterstitial();
    }
	
	@Override
    public void onInterstitialReady() {
		// A ready ad only triggers a short toast; it is not shown from here.
		Toast toast = Toast.makeText(activity, getString(R.string.supersonic_msg_text),Toast.LENGTH_SHORT);
		toast.show();
    }
	
    @Override
    public void onInterstitialShowSuccess() {
    }
    
    @Override
    public void onInterstitialShowFailed(SupersonicError error) {
    	// A failed show ends the host activity only while the SDK still reports an ad ready.
    	if (supersonic != null && supersonic.isInterstitialReady()) activity.finish();
    }
    
    @Override
    public void onInterstitialClose() {
    	// Closing the interstitial finishes the host activity.
    	activity.finish();
    }        

    /**
     * Init, load, click and open callbacks take no action but are required by the listener
     * interface.
     */
    @Override
    public void onInterstitialInitFailed(SupersonicError error) {                
    }

    @Override
    public void onInterstitialLoadFailed(SupersonicError error) {
      }

    @Override
    public void onInterstitialClick() {
    } 

    @Override
    public void onInterstitialOpen() {
    }

}
