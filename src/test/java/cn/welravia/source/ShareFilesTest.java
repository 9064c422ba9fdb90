/*
 * Drives the app's shared-files module under Robolectric against the server that AppRun starts in
 * setUp and stops in tearDown. Each test opens module 8 as 13800000001 and waits for the ListView
 * to fill from the server's files table. It then clicks row buttons and follows the activity or
 * dialog that opens. Results are read from the screen, from toasts, and from the server's own
 * records: fileviewlogs rows for the pages viewed, the outbox for mails, and the written file for
 * downloads.
 */
package cn.welravia.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.welravia.adapter.ShareFileListItemAdapter;
import cn.welravia.entity.ShareFileEntity;

/** Shared files (module 8): browse page by page, preview, download to a folder, e-mail. */
@RunWith(RobolectricTestRunner.class)
public class ShareFilesTest {
	AppRun app;

	@Before
	public void setUp() throws Exception {
		app = new AppRun().start();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void browsesTwentyAPageAndMoreOnScrolling() throws Exception {
		// 21 more files for conference 1: 23 in all, 20 on the first page
		for (int i = 0; i < 21; i++) {
			// Each copy keeps the other fields of the first stored file and changes only id,
			// indexno and name: ids 500 to 520 and indexno 10 to 30.
			JsonObject f = app.server.table("files").get(0).deepCopy();
			f.addProperty("id", 500 + i);
			f.addProperty("indexno", 10 + i);
			f.addProperty("name", "资料" + i + ".txt");
			app.server.table("files").add(f);
		}
		ShareFileList list = AppRun.openModule("13800000001", "123456", 8, ShareFileList.class);
		ListView lv = list.findViewById(R.id.listview);
		assertTrue(AppRun.waitFor(() -> lv.getAdapter().getCount() == 20));
		assertEquals(View.GONE, lv.getChildAt(1).findViewById(R.id.downloadBtn).getVisibility());
		assertEquals(View.GONE, lv.getChildAt(1).findViewById(R.id.sendMailBtn).getVisibility());
		// Scrolling to position 19, the last loaded row, makes the list fetch the next page, and
		// the 3 remaining files bring the count to 23.
		lv.smoothScrollToPosition(19);
		assertTrue(AppRun.waitFor(() -> lv.getAdapter().getCount() == 23));
		// The server's files.page answer sorts by ascending indexno, so 资料20.txt, with the largest
		// added value of 30, is expected last, at index 22.
		assertEquals("资料20.txt", ((ShareFileEntity) lv.getAdapter().getItem(22)).getFileName());

		// a row that offered preview offers none when it is reused for a file that can't be previewed
		ShareFileEntity previewable = new ShareFileEntity();
		previewable.setFileUrl("");
		previewable.setIspriview(true);
		ShareFileEntity plain = new ShareFileEntity();
		plain.setFileUrl("");
		ShareFileListItemAdapter adapter = new ShareFileListItemAdapter(list, R.layout.sharefilelist_item, Arrays.asList(previewable, plain), list);
		// getView(0, null, …) inflates a fresh row for the previewable entity. Passing that row
		// back as convertView for position 1 makes the adapter reuse it, so a preview button left
		// visible from the earlier binding would fail the check.
		View reused = adapter.getView(1, adapter.getView(0, null, lv), lv);
		assertEquals(View.GONE, reused.findViewById(R.id.previewBtn).getVisibility());
	}

	@Test
	public void previewsPageByPageAndLogsEachPage() throws Exception {
		ShareFileList list = AppRun.openModule("13800000001", "123456", 8, ShareFileList.class);
		ListView lv = list.findViewById(R.id.listview);
		assertTrue(AppRun.waitFor(() -> lv.getChildCount() == 2));
		lv.getChildAt(0).findViewById(R.id.previewBtn).performClick();
		ShareFilePreview preview = AppRun.follow(ShareFilePreview.class);
		WebView web = preview.findViewById(R.id.webview);
		preview.findViewById(R.id.btn_nextpage).performClick();
		preview.findViewById(R.id.btn_nextpage).performClick();
		preview.findViewById(R.id.btn_nextpage).performClick(); // past the last page: stays
		preview.findViewById(R.id.btn_prevpage).performClick();
		// Page n loads a URL ending in image-n.png. Next, next, the refused third next and then
		// previous leave page 1.
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/doc1/image-1.png"));
		preview.findViewById(R.id.btn_gopage).performClick();
		AlertDialog pages = ShadowAlertDialog.getLatestAlertDialog();
		// Item 2 of the chooser is page 2. The choice takes effect on the positive button, and
		// idling the main looper runs the posted load before the URL is read.
		shadowOf(pages).clickOnItem(2);
		pages.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/doc1/image-2.png"));
		preview.findViewById(R.id.btn_firstpage).performClick();
		assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/doc1/image-0.png"));
		preview.findViewById(R.id.main_top_back_btn).performClick();
		assertTrue(preview.isFinishing());
		// Each shown page adds one fileviewlogs row: 0 on opening, then 1 and 2, nothing for the
		// refused next, then 1, 2 from the chooser, 0 from the first-page button, and -1 on
		// leaving. The rows arrive asynchronously, hence waitFor.
		assertTrue(AppRun.waitFor(() -> pagesLogged().equals("[0, 1, 2, 1, 2, 0, -1]")));
	}

	@Test
	public void studyFileAsksBeforeStartingAndBeforeLeavingEarly() throws Exception {
		ShareFileList list = AppRun.openModule("13800000001", "123456", 8, ShareFileList.class);
		ListView lv = list.findViewById(R.id.listview);
		assertTrue(AppRun.waitFor(() -> lv.getChildCount() == 2));
		lv.getChildAt(1).findViewById(R.id.previewBtn).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("此文件为学习文件，最短学习时间为1分钟，是否开始学习？", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShareFilePreview preview = AppRun.follow(ShareFilePreview.class);
		// Because the check uses contains, any time text holding 0:5, such as 0:59 or 0:50, passes
		// whichever second the screen has reached.
		assertTrue(AppRun.waitFor(() -> AppRun.screenText().contains("最少阅读时间：0:5")));
		preview.findViewById(R.id.main_top_back_btn).performClick();
		AlertDialog leave = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("学习的时间还没到，确定要退出？", shadowOf(leave).getMessage().toString());
		leave.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Running 62 seconds of main-looper time passes the one-minute minimum. After that the
		// preview stays open, the duration_time view is hidden, and Back finishes it with no
		// second question.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
		assertTrue(!preview.isFinishing());
		assertEquals(View.GONE, preview.findViewById(R.id.duration_time).getVisibility());
		preview.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(preview.isFinishing());
		assertTrue(AppRun.waitFor(() -> pagesLogged().equals("[0, -1]")));
	}

	@Test
	public void downloadsIntoTheChosenFolder() throws Exception {
		ShadowEnvironment.setExternalStorageState("mounted");
		ShareFileList list = AppRun.openModule("13800000001", "123456", 8, ShareFileList.class);
		ListView lv = list.findViewById(R.id.listview);
		assertTrue(AppRun.waitFor(() -> lv.getChildCount() == 2));
		// without storage the folder picker opens empty, and choosing closes it with no folder
		File storage = android.os.Environment.getExternalStorageDirectory();
		File away = new File(storage.getPath() + ".away");
		// Renaming the directory away makes storage absent while its state still reads mounted.
		// With nothing to choose, the picker ends with RESULT_CANCELED.
		assertTrue(storage.renameTo(away));
		lv.getChildAt(0).findViewById(R.id.downloadBtn).performClick();
		FolderList none = AppRun.follow(FolderList.class);
		none.findViewById(R.id.checkFolderBtn).performClick();
		assertTrue(none.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(none).getResultCode());
		assertTrue(away.renameTo(storage));

		File docs = new File(storage, "Documents");
		docs.mkdirs();
		lv.getChildAt(0).findViewById(R.id.downloadBtn).performClick();
		FolderList folders = AppRun.follow(FolderList.class);
		// going up stops at the storage root
		folders.findViewById(R.id.backFolderBtn).performClick();
		assertEquals(storage.getPath(), ((TextView) folders.findViewById(R.id.folderPath)).getText().toString());
		ListView fl = folders.findViewById(R.id.listview);
		// The test doesn't fix the picker's folder order, so the position of Documents is searched
		// for; pos stays -1 if it is missing.
		int pos = -1;
		for (int i = 0; i < fl.getAdapter().getCount(); i++) {
			if (((File) fl.getAdapter().getItem(i)).getName().equals("Documents")) {
				pos = i;
			}
		}
		shadowOf(fl).performItemClick(pos);
		folders.findViewById(R.id.checkFolderBtn).performClick();
		assertEquals(770, shadowOf(folders).getResultCode());
		// Robolectric doesn't deliver an activity result by itself. receiveResult hands the
		// picker's code 770 and its intent to the list activity, which then asks for confirmation.
		shadowOf(list).receiveResult(folders.getIntent(), 770, shadowOf(folders).getResultIntent());
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定下载大会日程.txt到目录\"" + docs.getPath() + "\"", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(AppRun.waitFor(() -> "下载完成!".equals(ShadowToast.getTextOfLatestToast())));
		// The saved file must match the server's agenda.txt after UTF-8 decoding, and it is stored
		// under the file's display name.
		assertEquals(new String(Files.readAllBytes(Paths.get("stubs/server/files/agenda.txt")), "UTF-8"),
				new String(Files.readAllBytes(new File(docs, "大会日程.txt").toPath()), "UTF-8"));
	}

	@Test
	public void mailsAFileAndRefusesAnEmptyAddress() throws Exception {
		ShareFileList list = AppRun.openModule("13800000001", "123456", 8, ShareFileList.class);
		ListView lv = list.findViewById(R.id.listview);
		assertTrue(AppRun.waitFor(() -> lv.getChildCount() == 2));
		lv.getChildAt(0).findViewById(R.id.sendMailBtn).performClick();
		Dialog mail = ShadowDialog.getLatestDialog();
		EditText address = mail.findViewById(R.id.email_et);
		// The field is cleared first so the empty case holds whatever the dialog prefilled; a
		// refused address leaves the dialog open.
		address.setText("");
		mail.findViewById(R.id.ok_bt).performClick();
		assertEquals("邮件地址不能为空!", ShadowToast.getTextOfLatestToast());
		assertTrue(mail.isShowing());
		address.setText("zw@example.com");
		mail.findViewById(R.id.ok_bt).performClick();
		assertTrue(AppRun.waitFor(() -> "邮件发送成功！".equals(ShadowToast.getTextOfLatestToast())));
		// hyy.email.send writes "MAIL to <email>: <name> <url> (from user …)" to the outbox, so
		// startsWith checks both the recipient and the file name.
		assertTrue(app.server.outbox().get(app.server.outbox().size() - 1).startsWith("MAIL to zw@example.com: 大会日程.txt"));
	}

	/**
	 * Collects the page parameter of every fileviewlogs row in stored order, and List.toString
	 * gives the "[0, 1]" form the tests compare. The server's log call stores each parameter as a
	 * string.
	 */
	private String pagesLogged() {
		List<String> pages = new ArrayList<String>();
		for (String row : app.server.rows("fileviewlogs")) {
			pages.add(JsonParser.parseString(row).getAsJsonObject().get("page").getAsString());
		}
		return pages.toString();
	}

}
