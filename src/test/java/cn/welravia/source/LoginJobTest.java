/*
 * Robolectric tests of the login screen and the apply-to-join form, plus static helpers (logIn,
 * type, text, message, assertAlert, assertToast) that other job tests import. Each test drives the
 * screens by setting view texts and clicking, then checks the alert, toast, server outbox or
 * server rows that result. Alerts are checked and dismissed one at a time, so that message()
 * always reads the newest one. Checks that need the server run before it is stopped, and the
 * stopped-server case comes last.
 */
package cn.welravia.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs: log in (LoginActivity) and apply to join (RegistMeetting), with the checks the code has. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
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
	public void logInWithThePasswordSentBySms() {
		LoginActivity login = AppRun.launch(LoginActivity.class);
		// pick fills in the meeting choice for the given phone; index 0 here is the conference
		// whose title the field then shows.
		AppRun.pick(login, R.id.select_meet_edt, "13800000001", 0);
		assertEquals("年度技术交流大会", text(login, R.id.select_meet_edt));
		// a phone that the conference doesn't know: no SMS, and no word that one went out
		type(login, R.id.phone_num_edt, "13900000000");
		login.findViewById(R.id.btn_get_pwd).performClick();
		// The progress dialog for the password request is the latest dialog right after the click;
		// waiting for it to close makes sure the request has finished before asserting that
		// nothing was sent.
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(AppRun.waitFor(() -> !progress.isShowing()));
		assertNull(ShadowToast.getTextOfLatestToast());
		assertTrue(app.server.outbox().isEmpty());
		type(login, R.id.phone_num_edt, "13800000001");
		login.findViewById(R.id.btn_get_pwd).performClick();
		assertTrue(AppRun.waitFor(() -> ("密码已经以短信的形式发送到\"13800000001\"请注意查收!").equals(ShadowToast.getTextOfLatestToast())));
		String sms = app.server.outbox().get(0);
		assertTrue(sms, sms.startsWith("SMS to 13800000001: "));
		// The SMS ends with the password, so its last six characters are taken: for a text ending
		// in "123456", substring(length − 6) yields "123456", the same value the remembered screen
		// shows below.
		logIn(login, sms.substring(sms.length() - 6), true);
		MainActivity main = AppRun.follow(MainActivity.class);
		assertEquals("年度技术交流大会", text(main, R.id.meetting_title_tv));
		// remembered: the next login screen is filled in
		LoginActivity again = AppRun.launch(LoginActivity.class);
		assertEquals("13800000001", text(again, R.id.phone_num_edt));
		assertEquals("123456", text(again, R.id.input_pwd_edt));
		// not remembered at the next login: the password is forgotten
		AppRun.pick(again, R.id.select_meet_edt, "13800000001", 0);
		// The meeting has to be picked again on the new screen before logging in, with remember
		// unchecked this time.
		logIn(again, "123456", false);
		AppRun.follow(MainActivity.class);
		assertEquals("", text(AppRun.launch(LoginActivity.class), R.id.input_pwd_edt));
	}

	@Test
	public void logInChecks() {
		// Each step fixes the previous complaint and brings up the next one, so the order matters:
		// no phone, a seven-digit phone, no meeting, meeting index 1, empty password, wrong
		// password, unknown phone, then no server.
		LoginActivity login = AppRun.launch(LoginActivity.class);
		login.findViewById(R.id.btn_login).performClick();
		assertAlert(R.string.prompt_phone_num);
		type(login, R.id.phone_num_edt, "1380000");
		login.findViewById(R.id.select_meet_edt).performClick();
		assertAlert(R.string.login_phone_wrong);
		type(login, R.id.phone_num_edt, "13800000001");
		login.findViewById(R.id.btn_login).performClick();
		assertAlert(R.string.prompt_meetting_str);
		// Index 1 is a meeting where asking for a password is refused (login_isdo_getpass), while
		// a login attempt still gets as far as checking the password.
		AppRun.pick(login, R.id.select_meet_edt, "13800000001", 1);
		login.findViewById(R.id.btn_get_pwd).performClick();
		assertAlert(R.string.login_isdo_getpass);
		logIn(login, "", false);
		assertAlert(R.string.prompt_pwd_str);
		logIn(login, "000000", false);
		assertToast(R.string.login_pwd_username_fail);
		type(login, R.id.phone_num_edt, "13900000000");
		logIn(login, "654321", false);
		assertToast(R.string.login_not_user_fail);
		// Stopping the server last leaves the earlier checks unaffected; the failure then arrives
		// as an alert, so the wait polls message().
		app.server.stop();
		type(login, R.id.phone_num_edt, "13800000001");
		logIn(login, "654321", false);
		assertTrue(AppRun.waitFor(() -> message().equals(login.getString(R.string.login_fail))));
	}

	@Test
	public void applyToJoin() {
		LoginActivity login = AppRun.launch(LoginActivity.class);
		// Picking through the apply button with a phone the seed doesn't know opens the join form
		// prefilled with that phone and the meeting name.
		AppRun.pick(login, R.id.btn_apply, "13900000009", 0);
		RegistMeetting form = AppRun.follow(RegistMeetting.class);
		assertEquals("年度技术交流大会", text(form, R.id.regist_meetting_name_tv));
		assertEquals("13900000009", text(form, R.id.regist_phone_num_edt));
		type(form, R.id.regist_name_edt, "周敏");
		type(form, R.id.regist_position_edt, "设计师");
		((CompoundButton) form.findViewById(R.id.regist_girl_rb)).setChecked(true);
		form.findViewById(R.id.regist_submin_btn).performClick();
		assertTrue(AppRun.waitFor(() -> form.getString(R.string.regist_success).equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(form.isFinishing());
		// The new user is the last row in the users table; checking the girl button is stored as
		// sex "0".
		String user = app.server.rows("users").get(app.server.rows("users").size() - 1);
		assertTrue(user, user.contains("\"_conf\":1") && user.contains("周敏") && user.contains("\"loginid\":\"13900000009\"")
				&& user.contains("\"sex\":\"0\""));
	}

	@Test
	public void applyChecks() {
		LoginActivity login = AppRun.launch(LoginActivity.class);
		login.findViewById(R.id.btn_apply).performClick();
		assertAlert(R.string.prompt_phone_num);
		AppRun.pick(login, R.id.btn_apply, "13800000001", 1);
		assertAlert(R.string.login_isdo_applyfor);
		// already a member of conference 1: the server refuses
		AppRun.pick(login, R.id.btn_apply, "13800000001", 0);
		RegistMeetting form = AppRun.follow(RegistMeetting.class);
		form.findViewById(R.id.regist_submin_btn).performClick();
		assertAlert(R.string.regist_input_name);
		type(form, R.id.regist_name_edt, "张伟");
		form.findViewById(R.id.regist_submin_btn).performClick();
		assertTrue(AppRun.waitFor(() -> message().equals(form.getString(R.string.regist_fail))));
		assertFalse(form.isFinishing());
	}

	/**
	 * Sets the password and the remember box before the click, since the click reads both.
	 */
	static void logIn(LoginActivity login, String pwd, boolean remember) {
		type(login, R.id.input_pwd_edt, pwd);
		((CompoundButton) login.findViewById(R.id.remember_pwd_cb)).setChecked(remember);
		login.findViewById(R.id.btn_login).performClick();
	}

	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String message() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Returns "" when there is no alert or it has closed, so it can be polled inside waitFor
		// without a null check.
		return dialog == null || !dialog.isShowing() ? "" : String.valueOf(shadowOf(dialog).getMessage());
	}

	static void assertAlert(int message) {
		// Needs an alert to be showing; message() returns "" otherwise and the comparison fails.
		// Dismissing it afterwards lets the next check see only a newer alert.
		assertEquals(AppRun.resumed().getString(message), message());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
	}

	static void assertToast(int message) {
		// The expected text comes from the screen that is resumed now, and the wait allows for a
		// toast shown after a server reply.
		String text = AppRun.resumed().getString(message);
		assertTrue(text, AppRun.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast())));
	}
}
