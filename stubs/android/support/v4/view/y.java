// Stand-in for the support library's PagerAdapter as ProGuard renamed it in the app's build.
package android.support.v4.view;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class y {

    // getCount
    public abstract int a();

    // instantiateItem: adds the page to the container and returns its key
    public abstract Object a(ViewGroup container, int position);

    // destroyItem
    public abstract void a(ViewGroup container, int position, Object object);

    // isViewFromObject
    public abstract boolean a(View view, Object object);

    // restoreState
    public abstract void a(Parcelable state, ClassLoader loader);

    // saveState
    public abstract Parcelable b();
}
