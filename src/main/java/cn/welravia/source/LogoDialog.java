/*
 * Title-less dialog that shows Constant.logoBg when it is set, and closes on any touch of the
 * image. onCreate displays Constant.logoBg, not the logoBitmap field; that field is only held
 * through its getter and setter.
 */
package cn.welravia.source;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.ImageView;

import cn.welravia.util.Constant;

public class LogoDialog extends Dialog {

	private Bitmap logoBitmap;
	private ImageView logoImageView;

	public LogoDialog(Context context) {
		super(context);
	}

	public LogoDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The feature request comes before the content is set, as Android requires.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.logo_activity_dialog);
		logoImageView=(ImageView)this.findViewById(R.id.logo_iv);
		if(Constant.logoBg!=null){
		   logoImageView.setImageBitmap(Constant.logoBg);
		}
		logoImageView.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				LogoDialog.this.dismiss();
				// Returning false leaves the touch event unconsumed after the dismiss.
				return false;
			}
		});
	}

	public Bitmap getLogoBitmap() {
		return logoBitmap;
	}

	/**
	 * Stores the bitmap only; the shown dialog does not read it.
	 */
	public void setLogoBitmap(Bitmap logoBitmap) {
		this.logoBitmap = logoBitmap;
		try {
			System.out.println("come on...............");
		} catch (Exception e) {
			System.out.println(this.getClass().getName() + ":" + e.getMessage());
		}
	}

}
