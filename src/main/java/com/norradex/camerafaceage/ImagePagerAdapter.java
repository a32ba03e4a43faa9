package com.norradex.camerafaceage;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.a.a.b.d_2;
import com.a.a.b.f_2;
import com.a.a.b.g_2;
import com.polites.android.GestureImageView;

import java.util.List;

class ImagePagerAdapter extends android.support.v4.view.y {

	private static String[] urls = null;

	private LayoutInflater inflater;

	private d_2 options;

	ImagePagerAdapter(Context context, List<String> imgUrls) {
		inflater = LayoutInflater.from(context);
		urls = imgUrls.toArray(new String[imgUrls.size()]);
		options = new f_2()
				.a(R.drawable.ic_empty)
				.b(R.drawable.ic_error)
                .a(true)
                .b(true)
				.a(com.a.a.b.a.e.EXACTLY)
				.a(Bitmap.Config.RGB_565).c(true)
                .a(new com.a.a.b.c.b(300)).a();
	}

	@Override
	public int a() {
		return urls.length;
	}

	@Override
	public Object a(ViewGroup view, int position) {
		View imageLayout = inflater.inflate(R.layout.item_pager_image,
				view, false);
		assert imageLayout != null;
		GestureImageView imageView = (GestureImageView) imageLayout
				.findViewById(R.id.image);
		g_2.a().a(urls[position], imageView, options,
				new ImageLoadErrorListener(this));
		view.addView(imageLayout, 0);
		return imageLayout;
	}

    @Override
    public void a(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable b() {
        return null;
    }

    @Override
	public boolean a(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public void a(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	public String getUrl(int idx) {
		return urls[idx];
	}
}
