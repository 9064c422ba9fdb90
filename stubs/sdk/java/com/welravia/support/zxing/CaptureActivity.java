/*
 * Stand-in for the QR code scanner library (com.welravia.support.zxing), which can't be had here:
 * the camera is a device, so a picture file stands in for the camera's frame. Its path is the
 * system property "scan.image". The QR code in it is decoded with ZXing core, and the activity
 * finishes at once with RESULT_OK and the text in the extra "SCAN_RESULT", or with
 * RESULT_CANCELED when there is no file or no code. It needs no layout.
 */
package com.welravia.support.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.FileInputStream;
import java.io.IOException;

public class CaptureActivity extends Activity {

	// 代替相机画面的图片路径
	private static final String SCAN_IMAGE_PROPERTY = "scan.image";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String text = decode(System.getProperty(SCAN_IMAGE_PROPERTY));
		if (text == null) {
			setResult(RESULT_CANCELED);
		} else {
			Intent data = new Intent();
			data.putExtra("SCAN_RESULT", text);
			setResult(RESULT_OK, data);
		}
		finish();
	}

	/**
	 * 解析图片中的二维码，没有图片或二维码时返回null
	 */
	private String decode(String path) {
		if (path == null) {
			return null;
		}
		Bitmap bitmap;
		try {
			FileInputStream in = new FileInputStream(path);
			try {
				bitmap = BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
		try {
			return new QRCodeReader().decode(binaryBitmap).getText();
		} catch (ReaderException e) {
			return null;
		}
	}
}
