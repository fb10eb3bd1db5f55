/*
 * Opens WhatsHappeningActivity against the in-process server, which answers whatshappening.php
 * with the JSON file that TownCouncilServer.whatsHappening names. The first test waits for the
 * list, checks its row count and one row's texts, then taps a row and builds the detail activity
 * from the intent that was started, to read the HTML its WebView loaded. The second test points
 * the server at a missing file and expects the no-internet dialog, whose button finishes the
 * activity.
 */
package sg.org.jalrifen.iConnect.WhatsHappening;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sg.org.jalrifen.iConnect.R;
import sg.org.jalrifen.iConnect.TestSupport;
import townserver.TownCouncilServer;

@RunWith(RobolectricTestRunner.class)
public class WhatsHappeningActivityTest {

	@Test
	public void listsEventsAndATapShowsTheEventsHtml() throws Exception {
		TestSupport.startServer();
		Activity whatsHappening = Robolectric.buildActivity(WhatsHappeningActivity.class).setup().get();
		ListView list = whatsHappening.findViewById(R.id.listViewWhatsHappening);
		// The adapter is set only when the fetch on its worker thread is done, so await runs the
		// main looper until it appears.
		TestSupport.await(() -> list.getAdapter() != null);
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Sun, 17 Jan 2027", ((TextView) row.findViewById(R.id.textViewTitle)).getText().toString());
		assertEquals("Lift Upgrading Briefing, Fernvale Road", ((TextView) row.findViewById(R.id.textViewSubtitle)).getText().toString());

		// Position 2 is the third event; the detail shown must be for that event, whatever row
		// view is passed.
		list.performItemClick(row, 2, 0);
		Intent detailIntent = shadowOf(whatsHappening).getNextStartedActivity();
		assertEquals(WhatsHappeningDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
		Activity detail = Robolectric.buildActivity(WhatsHappeningDetailActivity.class, detailIntent).setup().get();
		String shown = shadowOf((android.webkit.WebView) detail.findViewById(R.id.webViewWhatsHappeningDetail)).getLastLoadData().data;
		// The HTML reaches the WebView with its character reference still in place.
		assertTrue(shown, shown.startsWith("<h3>Chinese New Year Light-up</h3>") && shown.contains("100&#37; free"));
	}

	@Test
	public void listThatCannotBeFetchedShowsTheErrorAndOKCloses() throws Exception {
		TestSupport.startServer();
		// Reading the missing file fails inside the server's handler, so the fetch fails.
		TownCouncilServer.whatsHappening = "stubs/server/missing.json";
		try {
			Activity whatsHappening = Robolectric.buildActivity(WhatsHappeningActivity.class).setup().get();
			AlertDialog error = TestSupport.awaitDialog();
			assertEquals(whatsHappening.getString(R.string.errorMessageNoInternet), shadowOf(error).getMessage().toString());
			error.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
			TestSupport.await(whatsHappening::isFinishing);
		} finally {
			// The path is static and the server is shared by later tests, so it is restored even
			// when an assertion fails.
			TownCouncilServer.whatsHappening = "stubs/server/whatshappening.json";
		}
	}
}
