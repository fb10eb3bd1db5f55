/*
 * Checks the launcher: its six buttons open their screens, push registration runs only when the
 * gcm preferences do not yet record it, and a broadcast extra shows a message dialog. gcm() reads
 * those preferences, where "registered" and "gcmid" hold the registration state.
 */
package sg.org.jalrifen.iConnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageButton;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import sg.org.jalrifen.iConnect.Charges.ChargesActivity;
import sg.org.jalrifen.iConnect.Feedback.FeedbackActivity;
import sg.org.jalrifen.iConnect.MTPSession.MTPSessionActivity;
import sg.org.jalrifen.iConnect.Offices.OfficesActivity;
import sg.org.jalrifen.iConnect.ResidentsProfile.ProfileFormActivity;
import sg.org.jalrifen.iConnect.WhatsHappening.WhatsHappeningActivity;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

	private SharedPreferences gcm() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("gcm", Context.MODE_PRIVATE);
	}

	@Test
	public void eachButtonOpensItsScreen() {
		TestSupport.markRegistered();
		Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		int[] buttons = { R.id.imagebuttonTCO, R.id.imagebuttonSCC, R.id.imagebuttonMTPS, R.id.imagebuttonWhatsH,
				R.id.imagebuttonFeedback, R.id.imagebuttonRSS };
		Class<?>[] screens = { OfficesActivity.class, ChargesActivity.class, MTPSessionActivity.class,
				WhatsHappeningActivity.class, FeedbackActivity.class, ProfileFormActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			// Each button must be fully opaque, alpha 255, once the device is registered.
			assertEquals(255, ((ImageButton) launcher.findViewById(buttons[i])).getImageAlpha());
			launcher.findViewById(buttons[i]).performClick();
			// Buttons and screens are paired by index, so the second button must open the charges
			// screen, and so on.
			assertEquals(screens[i].getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void firstStartRegistersWithGcmAndStoresTheId() throws Exception {
		Robolectric.buildActivity(LauncherActivity.class).setup();
		// Registration finishes in the background, so the test waits for the registered flag
		// before reading the id.
		TestSupport.await(() -> gcm().getBoolean("registered", false));
		// The stored id begins with the app's package name and a colon.
		assertTrue(gcm().getString("gcmid", "").startsWith("sg.org.jalrifen.iConnect:"));
	}

	@Test
	public void registeredStartDoesNotRegisterAgain() {
		TestSupport.markRegistered();
		Robolectric.buildActivity(LauncherActivity.class).setup();
		// No dialog at all shows that the launcher skipped registration, and the id set by
		// markRegistered stays as it was.
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals("device-1", gcm().getString("gcmid", ""));
	}

	@Test
	public void broadcastExtraShowsTheNewMessageDialog() {
		TestSupport.markRegistered();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class)
				.putExtra("gcm_broadcast", "Water cut on Monday");
		Robolectric.buildActivity(LauncherActivity.class, intent).setup();
		TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
		// The dialog puts a "New message:" line before the broadcast text.
		assertEquals("New message:\nWater cut on Monday", message.getText().toString());
		// The broadcast leaves the stored registration id in place.
		assertFalse(gcm().getString("gcmid", "").isEmpty());
	}
}
