/*
 * Pages its children horizontally, one full width each, by scrolling its own content; the children
 * themselves never move after layout. onMeasure and onLayout size child i to the group and place
 * it at i times the width, so screen n shows at scroll x = n times width. Touches go to the
 * children until onInterceptTouchEvent sees a drag. onTouchEvent then moves the scroll, and on
 * release snapToScreen starts the Scroller, which computeScroll plays frame by frame.
 * mCurrentScreen sets the scroll on each layout change and is the base for each fling step.
 */
package com.ralnolor.WordCheck;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Lays its children side by side, each one screen wide, and opens on default_screen. A horizontal
 * drag moves the screens with the finger; on release they snap to the nearest screen, and a fling
 * goes one screen on.
 */
public class DragableSpace extends ViewGroup {
	/**
	 * Fling threshold in pixels per second, because onTouchEvent asks for velocity in units of
	 * 1000 ms.
	 */
	private static final int SNAP_VELOCITY = 1000;

	private Scroller mScroller;
	private VelocityTracker mVelocityTracker;
	/**
	 * Index of the screen last snapped to, or default_screen at first; a fling steps from it, not
	 * from the current scroll.
	 */
	private int mCurrentScreen;
	private int mTouchSlop;
	/**
	 * X of the previous event; each move scrolls by the difference and then stores the new x.
	 */
	private float mLastMotionX;
	private boolean mDragging;

	public DragableSpace(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DragableSpace);
		mCurrentScreen = a.getInteger(R.styleable.DragableSpace_default_screen, 0);
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Every child gets exactly the group's measured size, whatever its own layout params ask
		// for.
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// With width 480, child 2 spans 960 to 1440, so every child but the first lies past
			// the right edge until scrolled to.
			child.layout(i * width, 0, (i + 1) * width, child.getMeasuredHeight());
		}
		if (changed) {
			// Only on a size or position change, so an ordinary relayout does not undo a drag;
			// default_screen 1 on a 480-wide group scrolls to 480.
			scrollTo(mCurrentScreen * width, 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionX = ev.getX();
			// A down while a snap is still animating is taken at once, so the user can catch the
			// moving screens.
			mDragging = !mScroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getX() - mLastMotionX) > mTouchSlop) {
				mDragging = true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mDragging = false;
			break;
		}
		// Once this returns true, the rest of the gesture goes to onTouchEvent instead of the
		// children.
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// One tracker per gesture: obtained on the first event and recycled on up or cancel.
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);
		float x = ev.getX();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Stops any snap in progress so the drag starts from where the screens now stand.
			mScroller.abortAnimation();
			mLastMotionX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			int maxScroll = (getChildCount() - 1) * getWidth();
			// A finger moving left lowers x and raises the scroll; the result is clamped, so 3
			// children of width 480 allow 0 to 960.
			int scroll = Math.max(0, Math.min(maxScroll, getScrollX() + (int) (mLastMotionX - x)));
			scrollTo(scroll, 0);
			mLastMotionX = x;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mVelocityTracker.computeCurrentVelocity(1000);
			float velocityX = mVelocityTracker.getXVelocity();
			// Rounds to the nearest screen: scroll 700 on width 480 gives (700 + 240) / 480 = 1.
			int nearest = (getScrollX() + getWidth() / 2) / getWidth();
			// Positive velocity means the finger moved right, so go back one screen; stepping from
			// mCurrentScreen keeps a fling to one screen at most.
			if (velocityX > SNAP_VELOCITY && mCurrentScreen > 0) {
				snapToScreen(mCurrentScreen - 1);
			} else if (velocityX < -SNAP_VELOCITY && mCurrentScreen < getChildCount() - 1) {
				snapToScreen(mCurrentScreen + 1);
			} else {
				snapToScreen(nearest);
			}
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			mDragging = false;
			break;
		}
		return true;
	}

	private void snapToScreen(int whichScreen) {
		mCurrentScreen = whichScreen;
		int delta = whichScreen * getWidth() - getScrollX();
		// The duration in ms equals the distance in pixels, so a 480-pixel snap takes 480 ms.
		mScroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta));
		invalidate();
	}

	@Override
	public void computeScroll() {
		// Called as the view draws; while the Scroller runs it moves the scroll and asks for
		// another frame, which keeps the animation going.
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
	}
}
