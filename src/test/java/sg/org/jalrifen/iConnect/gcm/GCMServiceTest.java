/*
 * Follows a push message from the receiver to GCMService, and from there to the notification the
 * service raises. message builds a RECEIVE intent with the fields every kind shares, and extra
 * pairs can replace them. notified runs the service at once, checks that notification 1 has the
 * app title and both texts, and returns the intent its PendingIntent would open. The gcm_intent
 * kind decides that intent: the launcher, with a report id or fetched broadcast text for some
 * kinds, or the store page. A message from the instance-id sender raises nothing.
 */
package sg.org.jalrifen.iConnect.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import sg.org.jalrifen.iConnect.LauncherActivity;
import sg.org.jalrifen.iConnect.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class GCMServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private Intent message(String kind, String... extras) {
		Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
				.putExtra("from", "1234").putExtra("gcm_intent", kind)
				.putExtra("gcm_notification_message", "Tap to see").putExtra("gcm_notification_bigtext", "Something new for you");
		// extras are read as key, value pairs, and an odd count throws at extras[i + 1]; a later
		// key replaces an earlier one, which is how "from" is replaced for the instance-id test.
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return intent;
	}

	private Notification notification() {
		// Null when nothing has been posted with id 1.
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
	}

	/** Handles the message in GCMService and returns what its notification opens. */
	private Intent notified(Intent message) throws Exception {
		// handleIntent runs the service's work on the test thread, so nothing has to be awaited.
		Robolectric.buildIntentService(GCMService.class, message).create().handleIntent();
		// Posted by the time the service is done with the message and lets the device sleep
		assertNotNull(notification());
		Bundle shown = notification().extras;
		assertEquals("iConnect", shown.getString(Notification.EXTRA_TITLE));
		assertEquals("Tap to see", shown.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("Something new for you", shown.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
		return shadowOf(notification().contentIntent).getSavedIntent();
	}

	@Test
	public void pushMessageReachesGCMServiceThroughTheReceiver() {
		// The ordered broadcast is delivered only when the main looper idles; the receiver's
		// startService is recorded by the shadow rather than run.
		app.sendOrderedBroadcast(message("gcm_intent_mainactivity"), null);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(GCMService.class.getName(), started.getComponent().getClassName());
		assertEquals("gcm_intent_mainactivity", started.getStringExtra("gcm_intent"));
	}

	@Test
	public void broadcastFetchesItsTextAndTheLauncherShowsIt() throws Exception {
		// Only the broadcast kind needs the server, because the text for id 2 is fetched from
		// getbroadcast.php while the message is handled.
		TestSupport.startServer();
		Intent opens = notified(message("gcm_intent_broadcast", "gcm_broadcast_id", "2"));
		assertEquals(LauncherActivity.class.getName(), opens.getComponent().getClassName());
		assertEquals("The Ave 10 Office will be closed on 1 Feb 2027 for its annual stock-take.\n", opens.getStringExtra("gcm_broadcast"));

		TestSupport.markRegistered();
		// The launcher is built from the very intent the notification opens, and its latest dialog
		// must show the fetched text after "New message:".
		Robolectric.buildActivity(LauncherActivity.class, opens).setup();
		TextView shown = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
		assertEquals("New message:\n" + opens.getStringExtra("gcm_broadcast"), shown.getText().toString());
	}

	@Test
	public void playStoreMessageOpensThisAppsStorePage() throws Exception {
		// Gives the market URI an activity that answers it before the message is handled, since
		// the test package manager answers no intent unless it is told to.
		TestSupport.installActivityFor(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=sg.org.jalrifen.iConnect")),
				"store.app", "store.app.Details");
		Intent opens = notified(message("gcm_intent_playstore"));
		assertEquals(Intent.ACTION_VIEW, opens.getAction());
		assertEquals("market://details?id=sg.org.jalrifen.iConnect", opens.getDataString());
	}

	@Test
	public void reportUpdateOpensTheLauncherWithTheReportId() throws Exception {
		Intent opens = notified(message("gcm_intent_reportupdate", "gcm_update_reportid", "42"));
		assertEquals(LauncherActivity.class.getName(), opens.getComponent().getClassName());
		// The id is sent as the string "42" but read back as a long, so the service converts it.
		assertEquals(42L, opens.getLongExtra("gcm_update_reportid", 0));
	}

	@Test
	public void mainActivityAndUnknownKindsOpenTheLauncher() throws Exception {
		assertEquals(LauncherActivity.class.getName(), notified(message("gcm_intent_mainactivity")).getComponent().getClassName());
		// An unknown kind falls back to the launcher, just as the main-activity kind does.
		assertEquals(LauncherActivity.class.getName(), notified(message("gcm_intent_other")).getComponent().getClassName());
	}

	@Test
	public void instanceIdMessageRaisesNoNotification() {
		// The second "from" replaces "1234" with the instance-id sender.
		Robolectric.buildIntentService(GCMService.class, message("gcm_intent_mainactivity", "from", "google.com/iid")).create().handleIntent();
		assertNull(notification());
	}
}
