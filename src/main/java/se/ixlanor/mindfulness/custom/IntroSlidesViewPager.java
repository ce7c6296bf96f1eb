/*
 * View pager whose swiping can be switched off: with paging disabled it neither intercepts nor
 * handles touches, so swipes reach its children and pages change only when code sets them.
 */
package se.ixlanor.mindfulness.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class IntroSlidesViewPager extends ViewPager {

    private boolean pagingEnabled;


    /**
     * Only the constructor taking attributes exists, and paging starts enabled.
     */
    public IntroSlidesViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pagingEnabled = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (pagingEnabled) {
            return super.onInterceptTouchEvent(ev);
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pagingEnabled) {
            return super.onTouchEvent(ev);
        }

        return false;
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }
}
