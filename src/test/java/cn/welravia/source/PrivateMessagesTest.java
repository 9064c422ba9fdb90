/*
 * Robolectric tests of the private message module (module 7): the inbox, the sent box and the
 * compose screen, each reached by logging in and opening that module. Tests act on rows found by
 * their shown text and check the result both on screen and on the server, which they read or write
 * directly through AppRun.client(). Results between activities are handed over explicitly with
 * receiveResult. The list adapters hold a header at position 0, so message counts and positions
 * below include it.
 */
package cn.welravia.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.welravia.adapter.SmsContentAdapter;
import cn.welravia.adapter.SmsSendAdapter;
import cn.welravia.entity.SmsReceveEntity;

import com.welravia.hyy.api.domain.Privatemessage;
import com.welravia.hyy.api.request.PrivatemessagesAddRequest;
import com.welravia.hyy.api.request.PrivatemessagesReceiveGetRequest;

/** Private message jobs (module 7): the inbox, the sent box, writing a message. */
@RunWith(RobolectricTestRunner.class)
public class PrivateMessagesTest {

	private AppRun app;

	@Before
	public void setUp() throws Exception {
		app = new AppRun().start();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void inboxPullToRefreshReplyAndDelete() throws Exception {
		// openModule logs in with the phone and password and opens module 7, which is the inbox
		// screen.
		PrivateSmsActivity inbox = AppRun.openModule("13800000001", "123456", 7, PrivateSmsActivity.class);
		ListView lv = (ListView) inbox.findViewById(R.id.sms_content_lv);
		// The inbox fills after a server call, so the test waits for the seeded message row to
		// appear.
		assertTrue(AppRun.waitFor(() -> row(lv, "张总，请会后到会务组领取资料。") != null));

		// 刘洋 writes meanwhile; pulling the list down shows it
		PrivatemessagesAddRequest add = new PrivatemessagesAddRequest();
		add.setFromuserid(104L);
		add.setTouserids(new String[] { "101" });
		add.setTdConferenceId(1L);
		add.setParentid(0L);
		add.setContent("资料收到了吗？");
		// A return code of "1" is what the server answers on success here.
		assertEquals("1", AppRun.client().execute(add).getReturnCode());
		long t = SystemClock.uptimeMillis();
		// All three events share the down time t; the finger moves from y 10 to y 900, a pull of
		// 890 pixels down the list, which starts the refresh.
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 900, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 50, 900, 0));
		assertTrue(AppRun.waitFor(() -> row(lv, "资料收到了吗？") != null));

		row(lv, "张总，请会后到会务组领取资料。").findViewById(R.id.sms_reply_btn).performClick();
		SendSmsActivity reply = AppRun.follow(SendSmsActivity.class);
		// The reply screen is prefilled with the sender's name, 李娜 for the seeded message.
		assertEquals("李娜", ((TextView) reply.findViewById(R.id.private_sms_edt)).getText().toString());
		((EditText) reply.findViewById(R.id.sms_send_content_edt)).setText("好的，谢谢");
		reply.findViewById(R.id.private_send_sms_btn).performClick();
		assertTrue(AppRun.waitFor(reply::isFinishing));
		// The server's inbox for user 102 has the reply first, confirming it went to the original
		// sender.
		assertEquals("好的，谢谢", inboxOf(102L)[0].getContent());

