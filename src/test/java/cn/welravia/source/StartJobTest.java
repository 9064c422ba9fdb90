/*
 * Launches the app through CreateShortcut under Robolectric against the server AppRun starts, and
 * checks each start: the network check, the version check with its download and install, the
 * launcher shortcut, and logging in again with the phone saved by an earlier login. Within a test,
 * a login saves the phone that the next launch uses. Changing the SIM subscriber id set in setUp
 * makes the saved phone be dropped. answer and exits are shared helpers for the start's alerts and
 * for its System.exit calls.
 */
package cn.welravia.source;

import static cn.welravia.source.LoginJobTest.message;
import static cn.welravia.source.LoginJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.ListView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;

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

import cn.welravia.util.Constant;

/** Job: start the app from the launcher (CreateShortcut): network, version check, shortcut, automatic login. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {
	AppRun app;
	Application ctx = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		app = new AppRun().start();
		shadowOf(ctx.getSystemService(TelephonyManager.class)).setSubscriberId("460001234567801");
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void startLogsInWithTheSavedPhone() {
		AppRun.launch(CreateShortcut.class);
		LoginActivity login = AppRun.follow(LoginActivity.class);
		// The first start has no saved phone, so the field is empty. It stores the screen size in
		// the cn.welravia.mnn.set preferences under Constant's keys.
		assertEquals("", text(login, R.id.phone_num_edt));
		SharedPreferences prefs = ctx.getSharedPreferences("cn.welravia.mnn.set", 0);
		assertEquals(Constant.SCREEN_WIDTH, prefs.getInt(Constant.SCREEN_WIDTH_KEY, -1));
		assertEquals(Constant.SCREEN_HEIGHT, prefs.getInt(Constant.SCREEN_HEIGHT_KEY, -1));
		AppRun.pick(login, R.id.select_meet_edt, "13800000002", 0);
		LoginJobTest.logIn(login, "123456", true);
		AppRun.follow(MainActivity.class);
		// started again: one conference for the saved phone, logged in straight away
		AppRun.launch(CreateShortcut.class);
		MainActivity main = AppRun.follow(MainActivity.class);
		assertEquals("年度技术交流大会", text(main, R.id.meetting_title_tv));
		assertEquals("李娜（会务经理），欢迎参加年度技术交流大会！", text(main, R.id.welcome_meeting_title));
		// Two starts yield exactly one INSTALL_SHORTCUT broadcast, so the second start sends none.
		assertEquals(1, shadowOf(ctx).getBroadcastIntents().stream()
				.filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())).count());
	}

	@Test
	public void startOffersTheConferencesOfTheSavedPhone() {
		AppRun.launch(CreateShortcut.class);
		LoginActivity login = AppRun.follow(LoginActivity.class);
		AppRun.pick(login, R.id.select_meet_edt, "13800000001", 0);
		LoginJobTest.logIn(login, "123456", true);
		AppRun.follow(MainActivity.class);
		AppRun.launch(CreateShortcut.class);
		assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MeetListDialog
				&& ShadowDialog.getLatestDialog().isShowing()));
		ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.meet_list_dialog_lv);
		// 13800000001 belongs to two conferences, so the second start lists both instead of
		// logging in, and item 1 picks the second.
		assertEquals(2, list.getAdapter().getCount());
		shadowOf(list).performItemClick(1);
		MainActivity main = AppRun.follow(MainActivity.class);
		assertEquals("区域销售工作会议", text(main, R.id.meetting_title_tv));
	}

	@Test
	public void startOffersTheNewerVersion() throws Exception {
		app.server.setClientVersion(2);
		AppRun.launch(CreateShortcut.class);
		// The server now reports version 2 from version.get. Refusing the update lets the start
		// carry on to login.
		answer(R.string.prompt_alert_update, DialogInterface.BUTTON_NEGATIVE);
		AppRun.follow(LoginActivity.class);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppRun.launch(CreateShortcut.class);
		answer(R.string.prompt_alert_update, DialogInterface.BUTTON_POSITIVE);
		assertTrue(AppRun.waitFor(() -> message().equals("升级文件下载完成，是否现在进行安装?")));
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getShownDialogs().stream()
				.filter(d -> d instanceof ProgressDialog).reduce((a, b) -> b).get();
		assertEquals(100, progress.getProgress());
		// Agreeing to install starts the installer intent and then exits with status 0, which
		// exits intercepts.
		exits(() -> answer(0, DialogInterface.BUTTON_POSITIVE));
		Intent install = shadowOf(ctx).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// Files.mismatch returns -1 only for identical files, so the installer gets exactly the
		// server's client-2.0.apk.
		assertEquals(-1, Files.mismatch(Paths.get("stubs/server/files/client-2.0.apk"), Paths.get(install.getData().getPath())));
	}

	@Test
	public void startChecks() {
		// no network: the dialog, "set" opens the wireless settings and leaves
		ConnectivityManager network = ctx.getSystemService(ConnectivityManager.class);
		NetworkInfo connected = network.getActiveNetworkInfo();
		// A null active network brings up the no-network alert. The real info is restored
		// afterwards for the later launches.
		shadowOf(network).setActiveNetworkInfo(null);
		AppRun.launch(CreateShortcut.class);
		exits(() -> answer(R.string.prompt_net_none_message, DialogInterface.BUTTON_POSITIVE));
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(ctx).getNextStartedActivity().getAction());
		shadowOf(network).setActiveNetworkInfo(connected);
		// a newer version without an SD card: the toast, then on
		app.server.setClientVersion(2);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		AppRun.launch(CreateShortcut.class);
		answer(R.string.prompt_alert_update, DialogInterface.BUTTON_POSITIVE);
		assertEquals("找不到SD卡，请正确插入SD卡后重试!", ShadowToast.getTextOfLatestToast());
		LoginActivity login = AppRun.follow(LoginActivity.class);
		// Going back to version 1 keeps the later launches from asking about an update.
		app.server.setClientVersion(1);
		AppRun.pick(login, R.id.select_meet_edt, "13800000002", 0);
		LoginJobTest.logIn(login, "123456", true);
		AppRun.follow(MainActivity.class);
		// another SIM card: the saved phone is forgotten
		shadowOf(ctx.getSystemService(TelephonyManager.class)).setSubscriberId("460009999999999");
		AppRun.launch(CreateShortcut.class);
		assertEquals("", text(AppRun.follow(LoginActivity.class), R.id.phone_num_edt));
	}

	/** Waits for the alert with this message (0: any) and presses one of its buttons. */
	static void answer(int message, int button) {
		// A message of 0 means any alert: text stays null, and only a non-empty message is
		// awaited.
		String text = message == 0 ? null : RuntimeEnvironment.getApplication().getString(message);
		assertTrue(AppRun.waitFor(() -> !message().isEmpty() && (text == null || message().equals(text))));
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idling runs the work the click posted, such as the next activity start, before the
		// caller goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs r, which must end the process (System.exit); the exit is stopped here. */
	@SuppressWarnings("removal")
	static void exits(Runnable r) {
		SecurityManager old = System.getSecurityManager();
		// checkPermission allows everything, so only checkExit acts: it turns System.exit into a
		// SecurityException that carries the status.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission p) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			r.run();
			// fail throws an AssertionError, which the catch doesn't take, so a runnable that
			// returns normally fails the test. Only status 0 is accepted.
			fail("no exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// The previous manager is put back even when an assertion fails, so the exit-blocking
			// manager never outlives this call.
			System.setSecurityManager(old);
		}
	}
}
