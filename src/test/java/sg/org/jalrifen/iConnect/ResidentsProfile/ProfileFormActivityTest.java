/*
 * Drives ProfileFormActivity under Robolectric against the in-process TownCouncilServer.
 * filledProfile types name, contact and email, picks a location through the location screen, ticks
 * the checkbox and presses submit. One test checks that a valid profile is posted, answered in a
 * dialog, stored with the device id and type, and shown again in a new form. The other checks that
 * each bad field gives an Incomplete Form dialog and stores nothing. setUp must run first, since
 * the expected DeviceID is the id it saves.
 */
package sg.org.jalrifen.iConnect.ResidentsProfile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.CheckBox;

import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import sg.org.jalrifen.iConnect.R;
import sg.org.jalrifen.iConnect.TestSupport;
import townserver.TownCouncilServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileFormActivityTest {

	@Before
	public void setUp() throws Exception {
		// start returns at once after the first call, so tests in this JVM share one server and
		// its profile list; counts are therefore compared with the size read before submit, never
		// with zero.
		TestSupport.startServer();
		// Saves gcmid "device-1" as a registered device; the posted DeviceID must equal that id.
		TestSupport.markRegistered();
	}

	private Activity filledProfile(String name, String contact, String email) {
		Activity form = Robolectric.buildActivity(ProfileFormActivity.class).setup().get();
		TestSupport.type(form, R.id.editTextName, name);
		TestSupport.type(form, R.id.editTextContact, contact);
		TestSupport.type(form, R.id.editTextEmail, email);
		// Block "303A" and the street at index 0 give the address and postal code that both tests
		// expect later.
		TestSupport.pickLocation(form, R.id.buttonProfile_location, ProfileFormEnterLocationActivity.class, "303A", 0);
		((CheckBox) form.findViewById(R.id.checkbox)).setChecked(true);
		// Posting runs off the main thread, so callers either wait for the answer dialog or, for
		// validation errors, read the dialog at once.
		form.findViewById(R.id.buttonProfile_ConfirmSubmit).performClick();
		return form;
	}

	@Test
	public void filledProfileIsPostedWithTheDeviceIdAndComesBackPrefilled() throws Exception {
		int stored = TownCouncilServer.profiles.size();
		filledProfile("Lim Mei Ling", "64530511", "meiling@mail.sg");
		// awaitDialog skips ProgressDialogs, so this waits past the progress shown while posting;
		// the message checked next is the text the server's ack handler sends back.
		AlertDialog dialog = TestSupport.awaitDialog();
		assertEquals("Success!", shadowOf(dialog).getTitle().toString());
		assertEquals("Thank you, Lim Mei Ling. Your profile has been received.", shadowOf(dialog).getMessage().toString());

		assertEquals(stored + 1, TownCouncilServer.profiles.size());
		Map<String, String> profile = TownCouncilServer.profiles.get(stored);
		assertEquals(Arrays.asList("Lim Mei Ling", "64530511", "meiling@mail.sg", "Anchorvale Link", "541303", "Receive", "device-1", "android"),
				Arrays.asList(profile.get("Name"), profile.get("Contact"), profile.get("Email"), profile.get("Address"),
						profile.get("PostalCode"), profile.get("Receive"), profile.get("DeviceID"), profile.get("DeviceType")));

		// A form built after the submit must fill its fields again, so the app keeps the submitted
		// values on the device.
		Activity next = Robolectric.buildActivity(ProfileFormActivity.class).setup().get();
		assertEquals(Arrays.asList("Lim Mei Ling", "64530511", "meiling@mail.sg", "Anchorvale Link", "541303"),
				Arrays.asList(TestSupport.field(next, R.id.editTextName), TestSupport.field(next, R.id.editTextContact),
						TestSupport.field(next, R.id.editTextEmail), TestSupport.field(next, R.id.editTextAddress),
						TestSupport.field(next, R.id.editTextPostalCode)));
	}

	@Test
	public void emptyNameShortContactOrBadEmailShowsIncompleteForm() {
		int stored = TownCouncilServer.profiles.size();
		// A name of one space must count as empty, so the name is expected to be trimmed before it
		// is checked.
		filledProfile(" ", "64530511", "meiling@mail.sg");
		assertEquals("Please fix the following: \n Name", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Seven digits fail the 8-digit rule.
		filledProfile("Lim Mei Ling", "6453051", "meiling@mail.sg");
		assertEquals("Please fix the following: \n An 8-digit contact number", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// An email with no @ fails; all three errors are read without waiting, so validation shows
		// its dialog during the click.
		filledProfile("Lim Mei Ling", "64530511", "meiling.mail.sg");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Incomplete Form", shadowOf(dialog).getTitle().toString());
		assertEquals("Please fix the following: \n Valid Email", shadowOf(dialog).getMessage().toString());
		// None of the three invalid forms reached the server.
		assertEquals(stored, TownCouncilServer.profiles.size());
	}
}