		row(lv, "张总，请会后到会务组领取资料。").findViewById(R.id.sms_delete_btn).performClick();
		assertTrue(AppRun.screenText().contains("确定要删除该条消息?"));
		// The delete asks first; only the positive button goes ahead.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(AppRun.waitFor(() -> row(lv, "张总，请会后到会务组领取资料。") == null));
		// gone on the server too: the refreshed list holds the other message alone (after the list's header)
		inbox.findViewById(R.id.sms_top_frefsh_btn).performClick();
		assertTrue(AppRun.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
		// Two items are the header plus the one remaining message, which is why that message is at
		// position 1.
		assertEquals(2, lv.getAdapter().getCount());
		assertEquals("资料收到了吗？", sms(lv, 1).getContent());
		// a refresh that can't reach the server keeps the messages shown
		app.server.stop();
		inbox.findViewById(R.id.sms_top_frefsh_btn).performClick();
		assertTrue(AppRun.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
		assertEquals("资料收到了吗？", sms(lv, 1).getContent());
	}

	@Test
	public void sentBoxDelete() {
		PrivateSmsActivity inbox = AppRun.openModule("13800000001", "123456", 7, PrivateSmsActivity.class);
		inbox.findViewById(R.id.send_mail_btn).performClick();
		PrivateSmsToListActivity sent = AppRun.follow(PrivateSmsToListActivity.class);
		ListView lv = (ListView) sent.findViewById(R.id.sms_content_lv);
		assertTrue(AppRun.waitFor(() -> row(lv, "中午一起吃饭？") != null));
		// In the sent box the row shows the recipient, 王芳, instead of the sender.
		assertTrue(text(row(lv, "中午一起吃饭？")).contains("王芳"));

		row(lv, "中午一起吃饭？").findViewById(R.id.sms_delete_btn).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(AppRun.waitFor(() -> row(lv, "中午一起吃饭？") == null));
		sent.findViewById(R.id.sms_top_frefsh_btn).performClick();
		assertTrue(AppRun.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));
		// After the delete and a refresh only the header is left: count 1.
		assertEquals(1, lv.getAdapter().getCount());

		// in either box, a row reused for a message from someone without a position shows no position
		SmsReceveEntity manager = new SmsReceveEntity();
		manager.setPosition("会务经理");
		SmsReceveEntity guest = new SmsReceveEntity();
		List<SmsReceveEntity> two = Arrays.asList(manager, guest);
		for (ArrayAdapter<SmsReceveEntity> adapter : Arrays.<ArrayAdapter<SmsReceveEntity>>asList(
				new SmsContentAdapter(inbox, R.layout.private_sms_item, two, lv), new SmsSendAdapter(sent, R.layout.private_sms_item, two, lv))) {
			// Row 0 is built with the manager's position, then passed as the convert view for row
			// 1, whose entity has no position; the empty text shows the adapter clears the field
			// on reuse instead of keeping the old value.
			View reused = adapter.getView(1, adapter.getView(0, null, lv), lv);
			assertEquals("", ((TextView) reused.findViewById(R.id.sms_item_position_tv)).getText().toString());
		}
	}

