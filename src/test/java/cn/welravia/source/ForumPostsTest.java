/*
 * Exercises the forum's list screens against a fresh app per test. It covers the post list
 * (ordering, paging on scroll, picture zoom and save, copying a post's text into a new post, and
 * how the row adapter handles reuse) and the topic-group list (paging, creating a group, and
 * opening a group's posts). Data beyond the seed is added straight through the API client before
 * the screens open. returnTo is shared with ForumPostTest; it feeds a finished child screen's
 * result back to its parent, since Robolectric does not do that on its own.
 */
package cn.welravia.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.welravia.adapter.BbsContentAdapter;
import cn.welravia.entity.BbsContentEntiy;
import cn.welravia.util.Tools;

import com.welravia.hyy.api.DefaultHyyClient;
import com.welravia.hyy.api.domain.TalkmessageGroup;
import com.welravia.hyy.api.request.TalkmessageAddRequest;
import com.welravia.hyy.api.request.TalkmessageGroupAddRequest;

/** Forum jobs: the post list (module 5 without topic groups) and the topic groups (module 5 with them). */
@RunWith(RobolectricTestRunner.class)
public class ForumPostsTest {

	private AppRun app;

	@Before
	public void setUp() throws Exception {
		app = new AppRun().start();
		// External storage is reported mounted, so saving a picture to the SD card can succeed.
		ShadowEnvironment.setExternalStorageState("mounted");
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void postsNewestFirstPagedWithPictureAndCopy() throws Exception {
		BBSActivity bbs = AppRun.openModule("13800000001", "123456", 5, BBSActivity.class);
		ListView lv = (ListView) bbs.findViewById(R.id.bbs_content_lv);
		assertTrue(AppRun.waitFor(() -> lv.getAdapter().getCount() == 3));
		// Newest first: id 3 at the top, id 1 at the bottom.
		assertEquals(Long.valueOf(3), post(lv, 0).getId());
		assertEquals(Long.valueOf(1), post(lv, 2).getId());

		// the thumbnail of post 2 opens the picture full size
		View thumb = lv.getChildAt(1).findViewById(R.id.photo_loading_iv);
		thumb.performClick();
		ImageViewZoomDialog zoom = AppRun.follow(ImageViewZoomDialog.class);
		// The progress bar is hidden once loading ends; the bitmap field is then checked through
		// reflection.
		assertTrue(AppRun.waitFor(() -> zoom.findViewById(R.id.circleProgressBar).getVisibility() == View.GONE));
		assertTrue(ReflectionHelpers.getField(zoom, "bitmap") != null);
		zoom.findViewById(R.id.close_pic).performClick();

		// a long press on the thumbnail saves the picture to the SD card
		thumb.performLongClick();
		// Item 0 of the long-press menu saves the picture. The file must exist under hyy on the SD
		// path and be non-empty.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertTrue(new File(Tools.getSDPath() + "/hyy/photo1.png").length() > 0);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("/hyy/"));

		// a long press on a post copies its text
		lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(2), 2, 2);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ClipboardManager cm = (ClipboardManager) bbs.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("欢迎各位来到大会！", cm.getPrimaryClip().getItemAt(0).getText().toString());
		// 发言 then opens with the copied text
		bbs.findViewById(R.id.bbs_edt_btn).performClick();
		SendBBsMsg send = AppRun.follow(SendBBsMsg.class);
		assertEquals("欢迎各位来到大会！", ((EditText) send.findViewById(R.id.send_bbs_msg_edt)).getText().toString());
		send.finish();

		// twelve posts: the refresh shows the newest ten, scrolling to the end brings the other two
		DefaultHyyClient client = AppRun.client();
		// Posts 4 to 12 are added by user 101, making twelve in all.
		for (int i = 4; i <= 12; i++) {
			TalkmessageAddRequest req = new TalkmessageAddRequest();
			req.setConferenceId(1L);
			req.setLoginUserId(101L);
			req.setContent("第" + i + "条");
			assertEquals("1", client.execute(req).getReturnCode());
		}
		bbs.findViewById(R.id.bbs_refresh_btn).performClick();
		// One page holds ten posts, so the refresh shows posts 12 down to 3.
		assertTrue(AppRun.waitFor(() -> lv.getAdapter().getCount() == 10));
		assertEquals("第12条", post(lv, 0).getContent());
		lv.setSelection(9);
		assertTrue(AppRun.waitFor(() -> lv.getLastVisiblePosition() == 9));
		// With row 9 in view, the scroll callback loads the next page, adding posts 2 and 1.
		bbs.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertTrue(AppRun.waitFor(() -> lv.getAdapter().getCount() == 12));
		assertEquals(Long.valueOf(1), post(lv, 11).getId());

		// a row reused for a post without a position or counts shows none of the previous post's
		BbsContentEntiy counted = new BbsContentEntiy();
		// The stray closing bracket comes before the face code; the check below shows the face is
		// still turned into a picture.
		counted.setContent("回复]收到[/微笑]");
		counted.setPosition("经理");
		counted.setReadCount("5");
		counted.setReplyCount("2");
		BbsContentEntiy blank = new BbsContentEntiy();
		blank.setContent("第二条");
		blank.setReadCount("");
		// An empty count and a blank count must both show as nothing.
		blank.setReplyCount(" ");
		BbsContentAdapter adapter = new BbsContentAdapter(bbs, R.layout.bbs_item, Arrays.asList(counted, blank), lv);
		View row = adapter.getView(0, null, lv);
		// the face after a closing bracket shows as its picture
		assertEquals(1, ((Spanned) ((TextView) row.findViewById(R.id.bbs_content_tv)).getText()).getSpans(0, 9, ImageSpan.class).length);
		// The row built for the first entity is reused for the second, so any field not reset
		// would keep the position or counts.
		View reused = adapter.getView(1, row, lv);
		for (int id : new int[] { R.id.bbs_item_position_tv, R.id.bbs_read_count_tv, R.id.bbs_reply_count_tv }) {
			assertEquals("", ((TextView) reused.findViewById(id)).getText().toString());
		}
	}

