/*
 * Horizontal pager that lays its visible children side by side, each as wide as the container, and
 * moves between them with a Scroller. onInterceptTouchEvent takes over a gesture once the finger
 * moves sideways past the touch slop. onTouchEvent then drags the content and, on release, picks a
 * page from the fling speed or the nearest half screen. snapToScreen wraps past either end and
 * reports the page to PageListener. mCurScreen holds the current page, and onLayout also scrolls
 * back to it.
 */
package cn.welravia.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 左右滑动翻页的容器：每个子View占一屏，滑过最后一屏回到第一屏，反之亦然
 *
 */
public class RollingCycle extends ViewGroup {

	// 快速滑动翻页的速度阈值
	private static final int SNAP_VELOCITY = 600;

	private static final int TOUCH_STATE_REST = 0;
	private static final int TOUCH_STATE_SCROLLING = 1;

	private Scroller mScroller;
	private VelocityTracker mVelocityTracker;

	// 当前屏
	private int mCurScreen = 0;
	private int mTouchState = TOUCH_STATE_REST;
	/**
	 * Sideways travel in pixels needed before a touch counts as a swipe rather than a tap on a
	 * child.
	 */
	private int mTouchSlop;
	private float mLastMotionX;

	private PageListener pageListener;

	public RollingCycle(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			// Each child gets the container's own specs, so every page can fill it.
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childLeft = 0;
		final int childWidth = r - l;
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			final View childView = getChildAt(i);
			// GONE children take no horizontal slot.
			if (childView.getVisibility() != View.GONE) {
				childView.layout(childLeft, 0, childLeft + childWidth,
						childView.getMeasuredHeight());
				childLeft += childWidth;
			}
		}
		// Keeps the current page in view after any relayout; with width 480, page 2 scrolls to x
		// 960.
		scrollTo(mCurScreen * childWidth, 0);
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			// Each frame moves to the Scroller's next point and asks for another frame until the
			// animation finishes.
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		// Once a swipe has started, every later move is taken here without checking again.
		if (action == MotionEvent.ACTION_MOVE
				&& mTouchState != TOUCH_STATE_REST) {
			return true;
		}
		final float x = ev.getX();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionX = x;
			// A touch that lands during an unfinished animation is taken at once, so onTouchEvent
			// can stop the scroll.
			mTouchState = mScroller.isFinished() ? TOUCH_STATE_REST
					: TOUCH_STATE_SCROLLING;
			break;
		case MotionEvent.ACTION_MOVE:
			// 横向移动超过阈值时由本控件处理，否则交给子View（点击模块）
			if (Math.abs(mLastMotionX - x) > mTouchSlop) {
				mTouchState = TOUCH_STATE_SCROLLING;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mTouchState = TOUCH_STATE_REST;
			break;
		}
		// Returning true sends the rest of the gesture to this view's onTouchEvent instead of the
		// child.
		return mTouchState != TOUCH_STATE_REST;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);

		final float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!mScroller.isFinished()) {
				// Stops any snap animation so the finger takes over from the current position.
				mScroller.abortAnimation();
			}
			mLastMotionX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			// A finger moving left gives a positive delta, which scrolls toward the next page.
			int deltaX = (int) (mLastMotionX - x);
			mLastMotionX = x;
			scrollBy(deltaX, 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Velocity in pixels per second; a positive value means the finger moved right.
			mVelocityTracker.computeCurrentVelocity(1000);
			int velocityX = (int) mVelocityTracker.getXVelocity();
			if (velocityX > SNAP_VELOCITY) {
				// 向右快速滑动，上一屏
				snapToScreen(mCurScreen - 1);
			} else if (velocityX < -SNAP_VELOCITY) {
				// 向左快速滑动，下一屏
				snapToScreen(mCurScreen + 1);
			} else {
				// Slow release: settle on whichever page is nearest.
				snapToDestination();
			}
			// The tracker is recycled and dropped, so the next gesture obtains a fresh one.
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			mTouchState = TOUCH_STATE_REST;
			break;
		}
		return true;
	}

	// 滑动距离超过半屏则翻页
	private void snapToDestination() {
		final int screenWidth = getWidth();
		if (screenWidth == 0) {
			return;
		}
		final int scrollX = getScrollX();
		// Rounds to the nearest page. With width 480, scrollX 250 gives (250+240)/480 = 1 and
		// scrollX 200 gives 0.
		int destScreen = (scrollX + screenWidth / 2) / screenWidth;
		// Integer division truncates toward zero, so scrollX -300 would give 0. Setting -1 makes
		// snapToScreen wrap to the last page.
		if (scrollX < 0 && scrollX < -screenWidth / 2) {
			destScreen = -1;
		}
		snapToScreen(destScreen);
	}

	private void snapToScreen(int whichScreen) {
		final int count = getChildCount();
		if (count == 0) {
			return;
		}
		// 循环翻页
		if (whichScreen >= count) {
			// Wraps around: with 3 pages, target 3 becomes 0 and target -1 becomes 2.
			whichScreen = 0;
		} else if (whichScreen < 0) {
			whichScreen = count - 1;
		}
		// Distance from the current scroll to the target page. The duration equals that distance
		// in milliseconds: from scrollX 1300 to page 0 gives -1300, animated over 1300 ms.
		final int delta = whichScreen * getWidth() - getScrollX();
		mScroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta));
		mCurScreen = whichScreen;
		invalidate();
		if (pageListener != null) {
			// Called when a snap starts rather than when it ends, and on every snap, even back to
			// the same page.
			pageListener.page(whichScreen);
		}
	}

	public int getCurrentScreen() {
		return mCurScreen;
	}

	public void setPageListener(PageListener pageListener) {
		this.pageListener = pageListener;
	}

	/**
	 * 翻页回调
	 */
	public interface PageListener {
		void page(int page);
	}
}
