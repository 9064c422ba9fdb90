/*
 * Shows one image full-window with touch and button zoom. The image URL comes from the intent
 * extra "IMAGE_URL_KEY" and is handed to AsyncImageLoader. If the loader returns a drawable at
 * once, it is used right away. Otherwise the callback sets the image later, or falls back to a
 * bundled background when the drawable is null. One ImageZoomState is shared by the touch
 * listener, the zoom buttons and the view. Tapping the image shows or hides the zoom controls.
 */
package cn.welravia.source;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ZoomControls;

import cn.welravia.hyy.net.AsyncImageLoader;
import cn.welravia.util.imagezoom.view.ImageZoomState;
import cn.welravia.util.imagezoom.view.ImageZoomView;
import cn.welravia.util.imagezoom.view.SimpleImageZoomListener;

public class ImageViewZoomDialog extends Activity{
	
	private String imgurl;
	private ImageZoomView zoomView;

	private ImageZoomState zoomState;
	private ZoomControls zoomCtrl;
	private Button closepic;
	private Bitmap bitmap = null;
	
	private ProgressBar circleProgressBar;
	private AsyncImageLoader asyncImageLoader;
	
	private SimpleImageZoomListener zoomListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Android requires window features to be requested before setContentView, or it throws.
      this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
      setContentView(R.layout.image_zoom_layout);
      
      Intent intent=getIntent();
      // With no intent or no such extra, imgurl stays null and is still passed to the loader.
      if(intent!=null){
    	 Bundle b=intent.getExtras();
    	 if(b!=null&&b.containsKey("IMAGE_URL_KEY"))
    	    imgurl = b.getString("IMAGE_URL_KEY"); 
     }
     
      zoomView = (ImageZoomView)findViewById(R.id.zoomView);
      zoomCtrl = (ZoomControls)findViewById(R.id.zoomCtrl);
      closepic = (Button)findViewById(R.id.close_pic);
      circleProgressBar = (ProgressBar)findViewById(R.id.circleProgressBar);
      
      closepic.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			ImageViewZoomDialog.this.finish();
		}
      });
      
      asyncImageLoader = new AsyncImageLoader();
	  zoomView.setTag(imgurl);
      // A non-null return is used below. The callback handles results delivered later by hiding
      // the progress bar and giving the view either the loaded bitmap or the fallback.
      Drawable cachedImage = asyncImageLoader.loadDrawable(imgurl, new AsyncImageLoader.ImageCallback() {
				
			    public void imageLoaded(Drawable imageDrawable, String imageUrl) {
			    	// Casting a null drawable yields null, which selects the fallback branch.
			    	BitmapDrawable bd = (BitmapDrawable)imageDrawable;
			    	if(bd!=null){
			    	   bitmap = bd.getBitmap();
			    	   
			    	   circleProgressBar.setVisibility(View.GONE);
				       zoomView.setImage(bitmap);
			    	}else{
			    		circleProgressBar.setVisibility(View.GONE);
						Resources res =getResources();
	  					Bitmap forum_bg = BitmapFactory.decodeResource(res, R.drawable.nowifi_bg);
					    zoomView.setImage(forum_bg);
			    	}
			    }
		 });
		// This path only stores the bitmap; it reaches the view below, once zoom setup is done.
		if(cachedImage!=null){
			BitmapDrawable bd = (BitmapDrawable)cachedImage;
		    bitmap = bd.getBitmap();
		}
	   
	   zoomState = new ImageZoomState();
	   zoomListener = new SimpleImageZoomListener();
	   // Giving the listener and the view the same state object lets touch gestures and button
	   // clicks move the same zoom.
	   zoomListener.setZoomState(zoomState);
	    
	   this.setImageController();
	   
	   // bitmap is still null here if the load has not finished; the callback then sets the image
	   // itself.
	   zoomView.setImage(bitmap);
	   zoomView.setImageZoomState(zoomState);
	   zoomView.setOnTouchListener(zoomListener);
	   zoomView.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			setFullScreen();
		}
	});
   }
    
    /**
     * Each click shifts the current zoom by 0.25 and notifies the state's observers so they pick
     * up the change. For example, three zoom-in clicks from 1.0 give 1.75. No limit is applied in
     * this code.
     */
    private void setImageController(){
        zoomCtrl.setOnZoomInClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				float zoom = zoomState.getmZoom();
				zoom=zoom+0.25f;
				zoomState.setmZoom(zoom);
				zoomState.notifyObservers();
	
			}
        });
        zoomCtrl.setOnZoomOutClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				float zoom = zoomState.getmZoom();
				zoom=zoom-0.25f;
				zoomState.setmZoom(zoom);
				zoomState.notifyObservers();
	
			}
        });
    }
    
    /**
     * Toggles only between VISIBLE and GONE (ZoomControls.hide() ends in GONE), so an INVISIBLE
     * control is left as it is.
     */
    private void setFullScreen(){
    	if(zoomCtrl!=null){
	    	if(zoomCtrl.getVisibility()==View.VISIBLE){
	    		zoomCtrl.hide();
	    	}else if(zoomCtrl.getVisibility()==View.GONE){
	    		zoomCtrl.show();
	    	}
    	}
    }
}
