package sg.org.jalrifen.iConnect;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (mvn test -Dtest=StartApp): starts the server replacement, then the
 * app at LauncherActivity as a first start does, and saves a picture of its screen in
 * target/launcher.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		TestSupport.startServer();
		Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		TestSupport.await(() -> RuntimeEnvironment.getApplication().getSharedPreferences("gcm", 0).getBoolean("registered", false));

		View screen = launcher.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("iConnect started; its screen is in target/launcher.png");
	}
}
