/*
 * Exercises the forum post screens against a fresh app per test. They cover writing a post with a
 * face and a gallery picture, one post's detail with paged replies, replying and deleting a reply,
 * editing and deleting one's own post, and refusing empty input. Extra replies are seeded straight
 * through the API client before the screens open, and results of child screens are handed back
 * with ForumPostsTest.returnTo. Most steps start from openPosts, which logs in and waits for the
 * three seeded posts, and openPost, which opens one post and waits until its replies and read
 * count are shown.
 */
package cn.welravia.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.welravia.entity.BbsContentEntiy;
import cn.welravia.entity.CommentsEntity;
import cn.welravia.util.Tools;

import com.welravia.hyy.api.DefaultHyyClient;
import com.welravia.hyy.api.request.TalkcommentAddRequest;

/** Forum jobs: writing a post (SendBBsMsg) and one post with its replies (BBSContentDetail). */
@RunWith(RobolectricTestRunner.class)
public class ForumPostTest {

	private AppRun app;

	@Before
	public void setUp() throws Exception {
		// Each test starts a fresh app, so posts written or deleted in one test are not seen by
		// the next.
		app = new AppRun().start();
		// The shadowed external storage reports mounted before any screen checks it.
		ShadowEnvironment.setExternalStorageState("mounted");
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void writePostWithFaceAndPicture() throws Exception {
		BBSActivity bbs = openPosts();
		ListView lv = (ListView) bbs.findViewById(R.id.bbs_content_lv);
		bbs.findViewById(R.id.bbs_edt_btn).performClick();
		SendBBsMsg send = AppRun.follow(SendBBsMsg.class);
		EditText text = (EditText) send.findViewById(R.id.send_bbs_msg_edt);
		text.setText("新的发言");
		// Puts the cursor after the fourth character, the end of the text, so the chosen face is
		// inserted at the end.
		text.setSelection(4);
		send.findViewById(R.id.send_icon_btn).performClick();
		Dialog faces = ShadowDialog.getLatestDialog();
		assertTrue(faces instanceof FaceDialog);
		// The face dialog's content root holds the face grid as its first child.
		GridView grid = (GridView) ((ViewGroup) faces.findViewById(android.R.id.content)).getChildAt(0);
		// Cell 0 is the smile face, whose code appears in the text below.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		assertEquals("新的发言[/微笑]", text.getText().toString());

		// a picture from the gallery
		byte[] picture = Files.readAllBytes(Paths.get("stubs/server/files/photo1.png"));
		send.findViewById(R.id.send_pic_btn).performClick();
		// The gallery intent is only recorded by Robolectric and nothing is launched; the result
		// is supplied by hand below.
		Intent gallery = shadowOf(send).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
		Files.write(file.toPath(), picture);
		// Answers the pick as a gallery would, with a file URI in the cache directory. The screen
		// then shows a preview.
		shadowOf(send).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		assertEquals(View.VISIBLE, send.findViewById(R.id.bbs_upload_img_iv).getVisibility());

		send.findViewById(R.id.send_btn).performClick();
		assertTrue(AppRun.waitFor(send::isFinishing));
		assertEquals("发表成功!", ShadowToast.getTextOfLatestToast());
		ForumPostsTest.returnTo(bbs, send);
		// The list grows from the three seeded posts to four, with the new post on top.
		assertTrue(AppRun.waitFor(() -> lv.getAdapter().getCount() == 4));
		BbsContentEntiy top = (BbsContentEntiy) lv.getAdapter().getItem(0);
		assertEquals("新的发言[/微笑]", top.getContent());
		// Downloads the stored picture and compares its length with the original bytes, which
		// shows the whole file went up.
		assertEquals(picture.length, Tools.readStream(new java.net.URL(top.getImgUrls()).openStream()).length);
	}

	@Test
	public void onePostWithPictureRepliesPagedReplyAndDeleteOwnReply() throws Exception {
		// post 2 (刘洋's, with a picture) gets six replies from 李娜
		DefaultHyyClient client = AppRun.client();
		// Six replies from user 102 to post 2 of conference 1; a return code of "1" means the
		// server accepted each one.
		for (int i = 1; i <= 6; i++) {
			TalkcommentAddRequest req = new TalkcommentAddRequest();
			req.setConferenceId(1L);
			req.setLoginUserId(102L);
			req.setTdTalkmessageId(2L);
			req.setContent("回复" + i);
			assertEquals("1", client.execute(req).getReturnCode());
		}
		BBSActivity bbs = openPosts();
		// The list is newest first (3, 2, 1), so position 1 is post 2.
		BBSContentDetail detail = openPost(bbs, 1, "(3)");
		ListView replies = (ListView) detail.findViewById(R.id.bbs_detail_reply_lv);
		// Only the first page of five replies loads, newest first.
		assertEquals(5, replies.getAdapter().getCount());
		assertEquals("会场照片", ((TextView) detail.findViewById(R.id.bbs_detail_content_tv)).getText().toString());
		assertEquals("回复6", reply(replies, 0).getContent());
		// Other users' replies get an invisible delete button.
		assertEquals(View.INVISIBLE, replies.getChildAt(0).findViewById(R.id.reply_btn_del).getVisibility());
		replies.setSelection(4);
		assertTrue(AppRun.waitFor(() -> replies.getLastVisiblePosition() == 4));
		// Invoked directly, with the last row in view, so the screen's load-more path runs and
		// fetches the sixth reply.
		detail.onScrollStateChanged(replies, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertTrue(AppRun.waitFor(() -> replies.getAdapter().getCount() == 6));

		// the picture opens full size
		detail.findViewById(R.id.talkpic).performClick();
		Intent zoom = shadowOf(detail).getNextStartedActivity();
		assertEquals(ImageViewZoomDialog.class.getName(), zoom.getComponent().getClassName());
		// The zoom screen receives the picture's URL in the IMAGE_URL_KEY extra.
		assertTrue(zoom.getStringExtra("IMAGE_URL_KEY").endsWith("/files/photo1.png"));

		// a reply comes first in the list, with a delete button (the other replies have none)
		detail.findViewById(R.id.bbs_bottom_com_btn).performClick();
		((EditText) detail.findViewById(R.id.bbs_write_edt)).setText("拍得好");
		detail.findViewById(R.id.bbs_submit_btn).performClick();
		assertTrue(AppRun.waitFor(() -> "拍得好".equals(reply(replies, 0).getContent())));
		assertEquals("发送成功！", ShadowToast.getTextOfLatestToast());
		View del = replies.getChildAt(0).findViewById(R.id.reply_btn_del);
		assertEquals(View.VISIBLE, del.getVisibility());

		// deleting it: gone at once, and the list is redrawn again when the server has removed it
		int[] redrawn = { 0 };
		replies.getAdapter().registerDataSetObserver(new DataSetObserver() {
			public void onChanged() {
				redrawn[0]++;
			}
		});
		del.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Two redraws are expected: one when the reply is removed locally, and one after the
		// server confirms.
		assertTrue(AppRun.waitFor(() -> redrawn[0] == 2));
		assertEquals("回复6", reply(replies, 0).getContent());
		detail.findViewById(R.id.bbs_bottom_refresh_btn).performClick();
		// A refresh reloads from the server, showing the reply really is gone there too.
		assertTrue(AppRun.waitFor(() -> !AppRun.screenText().contains("加载") && "回复6".equals(reply(replies, 0).getContent())));
	}

	@Test
	public void editAndDeleteOwnPost() throws Exception {
		BBSActivity bbs = openPosts();
		ListView lv = (ListView) bbs.findViewById(R.id.bbs_content_lv);
		// Position 0 is post 3, the newest.
		BBSContentDetail detail = openPost(bbs, 0, "(2)");
		TextView content = (TextView) detail.findViewById(R.id.bbs_detail_content_tv);
		assertEquals("主题报告的资料在哪里下载？", content.getText().toString());

		detail.findViewById(R.id.bbs_bottom_edt_btn).performClick();
		SendBBsMsg edit = AppRun.follow(SendBBsMsg.class);
		EditText text = (EditText) edit.findViewById(R.id.send_bbs_msg_edt);
		// The editor opens with the post's current text.
		assertEquals("主题报告的资料在哪里下载？", text.getText().toString());
		text.setText("资料已找到");
		edit.findViewById(R.id.send_btn).performClick();
		assertTrue(AppRun.waitFor(edit::isFinishing));
		ForumPostsTest.returnTo(detail, edit);
		// After the result is handed back, the detail shows the edited text without being
		// reopened.
		assertEquals("资料已找到", content.getText().toString());

		detail.findViewById(R.id.bbs_bottom_del_btn).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(AppRun.waitFor(detail::isFinishing));
		ForumPostsTest.returnTo(bbs, detail);
		// Deleting post 3 leaves two posts, with post 2 now on top.
		assertTrue(AppRun.waitFor(() -> lv.getAdapter().getCount() == 2));
		assertEquals(Long.valueOf(2), ((BbsContentEntiy) lv.getAdapter().getItem(0)).getId());
	}

	@Test
	public void emptyPostAndReplyRefusedOthersPostNotEditable() {
		BBSActivity bbs = openPosts();
		bbs.findViewById(R.id.bbs_edt_btn).performClick();
		SendBBsMsg send = AppRun.follow(SendBBsMsg.class);
		((EditText) send.findViewById(R.id.send_bbs_msg_edt)).setText("  ");
		send.findViewById(R.id.send_btn).performClick();
		assertEquals("请先添加要发表的内容或图片!", ShadowToast.getTextOfLatestToast());
		assertTrue(!send.isFinishing());

		// 李娜's post: no edit or delete for 张伟; an empty reply is refused
		BBSContentDetail detail = openPost(bbs, 2, "(6)");
		assertTrue(!detail.findViewById(R.id.bbs_bottom_edt_btn).isEnabled());
		assertTrue(!detail.findViewById(R.id.bbs_bottom_del_btn).isEnabled());
		detail.findViewById(R.id.bbs_bottom_com_btn).performClick();
		detail.findViewById(R.id.bbs_submit_btn).performClick();
		// The empty-reply message is looked for anywhere on screen, as it is not tied to one view.
		assertTrue(AppRun.screenText().contains("内容不能为空！"));
	}

	private static CommentsEntity reply(ListView lv, int pos) {
		return (CommentsEntity) lv.getAdapter().getItem(pos);
	}

	/** Opens the post at pos and waits for its replies and its read count, one up from the list's. */
	private static BBSContentDetail openPost(BBSActivity bbs, int pos, String reads) {
		// Clicks through the list's shadow, so the item click listener runs for pos.
		shadowOf((ListView) bbs.findViewById(R.id.bbs_content_lv)).performItemClick(pos);
		BBSContentDetail detail = AppRun.follow(BBSContentDetail.class);
		TextView count = (TextView) detail.findViewById(R.id.bbs_read_count_tv);
		// Waits for the loading text to go away and the read count to match. Opening the post
		// raises the count by one, so callers pass the list's count plus one.
		assertTrue(AppRun.waitFor(() -> !AppRun.screenText().contains("加载") && reads.equals(count.getText().toString())));
		return detail;
	}

	/** Logs in as 张伟 to conference 1 and taps the forum cell (module 5) on the home grid. */
	private static BBSActivity openPosts() {
		// Module 5 with this login leads to the post list; the topic-group variant is tested in
		// ForumPostsTest.
		BBSActivity bbs = AppRun.openModule("13800000001", "123456", 5, BBSActivity.class);
		ListView lv = (ListView) bbs.findViewById(R.id.bbs_content_lv);
		// The seed has three posts for this conference.
		assertTrue(AppRun.waitFor(() -> lv.getAdapter().getCount() == 3));
		return bbs;
	}
}
