package launch;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

import cn.welravia.source.AppRun;
import cn.welravia.source.CreateShortcut;

/**
 * Starts the program (README): the replacement server, then the launcher activity as a phone would; prints the texts on
 * the screen once it settles and, where Robolectric's native graphics exist (Linux x86_64, macOS), writes its picture
 * to target/launch.png. No test: `mvn test` leaves it out.
 */
public class Launch {
	@Test
	public void run() {
		String os = System.getProperty("os.name").toLowerCase();
		String arch = System.getProperty("os.arch");
		boolean nativeGraphics = os.contains("mac") || (os.contains("linux") && (arch.equals("amd64") || arch.equals("x86_64")));
		System.setProperty("robolectric.graphicsMode", nativeGraphics ? "NATIVE" : "LEGACY");
		Result result = JUnitCore.runClasses(Program.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		assertTrue(result.wasSuccessful());
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Program {
		@Test
		public void run() throws Exception {
			AppRun app = new AppRun().start();
			try {
				AppRun.launch(CreateShortcut.class);
				AppRun.settle();
				Activity top = AppRun.resumed();
				System.out.println("== " + (top == null ? "no activity" : top.getClass().getSimpleName()));
				System.out.print(AppRun.screenText());
				if (top != null && "NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
					View v = top.getWindow().getDecorView();
					Bitmap bitmap = Bitmap.createBitmap(Math.max(v.getWidth(), 1), Math.max(v.getHeight(), 1), Bitmap.Config.ARGB_8888);
					v.draw(new Canvas(bitmap));
					try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
					}
				}
			} finally {
				app.stop();
			}
		}
	}
}
