/*
 * Supplies pages for a ViewPager, one per image URL, each page an inflated layout whose gesture
 * image view is filled asynchronously by the shared image loader. Pages are created on demand,
 * added to the pager's container and used as their own keys, so lookup and removal work on the
 * view itself; getUrl lets callers map the current page back to its URL.
 */
package com.norradex.camerafaceage;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.polites.android.GestureImageView;

import java.util.List;

class ImagePagerAdapter extends PagerAdapter {

	private String[] urls = null;

	private LayoutInflater inflater;

	private DisplayImageOptions options;

	ImagePagerAdapter(Context context, List<String> imgUrls) {
		inflater = LayoutInflater.from(context);
		// The URLs are copied into a new array once, so later changes to the list do not change
		// the page count.
		urls = imgUrls.toArray(new String[imgUrls.size()]);
		// Images are decoded at two bytes per pixel with RGB_565 and faded in over 300 ms; a null
		// or empty URL gets ic_empty and a failed load gets ic_error.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_error)
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300)).build();
	}

	@Override
	public int getCount() {
		return urls.length;
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		View imageLayout = inflater.inflate(R.layout.item_pager_image,
				view, false);
		assert imageLayout != null;
		GestureImageView imageView = (GestureImageView) imageLayout
				.findViewById(R.id.image);
		ImageLoader.getInstance().displayImage(urls[position], imageView, options,
				new ImageLoadErrorListener(this));
		view.addView(imageLayout, 0);
		return imageLayout;
	}

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	public String getUrl(int idx) {
		return urls[idx];
	}
}
