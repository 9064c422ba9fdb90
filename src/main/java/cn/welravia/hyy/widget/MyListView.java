/*
 * ListView with a pull-down refresh header. When the first row is showing, dragging down reveals
 * the header, and its state moves between DONE, PULL_TO_REFRESH and RELEASE_TO_REFRESH as the drag
 * grows. Lifting while in RELEASE_TO_REFRESH switches to REFRESHING and calls the listener. The
 * header is shown and hidden only by its top padding, from -headContentHeight (hidden) to 0 (fully
 * shown). Owners must call onRefreshComplete when their work ends, because only that leaves
 * REFRESHING.
 */
package cn.welravia.hyy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.welravia.source.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新的ListView：列表在顶部时下拉显示头部，松开后通过OnRefreshListener刷新
 *
 */
public class MyListView extends ListView {

	// 松开刷新
	private final static int RELEASE_TO_REFRESH = 0;
	// 下拉刷新
	private final static int PULL_TO_REFRESH = 1;
	// 正在刷新
	private final static int REFRESHING = 2;
	// 刷新完成
	private final static int DONE = 3;

	// 手指移动距离与头部移动距离的比例
	private final static int RATIO = 3;

	private View headView;
	private ImageView arrowImageView;
	private ProgressBar progressBar;
	private TextView tipsTextview;
	private TextView lastUpdatedTextView;

	/**
	 * Natural header height, measured once in init. It sets both the hidden padding and the drag
	 * distance needed to reach RELEASE_TO_REFRESH.
	 */
	private int headContentHeight;
	/**
	 * Y where the drag started; meaningful only while isRecored is true.
	 */
	private int startY;
	// 本次触摸是否从列表顶部开始下拉
	private boolean isRecored;
	/**
	 * Starts as DONE, so the header begins hidden.
	 */
	private int state = DONE;

	private OnRefreshListener refreshListener;

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		headView = LayoutInflater.from(context).inflate(R.layout.head, null);
		arrowImageView = (ImageView) headView
				.findViewById(R.id.head_arrowImageView);
		progressBar = (ProgressBar) headView.findViewById(R.id.head_progressBar);
		tipsTextview = (TextView) headView.findViewById(R.id.head_tipsTextView);
		lastUpdatedTextView = (TextView) headView
				.findViewById(R.id.head_lastUpdatedTextView);

		// Measured with UNSPECIFIED specs because the header has not been laid out yet, so it
		// reports the full height it wants.
		headView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headContentHeight = headView.getMeasuredHeight();
		// 头部默认隐藏在列表上方
		headView.setPadding(0, -headContentHeight, 0, 0);
		// Added as a header that cannot be selected (null data, false).
		addHeaderView(headView, null, false);
		changeHeaderViewByState();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Records a start only when the first row is showing, so a drag that begins mid-list
			// does not open the header.
			if (getFirstVisiblePosition() == 0 && !isRecored) {
				isRecored = true;
				startY = (int) event.getY();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			int tempY = (int) event.getY();
			// Covers a drag that began mid-list and scrolled up to the top: the start point is
			// taken from the first move made at the top.
			if (!isRecored && getFirstVisiblePosition() == 0) {
				isRecored = true;
				startY = tempY;
			}
			if (isRecored && state != REFRESHING) {
				// Example with headContentHeight 60: a 210 px drag gives distance 70, which is at
				// least 60, so RELEASE_TO_REFRESH. A 90 px drag gives 30, so PULL_TO_REFRESH. A
				// drag of 0 or upward gives DONE.
				int distance = (tempY - startY) / RATIO;
				if (distance >= headContentHeight) {
					if (state != RELEASE_TO_REFRESH) {
						state = RELEASE_TO_REFRESH;
						changeHeaderViewByState();
					}
				} else if (distance > 0) {
					if (state != PULL_TO_REFRESH) {
						state = PULL_TO_REFRESH;
						changeHeaderViewByState();
					}
				} else if (state != DONE) {
					state = DONE;
					changeHeaderViewByState();
				}
				if (state == PULL_TO_REFRESH || state == RELEASE_TO_REFRESH) {
					// The padding follows the finger. Distance 30 with height 60 gives -30, half
					// the header showing; distance 70 gives 10, slightly past full.
					headView.setPadding(0, distance - headContentHeight, 0, 0);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// ACTION_CANCEL is treated like a release, so a cancelled gesture past the threshold
			// still starts a refresh.
			if (state == RELEASE_TO_REFRESH) {
				state = REFRESHING;
				changeHeaderViewByState();
				onRefresh();
			} else if (state == PULL_TO_REFRESH) {
				state = DONE;
				changeHeaderViewByState();
			}
			// Cleared so the next gesture records a new start point.
			isRecored = false;
			break;
		}
		// The event is always passed on, so normal list scrolling keeps working during a pull.
		return super.onTouchEvent(event);
	}

	// 根据状态更新头部
	private void changeHeaderViewByState() {
		switch (state) {
		case RELEASE_TO_REFRESH:
			arrowImageView.setVisibility(View.VISIBLE);
			// Arrow turned 180 degrees to show that releasing will refresh.
			arrowImageView.setRotation(180);
			progressBar.setVisibility(View.GONE);
			tipsTextview.setText(R.string.pull_to_refresh_release_label);
			break;
		case PULL_TO_REFRESH:
			arrowImageView.setVisibility(View.VISIBLE);
			arrowImageView.setRotation(0);
			progressBar.setVisibility(View.GONE);
			tipsTextview.setText(R.string.pull_to_refresh_pull_label);
			break;
		case REFRESHING:
			// Header held fully open while refreshing.
			headView.setPadding(0, 0, 0, 0);
			arrowImageView.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			tipsTextview.setText(R.string.pull_to_refresh_refreshing_label);
			break;
		case DONE:
			// Hides the header again and resets the arrow's rotation.
			headView.setPadding(0, -headContentHeight, 0, 0);
			arrowImageView.setRotation(0);
			progressBar.setVisibility(View.GONE);
			tipsTextview.setText(R.string.pull_to_refresh_pull_label);
			break;
		}
	}

	public void setonRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	/**
	 * 刷新完成后调用，隐藏头部并记录更新时间
	 */
	public void onRefreshComplete() {
		state = DONE;
		// Stamps the current time in the device's default time zone and locale.
		lastUpdatedTextView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm")
				.format(new Date()));
		changeHeaderViewByState();
	}

	/**
	 * 开始刷新；未设置监听时不做任何事
	 */
	public void onRefresh() {
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	public interface OnRefreshListener {
		public void onRefresh();
	}
}
