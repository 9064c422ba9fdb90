/*
 * A TextView that always reports itself as focused, so marquee ellipsizing keeps scrolling without
 * real focus.
 */
package cn.welravia.hyy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 始终滚动的跑马灯TextView：不获得焦点也保持滚动
 *
 */
public class AlwaysMarqueeTextView extends TextView {

	public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}