	@Test
	public void topicGroupsPagedOpenOneAndManagerCreatesOne() throws Exception {
		// ten groups in conference 2: the two of the seed and eight more
		DefaultHyyClient client = AppRun.client();
		// Groups 3 to 10 are added by user 203 in conference 2, making ten with the two seed
		// groups; ten is also one page.
		for (int i = 3; i <= 10; i++) {
			TalkmessageGroupAddRequest req = new TalkmessageGroupAddRequest();
			req.setConferenceId(2L);
			req.setUserId(203L);
			req.setGroupName("话题" + i);
			assertEquals("1", client.execute(req).getReturnCode());
		}
		// This login's module 5 opens topic groups, and the user can manage them.
		TalkmessageGroupActivity groups = AppRun.openModule("13800000005", "111111", 5, TalkmessageGroupActivity.class);
		ListView lv = (ListView) groups.findViewById(R.id.change_content_lv);
		assertTrue(AppRun.waitFor(() -> lv.getAdapter().getCount() == 10));

		// the manager creates the eleventh group; the list reloads and the new one comes on scrolling to the end
		assertEquals(View.VISIBLE, groups.findViewById(R.id.btn_lgoin_layout).getVisibility());
		groups.findViewById(R.id.btn_add_group).performClick();
		CreateGroupActivity create = AppRun.follow(CreateGroupActivity.class);
		((EditText) create.findViewById(R.id.group_name)).setText("新品推广");
		((EditText) create.findViewById(R.id.group_intro)).setText("推广经验");
		create.findViewById(R.id.btn_sure).performClick();
		assertTrue(AppRun.waitFor(create::isFinishing));
		assertEquals("创建成功!", ShadowToast.getTextOfLatestToast());
		returnTo(groups, create);
		// The list reloads after the new group, still showing the first page of ten.
		assertTrue(AppRun.waitFor(() -> !AppRun.screenText().contains("加载")));
		lv.setSelection(9);
		assertTrue(AppRun.waitFor(() -> lv.getLastVisiblePosition() == 9));
		groups.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// Scrolling to the end loads the second page, which holds the eleventh group.
		assertTrue(AppRun.waitFor(() -> lv.getAdapter().getCount() == 11));
		assertEquals("新品推广", ((TalkmessageGroup) lv.getAdapter().getItem(10)).getGroupname());

		// a group opens its own posts
		lv.setSelection(0);
		assertTrue(AppRun.waitFor(() -> lv.getFirstVisiblePosition() == 0));
		shadowOf(lv).performItemClick(0);
		BBSActivity bbs = AppRun.follow(BBSActivity.class);
		ListView posts = (ListView) bbs.findViewById(R.id.bbs_content_lv);
		// The first group has one post of its own, and the group's name appears on the posts
		// screen.
		assertTrue(AppRun.waitFor(() -> posts.getAdapter().getCount() == 1));
		assertEquals("本季度华东市场增长明显", post(posts, 0).getContent());
		assertTrue(AppRun.screenText().contains("市场动态"));
	}

	@Test
	public void groupNameRequiredAndCreateOnlyForManagers() {
		TalkmessageGroupActivity groups = AppRun.openModule("13800000005", "111111", 5, TalkmessageGroupActivity.class);
		groups.findViewById(R.id.btn_add_group).performClick();
		CreateGroupActivity create = AppRun.follow(CreateGroupActivity.class);
		create.findViewById(R.id.btn_sure).performClick();
		// An empty name is refused on screen and the create screen stays open.
		assertTrue(AppRun.screenText().contains("组名不能为空，请填写"));
		assertTrue(!create.isFinishing());

		TalkmessageGroupActivity other = AppRun.openModule("13800000006", "111111", 5, TalkmessageGroupActivity.class);
		// Another user in the same conference does not get the add-group layout, and sees only the
		// two seed groups.
		assertEquals(View.GONE, other.findViewById(R.id.btn_lgoin_layout).getVisibility());
		ListView lv = (ListView) other.findViewById(R.id.change_content_lv);
		assertTrue(AppRun.waitFor(() -> lv.getAdapter().getCount() == 2));
	}

	/** Hands the finished child's result back to the screen that started it, as the system would. */
	static void returnTo(Activity parent, Activity child) {
		// Uses the intent the child was started with, so Robolectric can match it to the pending
		// request. The child's result code and data are then delivered to the parent's
		// onActivityResult.
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	private static BbsContentEntiy post(ListView lv, int pos) {
		return (BbsContentEntiy) lv.getAdapter().getItem(pos);
	}

}
