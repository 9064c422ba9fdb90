package launch;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import cn.welravia.source.AppRun;
import cn.welravia.source.CreateShortcut;

/**
 * Starts the program (README): the replacement server, then the launcher activity as a phone would; prints the texts on
 * the screen once it settles and writes its picture to target/launch.png. No test: `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	@Test
	public void run() throws Exception {
		AppRun app = new AppRun().start();
		try {
			AppRun.launch(CreateShortcut.class);
			AppRun.settle();
			Activity top = AppRun.resumed();
			System.out.println("== " + (top == null ? "no activity" : top.getClass().getSimpleName()));
			System.out.print(AppRun.screenText());
			if (top != null) {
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
