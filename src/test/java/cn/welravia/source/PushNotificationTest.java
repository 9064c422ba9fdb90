/*
 * Robolectric tests of notifications: pushes handed to the push service, the polling service
 * started at login, the ongoing notification shown while logged in, and the notice history.
 * Messages are built as JSON strings and delivered by creating the service and running one start
 * command. Notifications are then looked up by their fixed ids and opened by reading the content
 * intent and launching its target, which also checks what a tap would open. The notice test adds
 * rows straight into the server's table before login so the history has more than one page.
 */
package cn.welravia.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.welravia.hyy.service.PushBbsService;
import cn.welravia.util.Tools;

import com.google.gson.JsonObject;
import com.welravia.android.mc.MCBaseIntentService;
import com.welravia.hyy.api.DefaultHyyClient;
import com.welravia.hyy.api.domain.Notify;
import com.welravia.hyy.api.request.TalkmessageAddRequest;

import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** Push notifications (push SDK and polling service), the ongoing notification and the notice history. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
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
	public void pushOfThisConferenceNotifiesByTypeAndTapOpensItsScreen() {
		MainActivity first = AppRun.logIn("13800000001", 0, "123456");
		// a later push of a type replaces its notification; the message without "rp" is skipped
		deliver(push(1, 3, "刘洋: 会场照片", 2), push(1, 3, "李娜: 欢迎", 1), push(1, 4, "李娜: 请回电", 1), "{\"msg\":\"{}\",\"mid\":\"3\"}",
				push(1, 2, "公告:明天九点集合", 9), push(1, 1, "李娜: 新共享资料", 1));
		assertTrue(AppRun.waitFor(() -> notification(R.string.status_file_notifications) != null));
		assertEquals(5, notifications().getAllNotifications().size()); // with the ongoing one
		Notification sms = notification(R.string.status_sms_notifications);
		Notification notice = notification(R.string.status_notif_notifications);
		Notification file = notification(R.string.status_file_notifications);
		assertEquals("站内私信", shadowOf(sms).getContentTitle().toString());
		assertEquals("李娜: 请回电", shadowOf(sms).getContentText().toString());
		assertEquals("公告", shadowOf(notice).getContentTitle().toString());
		// Numbers go up by one per shown notification in delivery order: type 4 (sms), then type 2
		// (notice) is +1, then type 1 (file) is +2; the skipped message takes no number.
		assertEquals(sms.number + 1, notice.number);
		assertEquals(sms.number + 2, file.number);

		tap(R.string.status_bbs_notifications, BBSContentDetail.class);
		assertTrue(AppRun.waitFor(() -> AppRun.screenText().contains("欢迎各位来到大会！")
				&& AppRun.screenText().contains("期待精彩内容")));
		tap(R.string.status_sms_notifications, PrivateSmsActivity.class);
		assertTrue(AppRun.waitFor(() -> AppRun.screenText().contains("张总，请会后到会务组领取资料。")));
		tap(R.string.status_file_notifications, ShareFileList.class);
		assertTrue(AppRun.waitFor(() -> AppRun.screenText().contains("安全生产学习材料.txt")));
		MainActivity home = tap(R.string.status_notif_notifications, MainActivity.class);
		// The notice text on the home screen drops the "公告:" prefix of the push content.
		assertEquals("明天九点集合", ((TextView) home.findViewById(R.id.notif_tv)).getText().toString());
		assertEquals("年度技术交流大会", ((TextView) home.findViewById(R.id.meetting_title_tv)).getText().toString());

		// home screens left stop looking for a new notice
		first.finish();
		home.finish();
		// Saving the notice between two seven-second idles and reading it back unchanged is how
		// the test sees that no finished home screen rewrites it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
		Tools.saveConfig(home, "notice", "下午三点合影");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
		assertEquals("下午三点合影", Tools.getConfig(home, "notice"));
	}

	@Test
	public void pushOfAnotherConferenceLogsInThereOnTap() {
		AppRun.logIn("13800000001", 0, "123456");
		// A push for conference 2 appears under the notice id whatever its type, and a tap goes
		// through ChangeMeeting to that conference's home screen.
		deliver(push(2, 3, "赵磊: 老客户回访很重要", 5));
		assertTrue(AppRun.waitFor(() -> notification(R.string.status_notif_notifications) != null));
		assertEquals("你云我云", shadowOf(notification(R.string.status_notif_notifications)).getContentTitle().toString());
		tap(R.string.status_notif_notifications, ChangeMeeting.class);
		MainActivity home = AppRun.follow(MainActivity.class);
		assertEquals("区域销售工作会议", ((TextView) home.findViewById(R.id.meetting_title_tv)).getText().toString());
		// The stored conference id changes to 2, so conference 1 is now the other one for the next
		// push.
		assertEquals(2L, Tools.getLongConfig(home, "CONFERENCE_ID_KEY").longValue());
		// and back again: conference 1 is now the other one
		deliver(push(1, 4, "李娜: 请回电", 1));
		assertTrue(AppRun.waitFor(() -> "站内私信".equals(String.valueOf(shadowOf(notification(R.string.status_notif_notifications)).getContentTitle()))));
		tap(R.string.status_notif_notifications, ChangeMeeting.class);
		home = AppRun.follow(MainActivity.class);
		assertEquals("年度技术交流大会", ((TextView) home.findViewById(R.id.meetting_title_tv)).getText().toString());
	}

	@Test
	public void pollingServiceStartedAtLoginShowsServerPushes() throws Exception {
		AppRun.logIn("13800000001", 0, "123456");
		// Login starts PushBbsService; Robolectric only records started services, so the test
		// builds and starts it itself from the recorded intent.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertNotNull(started);
		assertEquals(PushBbsService.class.getName(), started.getComponent().getClassName());
		Robolectric.buildService(PushBbsService.class, started).create().startCommand(0, 1);
		// the seed's two unread pushes: a notice and a shared file
		assertTrue(AppRun.waitFor(() -> notification(R.string.status_notif_notifications) != null
				&& notification(R.string.status_file_notifications) != null));
		assertEquals("公告:下午会议改在二号厅举行", shadowOf(notification(R.string.status_notif_notifications)).getContentText().toString());

		// someone else posts: the next poll brings it
		TalkmessageAddRequest post = new TalkmessageAddRequest();
		post.setLoginUserId(102L);
		post.setConferenceId(1L);
		post.setContent("茶歇十分钟");
		Application ctx = RuntimeEnvironment.getApplication();
		// The post is sent by user 102 through a separate client, so the app learns of it only by
		// polling.
		new DefaultHyyClient(ctx.getString(R.string.hyy_url), "cn.welravia", "cn.welravia.hyy", ctx).execute(post);
		assertTrue(AppRun.waitFor(() -> notification(R.string.status_bbs_notifications) != null));
		assertEquals("李娜: 茶歇十分钟", shadowOf(notification(R.string.status_bbs_notifications)).getContentText().toString());
		tap(R.string.status_bbs_notifications, BBSContentDetail.class);
		assertTrue(AppRun.waitFor(() -> AppRun.screenText().contains("茶歇十分钟")));
	}

	@Test
	public void noticeLineOpensNoticeHistoryTenAPage() throws Exception {
		// Nine added notices and the seed's three make twelve, more than one page of ten.
		addNotices(9); // 12 in conference 1
		MainActivity home = AppRun.logIn("13800000001", 0, "123456");
		home.findViewById(R.id.notif_tv).performClick();
		NotifyActivity history = AppRun.follow(NotifyActivity.class);
		ListView list = (ListView) history.findViewById(R.id.change_content_lv);
		assertTrue(AppRun.waitFor(() -> list.getCount() == 10));
		assertTrue(AppRun.screenText().contains("公告历史"));
		// Selecting the last loaded row and reporting an idle scroll is what loads the next page,
		// bringing the count from 10 to 12.
		list.setSelection(9);
		shadowOf(Looper.getMainLooper()).idle();
		history.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertTrue(AppRun.waitFor(() -> list.getCount() == 12));
		assertEquals("欢迎参加年度技术交流大会", ((Notify) list.getItemAtPosition(11)).getContent());
	}

	@Test
	public void ongoingNotificationWhileLoggedInOpensHome() {
		AppRun.logIn("13800000001", 0, "123456");
		Notification ongoing = notification(R.string.status_bar_notifications);
		assertNotNull(ongoing);
		// The ongoing flag marks it as the notification that stays while logged in; its title is
		// the user's name.
		assertTrue((ongoing.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertEquals("张伟", shadowOf(ongoing).getContentTitle().toString());
		tap(R.string.status_bar_notifications, MainActivity.class);
		assertTrue(AppRun.screenText().contains("会议议程"));
	}

	/** One push message as the push SDK hands it over: msg is the JSON text of the push. */
	private static String push(long conferenceId, long type, String content, long optId) {
		// The inner push JSON is quoted into a string, so msg arrives as text, not an object; for
		// example push(1, 3, "x", 2) gives msg "{\"id\":90,\"conferenceId\":1,...,\"optId\":2}"
		// with mid "m3".
		String msg = "{\"id\":90,\"conferenceId\":" + conferenceId + ",\"userId\":102,\"type\":" + type
				+ ",\"content\":" + JSONObject.quote(content) + ",\"optId\":" + optId + "}";
		// mid depends only on the type, so two pushes of one type share it.
		return "{\"msg\":" + JSONObject.quote(msg) + ",\"mid\":\"m" + type + "\",\"rp\":\"1\"}";
	}

	private static void deliver(String... messages) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MCIntentService.class);
		// All messages travel in one JSON array in a single extra, and one start command handles
		// them.
		intent.putExtra(MCBaseIntentService.EXTRA_MESSAGES, "[" + String.join(",", messages) + "]");
		Robolectric.buildService(MCIntentService.class, intent).create().startCommand(0, 1);
	}

	private static ShadowNotificationManager notifications() {
		return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
	}

	private static Notification notification(int id) {
		return notifications().getNotification(id);
	}

	/** Opens the notification's content intent as the system does on a tap. */
	private static <T extends Activity> T tap(int id, Class<T> cls) {
		// The content intent's saved intent is checked against the expected screen, then launched
		// as a tap would.
		Intent intent = shadowOf(notification(id).contentIntent).getSavedIntent();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return AppRun.launch(cls, intent);
	}

	private void addNotices(int n) {
		List<JsonObject> notifies = app.server.table("notifies");
		for (int i = 1; i <= n; i++) {
			JsonObject notice = new JsonObject();
			// Ids start at 101 so they stay clear of the seeded rows, and every notice goes to
			// conference 1.
			notice.addProperty("id", 100 + i);
			notice.addProperty("_conf", 1);
			notice.addProperty("content", "通知" + i);
			notice.addProperty("createTime", "2024-01-01 09:00:00");
			notifies.add(notice);
		}
	}
}
