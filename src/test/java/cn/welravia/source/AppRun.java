package cn.welravia.source;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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