	@Test
	public void writeToPickedContactsWithFaceAndPicture() throws Exception {
		PrivateSmsActivity inbox = AppRun.openModule("13800000001", "123456", 7, PrivateSmsActivity.class);
		inbox.findViewById(R.id.sms_top_send_btn).performClick();
		SendSmsActivity send = AppRun.follow(SendSmsActivity.class);
		Intent sendIntent = send.getIntent();
		View sendBtn = send.findViewById(R.id.private_send_sms_btn);
		EditText content = (EditText) send.findViewById(R.id.sms_send_content_edt);

		// an empty message, then no recipient: refused
		sendBtn.performClick();
		assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
		content.setText("会后见");
		// Moving the cursor to the end makes the face inserted later land after "会后见".
		content.setSelection(content.length());
		sendBtn.performClick();
		assertEquals("请先选择联系人!", ShadowToast.getTextOfLatestToast());

		// recipients from the address book in its picker mode
		send.findViewById(R.id.private_sms_edt).performClick();
		MailListActivity picker = AppRun.follow(MailListActivity.class);
		ListView contacts = (ListView) picker.findViewById(R.id.mail_list_lv);
		// The picker waits for four contact rows, then ticks rows 1 and 3.
		assertTrue(AppRun.waitFor(() -> contacts.getChildCount() == 4));
		AddressBookTest.check(contacts, 1);
		AddressBookTest.check(contacts, 3);
		assertTrue(picker.findViewById(R.id.mail_sure_btn).isShown());
		picker.findViewById(R.id.mail_sure_btn).performClick();
		assertTrue(picker.isFinishing());
		// The picker's result is passed to the send screen by hand; the names come back joined
		// with a trailing comma.
		shadowOf(send).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals("李娜,刘洋,", ((TextView) send.findViewById(R.id.private_sms_edt)).getText().toString());

		// a face, then a picture from the gallery
		send.findViewById(R.id.sms_icon_btn).performClick();
		// The face dialog's content holds the face grid as its first child; item 0 inserts "[/微笑]"
		// at the cursor.
		GridView faces = (GridView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		faces.performItemClick(null, 0, 0);
		assertEquals("会后见[/微笑]", content.getText().toString());
		send.findViewById(R.id.sms_pic_btn).performClick();
		Intent pick = shadowOf(send).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// A 40×30 PNG is registered under a content Uri so that the gallery result can be read
		// back as a picture, which makes the preview visible.
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri picture = Uri.parse("content://media/external/images/media/7");
		shadowOf(send.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
		shadowOf(send).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
		assertEquals(View.VISIBLE, send.findViewById(R.id.sms_upload_img_iv).getVisibility());

		sendBtn.performClick();
		assertTrue(AppRun.waitFor(send::isFinishing));
		assertEquals("发送成功！", ShadowToast.getTextOfLatestToast());
		// The send screen's result code goes back to the inbox, as it would on return.
		shadowOf(inbox).receiveResult(sendIntent, shadowOf(send).getResultCode(), null);

		// the sender's sent box
		inbox.findViewById(R.id.send_mail_btn).performClick();
		PrivateSmsToListActivity sent = AppRun.follow(PrivateSmsToListActivity.class);
		ListView lv = (ListView) sent.findViewById(R.id.sms_content_lv);
		// Four rows are the header, one new message per recipient and the one seeded message; the
		// new ones come first at positions 1 and 2, in either order, hence both name orders are
		// accepted.
		assertTrue(AppRun.waitFor(() -> lv.getAdapter().getCount() == 4));
		String to = sms(lv, 1).getName() + sms(lv, 2).getName();
		assertTrue(to, to.equals("李娜刘洋") || to.equals("刘洋李娜"));
		assertEquals("会后见[/微笑]", sms(lv, 1).getContent());

		// the recipient's inbox
		PrivateSmsActivity other = AppRun.openModule("13800000002", "123456", 7, PrivateSmsActivity.class);
		ListView otherLv = (ListView) other.findViewById(R.id.sms_content_lv);
		assertTrue(AppRun.waitFor(() -> row(otherLv, "会后见") != null));
		View msg = row(otherLv, "会后见");
		assertTrue(text(msg).contains("张伟"));
		assertEquals(View.VISIBLE, msg.findViewById(R.id.photo_lay).getVisibility());
	}

	/** The row on screen whose texts hold text, or null. */
	private static View row(ListView lv, String text) {
		// Only child views on screen are searched, so a row scrolled out of view is not found.
		for (int i = 0; i < lv.getChildCount(); i++) {
			if (text(lv.getChildAt(i)).contains(text)) {
				return lv.getChildAt(i);
			}
		}
		return null;
	}

	private static SmsReceveEntity sms(ListView lv, int pos) {
		return (SmsReceveEntity) lv.getAdapter().getItem(pos);
	}

	/**
	 * AppRun.texts collects the texts under the view into the builder, and row matching runs on
	 * that combined string.
	 */
	private static String text(View v) {
		StringBuilder sb = new StringBuilder();
		AppRun.texts(v, sb);
		return sb.toString();
	}

	/**
	 * Reads the inbox straight from the server for conference 1, bypassing the screens.
	 */
	private static Privatemessage[] inboxOf(Long userId) throws Exception {
		PrivatemessagesReceiveGetRequest req = new PrivatemessagesReceiveGetRequest();
		req.setConferenceId(1L);
		req.setUserId(userId);
		return AppRun.client().execute(req).getPrivatemessages().toArray(new Privatemessage[0]);
	}
}
