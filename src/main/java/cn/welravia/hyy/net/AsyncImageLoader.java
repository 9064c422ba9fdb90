/*
 * Loads Drawables from URLs without blocking the caller. A hit in the soft-reference cache is
 * returned at once. On a miss, a new thread downloads the image and a Handler on the main looper
 * caches it and calls the callback. The HashMap is read by the caller and written by that Handler
 * without locking, so loadDrawable should be called on the main thread.
 */
package cn.welravia.hyy.net;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;

/**
 * 异步加载图片：已缓存的直接返回，否则在后台线程下载，下载完成后在UI线程回调
 *
 */
public class AsyncImageLoader {

	// 图片缓存，以url为键
	private HashMap<String, SoftReference<Drawable>> imageCache = new HashMap<String, SoftReference<Drawable>>();

	public AsyncImageLoader() {
	}

	/**
	 * 返回缓存中的图片；没有缓存时返回null，下载完成后通过callback返回（失败时为null）
	 */
	public Drawable loadDrawable(final String imageUrl,
			final ImageCallback imageCallback) {
		if (imageUrl != null && imageCache.containsKey(imageUrl)) {
			SoftReference<Drawable> softReference = imageCache.get(imageUrl);
			// The soft reference may have been cleared under memory pressure; the image is then
			// downloaded again.
			Drawable drawable = softReference.get();
			if (drawable != null) {
				return drawable;
			}
		}
		// 在UI线程上存入缓存并回调
		final Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message message) {
				Drawable drawable = (Drawable) message.obj;
				if (drawable != null) {
					imageCache.put(imageUrl, new SoftReference<Drawable>(drawable));
				}
				imageCallback.imageLoaded(drawable, imageUrl);
			}
		};
		// Each miss starts its own thread, so two requests for the same uncached URL download it
		// twice.
		new Thread() {
			@Override
			public void run() {
				Drawable drawable = loadImageFromUrl(imageUrl);
				// A failed download sends null too, so the callback runs once for every miss.
				handler.sendMessage(handler.obtainMessage(0, drawable));
			}
		}.start();
		// Null here means the result will come through the callback, not that loading failed.
		return null;
	}

	/**
	 * 下载图片，失败返回null
	 */
	private static Drawable loadImageFromUrl(String url) {
		if (url == null || url.equals("")) {
			return null;
		}
		try {
			InputStream i = new URL(url).openStream();
			// createFromStream returns null when the bytes cannot be decoded, and that null
			// reaches the callback.
			Drawable d = Drawable.createFromStream(i, "src");
			i.close();
			return d;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 图片加载完成回调
	 */
	public interface ImageCallback {
		public void imageLoaded(Drawable imageDrawable, String imageUrl);
	}
}
