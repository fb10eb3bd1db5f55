/*
 * Checks that the offices list shows four offices, that tapping one opens
 * TownCouncilOfficesDetailActivity with its name, address and inside photo, and that the call
 * button dials that office.
 */
package sg.org.jalrifen.iConnect.Offices;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sg.org.jalrifen.iConnect.R;

@RunWith(RobolectricTestRunner.class)
public class OfficesActivityTest {

	@Test
	public void tappedOfficeShowsItsDetailAndCallsItsNumber() {
		Activity offices = Robolectric.buildActivity(OfficesActivity.class).setup().get();
		ListView list = offices.findViewById(R.id.offices_listview);
		assertEquals(4, list.getAdapter().getCount());
		// Row 3, the last of the four, is read through getView to check the name it shows.
		TextView name = list.getAdapter().getView(3, null, list).findViewById(R.id.office_item_name);
		assertEquals("Sengkang West Office", name.getText().toString());

		// Tapping row 1 must open the second office's detail.
		list.performItemClick(null, 1, 0);
		Intent detailIntent = shadowOf(offices).getNextStartedActivity();
		assertEquals(TownCouncilOfficesDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

		Activity detail = Robolectric.buildActivity(TownCouncilOfficesDetailActivity.class, detailIntent).setup().get();
		assertEquals("Ave 10 Office", ((TextView) detail.findViewById(R.id.textViewTCOOffice)).getText().toString());
		// The address text holds four lines: block and street, unit, postal line, then phone and
		// fax.
		assertEquals("Blk 528 Ang Mo Kio Ave 10\n#01-2385\nSingapore 560528\nTel: 6456 1633 Fax: 64561225",
				((TextView) detail.findViewById(R.id.textViewTCOAddress)).getText().toString());
		assertEquals(R.drawable.img_ave10_inside,
				shadowOf(((android.widget.ImageView) detail.findViewById(R.id.imageViewInside)).getDrawable()).getCreatedFromResId());

		detail.findViewById(R.id.buttonCallOffice).performClick();
		Intent call = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// ACTION_CALL carries the office's telephone number as a tel: uri, with the space shown in
		// the address text removed.
		assertEquals("tel:64561633", call.getDataString());
	}
}
