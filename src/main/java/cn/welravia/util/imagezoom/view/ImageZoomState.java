/*
 * Holds the zoom factor and pan offsets that the touch listener writes and the view reads when
 * drawing. Setters only mark the state changed, and only when a value really differs; observers
 * hear nothing until notifyObservers is called, which also clears the flag.
 */
package cn.welravia.util.imagezoom.view;

import java.util.Observable;

/**
 * 图片缩放状态：缩放倍数和平移量，变化后调用notifyObservers通知ImageZoomView重绘
 *
 */
public class ImageZoomState extends Observable {

	// 最小缩放倍数
	private static final float MIN_ZOOM = 0.25f;

	// 缩放倍数，1为适应屏幕
	private float mZoom = 1.0f;
	// 水平平移（像素）
	private float mPanX = 0;
	// 垂直平移（像素）
	private float mPanY = 0;

	public float getmZoom() {
		return mZoom;
	}

	public void setmZoom(float mZoom) {
		// Zoom is clamped below at 0.25 but has no upper limit.
		if (mZoom < MIN_ZOOM) {
			mZoom = MIN_ZOOM;
		}
		if (this.mZoom != mZoom) {
			this.mZoom = mZoom;
			setChanged();
		}
	}

	public float getmPanX() {
		return mPanX;
	}

	public void setmPanX(float mPanX) {
		if (this.mPanX != mPanX) {
			this.mPanX = mPanX;
			setChanged();
		}
	}

	public float getmPanY() {
		return mPanY;
	}

	public void setmPanY(float mPanY) {
		if (this.mPanY != mPanY) {
			this.mPanY = mPanY;
			setChanged();
		}
	}
}
