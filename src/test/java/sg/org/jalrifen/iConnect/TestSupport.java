package sg.org.jalrifen.iConnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import townserver.TownCouncilServer;

/** What the tests share: the server replacement, waiting for the app's AsyncTasks (whose work runs on real threads), and a user's steps. */
public final class TestSupport {

	private TestSupport() {}

	public static void startServer() throws Exception {
		TownCouncilServer.start();
	}

	/** Runs the main looper until done holds, for up to ten seconds. */
	public static void await(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	public static String field(Activity activity, int id) {
		return ((EditText) activity.findViewById(id)).getText().toString();
	}

	/** Types a block in the location screen that form opened with id, presses Enter, taps a street and hands the result back. */
	public static void pickLocation(Activity form, int id, Class<? extends Activity> screen, String block, int street) {
		form.findViewById(id).performClick();
		Intent request = shadowOf(form).getNextStartedActivity();
		assertEquals(screen.getName(), request.getComponent().getClassName());
		Activity location = Robolectric.buildActivity(screen, request).setup().get();
		type(location, R.id.editTextBlockNumberNearest, block);
		// As with an on-screen keyboard, which sends no key events, the streets show as the text changes
		assertEquals(View.VISIBLE, location.findViewById(R.id.listViewSelectStreetName).getVisibility());
		location.findViewById(R.id.editTextBlockNumberNearest).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		((ListView) location.findViewById(R.id.listViewSelectStreetName)).performItemClick(null, street, 0);
		shadowOf(form).receiveResult(request, shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());
	}

	public static AlertDialog awaitDialog() throws Exception {
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Makes an app on the phone, with an activity of the given name, answer intent. */
	public static void installActivityFor(Intent intent, String packageName, String name) {
		ResolveInfo app = new ResolveInfo();
		app.activityInfo = new ActivityInfo();
		app.activityInfo.packageName = packageName;
		app.activityInfo.name = name;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, app);
	}

	public static void markRegistered() {
		RuntimeEnvironment.getApplication().getSharedPreferences("gcm", Context.MODE_PRIVATE).edit()
				.putString("gcmid", "device-1").putBoolean("registered", true).commit();
	}
}
