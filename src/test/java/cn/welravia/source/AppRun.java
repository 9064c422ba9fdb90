package cn.welravia.source;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.welravia.hyy.api.DefaultHyyClient;

import cn.welravia.entity.MeettingEntity;
import cn.welravia.util.RollingCycle;

import hyyserver.HyyServer;

/** Runs the app under Robolectric as a phone would: against the replacement server, following the intents it starts. */
public class AppRun {
	public HyyServer server;
	static Activity current;

	public AppRun start() throws java.io.IOException {
		Application app = RuntimeEnvironment.getApplication();
		server = HyyServer.start(android.net.Uri.parse(app.getString(R.string.hyy_url)).getPort());
		app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityResumed(Activity a) { current = a; }
			public void onActivityDestroyed(Activity a) { if (current == a) current = null; }
			public void onActivityCreated(Activity a, android.os.Bundle b) { }
			public void onActivityStarted(Activity a) { }
			public void onActivityPaused(Activity a) { }
			public void onActivityStopped(Activity a) { }
			public void onActivitySaveInstanceState(Activity a, android.os.Bundle b) { }
		});
		try {
			PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
			if (info.requestedPermissions != null) {
				shadowOf(app).grantPermissions(info.requestedPermissions);
			}
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
		return this;
	}

	public void stop() {
		if (server != null) {
			server.stop();
		}
	}

	/** Runs the main looper (its clock included) and the background tasks until cond holds, for 20 seconds at most. */
	public static boolean waitFor(BooleanSupplier cond) {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (cond.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return false;
			}
		}
		return false;
	}

	/**
	 * Lets the app run, opening each activity it starts as the system would, until nothing has changed on the screen
	 * for a second and a half.
	 */
	public static void settle() {
		String[] last = { "" };
		long[] since = { System.currentTimeMillis() };
		Application app = RuntimeEnvironment.getApplication();
		waitFor(() -> {
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				try {
					launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
				} catch (ClassNotFoundException e) {
					throw new IllegalStateException(e);
				}
			}
			String now = screenText();
			if (!now.equals(last[0])) {
				last[0] = now;
				since[0] = System.currentTimeMillis();
			}
			return System.currentTimeMillis() - since[0] > 1500;
		});
	}

	public static <T extends Activity> T launch(Class<T> cls) {
		return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Opens the activity that the app last started, once it has started one, as the system would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T follow(Class<T> cls) {
		Intent[] next = { null };
		Application app = RuntimeEnvironment.getApplication();
		waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
		if (next[0] == null || next[0].getComponent() == null) {
			throw new AssertionError("no activity started, expected " + cls.getSimpleName());
		}
		if (!next[0].getComponent().getClassName().equals(cls.getName())) {
			throw new AssertionError("started " + next[0].getComponent().getClassName() + ", expected " + cls.getName());
		}
		return launch(cls, next[0]);
	}

	/** Logs in through the login screen as the user would: the phone, the conference at that place in its list, the password. */
	public static MainActivity logIn(String phone, int conference, String pwd) {
		LoginActivity login = launch(LoginActivity.class);
		pick(login, R.id.select_meet_edt, phone, conference);
		((TextView) login.findViewById(R.id.input_pwd_edt)).setText(pwd);
		login.findViewById(R.id.btn_login).performClick();
		return follow(MainActivity.class);
	}

	/** Types the phone, taps the button that lists its conferences and picks one of the list. */
	public static void pick(LoginActivity login, int button, String phone, int conference) {
		((TextView) login.findViewById(R.id.phone_num_edt)).setText(phone);
		login.findViewById(button).performClick();
		AlertDialog[] list = { null };
		if (!waitFor(() -> (list[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && list[0].isShowing()
				&& list[0].getListView() != null)) {
			throw new AssertionError("no list of conferences");
		}
		shadowOf(list[0]).clickOnItem(conference);
	}

	/** Logs in to the phone's first conference and opens the module (its id) from the home grid. */
	public static <T extends Activity> T openModule(String phone, String pwd, int moduleId, Class<T> cls) {
		return open(logIn(phone, 0, pwd), moduleId, cls);
	}

	/** Swipes the home grid to the page that holds the module (its id) and taps its cell. */
	public static <T extends Activity> T open(MainActivity main, int moduleId, Class<T> cls) {
		RollingCycle pages = main.findViewById(R.id.main_gridview_layout);
		for (int page = 0; page < pages.getChildCount(); page++) {
			GridView grid = (GridView) pages.getChildAt(page);
			for (int pos = 0; pos < grid.getCount(); pos++) {
				if (((MeettingEntity) grid.getItemAtPosition(pos)).getId() == moduleId) {
					while (pages.getCurrentScreen() != page) {
						swipeLeft(pages);
					}
					grid.performItemClick(grid.getAdapter().getView(pos, null, grid), pos, pos);
					return follow(cls);
				}
			}
		}
		throw new AssertionError("no module " + moduleId);
	}

	/** A finger's swipe from right to left across the view. */
	public static void swipeLeft(View v) {
		long t = SystemClock.uptimeMillis();
		float y = v.getHeight() / 2f;
		float[] xs = { v.getWidth() - 10, v.getWidth() * 0.8f, v.getWidth() * 0.5f, v.getWidth() * 0.2f, 10 };
		for (int i = 0; i < xs.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, xs[i], y, 0));
		}
	}

	/** The API client as the app makes it, for what other attendees send. */
	public static DefaultHyyClient client() {
		Application app = RuntimeEnvironment.getApplication();
		return new DefaultHyyClient(app.getString(R.string.hyy_url), "cn.welravia", "cn.welravia.hyy", app);
	}

	/** The texts of the visible views of the latest dialog, or else of the resumed activity. */
	public static String screenText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		StringBuilder sb = new StringBuilder();
		if (dialog != null && dialog.isShowing()) {
			texts(dialog.getWindow().getDecorView(), sb);
		}
		Activity activity = resumed();
		if (activity != null) {
			texts(activity.getWindow().getDecorView(), sb);
		}
		return sb.toString();
	}

	/** The activity on top, as the app's activity callbacks last saw it resumed. */
	public static Activity resumed() {
		return current;
	}

	static void texts(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t != null && t.length() > 0) {
				sb.append(t).append('\n');
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				texts(g.getChildAt(i), sb);
			}
		}
	}
}
