/*
 * Robolectric tests of the home screen that check what it shows after login and where its menu
 * leads. Each test gets a fresh app and server in setUp, stops them in tearDown, and logs in as
 * the same phone and password, so every expected title, name and count comes from the server's
 * seeded data. Tests check shown texts, server rows, notifications and stored config, and borrow
 * the text, answer and exits helpers from the other job tests.
 */
package cn.welravia.source;

import static cn.welravia.source.LoginJobTest.text;
import static cn.welravia.source.StartJobTest.answer;
import static cn.welravia.source.StartJobTest.exits;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.welravia.util.RollingCycle;
import cn.welravia.util.Tools;

/** Jobs: the home screen (MainActivity) and its menu: change meeting, about, exit. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {
	AppRun app;

	@Before
	public void setUp() throws Exception {
		// A new AppRun per test keeps server rows, notifications and saved config from leaking
		// between tests; stop in tearDown is its pair.
		app = new AppRun().start();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void homeShowsTheConferenceAndOpensModules() {
		MainActivity main = AppRun.logIn("13800000001", 0, "123456");
		assertEquals("年度技术交流大会", text(main, R.id.meetting_title_tv));
		// Both dates come from the clock at assertion time, so the seeded conference must run from
		// today to tomorrow for this to match.
		assertEquals("会议时间：" + LocalDate.now() + "至" + LocalDate.now().plusDays(1), text(main, R.id.meetting_date_tv));
		assertEquals("会议地点：会展中心一号馆", text(main, R.id.meetting_address_tv));
		assertEquals("张伟（技术总监），欢迎参加年度技术交流大会！", text(main, R.id.welcome_meeting_title));
		assertEquals("晴 18-26℃", text(main, R.id.weather_tv));
		assertEquals("下午会议改在二号厅举行", text(main, R.id.notif_tv));
		// the head picture from the server, not the default one
		assertEquals(48, ((BitmapDrawable) ((ImageView) main.findViewById(R.id.meetter_header_iv)).getDrawable()).getBitmap().getWidth());
		// the background picture for five seconds
		Dialog logo = ShadowDialog.getLatestDialog();
		// Right after login the latest dialog is the logo dialog; as with the head picture's 48,
		// the width 96 tells the server's picture apart from a packaged one.
		assertTrue(logo instanceof LogoDialog && logo.isShowing());
		assertEquals(96, ((BitmapDrawable) ((ImageView) logo.findViewById(R.id.logo_iv)).getDrawable()).getBitmap().getWidth());
		assertTrue(AppRun.waitFor(() -> !logo.isShowing()));
		// ten modules: two pages of at most six, two dots
		RollingCycle pages = main.findViewById(R.id.main_gridview_layout);
		ViewGroup dots = main.findViewById(R.id.layout_scr_bottom);
		// Ten modules at six a page give two pages: 6 on the first and 10 − 6 = 4 on the second,
		// with one dot per page.
		assertEquals(2, pages.getChildCount());
		assertEquals(2, dots.getChildCount());
		assertEquals(6, ((GridView) pages.getChildAt(0)).getAdapter().getCount());
		GridView second = (GridView) pages.getChildAt(1);
		assertEquals(4, second.getAdapter().getCount());
		// After one left swipe the current screen index is 1, and the second dot carries the focus
		// drawable, so the dots follow the page.
		AppRun.swipeLeft(pages);
		assertEquals(1, pages.getCurrentScreen());
		assertEquals(R.drawable.skin1_viewfocus, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
		// Index 1 on the second page is the eighth module overall (six on page one, then index 0
		// and 1), which opens Recommend.
		second.performItemClick(second.getChildAt(1), 1, 1);
		Recommend recommend = AppRun.follow(Recommend.class);
		assertEquals("意见建议", text(recommend, R.id.main_top_title_tv));
		// The action log row is looked for by content, user 101, function type 9 and the module
		// name, inside waitFor so a row stored after the click still counts.
		assertTrue(AppRun.waitFor(() -> app.server.rows("actionlogs").stream().anyMatch(
				log -> log.contains("\"functionType\":\"9\"") && log.contains("\"moduleName\":\"意见建议\"") && log.contains("\"userId\":\"101\""))));
	}

	@Test
	public void changeMeeting() {
		MainActivity main = AppRun.logIn("13800000001", 0, "123456");
		// Menu item 2 opens the meeting list; the seed gives this user two meetings, which is why
		// the wait below looks for exactly two rows.
		shadowOf(main).clickMenuItem(2);
		ChangeMeeting change = AppRun.follow(ChangeMeeting.class);
		ListView list = change.findViewById(R.id.change_content_lv);
		assertTrue(AppRun.waitFor(() -> list.getAdapter().getCount() == 2));
		// Picking row 1 opens a new home screen for the other conference and finishes the first
		// one, as the last assertion checks.
		shadowOf(list).performItemClick(1);
		MainActivity other = AppRun.follow(MainActivity.class);
		assertEquals("区域销售工作会议", text(other, R.id.meetting_title_tv));
		assertTrue(main.isFinishing());
	}

	@Test
	public void about() {
		MainActivity main = AppRun.logIn("13800000001", 0, "123456");
		shadowOf(main).clickMenuItem(1);
		AboutActivity about = AppRun.follow(AboutActivity.class);
		assertEquals("关于", text(about, R.id.main_top_title_tv));
		assertTrue(AppRun.screenText().contains("版本 1.0"));
		about.findViewById(R.id.main_top_back_btn).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void exitFromTheMenuOrByBackTwice() {
		MainActivity main = AppRun.logIn("13800000001", 0, "123456");
		NotificationManager nm = main.getSystemService(NotificationManager.class);
		// Right after login there is one notification; exiting from menu item 0 and confirming
		// removes it.
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
		shadowOf(main).clickMenuItem(0);
		// exits runs the confirmation step, here answering the dialog titled prompt_exit_title
		// with its positive button.
		exits(() -> answer(R.string.prompt_exit_title, DialogInterface.BUTTON_POSITIVE));
		assertTrue(main.isFinishing());
		assertEquals(0, shadowOf(nm).getAllNotifications().size());
		// Back twice; the login id is not the phone's own number, so the push registration is cancelled
		MainActivity again = AppRun.logIn("13800000001", 0, "123456");
		// Login stored a non-empty device token; the empty value after the double Back shows this
		// exit path clears it.
		assertFalse(Tools.getConfig(again, "deviceToken").isEmpty());
		again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Both Back presses are sent before any dialog is answered.
		again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		exits(() -> answer(0, DialogInterface.BUTTON_POSITIVE));
		assertEquals("", Tools.getConfig(RuntimeEnvironment.getApplication(), "deviceToken"));
		assertTrue(again.isFinishing());
	}

}
