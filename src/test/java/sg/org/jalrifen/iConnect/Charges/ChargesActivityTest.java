/*
 * Checks that choosing a flat type in the charges spinner updates the shown type name and its
 * normal and reduced rates.
 */
package sg.org.jalrifen.iConnect.Charges;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sg.org.jalrifen.iConnect.R;

@RunWith(RobolectricTestRunner.class)
public class ChargesActivityTest {

	private String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void pickedFlatTypeShowsItsRates() {
		Activity charges = Robolectric.buildActivity(ChargesActivity.class).setup().get();
		// Runs the work queued on the main looper, so the spinner's first item is already applied
		// when the label is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1-ROOM FLAT", text(charges, R.id.charges_selected_room_type));

		((Spinner) charges.findViewById(R.id.charges_spinner)).setSelection(4);
		// Selecting position 4, the fifth flat type, only takes effect once the looper runs the
		// queued selection callback.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("4-ROOM DESIGN & BUILD OR DESIGNPLUS FLAT", text(charges, R.id.charges_selected_room_type));
		assertEquals("$72.00", text(charges, R.id.charges_normal_rate));
		assertEquals("$62.00", text(charges, R.id.charges_reduced_rate));
	}
}
