/*
 * Shows a static about screen whose shared title bar reads "关于", whose back button closes the
 * activity, and which registers itself with the application's activity list when created.
 */
package cn.welravia.source;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.welravia.util.MyApplication;

public class AboutActivity extends AbsCommonActivity implements View.OnClickListener {

	
	private TextView title_tv;
	private Button back_button;
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);	
		setContentView(R.layout.about_activity);
		// findViews must run first, because setViews and setListeners both use the title and back
		// button fields that it fills.
		findViews();
		setViews();
		setListeners();
	}

	
	
	@Override
	public void updateViews(int asyncUpdateType, int result) {

	}

	@Override
	public void findViews() {
		title_tv = (TextView) findViewById(R.id.main_top_title_tv);
		back_button = (Button) findViewById(R.id.main_top_back_btn);

	}

	@Override
	public void setViews() {
		title_tv.setVisibility(View.VISIBLE);
		title_tv.setText("关于");
	}

	@Override
	public void setListeners() {
		back_button.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		if (v.equals(back_button)) {
			this.finish();
		} 
	}

}
