/*
 * Recycler view that calls a SwipeUpListener when a drag tries to scroll toward the start of the
 * list and nothing is consumed, meaning the list already rests at its top. onScrollStateChanged
 * records the state and resets a counter when a drag begins. Both nested-scroll dispatch overloads
 * then test that counter, so at most one callback fires per drag.
 */
package se.ixlanor.mindfulness.custom;

import android.content.Context;
import android.util.AttributeSet;

public class ExtendedRecyclerView extends BaseRecyclerView {

    public interface SwipeUpListener {
        void onSwipeUp();
    }

    private int scrollState = 0;
    private int scrollCount = 0;

    private SwipeUpListener swipeUpListener;

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type) {
        final boolean dispatched = super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
        // Example: with the list at its top, the first dispatch of a drag with dyConsumed 0 and
        // dyUnconsumed -12 fires the callback; later dispatches in that drag do not, because
        // scrollCount has grown.
        if (scrollCount == 0 && scrollState == SCROLL_STATE_DRAGGING && dyConsumed == 0 && dyUnconsumed < 0 && swipeUpListener != null) {
            swipeUpListener.onSwipeUp();
        }
        scrollCount++;
        return dispatched;
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        final boolean dispatched = super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
        // Same test as the overload with a type argument, for callers of the older signature.
        if (scrollCount == 0 && scrollState == SCROLL_STATE_DRAGGING && dyConsumed == 0 && dyUnconsumed < 0 && swipeUpListener != null) {
            swipeUpListener.onSwipeUp();
        }
        scrollCount++;
        return dispatched;
    }

    // Receives scroll state changes
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        scrollState = state;
        if (state == SCROLL_STATE_DRAGGING)
            scrollCount = 0;
    }

    public void setOnSwipeUpListener(SwipeUpListener listener) {
        swipeUpListener = listener;
    }

    public ExtendedRecyclerView(Context context) {
        super(context);
    }

    public ExtendedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
