/*
 * Reports are put straight into TownCouncilServer's lists by storeReport, and the screens fetch
 * them from there. List screens fill their adapters in the background, so tests poll with
 * TestSupport.await until an adapter or a started intent appears. shownReport opens a detail
 * intent and returns the HTML its WebView loaded.
 */
package sg.org.jalrifen.iConnect.Feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import sg.org.jalrifen.iConnect.LauncherActivity;
import sg.org.jalrifen.iConnect.R;
import sg.org.jalrifen.iConnect.TestSupport;
import townserver.TownCouncilServer;

/** The feedback menu, my reports, recent reports and the report detail, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

	@Before
	public void startServer() throws Exception {
		TestSupport.startServer();
	}

	/** Stores a report in the server replacement as report.php would, and returns its id. */
	private int storeReport(String block, String street, String description, String timeStamp) {
		Map<String, String> report = new HashMap<String, String>();
		report.put("Name", "Tan Ah Kow");
		report.put("Block", block);
		report.put("Street", street);
		report.put("Description", description);
		report.put("TimeStamp", timeStamp);
		// Locking the list keeps the add, the matching null photo and the size read as one step,
		// so the returned size is this report's 1-based id even if another thread adds at the same
		// time.
		synchronized (TownCouncilServer.reports) {
			TownCouncilServer.reports.add(report);
			// A null photo keeps the photos list the same length as reports, so the two stay
			// indexed alike.
			TownCouncilServer.photos.add(null);
			return TownCouncilServer.reports.size();
		}
	}

	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private Intent awaitStarted(Activity activity) throws Exception {
		Intent[] started = new Intent[1];
		// The one-element array lets the lambda hand back the intent it found; await keeps polling
		// until one has been started.
		TestSupport.await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return started[0];
	}

	private String shownReport(Intent detailIntent) {
		assertEquals(FeedbackDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
		Activity detail = Robolectric.buildActivity(FeedbackDetailActivity.class, detailIntent).setup().get();
		// Returns the HTML the detail screen passed to loadData, with any percent sign already
		// turned into its entity.
		return shadowOf((WebView) detail.findViewById(R.id.webViewFeedbackDetail)).getLastLoadData().data;
	}

	@Test
	public void feedbackMenuOpensEachScreen() {
		Activity menu = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		int[] areas = { R.id.relativeLayoutFeedback, R.id.relativeLayoutMyReports, R.id.relativeLayoutRecentReports };
		Class<?>[] screens = { FeedbackFormActivity.class, MyReportsActivity.class, RecentReportsActivity.class };
		for (int i = 0; i < areas.length; i++) {
			menu.findViewById(areas[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void myReportsWithNoSavedIdsShowsNoReports() {
		// With no saved ids there is nothing to ask the server for, and a No Reports dialog
		// appears instead.
		Robolectric.buildActivity(MyReportsActivity.class).setup();
		assertEquals("No Reports", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void myReportsListsOnlyTheSavedReportsUnderSectionHeaders() throws Exception {
		int first = storeReport("342", "Ang Mo Kio Ave 1", "Broken lamp", "2026-12-01 10:00:00");
		// Stored but not saved in the preferences, so it must not appear in my reports.
		storeReport("632", "Hougang Ave 8", "Someone else's report", "2026-12-02 10:00:00");
		int third = storeReport("303A", "Anchorvale Link", "Choked drain", "2026-12-01 11:00:00");
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("usercaseids", first + "," + third).commit();

		Activity myReports = Robolectric.buildActivity(MyReportsActivity.class).setup().get();
		ListView list = myReports.findViewById(R.id.listViewFeedback);
		TestSupport.await(() -> list.getAdapter() != null);
		// Two rows: only the saved ids are listed, and the third report, stored an hour later on
		// the same day, comes first.
		assertEquals(2, list.getAdapter().getCount());
		View top = list.getAdapter().getView(0, null, list);
		View next = list.getAdapter().getView(1, null, list);
		assertEquals("303A Anchorvale Link", text(top, R.id.textViewTitle));
		assertEquals("Choked drain", text(top, R.id.textViewSubtitle));
		assertEquals("2026-12-01", text(top, R.id.textViewSectionHeader));
		assertEquals("342 Ang Mo Kio Ave 1", text(next, R.id.textViewTitle));
		// The second row falls on the same day as the first, so it shows no section header of its
		// own.
		assertEquals(View.GONE, next.findViewById(R.id.textViewSectionHeader).getVisibility());

		// Clicking row 1 opens the first report, whose HTML starts with its case heading, then its
		// block and street, then its description.
		list.performItemClick(next, 1, 0);
		String shown = shownReport(shadowOf(myReports).getNextStartedActivity());
		assertTrue(shown, shown.startsWith("<h3>Case " + first + "</h3><p>342 Ang Mo Kio Ave 1</p><p>Broken lamp</p>"));
	}

	@Test
	public void recentReportsListsEveryStoredReport() throws Exception {
		int id = storeReport("644", "Ang Mo Kio Ave 4", "Lift out of order", "2026-12-03 09:00:00");
		Activity recent = Robolectric.buildActivity(RecentReportsActivity.class).setup().get();
		ListView list = recent.findViewById(R.id.listViewFeedback);
		TestSupport.await(() -> list.getAdapter() != null);
		// Every report the server holds is listed, including those that other tests left in the
		// static lists.
		assertEquals(TownCouncilServer.reports.size(), list.getAdapter().getCount());
		assertEquals("644 Ang Mo Kio Ave 4", text(list.getAdapter().getView(0, null, list), R.id.textViewTitle));

		// Tapping row 0 opens the report just stored, whose detail starts with its case heading.
		list.performItemClick(null, 0, 0);
		assertTrue(shownReport(shadowOf(recent).getNextStartedActivity()).startsWith("<h3>Case " + id + "</h3>"));
	}

	@Test
	public void reportUpdateMessageOpensThatReportOrTheErrorDialog() throws Exception {
		TestSupport.markRegistered();
		int id = storeReport("410", "Fernvale Road", "Dirty stairs", "2026-12-04 08:00:00");
		// The report id goes in as a long extra, and the launcher must fetch that report and open
		// its detail.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class).putExtra("gcm_update_reportid", (long) id);
		Activity launcher = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
		assertTrue(shownReport(awaitStarted(launcher)).contains("Dirty stairs"));

		// An id no stored report has makes the fetch fail, and the launcher shows the server error
		// dialog instead.
		intent.putExtra("gcm_update_reportid", 999999L);
		Robolectric.buildActivity(LauncherActivity.class, intent).setup();
		AlertDialog error = TestSupport.awaitDialog();
		assertEquals("Error accessing the server, check you connection or try again later.", shadowOf(error).getMessage().toString());
	}
}
