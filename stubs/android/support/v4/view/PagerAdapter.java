// Stand-in for the support library's PagerAdapter: the members that the app and the ViewPager
// stand-in use.
package android.support.v4.view;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {

    public abstract int getCount();

    // Adds the page to the container and returns its key
    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public abstract boolean isViewFromObject(View view, Object object);

    /**
     * These are abstract here, while in the library both have default bodies.
     */
    public abstract void restoreState(Parcelable state, ClassLoader loader);

    public abstract Parcelable saveState();
}
