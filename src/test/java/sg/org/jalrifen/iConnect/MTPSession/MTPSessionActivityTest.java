/*
 * Checks the MP session search, where the typed entry is read either as a postal code, which opens
 * its division at once, or as a block number, which lists the block's streets to choose from.
 * search builds the screen and presses the button. divisionCode takes the started detail intent
 * and reads its "DivisionCode" extra, and errorMessage reads the latest alert.
 */
package sg.org.jalrifen.iConnect.MTPSession;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import sg.org.jalrifen.iConnect.R;

@RunWith(RobolectricTestRunner.class)
public class MTPSessionActivityTest {

	private Activity search(String entry) {
		Activity session = Robolectric.buildActivity(MTPSessionActivity.class).setup().get();
		((EditText) session.findViewById(R.id.editTextMTPSPostalCode)).setText(entry);
		session.findViewById(R.id.buttonMTPSSearch).performClick();
		return session;
	}

	private String divisionCode(Activity session) {
		Intent intent = shadowOf(session).getNextStartedActivity();
		assertEquals(MTPSessionDetailActivity.class.getName(), intent.getComponent().getClassName());
		return intent.getStringExtra("DivisionCode");
	}

	private String errorMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void postalCodeOpensItsDivisionWithTheMPAndEmail() {
		Activity session = search("560342");
		// peek leaves the intent queued, so divisionCode can still take it next and the detail
		// screen is built from the same intent.
		Intent detailIntent = shadowOf(session).peekNextStartedActivity();
		assertEquals("TG", divisionCode(session));

		Activity detail = Robolectric.buildActivity(MTPSessionDetailActivity.class, detailIntent).setup().get();
		assertEquals("Teck Ghee Division", ((TextView) detail.findViewById(R.id.textViewMTPSDivision)).getText().toString());
		// The MP photo is checked by the drawable resource it was created from.
		assertEquals(R.drawable.img_mp_loong, shadowOf(((android.widget.ImageView) detail.findViewById(R.id.imageViewMPPhoto))
				.getDrawable()).getCreatedFromResId());
		detail.findViewById(R.id.buttonEmailMTPSession).performClick();
		Intent email = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, email.getAction());
		// The email intent addresses the division's contact through EXTRA_EMAIL.
		assertArrayEquals(new String[] { "division.contact2@mail.example" }, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
	}

	@Test
	public void blockListsItsStreetsAndATappedStreetFindsItsDivision() {
		Activity session = search("443");
		ListView streets = session.findViewById(R.id.listViewMTPStreets);
		// This block stands on two streets, so the list shows both and the second is tapped.
		assertEquals(2, streets.getAdapter().getCount());
		assertEquals("Ang Mo Kio Ave 10", streets.getAdapter().getItem(1));
		streets.performItemClick(null, 1, 0);
		assertEquals("CSS", divisionCode(session));

		// A lower-case block letter still finds its street and its division.
		session = search("303a");
		((ListView) session.findViewById(R.id.listViewMTPStreets)).performItemClick(null, 0, 0);
		assertEquals("SW", divisionCode(session));
	}

	@Test
	public void wrongEntriesShowTheErrorDialog() {
		assertNull(shadowOf(search("56034")).getNextStartedActivity());
		// A five-digit entry gets the postal-code message, as does an unknown six-digit code.
		assertEquals("Please enter a valid postal code in Ang Mo Kio.", errorMessage());
		assertNull(shadowOf(search("123456")).getNextStartedActivity());
		assertEquals("Please enter a valid postal code in Ang Mo Kio.", errorMessage());
		assertNull(shadowOf(search("999")).getNextStartedActivity());
		// A short entry is read as a block, so an unknown one gets the block-number message
		// instead.
		assertEquals("Please enter a valid block number in Ang Mo Kio.", errorMessage());

		Activity session = search("443");
		((EditText) session.findViewById(R.id.editTextMTPSPostalCode)).setText("999");
		session.findViewById(R.id.buttonMTPSSearch).performClick();
		assertEquals("Please enter a valid block number in Ang Mo Kio.", errorMessage());
		// The failed search also empties the street list left by the earlier one.
		assertEquals(0, ((ListView) session.findViewById(R.id.listViewMTPStreets)).getAdapter().getCount());
	}
}
