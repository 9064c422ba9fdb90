/*
 * Turns touch gestures into changes on the shared ImageZoomState. One finger pans by its movement
 * since the last event; two fingers zoom relative to the distance measured when the second finger
 * went down. Each move ends with notifyObservers so an observing view redraws.
 */
package cn.welravia.util.imagezoom.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸监听：单指拖动平移图片，双指缩放图片
 *
 */
public class SimpleImageZoomListener implements View.OnTouchListener {

	private ImageZoomState mState;

	private float mX;
	private float mY;
	// 双指按下时的距离和缩放倍数
	private float mStartDistance;
	private float mStartZoom;

	public void setZoomState(ImageZoomState state) {
		mState = state;
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (mState == null) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mX = event.getX();
			mY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// Only the second finger starts a pinch; a third finger leaves the starting distance
			// and zoom unchanged.
			if (event.getPointerCount() == 2) {
				mStartDistance = distance(event);
				mStartZoom = mState.getmZoom();
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Clearing the distance ends the pinch, so later moves pan.
			mStartDistance = 0;
			// 从留下的手指位置继续拖动
			final int index = event.getActionIndex() == 0 ? 1 : 0;
			// The lifted pointer is still in this event, so the other index is used: lifting
			// pointer 0 continues from pointer 1.
			mX = event.getX(index);
			mY = event.getY(index);
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() >= 2 && mStartDistance > 0) {
				// Zoom scales from its value at pinch start: fingers starting 200 px apart at zoom
				// 1 and now 300 px apart give 1.5. The check above also keeps this division from
				// using zero.
				mState.setmZoom(mStartZoom * distance(event) / mStartDistance);
			} else {
				// Panning follows the first pointer, index 0.
				final float x = event.getX();
				final float y = event.getY();
				mState.setmPanX(mState.getmPanX() + x - mX);
				mState.setmPanY(mState.getmPanY() + y - mY);
				mX = x;
				mY = y;
			}
			mState.notifyObservers();
			break;
		}
		// 不消费事件，View的点击事件照常触发
		return false;
	}

	private float distance(MotionEvent event) {
		float dx = event.getX(0) - event.getX(1);
		float dy = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(dx * dx + dy * dy);
	}
}
