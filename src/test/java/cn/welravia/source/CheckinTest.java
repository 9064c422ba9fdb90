/*
 * Tests check-in, module 10, for three users, and which screen opens depends on the conference's
 * check-in type. An attendee sees a QR code of his sign-in code and a clock that stops once he
 * leaves. A manager checks people in by typed or scanned codes, and the test counts the server's
 * checked-in users. A venue QR code checks its scanner in only once. scan() feeds a generated QR
 * image to CaptureActivity through the "scan.image" system property and hands the result back to
 * the screen.
 */
package cn.welravia.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.welravia.support.zxing.CaptureActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Check-in (module 10) by the conference's check-in type. */
@RunWith(RobolectricTestRunner.class)
public class CheckinTest {
	/**
	 * Kept as a field so checkedIn() can read the server's users table.
	 */
	AppRun app;

	@Before
	public void setUp() throws Exception {
		app = new AppRun().start();
	}

	@After
	public void tearDown() {
		app.stop();
		// Clears the image path so a later test's capture screen does not read this test's code.
		System.clearProperty("scan.image");
	}

	@Test
	public void attendeeSeesHisCodeWithARunningClock() throws Exception {
		// 13800000001 is an attendee, so the attendee view shows and the manager view is hidden.
		Registration reg = AppRun.openModule("13800000001", "123456", 10, Registration.class);
		assertEquals(View.VISIBLE, reg.findViewById(R.id.normal_user).getVisibility());
		assertEquals(View.GONE, reg.findViewById(R.id.manager_view).getVisibility());
		Bitmap qr = ((BitmapDrawable) ((ImageView) reg.findViewById(R.id.binary_code_img)).getDrawable()).getBitmap();
		int[] px = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		// The image is decoded back with ZXing; this attendee's code is "100101".
		assertEquals("100101", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText());
		TextView clock = reg.findViewById(R.id.binary_code_desc);
		String first = clock.getText().toString();
		assertTrue(first.startsWith("您好，下图是您本次会议的签到二维码图片\n签到时间："));
		// The text changes over time, which shows the clock is running.
		assertTrue(AppRun.waitFor(() -> !clock.getText().toString().equals(first)));
		// left: the clock stops
		reg.finish();
		// Lets the finish and any already posted update run before the text is cleared.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		clock.setText("");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// Three more seconds with no change shows the clock stopped once the activity finished.
		assertEquals("", clock.getText().toString());
	}

	@Test
	public void managerChecksPeopleInByTypedOrScannedCode() throws Exception {
		// 13800000002 gets the manager view in the same conference.
		Registration reg = AppRun.openModule("13800000002", "123456", 10, Registration.class);
		assertEquals(View.VISIBLE, reg.findViewById(R.id.manager_view).getVisibility());
		EditText code = reg.findViewById(R.id.content);
		reg.findViewById(R.id.btn_submit).performClick();
		// An empty code is refused locally with a prompt and never sent.
		assertEquals(reg.getString(R.string.registration_input1), ShadowToast.getTextOfLatestToast());
		code.setText("999999");
		reg.findViewById(R.id.btn_submit).performClick();
		assertTrue(AppRun.waitFor(() -> dialogMessage().equals("签到码无效")));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		// Runs the dismissal so the next dialog check sees a new dialog.
		shadowOf(Looper.getMainLooper()).idle();
		code.setText("100103");
		reg.findViewById(R.id.btn_submit).performClick();
		assertTrue(AppRun.waitFor(() -> reg.getString(R.string.registration_signed_success).equals(ShadowToast.getTextOfLatestToast())));
		ShadowToast.reset();
		scan(reg, "100104");
		// A scan only fills the code field; the check-in still needs a submit.
		assertEquals("100104", code.getText().toString());
		reg.findViewById(R.id.btn_submit).performClick();
		assertTrue(AppRun.waitFor(() -> reg.getString(R.string.registration_signed_success).equals(ShadowToast.getTextOfLatestToast())));
		// Two people checked in: 100103 typed and 100104 scanned.
		assertEquals(2, checkedIn());
		// a scanned code that fails, then one typed by hand: checked in this conference, where conference 2's code is unknown
		scan(reg, "999999");
		reg.findViewById(R.id.btn_submit).performClick();
		assertTrue(AppRun.waitFor(() -> dialogMessage().equals("签到码无效")));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		code.setText("200203");
		reg.findViewById(R.id.btn_submit).performClick();
		// 200203 belongs to conference 2, so it is unknown here and the count stays 2.
		assertTrue(AppRun.waitFor(() -> dialogMessage().equals("签到码无效")));
		assertEquals(2, checkedIn());
	}

	@Test
	public void venueCodeChecksMeInOnce() throws Exception {
		// 13800000005 is in a conference checked in by venue code, so module 10 opens
		// ConferenceRegistration instead.
		ConferenceRegistration reg = AppRun.openModule("13800000005", "111111", 10, ConferenceRegistration.class);
		scan(reg, "CHECKIN-CONF-2");
		assertTrue(AppRun.waitFor(() -> dialogMessage().equals("陈静 签到成功")));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		scan(reg, "CHECKIN-CONF-2");
		// The same code scanned again is refused as already checked in.
		assertTrue(AppRun.waitFor(() -> dialogMessage().equals("您已签到, 无需重复签到")));
	}

	/** Taps the scan button with a QR code of text before the stand-in camera, and hands its result back. */
	private static void scan(Activity screen, String text) throws Exception {
		// Encodes the text as a 240 by 240 QR matrix; set modules become black pixels and the rest
		// white.
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
		BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < m.getWidth(); x++) {
			for (int y = 0; y < m.getHeight(); y++) {
				img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
			}
		}
		File png = File.createTempFile("scan", ".png");
		png.deleteOnExit();
		ImageIO.write(img, "png", png);
		// CaptureActivity reads the image from this property instead of the camera.
		System.setProperty("scan.image", png.getPath());
		screen.findViewById(R.id.btn_scale).performClick();
		CaptureActivity capture = AppRun.follow(CaptureActivity.class);
		// A decoded image makes the capture screen finish with RESULT_OK.
		assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
		// Delivers the capture's result to the screen as the system would, keyed by the intent
		// that started it.
		shadowOf(screen).receiveResult(capture.getIntent(), Activity.RESULT_OK, shadowOf(capture).getResultIntent());
		// Runs what the result handler posts, such as filling the code field.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String dialogMessage() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Returns "" when there is no dialog, it is hidden or has no message, so waitFor can poll
		// it at any time.
		return d == null || !d.isShowing() || shadowOf(d).getMessage() == null ? "" : shadowOf(d).getMessage().toString();
	}

	private int checkedIn() {
		int n = 0;
		// Counts the rows of the server's users table that contain the quoted "_checkedin" name.
		for (String u : app.server.rows("users")) {
			n += u.contains("\"_checkedin\"") ? 1 : 0;
		}
		return n;
	}
}
