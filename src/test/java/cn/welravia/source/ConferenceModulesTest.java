/*
 * Drives each conference module through its screens against the app that AppRun starts, using
 * JUnit and Robolectric. Each test logs in, opens a home-grid cell by number, follows the screens
 * that open, and then reads rows, spans, toasts and dialogs. A fresh AppRun is started in setUp
 * and stopped in tearDown. Several tests also stop it part way through, then check the failure
 * message the screen shows. For the whole run the default time zone is shifted so the clock reads
 * 10:30, which fixes which agenda session counts as running; tearDown restores it.
 */
package cn.welravia.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.welravia.adapter.MeetingAgendaInfoAdapter;
import cn.welravia.entity.AgendaInfoEntity;

/** Conference module jobs: agenda, dinners and seating, talk groups, a custom web module, suggestion; each opened from the home grid. */
@RunWith(RobolectricTestRunner.class)
public class ConferenceModulesTest {
	/**
	 * Started before each test and stopped after it; tests that need a failing server call stop it
	 * early.
	 */
	private AppRun app;
	/**
	 * Holds the time zone that was in force before setUp, so tearDown can restore it for later
	 * test classes.
	 */
	private TimeZone zone;

	@Before
	public void setUp() throws Exception {
		// the phone's clock shows 10:30 (a zone where it is 10:30 now), during the seed's second session of today
		zone = TimeZone.getDefault();
		// Finds the offset in minutes, within -720..719, that makes local time 10:30 (630
		// minutes). With UTC at 02:00 (120): 630-120+720 = 1230, 1230 mod 1440 = 1230, minus 720
		// gives 510, so +08:30. With UTC at 20:00 (1200): 630-1200+720 = 150, minus 720 gives
		// -570, so -09:30. Seconds are dropped by the integer division, so the clock lands in the
		// 10:30 minute.
		int minutes = Math.floorMod(630 - LocalTime.now(ZoneOffset.UTC).toSecondOfDay() / 60 + 720, 1440) - 720;
		// Set before the app starts, so LocalDate.now() here and the app's own clock agree on both
		// today and the current session.
		TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds(minutes * 60)));
		// The app starts only after the zone shift.
		app = new AppRun().start();
	}

	@After
	public void tearDown() {
		app.stop();
		TimeZone.setDefault(zone);
	}

	@Test
	public void agendaListsDaysThenSessionsOfADayWithTheRunningOneMarked() {
		// Logs in as the first seeded user and opens grid cell 2. The greeting checked next
		// includes that user's name and the conference title.
		MeetingAgendaActivity agenda = AppRun.open(AppRun.logIn("13800000001", 0, "123456"), 2, MeetingAgendaActivity.class);
		assertEquals("张伟，您好！以下是年度技术交流大会的会议日程：", ((TextView) agenda.findViewById(R.id.agenda_title_tv)).getText().toString());
		ListView days = agenda.findViewById(R.id.agenda_content_lv);
		// The seed holds agenda days for today and tomorrow, so two rows are expected.
		assertTrue(AppRun.waitFor(() -> days.getChildCount() == 2));
		String today = LocalDate.now().toString();
		// Dates are compared in ISO form (yyyy-MM-dd) against the shifted local date.
		assertEquals(today, text(days.getChildAt(0), R.id.meeting_agenda_item_date_tv));
		assertEquals(LocalDate.now().plusDays(1).toString(), text(days.getChildAt(1), R.id.meeting_agenda_item_date_tv));
		// Only the weekday prefix is checked, so the test passes on any day it runs.
		assertTrue(text(days.getChildAt(0), R.id.meeting_agenda_item_week_tv).startsWith("星期"));

		// Tapping the first day opens that day's sessions; the detail title repeats the date.
		days.performItemClick(days.getChildAt(0), 0, 0);
		AgendaInfoActivity info = AppRun.follow(AgendaInfoActivity.class);
		assertEquals(today, ((TextView) info.findViewById(R.id.agenda_info_title_tv)).getText().toString());
		ListView sessions = info.findViewById(R.id.agenda_info_lv);
		assertTrue(AppRun.waitFor(() -> sessions.getChildCount() == 3));
		String[] times = { "09:00-10:00", "10:00-12:00", "14:00-17:00" };
		// At 10:30, session 0 (09:00-10:00) is over and session 2 (14:00-17:00) has not begun. So
		// row 1 alone should have a background drawable.
		for (int i = 0; i < 3; i++) {
			View row = sessions.getChildAt(i);
			assertEquals(times[i], text(row, R.id.agenda_time_info_tv));
			// only the session running now (10:00-12:00) is marked
			assertEquals(i == 1, row.findViewById(R.id.agenda_info_item_bg).getBackground() != null);
		}
		assertEquals("主题报告", text(sessions.getChildAt(1), R.id.agenda_info_title_tv));

		// a row that showed a session without a title shows the title of the session it is reused for
		AgendaInfoEntity untitled = new AgendaInfoEntity();
		AgendaInfoEntity titled = new AgendaInfoEntity();
		titled.setTitle("闭幕式");
		// Built directly, outside any screen, to check how a row is reused for a different entity.
		MeetingAgendaInfoAdapter adapter = new MeetingAgendaInfoAdapter(info, R.layout.agenda_info_item, Arrays.asList(untitled, titled));
		// The row created for the untitled entity is passed back as convertView for position 1,
		// just as a ListView recycles rows.
		View reused = adapter.getView(1, adapter.getView(0, null, sessions), sessions);
		assertEquals(View.VISIBLE, reused.findViewById(R.id.agenda_info_title_tv).getVisibility());
	}

	@Test
	public void dinnersShowTimesContentAndTheSeatingMenuAndSeatPictureLinks() {
		// Cell 4 is the dinner module, opened as the fourth seeded user, whose table is checked
		// below.
		DinnerActivity dinner = AppRun.open(AppRun.logIn("13800000004", 0, "123456"), 4, DinnerActivity.class);
		ListView days = dinner.findViewById(R.id.agenda_content_lv);
		assertTrue(AppRun.waitFor(() -> days.getChildCount() == 2));
		days.performItemClick(days.getChildAt(0), 0, 0);
		ListView dinners = AppRun.follow(DinnerInfoActivity.class).findViewById(R.id.dinner_info_lv);
		assertTrue(AppRun.waitFor(() -> dinners.getChildCount() == 2));
		// Row 1 is the banquet; it is the one with tables, a menu and a seat picture.
		View banquet = dinners.getChildAt(1);
		assertEquals("欢迎晚宴", text(banquet, R.id.name));
		assertEquals("时间：18:00-20:00", text(banquet, R.id.dinner_time));
		assertEquals("桌餐", text(banquet, R.id.content));

		// seating: the user's (刘洋's) own table first, his name highlighted; a search highlights the name searched
		tap(banquet, R.id.tableUsers);
		DinnerTableActivity tables = AppRun.follow(DinnerTableActivity.class);
		ListView seats = tables.findViewById(R.id.table_lv);
		assertTrue(AppRun.waitFor(() -> seats.getChildCount() == 2));
		// The user's own table comes first even though it is numbered 2.
		assertEquals("2号桌", text(seats.getChildAt(0), R.id.name));
		assertTrue(highlighted(seats.getChildAt(0), "刘洋"));
		((EditText) tables.findViewById(R.id.table_search_edt)).setText("王芳");
		tables.findViewById(R.id.table_search_btn).performClick();
		// The searched name is expected in row 1 with exactly one highlight span.
		assertTrue(AppRun.waitFor(() -> highlighted(seats.getChildAt(1), "王芳")));

		tap(banquet, R.id.dinnerMenus);
		MenuActivity menu = AppRun.follow(MenuActivity.class);
		assertEquals("佛跳墙、荔枝肉、海蛎煎", ((TextView) menu.findViewById(R.id.menu_txt)).getText().toString());

		tap(banquet, R.id.dinnerTablePic);
		CommonWebActivity picture = AppRun.follow(CommonWebActivity.class);
		// Only a prefix is matched because no device id is set in this test; the custom web test
		// sets one and checks the full URL.
		assertTrue(loadedUrl(picture).startsWith(filesUrl() + "/seat.png?plan=2&hyyUserId=104&hyyConfId=1&hyyImei="));

		// tomorrow's lunch has no tables and no seat picture: those links are hidden, the menu is not
		days.performItemClick(days.getChildAt(1), 1, 1);
		ListView tomorrow = AppRun.follow(DinnerInfoActivity.class).findViewById(R.id.dinner_info_lv);
		assertTrue(AppRun.waitFor(() -> tomorrow.getChildCount() == 1));
		View lunch = tomorrow.getChildAt(0);
		assertEquals(View.GONE, lunch.findViewById(R.id.tableUsers).getVisibility());
		assertEquals(View.GONE, lunch.findViewById(R.id.dinnerTablePic).getVisibility());
		assertEquals(View.VISIBLE, lunch.findViewById(R.id.dinnerMenus).getVisibility());

		// With the server stopped, tapping the banquet row left from the first dinner screen opens
		// seating whose request fails. The test then expects the failure toast.
		app.stop();
		tap(banquet, R.id.tableUsers);
		AppRun.follow(DinnerTableActivity.class);
		assertTrue(AppRun.waitFor(() -> "获取分桌安排失败,稍候重试!".equals(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void talkGroupsListMembersHighlightASearchAndTellOfAFailure() {
		MainActivity main = AppRun.logIn("13800000001", 0, "123456");
		// Cell 3 is the talk-group list.
		GroupingActivity groups = AppRun.open(main, 3, GroupingActivity.class);
		ListView list = groups.findViewById(R.id.talkgroup_lv);
		assertTrue(AppRun.waitFor(() -> list.getChildCount() == 2));
		assertEquals("第一组", text(list.getChildAt(0), R.id.name));
		// The content text joins the place and the members, with a line break between them.
		assertEquals("讨论地点：二号厅A区\n成员：张伟、王芳", text(list.getChildAt(0), R.id.content));
		assertTrue(highlighted(list.getChildAt(0), "张伟"));
		((EditText) groups.findViewById(R.id.talkgroup_search_edt)).setText("李娜");
		groups.findViewById(R.id.talkgroup_search_btn).performClick();
		assertTrue(AppRun.waitFor(() -> highlighted(list.getChildAt(1), "李娜")));
		// A search moves the highlight: row 0 must lose its single span, otherwise highlighted
		// would still report it.
		assertFalse(highlighted(list.getChildAt(0), "张伟"));

		app.stop();
		// Reopened after the server stops, so loading the groups fails and a toast reports it.
		AppRun.open(main, 3, GroupingActivity.class);
		assertTrue(AppRun.waitFor(() -> "获取分组失败,稍候重试!".equals(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void customWebModuleOpensItsUrlWithUserConferenceAndImei() {
		Context ctx = RuntimeEnvironment.getApplication();
		// Fixes the device id that the app reads through TelephonyManager, so the IMEI query
		// parameter is known.
		shadowOf((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000009");
		CommonWebActivity web = AppRun.open(AppRun.logIn("13800000001", 0, "123456"), 99, CommonWebActivity.class);
		assertEquals("会场导航", ((TextView) web.findViewById(R.id.main_top_title_tv)).getText().toString());
		// The whole URL is checked: the module number m=99, the user id, the conference id and the
		// IMEI are appended to the seeded page address.
		assertEquals(filesUrl() + "/web.html?m=99&hyyUserId=101&hyyConfId=1&hyyImei=860000000000009", loadedUrl(web));
	}

	@Test
	public void suggestionIsSentEmptyTextRefusedAndAFailureTold() {
		MainActivity main = AppRun.logIn("13800000001", 0, "123456");
		// Cell 9 opens the suggestion screen.
		Recommend recommend = AppRun.open(main, 9, Recommend.class);
		recommend.findViewById(R.id.btn_submit).performClick();
		// An empty submission is refused with an alert before any request is sent.
		assertEquals(recommend.getString(R.string.recommend_content_empty), alertMessage());

		((EditText) recommend.findViewById(R.id.etxt_content)).setText("茶歇时间再长一点");
		recommend.findViewById(R.id.btn_submit).performClick();
		// A successful send closes the screen, and a toast confirms it.
		assertTrue(AppRun.waitFor(recommend::isFinishing));
		assertEquals(recommend.getString(R.string.recommend_succes), ShadowToast.getTextOfLatestToast());

		app.stop();
		// With the server stopped, sending fails. The failure is told in an alert, and the screen
		// stays open so the text is not lost.
		Recommend again = AppRun.open(main, 9, Recommend.class);
		((EditText) again.findViewById(R.id.etxt_content)).setText("茶歇时间再长一点");
		again.findViewById(R.id.btn_submit).performClick();
		assertTrue(AppRun.waitFor(() -> again.getString(R.string.recommend_fail).equals(alertMessage())));
		assertFalse(again.isFinishing());
	}

	/** Taps a link of a row, which the user sees. */
	private static void tap(View row, int id) {
		// A hidden link would still accept performClick, so visibility is asserted first.
		assertEquals(View.VISIBLE, row.findViewById(id).getVisibility());
		row.findViewById(id).performClick();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The row's content text has exactly one highlight, on word. */
	private static boolean highlighted(View row, String word) {
		CharSequence t = ((TextView) row.findViewById(R.id.content)).getText();
		// Plain text carries no spans at all, so it counts as not highlighted.
		if (!(t instanceof Spanned)) {
			return false;
		}
		ForegroundColorSpan[] spans = ((Spanned) t).getSpans(0, t.length(), ForegroundColorSpan.class);
		// Exactly one colour span must start where the word first occurs. If the word is absent,
		// indexOf gives -1, which no span start can equal, so the result is false.
		return spans.length == 1 && ((Spanned) t).getSpanStart(spans[0]) == t.toString().indexOf(word);
	}

	private static String loadedUrl(CommonWebActivity web) {
		// Reads the last URL the shadowed WebView was asked to load; nothing is fetched.
		return shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
	}

	private static String filesUrl() {
		Context ctx = RuntimeEnvironment.getApplication();
		// Takes only the port from the configured server address and builds the address on
		// localhost, where the app's test server answers. Seeded files live under /files.
		return "http://localhost:" + Uri.parse(ctx.getString(R.string.hyy_url)).getPort() + "/files";
	}

	private static String alertMessage() {
		// Robolectric keeps the latest AlertDialog shown in the test.
		android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Returns null when no dialog has been shown or it has no message, so comparisons with
		// equals on an expected string just fail.
		CharSequence m = dialog == null ? null : shadowOf(dialog).getMessage();
		return m == null ? null : m.toString();
	}
}
