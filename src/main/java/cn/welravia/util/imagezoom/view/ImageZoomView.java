/*
 * Draws one bitmap fitted inside the view, then scaled by the state's zoom and shifted by its pan,
 * and redraws whenever the observed ImageZoomState notifies.
 */
package cn.welravia.util.imagezoom.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Observable;
import java.util.Observer;

/**
 * 可缩放、拖动的图片View，按ImageZoomState绘制图片
 *
 */
public class ImageZoomView extends View implements Observer {

	private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final RectF mRectDst = new RectF();

	private Bitmap mBitmap;
	private ImageZoomState mState;

	public ImageZoomView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置显示的图片，可为null
	 */
	public void setImage(Bitmap bitmap) {
		mBitmap = bitmap;
		invalidate();
	}

	public void setImageZoomState(ImageZoomState state) {
		if (mState != null) {
			// Unregistering from the old state stops it from triggering redraws of this view.
			mState.deleteObserver(this);
		}
		mState = state;
		if (mState != null) {
			mState.addObserver(this);
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mBitmap == null || mState == null) {
			return;
		}
		final int viewWidth = getWidth();
		final int viewHeight = getHeight();
		final int bitmapWidth = mBitmap.getWidth();
		final int bitmapHeight = mBitmap.getHeight();
		// A zero-size view or bitmap returns early, which also keeps the scale computation below
		// from dividing by zero.
		if (viewWidth == 0 || viewHeight == 0 || bitmapWidth == 0
				|| bitmapHeight == 0) {
			return;
		}
		// 先按比例适应View，再乘以缩放倍数
		float scale = Math.min((float) viewWidth / bitmapWidth,
				(float) viewHeight / bitmapHeight) * mState.getmZoom();
		// Example: a 480x800 view and a 960x640 bitmap give min(0.5, 1.25) = 0.5, so at zoom 1 the
		// image is 480x320, drawn at left 0 and top 240 before panning.
		float dstWidth = bitmapWidth * scale;
		float dstHeight = bitmapHeight * scale;
		float left = (viewWidth - dstWidth) / 2 + mState.getmPanX();
		float top = (viewHeight - dstHeight) / 2 + mState.getmPanY();
		mRectDst.set(left, top, left + dstWidth, top + dstHeight);
		// A null source rectangle draws the whole bitmap; mRectDst is reused so drawing allocates
		// nothing.
		canvas.drawBitmap(mBitmap, null, mRectDst, mPaint);
	}

	@Override
	public void update(Observable observable, Object data) {
		invalidate();
	}
}
