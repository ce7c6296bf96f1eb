/*
 * Horizontal carousel that scrolls by its own gesture handling, snaps to whole items and reports
 * the centred item. Touches go to a gesture detector whose listener scrolls by the drag distance
 * or starts a Scroller fling. On finger lift, or once a fling finishes, snapToNearest moves to the
 * nearest item. Every scroll adds to scrollOffset, which updateSelection uses to give each visible
 * item its distance from centre and to report the closest one.
 */
package se.ixlanor.mindfulness.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

import se.brabero.mind.en.R;

public class SelectorView extends RecyclerView {

    private androidx.core.view.GestureDetectorCompat gestureDetector;

    private Scroller scroller;

    private GestureListener gestureListener;

    private int itemSize;
    private int currentIndex;
    /**
     * Pixels scrolled from the position where item 0 is centred: the sum of every onScrolled dx,
     * reset by scrollToPosition; item n is centred when this equals n * itemSize.
     */
    private int scrollOffset;

    private OnPositionChangedListener positionListener;

    private class FlingRunnable implements Runnable {

        private int lastX = 0;
        private final View anchorView;

        FlingRunnable(View anchorView) {
            this.anchorView = anchorView;
        }

        /**
         * The scroller works on negated offsets, so its upper bound 0 stops a fling at item 0:
         * scrollOffset 300 starts it at -300, a rightward velocity moves it toward 0, and run
         * turns each step back into a negative scrollBy. lastX is negated again afterwards so it
         * holds the view-side position.
         */
        void fling(int velocityX) {
            lastX = -scrollOffset;
            scroller.fling(lastX, 0, velocityX, 0, Integer.MIN_VALUE, 0, 0, 10);
            lastX = -lastX;
            anchorView.post(this);
        }

        public void run() {
            if (scroller.isFinished()) {
                snapToNearest();
                return;
            }

            boolean more = scroller.computeScrollOffset();
            int x = -scroller.getCurrX();
            int diff = (x - lastX);

            if (diff != 0) {
                anchorView.scrollBy(diff, 0);
                lastX = x;
            }

            if (more) anchorView.post(this);
        }

        boolean isScrolling() {
            return !scroller.isFinished();
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private FlingRunnable flingRunnable = new FlingRunnable(SelectorView.this);

        public GestureListener() {
        }

        /**
         * This runs before the detector sees the same up event, so the check only finds a fling
         * from an earlier gesture.
         */
        public void onScrollFinished() {
            if (!flingRunnable.isScrolling()) {
                snapToNearest();
            }
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            flingRunnable.fling((int)velocityX);
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            SelectorView.this.scrollBy((int)distanceX, 0);
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Claiming the down event makes onTouchEvent return true, so the view keeps receiving
            // the rest of the gesture.
            return true;
        }

    }

    public SelectorView(Context context) {
        super(context);
        initView();
    }

    public SelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        if (isInEditMode())
            this.setVisibility(View.INVISIBLE);

        gestureListener = new GestureListener();
        gestureDetector = new androidx.core.view.GestureDetectorCompat(getContext(), gestureListener);
        scroller = new Scroller(getContext());
        scroller.setFriction(ViewConfiguration.getScrollFriction() * 4.0f);

        itemSize = getResources().getDimensionPixelSize(R.dimen.meditation_selector_item_size);
        // Side padding of half the leftover screen width lets the first and last items reach the
        // centre; a 1080 px screen with 200 px items gives 440 px per side.
        int padding = (getResources().getDisplayMetrics().widthPixels - itemSize) / 2;
        setPadding(padding, getPaddingTop(), padding, getPaddingBottom());

        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset += dx;
                updateSelection();
            }
        });
    }

    private void snapToNearest() {
        // Rounds scrollOffset to a multiple of itemSize. With itemSize 200, offset 730 leaves 130,
        // above half, so the adjustment is -70: the view scrolls +70 to 800 and reports position
        // 4. Offset 650 leaves 50, scrolls back to 600 and reports 3. The listener is called even
        // when the position is unchanged.
        final int remainingOffset = scrollOffset % itemSize;

        final int offsetModulo;
        if (remainingOffset > itemSize / 2) {
            offsetModulo = remainingOffset - itemSize;
        } else {
            offsetModulo = remainingOffset;
        }

        smoothScrollBy(-offsetModulo, 0);
        final int newPosition = (scrollOffset - offsetModulo) / itemSize;

        if (positionListener != null) {
            positionListener.onPositionChanged(newPosition, this);
        }
    }

    private void updateSelection() {
        if (getAdapter() instanceof SelectorAdapter) {
            final SelectorAdapter adapter = (SelectorAdapter) getAdapter();

            float smallestDistanceFromCenter = Integer.MAX_VALUE;
            int position = -1;
            for (int i = 0; i < getChildCount(); ++i) {
                final View view = getChildAt(i);
                final int viewPosition = getChildAdapterPosition(view);
                final int camera = viewPosition * itemSize; // offset from the left edge
                // Example: itemSize 200 and scrollOffset 450 put position 2 at 50 px off (0.25)
                // and position 3 at 150 px off (0.75), so position 2 is nearest.
                final float distanceFromCenter = Math.abs(scrollOffset - camera) / (float) itemSize; // distance from center of screen
                adapter.onItemOffset(getChildViewHolder(view), distanceFromCenter);

                if (distanceFromCenter < smallestDistanceFromCenter) {
                    smallestDistanceFromCenter = distanceFromCenter;
                    position = viewPosition;
                }
            }

            if (position != currentIndex) {
                currentIndex = position;
                if (currentIndex >= 0 && positionListener != null)
                    positionListener.onPositionChanged(position, this);

            }
        }
    }

    public int getCurrentItem() {
        // Rounds to the nearest index: offset 730 with 200 px items gives 3.65, so 4.
        return Math.round((float) scrollOffset / itemSize);
    }

    // Jumps to the given position and keeps the scroll offset in sync
    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        scrollOffset = position * itemSize;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            gestureListener.onScrollFinished();
        }
        // Every touch goes only to the detector, so RecyclerView's own touch scrolling never runs.
        return gestureDetector.onTouchEvent(ev);
    }


    /**
     * Jumps without animation, refreshes item offsets and the listener, then records the position
     * in the adapter, which must be a SelectorAdapter for the cast to succeed.
     */
    public void setCurrentItem(int position) {
        scrollToPosition(position);
        updateSelection();
        ((SelectorAdapter)getAdapter()).selectedPosition = position;
    }

    public void setOnCurrentPositionChangedListener(OnPositionChangedListener positionChangedListener) {
        this.positionListener = positionChangedListener;
    }

    public void clearPositionListener() {
        positionListener = null;
    }

    /**
     * Binding styles an item by its whole-item distance from selectedPosition; while scrolling,
     * updateSelection passes the exact fractional distance instead.
     */
    public static abstract class SelectorAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

        protected int selectedPosition;

        @Override
        public void onBindViewHolder(VH holder, int position) {
            final int offset = Math.abs(selectedPosition - position);
            onItemOffset(holder, offset);
        }

        public abstract void onItemOffset(VH holder, float factor);

    }


    public interface OnPositionChangedListener {
        void onPositionChanged(int position, SelectorView carouselView);
    }
}
