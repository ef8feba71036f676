// Stand-in for AndroidX's ViewPager2 (not served by Maven Central): one FrameLayout page per
// adapter index, each holding the adapter's fragment; only the current page is visible, and a
// horizontal swipe moves to the next or previous page.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPager2 extends FrameLayout {

    public abstract static class OnPageChangeCallback {
        public void onPageSelected(int position) {}
    }

    public static class CompositeOnPageChangeCallback {
        public final List<OnPageChangeCallback> mCallbacks = new ArrayList<>();
    }

    public final CompositeOnPageChangeCallback mExternalPageChangeCallbacks = new CompositeOnPageChangeCallback();
    private final ArrayList<FrameLayout> pages = new ArrayList<>();
    private int current;
    private final int touchSlop;
    private float downX, downY;

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Every page's fragment is created and added here at once, whereas ViewPager2 creates
     * fragments as pages are bound.
     */
    public void setAdapter(FragmentStateAdapter adapter) {
        removeAllViews();
        pages.clear();
        current = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            FrameLayout page = new FrameLayout(getContext());
            page.setId(View.generateViewId());
            page.setVisibility(i == current ? VISIBLE : GONE);
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            pages.add(page);
            // Asynchronous: this runs inside the owning fragment's view setup.
            adapter.host.getFragmentManager().beginTransaction()
                    .add(page.getId(), adapter.createFragment(i), "f" + i).commit();
        }
    }

    public void setCurrentItem(int item) {
        // An out-of-range item is ignored here, whereas ViewPager2 clamps it to the first or last
        // page.
        if (item == current || item < 0 || item >= pages.size()) {
            return;
        }
        // The page switches with no scroll animation, and only onPageSelected is called;
        // ViewPager2 also reports scroll events.
        current = item;
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setVisibility(i == item ? VISIBLE : GONE);
        }
        for (OnPageChangeCallback callback : new ArrayList<>(mExternalPageChangeCallbacks.mCallbacks)) {
            callback.onPageSelected(item);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(ev.getX() - downX);
            return dx > touchSlop && dx > Math.abs(ev.getY() - downY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            if (Math.abs(dx) > Math.max(touchSlop, getWidth() / 4) && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                setCurrentItem(dx < 0 ? current + 1 : current - 1);
            }
        }
        return true;
    }
}
