/*
 * Frame layout that calls a SwipeDownListener once per touch gesture. One GestureDetector sees
 * each event, both when the layout screens touches bound for its children and when it is touched
 * itself. Its listener resets a counter on each down event and calls back only on the first scroll
 * step of a gesture, and only when that step's distanceY is positive. Once the detector reports an
 * event as handled, onInterceptTouchEvent returns true and the layout takes the rest of the
 * gesture from its children.
 */
package se.ixlanor.mindfulness.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class ExtendedFrameLayout extends FrameLayout {

    public interface SwipeDownListener {
        void onSwipeDown();
    }

    private GestureDetector gestureDetector;
    private SwipeDownListener swipeDownListener;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return gestureDetector.onTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    public void setOnSwipeDownListener(SwipeDownListener listener) {
        swipeDownListener = listener;
    }

    private void init() {
        gestureDetector = new GestureDetector(getContext(), new ScrollGestureListener());
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    public ExtendedFrameLayout(Context context) {
        super(context);
        init();
    }

    public ExtendedFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExtendedFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private final class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

        private int scrollCount = 0;

        @Override
        public boolean onDown(MotionEvent e) {
            // Resetting on down limits the callback to the first scroll of each gesture; returning
            // false leaves the down event to the children.
            scrollCount = 0;
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceY is the previous y minus the current y, so a positive value means the
            // finger's first movement went upward on screen.
            if (scrollCount == 0 && distanceY > 0f) {
                if (swipeDownListener != null)
                    swipeDownListener.onSwipeDown();
            }
            scrollCount++;
            // Returning true marks the event handled, which during interception claims the gesture
            // from the children.
            return true;
        }
    }
}
