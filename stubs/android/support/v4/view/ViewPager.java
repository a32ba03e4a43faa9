// Stand-in for the support library's ViewPager: a small working pager that shows one page at a
// time; a horizontal swipe moves to the next or the previous page, and the page transformer is
// applied to the page as it moves.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class ViewPager extends ViewGroup {

    public interface PageTransformer {
        // position: the page's offset from the centre, in page widths (-1 left, 0 centre, 1 right)
        void transformPage(View page, float position);
    }

    private PagerAdapter adapter;
    private PageTransformer transformer;
    private int currentItem = -1;
    private Object currentPage;
    private float downX;
    private final int touchSlop;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
    }

    /**
     * Keeps only the current page; the support library's ViewPager also keeps neighbouring pages,
     * up to its offscreen limit.
     */
    public void setCurrentItem(int item) {
        int count = adapter == null ? 0 : adapter.getCount();
        item = Math.max(0, Math.min(item, count - 1));
        if (item == currentItem || count == 0) {
            settle();
            return;
        }
        if (currentPage != null) {
            adapter.destroyItem(this, currentItem, currentPage);
        }
        currentItem = item;
        currentPage = adapter.instantiateItem(this, item);
        settle();
    }

    public int getCurrentItem() {
        return Math.max(currentItem, 0);
    }

    /**
     * reverseDrawingOrder is ignored here; the support library uses it to order the pages'
     * drawing.
     */
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        this.transformer = transformer;
    }

    private View currentView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (adapter.isViewFromObject(getChildAt(i), currentPage)) {
                return getChildAt(i);
            }
        }
        return null;
    }

    // Moves the current page by dx pixels, 0 puts it back in place
    private void drag(float dx) {
        View page = currentPage == null ? null : currentView();
        if (page == null) {
            return;
        }
        page.setTranslationX(dx);
        if (transformer != null) {
            transformer.transformPage(page, getWidth() == 0 ? 0 : -dx / getWidth());
        }
    }

    private void settle() {
        drag(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                drag(dx);
                return true;
            case MotionEvent.ACTION_UP:
                // The support library also weighs fling velocity and scrolls smoothly; here only a
                // drag past a quarter of the width turns the page, and at once.
                if (Math.abs(dx) > getWidth() / 4f) {
                    setCurrentItem(getCurrentItem() + (dx < 0 ? 1 : -1));
                } else {
                    settle();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
    }
}
