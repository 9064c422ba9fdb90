/*
 * Shows a web page inside the activity, using the title, URL and meeting id passed as extras by
 * the activity that opened it. onCreate must read those extras before findViews, setViews and
 * setListeners run, because setViews reads title_name and url. setViews loads the URL with the
 * stored user id, conference id and phone IMEI added as query parameters, and shows a progress
 * dialog. The WebViewClient dismisses that dialog when the page finishes or fails. The hardware
 * back key and the top back button both step back through the WebView history first, and only
 * leave the screen when there is no history left.
 */
package cn.welravia.source;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import cn.welravia.util.MyApplication;
import cn.welravia.util.Tools;

public class CommonWebActivity extends AbsCommonActivity {
	private WebView myView = null;
	private Button back_btn;
	private TextView title_tv;
	/**
	 * These start as empty strings, so an extra that was not passed leaves a blank title and an
	 * empty URL rather than null.
	 */
	private String title_name = "";
	private String url = "";
	private String meetingId = "";
	/**
	 * Shared by setViews, the WebViewClient callbacks and onCreateDialog; onCreateDialog replaces
	 * it, so the callbacks dismiss whichever dialog was created last.
	 */
	private ProgressDialog pd = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_web_activity);
		MyApplication.getInstance().addActivity(this);
		Intent it = this.getIntent();
		if (it != null) {
			Bundle b = it.getExtras();
			if (b != null) {
				// Each key is checked on its own, so a missing key keeps that field's default
				// value.
				if (b.containsKey(MainActivity.MODULE_NAME_KEY)) {
					title_name = b.getString(MainActivity.MODULE_NAME_KEY);
				}
				if (b.containsKey(MainActivity.MODULE_URL_KEY)) {
					url = b.getString(MainActivity.MODULE_URL_KEY);
				}
				if (b.containsKey(MainActivity.MEETING_ID)) {
					meetingId = b.getString(MainActivity.MEETING_ID);
				}
			}
		}
		// findViews must run before setViews, because setViews uses title_tv and myView.
		findViews();
		setViews();
		setListeners();
	}

	@Override
	public void findViews() {
		back_btn = (Button) findViewById(R.id.main_top_back_btn);
		title_tv = (TextView) findViewById(R.id.main_top_title_tv);
		title_tv.setVisibility(View.VISIBLE);
		myView = (WebView) findViewById(R.id.webView);
	}

	@Override
	public void setViews() {
		title_tv.setText(title_name);

		if (myView != null) {
			WebSettings webSettings = myView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setSupportZoom(true);
			webSettings.setBuiltInZoomControls(true);
			webSettings.setPluginsEnabled(true);
			myView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					System.out.println("url aaaaa = " + url);
					view.loadUrl(url);
					return true;
				}

				public void onPageFinished(WebView view, String url) {
					if (pd != null && pd.isShowing()) {
						pd.dismiss();
					}
				}

				@Override
				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
					super.onReceivedError(view, errorCode, description, failingUrl);
					pd.dismiss();
				}

			});
			System.out.println("静态url:" + url);
				myView.loadUrl(url + "&hyyUserId=" + getLongConfig("USERID_KEY").toString() + "&hyyConfId="
						+ getLongConfig("CONFERENCE_ID_KEY").toString() + "&hyyImei="
						+ Tools.getPhoneImei(this));
			pd = new ProgressDialog(this);
			pd.setTitle(R.string.prompt_alert_title);
			pd.setMessage(getString(R.string.commonwebview_loading));
			pd.show();
			myView.reload();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true when the back key was used to go back in the history; otherwise it returns
		// whatever the superclass decides.
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (myView.canGoBack()) {
				myView.goBack();
				flag = true;
			} else {
				flag = super.onKeyDown(keyCode, event);
			}
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	public void setListeners() {
		back_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (myView.canGoBack()) {
					myView.goBack();
				} else {
					finish();
				}
			}
		});
	}

	@Override
	public void updateViews(int asyncUpdateType, int result) {

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Builds a new cancelable, indeterminate dialog and stores it in pd, so later dismiss
		// calls from the WebViewClient act on this dialog.
		pd = new ProgressDialog(this);
		pd.setIndeterminate(true);
		pd.setMessage("正在加载，请稍候...");
		pd.setCancelable(true);
		return pd;
	}

}
