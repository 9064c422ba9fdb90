/*
 * Drives the address-book module under Robolectric through AppRun, logging in as attendee
 * 13800000001 and opening module 6. The tests cover paging and name search, the details screen's
 * call, SMS, save and private-message actions, and copying chosen contacts into the phone book.
 * PhoneBook is a content provider registered under the contacts authority, so every contact the
 * app reads or writes goes through its static names list. That list outlives each test, so setUp
 * clears it before the provider is registered.
 */
package cn.welravia.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.welravia.entity.UserEntity;

import com.welravia.hyy.api.request.UserInfoAddRequest;

/** Address book jobs (module 6): browse and search, a contact's details, copying contacts into the phone book. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {

	/**
	 * Holds the running server so tearDown can stop it.
	 */
	private AppRun app;

	@Before
	public void setUp() throws Exception {
		app = new AppRun().start();
		// names is static and would otherwise carry saved contacts from one test into the next.
		PhoneBook.names.clear();
		// Registers PhoneBook under ContactsContract.AUTHORITY, so the app's contact queries and
		// inserts reach it.
		Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void contactsTenAPageMoreOnScrollAndSearchByName() throws Exception {
		// Adds eight guests to conference 1 through the API, each expected to return code "1";
		// with the four attendees the other tests see, the conference then has 12 contacts.
		for (int i = 1; i <= 8; i++) {
			UserInfoAddRequest req = new UserInfoAddRequest();
			req.setConferenceId(1L);
			req.setName("嘉宾" + i);
			req.setLoginid("1390000000" + i);
			req.setCity("福州");
			assertEquals("1", AppRun.client().execute(req).getReturnCode());
		}
		MailListActivity mail = AppRun.openModule("13800000001", "123456", 6, MailListActivity.class);
		ListView lv = (ListView) mail.findViewById(R.id.mail_list_lv);
		// The first page holds 10 of the 12 contacts.
		assertTrue(AppRun.waitFor(() -> lv.getAdapter().getCount() == 10));

		// scrolled to the end (the list reports the scroll coming to rest), the list asks for the next page
		lv.setSelection(9);
		assertTrue(AppRun.waitFor(() -> lv.getLastVisiblePosition() == 9));
		// The list loads more only when scrolling comes to rest with the last row visible, which
		// is why 674 waits for position 9 first.
		mail.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// The second page adds the remaining 2 of 12, so the last row (index 11) is the last guest
		// added.
		assertTrue(AppRun.waitFor(() -> lv.getAdapter().getCount() == 12));
		assertEquals("嘉宾8", contact(lv, 11).getName());

		((EditText) mail.findViewById(R.id.mail_list_search_edt)).setText("王");
		mail.findViewById(R.id.mail_list_search_btn).performClick();
		// Searching "王" matches one of the 12 names.
		assertTrue(AppRun.waitFor(() -> lv.getAdapter().getCount() == 1));
		assertEquals("王芳", contact(lv, 0).getName());

		// an empty search box goes back to the whole list
		((EditText) mail.findViewById(R.id.mail_list_search_edt)).setText(" ");
		mail.findViewById(R.id.mail_list_search_btn).performClick();
		// A blank search shows the first page of 10 again, not the 12 loaded before.
		assertTrue(AppRun.waitFor(() -> lv.getAdapter().getCount() == 10));
	}

	@Test
	public void contactDetailsCallSmsSaveAndPrivateMessage() {
		MailListActivity mail = AppRun.openModule("13800000001", "123456", 6, MailListActivity.class);
		ListView lv = (ListView) mail.findViewById(R.id.mail_list_lv);
		// Four contacts with no guests added; row 1 is 李娜 and row 2 is 王芳, whose number is
		// protected.
		assertTrue(AppRun.waitFor(() -> lv.getAdapter().getCount() == 4));

		// a protected number: phone actions off, private message on
		shadowOf(lv).performItemClick(2);
		MailListInfoActivity info = AppRun.follow(MailListInfoActivity.class);
		assertTrue(AppRun.screenText().contains("王芳"));
		// The protected number is not shown on the details screen.
		assertFalse(AppRun.screenText().contains("13800000003"));
		assertFalse(info.findViewById(R.id.btn_call).isEnabled());
		assertFalse(info.findViewById(R.id.btn_sendshortmsg).isEnabled());
		assertFalse(info.findViewById(R.id.btn_savetoaddress).isEnabled());
		assertTrue(info.findViewById(R.id.btn_sendprivatemsg).isEnabled());

		shadowOf(lv).performItemClick(1);
		info = AppRun.follow(MailListInfoActivity.class);
		assertTrue(AppRun.screenText().contains("手机号码:13800000002"));
		assertTrue(AppRun.screenText().contains("邮箱:lina@example.com"));
		info.findViewById(R.id.btn_call).performClick();
		Intent call = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:13800000002", call.getDataString());
		info.findViewById(R.id.btn_sendshortmsg).performClick();
		assertEquals("smsto:13800000002", shadowOf(info).getNextStartedActivity().getDataString());

		info.findViewById(R.id.btn_savetoaddress).performClick();
		assertEquals("保存用户到手机通讯录成功!", ShadowToast.getTextOfLatestToast());
		// Saving inserts a StructuredName row, which PhoneBook.insert records as a name.
		assertEquals("[李娜]", PhoneBook.names.toString());
		// saving again asks first, as the name is now in the phone book
		info.findViewById(R.id.btn_savetoaddress).performClick();
		// PhoneBook.query now returns 李娜, so the app asks before saving the same name again.
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(ask).getMessage().toString().contains("联系人李娜已经存在"));
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming saves a second copy, so the list holds the name twice.
		assertTrue(AppRun.waitFor(() -> PhoneBook.names.size() == 2));

		info.findViewById(R.id.btn_sendprivatemsg).performClick();
		SendSmsActivity send = AppRun.follow(SendSmsActivity.class);
		// The private-message screen opens with the contact's name already filled in.
		assertEquals("李娜", ((TextView) send.findViewById(R.id.private_sms_edt)).getText().toString());
	}

	@Test
	public void copyChosenContactsIntoPhoneBook() {
		// 刘洋 is put in the phone book before the app starts, so the copy step will find him
		// already there.
		PhoneBook.names.add("刘洋");
		MailListActivity mail = AppRun.openModule("13800000001", "123456", 6, MailListActivity.class);
		ListView lv = (ListView) mail.findViewById(R.id.mail_list_lv);
		assertTrue(AppRun.waitFor(() -> lv.getAdapter().getCount() == 4));
		mail.findViewById(R.id.mail_list_tongbu_btn).performClick();
		// The sync button switches the list to choosing mode and shows the add button.
		assertTrue(mail.findViewById(R.id.add_person_btn).isShown());

		// none chosen: refused
		mail.findViewById(R.id.add_person_btn).performClick();
		assertEquals("请至少选择一个联系人", ShadowToast.getTextOfLatestToast());

		// only a protected number: nothing is copied
		check(lv, 2);
		mail.findViewById(R.id.add_person_btn).performClick();
		AlertDialog protectedOnly = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(protectedOnly).getMessage().toString().startsWith("1个联系人的手机号码受保护"));
		protectedOnly.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(AppRun.waitFor(() -> !protectedOnly.isShowing()));
		// After the protected-only warning, the phone book still holds only the name added at 734.
		assertEquals("[刘洋]", PhoneBook.names.toString());

		// all chosen from the menu, with the protected 王芳 and 刘洋 who is already there: a partial copy adds the other two
		shadowOf(mail).clickMenuItem(0);
		mail.findViewById(R.id.add_person_btn).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("1个联系人的手机号码受保护，无法添加到手机通讯录中。有1个联系人已经存在，是否继续？",
				shadowOf(dialog).getMessage().toString());
		// The neutral button copies the rest: four chosen, minus protected 王芳, minus 刘洋 who is
		// already there, leaves 张伟 and 李娜 added.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		assertTrue(AppRun.waitFor(() -> "添加完成!".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("[刘洋, 张伟, 李娜]", PhoneBook.names.toString());
	}

	/** Ticks the row's check box as the user does. */
	static void check(ListView lv, int pos) {
		// Waits until the row is laid out; pos must be a row the list has drawn.
		assertTrue(AppRun.waitFor(() -> lv.getChildCount() > pos));
		// Child views are numbered from the first visible row, so the adapter position is shifted
		// by getFirstVisiblePosition().
		View box = lv.getChildAt(pos - lv.getFirstVisiblePosition()).findViewById(R.id.checkuser);
		// Check boxes show only in choosing mode, so this also asserts that the mode is on.
		assertTrue(box.isShown());
		box.performClick();
	}

	/**
	 * The adapter's items are UserEntity objects, one per row.
	 */
	private static UserEntity contact(ListView lv, int pos) {
		return (UserEntity) lv.getAdapter().getItem(pos);
	}

	/** The phone's contacts: the names saved, which the app reads back as the names already there. */
	public static class PhoneBook extends ContentProvider {
		/**
		 * Shared by the tests and the provider; setUp clears it, and the provider reads and writes
		 * it under its own lock.
		 */
		static final List<String> names = new ArrayList<String>();

		public boolean onCreate() {
			return true;
		}

		/**
		 * Ignores the selection and returns every saved name; rows hold one value, so this fits
		 * only a one-column projection, because MatrixCursor rejects a row whose length differs
		 * from its column count.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(projection);
			synchronized (names) {
				for (String n : names) {
					c.addRow(new Object[] { n });
				}
			}
			return c;
		}

		public Uri insert(Uri uri, ContentValues values) {
			// Only the name row of a new contact is recorded; rows of other MIME types, such as
			// phone numbers, are accepted but not kept.
			if (StructuredName.CONTENT_ITEM_TYPE.equals(values.getAsString(ContactsContract.Data.MIMETYPE))) {
				synchronized (names) {
					names.add(values.getAsString(StructuredName.DISPLAY_NAME));
				}
			}
			// Always returns id 1, so the app sees every insert succeed.
			return ContentUris.withAppendedId(uri, 1);
		}

		public String getType(Uri uri) {
			// No MIME types are served.
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			// Nothing is ever deleted, and 0 reports that.
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			// Nothing is ever updated, and 0 reports that.
			return 0;
		}
	}
}
