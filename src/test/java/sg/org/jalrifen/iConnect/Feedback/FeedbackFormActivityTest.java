/*
 * Drives the feedback form end to end against TownCouncilServer. filledForm fills the fields and
 * picks a location, and submit presses the submit button and reads the case id from the success
 * dialog. Each test then looks the report up in the server's reports and photos lists at index id
 * minus one. Photos come either from a camera result or from the Gallery content provider, which
 * answers a picked uri with a file path. The form keeps the case ids and the sender's details in
 * the default shared preferences, which the tests read back.
 */
package sg.org.jalrifen.iConnect.Feedback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import sg.org.jalrifen.iConnect.R;
import sg.org.jalrifen.iConnect.TestSupport;
import townserver.TownCouncilServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackFormActivityTest {

	@Before
	public void setUp() throws Exception {
		// Each test needs the server running and the device marked registered, so submits have
		// somewhere to post and carry a device id.
		TestSupport.startServer();
		TestSupport.markRegistered();
	}

	private Activity filledForm(String block, int street, String description) {
		Activity form = Robolectric.buildActivity(FeedbackFormActivity.class).setup().get();
		TestSupport.type(form, R.id.editTextName, "Tan Ah Kow");
		TestSupport.type(form, R.id.editTextEmail, "ahkow@mail.com.sg");
		TestSupport.type(form, R.id.editTextContact, "91234567");
		// Block and street go to TestSupport.pickLocation, which picks the location through
		// FeedbackFormEnterLocationActivity; the form's location field then shows block and street
		// together, as the first test checks.
		TestSupport.pickLocation(form, R.id.buttonEnterLocation, FeedbackFormEnterLocationActivity.class, block, street);
		TestSupport.type(form, R.id.editTextDescription, description);
		return form;
	}

	private String submit(Activity form) throws Exception {
		// Clears the dialogs recorded so far, so the dialog found next belongs to this submit.
		ShadowAlertDialog.reset();
		form.findViewById(R.id.buttonProfile_ConfirmSubmit).performClick();
		AlertDialog dialog = TestSupport.awaitDialog();
		assertEquals("Success!", shadowOf(dialog).getTitle().toString());
		// Stripping every non-digit leaves the case id, since it is the only number in the
		// message; a message ending in case 12 gives "12", and the next line checks the whole text
		// against it.
		String id = shadowOf(dialog).getMessage().toString().replaceAll("\\D", "");
		assertEquals("Thank you, your report has been received as case " + id + ".", shadowOf(dialog).getMessage().toString());
		return id;
	}

	private String caseIds() {
		// Submitted case ids are kept here as one comma-separated string in submit order; the
		// default is empty when nothing was saved.
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("usercaseids", "");
	}

	@Test
	public void filledFormIsPostedAndItsReportIdKept() throws Exception {
		Activity form = filledForm("443", 1, "Broken lamp at the void deck");
		assertEquals("443 Ang Mo Kio Ave 10", TestSupport.field(form, R.id.editTextLocation));
		String first = submit(form);

		// Report ids are 1-based positions in the server's reports list, hence the minus one.
		Map<String, String> stored = TownCouncilServer.reports.get(Integer.parseInt(first) - 1);
		assertEquals(Arrays.asList("Tan Ah Kow", "443", "Ang Mo Kio Ave 10", "CSS", "Broken lamp at the void deck", "device-1"),
				Arrays.asList(stored.get("Name"), stored.get("Block"), stored.get("Street"), stored.get("DivisionCode"),
						stored.get("Description"), stored.get("DeviceID")));
		assertEquals(first, caseIds());

		// The block is typed in lower case here, and the report must still get that block's
		// division code.
		String second = submit(filledForm("303a", 0, "Choked drain"));
		assertEquals("SW", TownCouncilServer.reports.get(Integer.parseInt(second) - 1).get("DivisionCode"));
		assertEquals(first + "," + second, caseIds());

		// Before push registration there is no device id; symbols and non-Latin text arrive as typed
		RuntimeEnvironment.getApplication().getSharedPreferences("gcm", 0).edit().clear().commit();
		String third = submit(filledForm("443", 1, "Lamp & fan = broken, 灯坏了"));
		stored = TownCouncilServer.reports.get(Integer.parseInt(third) - 1);
		assertEquals(Arrays.asList("Lamp & fan = broken, 灯坏了", ""), Arrays.asList(stored.get("Description"), stored.get("DeviceID")));

		// A fresh form comes up already holding the name, email and contact of the last submit, so
		// these details must persist beyond the activity that sent them.
		Activity next = Robolectric.buildActivity(FeedbackFormActivity.class).setup().get();
		assertArrayEquals(new String[] { "Tan Ah Kow", "ahkow@mail.com.sg", "91234567" },
				new String[] { TestSupport.field(next, R.id.editTextName), TestSupport.field(next, R.id.editTextEmail), TestSupport.field(next, R.id.editTextContact) });
	}

	@Test
	public void cameraPhotoIsSentWithTheReport() throws Exception {
		// Registers an activity for the image-capture intent so the camera button has an app to
		// start.
		TestSupport.installActivityFor(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), "camera.app", "camera.app.Capture");
		Activity form = filledForm("410", 0, "Graffiti on the lift door");

		form.findViewById(R.id.buttonUseCamera).performClick();
		// The form starts the capture itself; the test answers with that same intent, so the
		// result is matched to the form's request.
		Intent capture = shadowOf(form).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		// The photo comes back as a Bitmap under the "data" extra, the small-picture result of an
		// image capture.
		shadowOf(form).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		String id = submit(form);

		byte[] sent = TownCouncilServer.photos.get(Integer.parseInt(id) - 1);
		assertNotNull(sent);
		Bitmap received = android.graphics.BitmapFactory.decodeByteArray(sent, 0, sent.length);
		// Pixel (20, 15) is the centre of the 40 by 30 picture; its red colour and the width of 40
		// show the photo reached the server as taken.
		assertEquals(Color.RED, received.getPixel(20, 15));
		assertEquals(40, received.getWidth());
	}

	/** Plays the phone's gallery: answers a picked image's uri with the path of its file. */
	public static class Gallery extends ContentProvider {
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			// One row with one column, the file path, whatever the uri or selection; the
			// projection supplies the column name the form asked for.
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/png";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	/** Picks the file at path in the phone's gallery through the form's "From phone" button. */
	private void pickFromPhone(Activity form, String path) {
		Gallery.path = path;
		ProviderInfo gallery = new ProviderInfo();
		// The authority must match the host of the uri returned below, or the form's query for
		// that uri would find no provider.
		gallery.authority = "gallery.example";
		Robolectric.buildContentProvider(Gallery.class).create(gallery);

		form.findViewById(R.id.buttonFromPhone).performClick();
		// The form starts a chooser wrapping the real pick intent, which is taken from
		// EXTRA_INTENT and checked for an image request.
		Intent chooser = shadowOf(form).getNextStartedActivity();
		Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());
		// Answering the chooser with this uri leads the form to query Gallery for the file path
		// and load the picture from there.
		shadowOf(form).receiveResult(chooser, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://gallery.example/images/7")));
	}

	@Test
	public void photoPickedFromThePhoneIsSentWithTheReport() throws Exception {
		Activity form = filledForm("410", 0, "Litter in the corridor");
		// The picture spans the display's width and half of it in height, so the size check at the
		// end shows the form kept those dimensions.
		int width = form.getWindowManager().getDefaultDisplay().getWidth();
		Bitmap picture = Bitmap.createBitmap(width, width / 2, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.BLUE);
		File file = File.createTempFile("picked", ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		pickFromPhone(form, file.getPath());
		ImageView preview = form.findViewById(R.id.imageViewFeedbackPreview);
		assertNotNull(preview.getDrawable());

		// A second pick that is no image leaves the preview empty, not showing the freed photo
		pickFromPhone(form, File.createTempFile("notes", ".txt").getPath());
		// A file that is no image yields this toast rather than a preview.
		assertEquals("Error, could not read image, please use another photo.", ShadowToast.getTextOfLatestToast());
		assertNull(((BitmapDrawable) preview.getDrawable()).getBitmap());
		pickFromPhone(form, file.getPath());
		String id = submit(form);

		byte[] sent = TownCouncilServer.photos.get(Integer.parseInt(id) - 1);
		Bitmap received = android.graphics.BitmapFactory.decodeByteArray(sent, 0, sent.length);
		// Width, height and the centre pixel at (width / 2, width / 4) must all match the picture
		// that was picked.
		assertEquals(Arrays.asList(width, width / 2, Color.BLUE),
				Arrays.asList(received.getWidth(), received.getHeight(), received.getPixel(width / 2, width / 4)));
	}

	@Test
	public void incompleteFormListsWhatIsWrongAndPostsNothing() {
		int stored = TownCouncilServer.reports.size();
		Activity form = Robolectric.buildActivity(FeedbackFormActivity.class).setup().get();
		TestSupport.type(form, R.id.editTextEmail, "ahkow@mail.org");
		TestSupport.type(form, R.id.editTextContact, "call me");
		// Typing into the location field still leaves Nearest Location among the faults, so typed
		// text does not count as a picked location.
		TestSupport.type(form, R.id.editTextLocation, "Somewhere");
		form.findViewById(R.id.buttonProfile_ConfirmSubmit).performClick();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Incomplete Form", shadowOf(dialog).getTitle().toString());
		// Name and description are empty, the email lacks an accepted ending and the contact holds
		// no digits, so each gets its own line.
		assertEquals("Please fix the following: \n Name\n Email ending in \".com\", \".sg\", or \".com.sg\"\n An 8-digit contact number"
				+ "\n Nearest Location\n Short description", shadowOf(dialog).getMessage().toString());
		// Eight digits starting with 1 pass the length rule but fail the leading-digit rule, so
		// the message switches to the longer contact line.
		TestSupport.type(form, R.id.editTextContact, "12345678");
		form.findViewById(R.id.buttonProfile_ConfirmSubmit).performClick();
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
				.contains("\n An 8-digit contact number starting with '6', '8', or '9'\n"));
		assertEquals(stored, TownCouncilServer.reports.size());
	}
}
