/*
 * Lets a user report a problem by filling in a feedback form, optionally attaching a photo from
 * the camera or the device, and posting it to a server as multipart form data. onCreate restores
 * the saved name, contact and email fields and wires the buttons. On submit, validateForm checks
 * the fields and fills hmFeedbackForm, then saveParticulars stores the personal fields.
 * NewFeedbackReportAsyncTask turns the map into an encoded string, and multipartRequest sends it
 * in the background. checkResponse parses the XML reply into fields that showResults reads on the
 * UI thread, and stores each new report id in a comma-separated list in the default preferences.
 */
package sg.org.jalrifen.iConnect.Feedback;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ParseException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.telephony.PhoneNumberUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import sg.org.jalrifen.iConnect.AndroidDivCodeParser;
import sg.org.jalrifen.iConnect.Constants.Constants;
import sg.org.jalrifen.iConnect.R;

public class FeedbackFormActivity extends Activity {
	// Constants
	static final String kFEEDBACK_USERCASEIDS = "usercaseids";
	/**
	 * Request codes passed to startActivityForResult; onActivityResult tells the three returning
	 * activities apart by these values.
	 */
	protected static final int kADD_PICTURE_REQUEST = 10001;
	protected static final int kTAKE_PHOTO_REQUEST = 10002;
	protected static final int kENTER_LOCATION_REQUEST = 20001;
	protected static final String kTEMP_PHOTO_FILENAME = "temp.jpg";
	/**
	 * Endpoint that multipartRequest posts every report to.
	 */
	public static final String kURL_FEEDBACK_FORM = "https://feedback.example/m/report.php";
	/**
	 * These names serve two roles: form part names in the request body, and keys for saving name,
	 * contact and email in the default preferences.
	 */
	private static final String kFEEDBACK_NAME = "Name";
	private static final String kFEEDBACK_CONTACT = "Contact";
	private static final String kFEEDBACK_EMAIL = "Email";
	private static final String kFEEDBACK_DIVISIONCODE = "DivisionCode";
	private static final String kFEEDBACK_STREET = "Street";
	private static final String kFEEDBACK_BLOCK = "Block";
	private static final String kFEEDBACK_DESCRIPTION = "Description";
	private static final String kFEEDBACK_DEVICEID = "DeviceID";
	private static final String kFEEDBACK_DEVICETYPE = "DeviceType";
	private static final String kFEEDBACK_TIMESTAMP = "TimeStamp";
	private static final String kFEEDBACK_INDEX = "index";

	/**
	 * Filled by validateForm on each submit and emptied entry by entry as doInBackground builds
	 * the post string.
	 */
	private HashMap<String, String> hmFeedbackForm;
	private ProgressDialog m_ProgressDialog;
	/**
	 * Written by checkResponse on the background thread, read by showResults on the UI thread, and
	 * cleared by resetForm.
	 */
	private boolean boolPostSuccess;
	private String strPostMessage;
	/**
	 * Photo to upload, set from either the camera thumbnail or a scaled gallery image; recycled
	 * when replaced or when the form is reset.
	 */
	private Bitmap myBitmap = null;
	/**
	 * Hold the first status, reportid and message values found in the last server reply.
	 */
	String status = "";
	String reportId = "";
	String message = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.feedback_form);

		// Must run after setContentView, because it looks up the EditText views that the layout
		// creates.
		loadParticulars();
		hmFeedbackForm = new HashMap<String, String>();

		Button buttonEnterLocation = (Button) findViewById(R.id.buttonEnterLocation);
		buttonEnterLocation.setOnClickListener(enterLocation);

		Button buttonSubmit = (Button) findViewById(R.id.buttonProfile_ConfirmSubmit);
		buttonSubmit.setOnClickListener(submitFormClicked);

		Button buttonUseCamera = (Button) findViewById(R.id.buttonUseCamera);
		buttonUseCamera.setOnClickListener(useCamera);		

		Button buttonFromPhone = (Button) findViewById(R.id.buttonFromPhone);
		buttonFromPhone.setOnClickListener(fromDevice);
	}

	/**
	 * Only a form that passes validation is saved and sent, so an incomplete form leaves the
	 * stored particulars unchanged.
	 */
	private View.OnClickListener submitFormClicked = new View.OnClickListener() {
		public void onClick(View v) {
			if (validateForm()) {
				saveParticulars();
				submitForm();
			}
		}
	};

	/**
	 * The dialog is created after execute, but it is still set before onPostExecute runs.
	 * onPostExecute is posted to this same UI thread and can only run after this method returns.
	 */
	private void submitForm() {
		NewFeedbackReportAsyncTask myWebService = new NewFeedbackReportAsyncTask();
		myWebService.execute(hmFeedbackForm);

		// Show a progress dialog
		m_ProgressDialog = ProgressDialog.show(FeedbackFormActivity.this, "",
				"Submitting feedback...");
	}

	/**
	 * Returns null for a null bitmap; otherwise returns the image as JPEG at quality 60,
	 * Base64-encoded on one line with no wrapping.
	 */
	protected String convertPhotoToString(Bitmap theBitMap) {
		String s;

		if (theBitMap == null) {
			s = null;
		} else {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			theBitMap.compress(Bitmap.CompressFormat.JPEG, 60, bos);
			s = Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
		}

		return s;
	}

	/**
	 * Runs the upload off the UI thread and then shows the outcome. The single parameter is the
	 * form map.
	 */
	private class NewFeedbackReportAsyncTask extends
			AsyncTask<HashMap<String, String>, Void, String> {
		@Override
		protected void onPreExecute() {
			// before task started.
		}

		@Override
		protected String doInBackground(
				HashMap<String, String>... arrHashMapParameters) {

			// Only the first map passed to execute is used.
			HashMap<String, String> hashmapInput = arrHashMapParameters[0];

			String strPost, strFileData;
			// Each value is percent-encoded with Uri.encode, so an & or = typed by the user cannot
			// break the later split. For example, Name "A&B" becomes "&Name=A%26B".
			strPost = "source=android";
			String strResult = null;
			Iterator<Map.Entry<String, String>> it = hashmapInput.entrySet()
					.iterator();
			while (it.hasNext()) {
				Map.Entry<String, String> pairs = it.next();
				strPost += "&" + pairs.getKey() + "=" + Uri.encode(pairs.getValue());
				// Removing through the iterator empties hmFeedbackForm as it is read, so the next
				// submit starts from only what validateForm puts in again.
				it.remove(); // avoids a ConcurrentModificationException
			}

			// Convert image to string
			strFileData = convertPhotoToString(myBitmap);			

			try {
				strResult = multipartRequest(kURL_FEEDBACK_FORM, strPost,
						strFileData);
			} catch (ParseException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}

			// Returns the raw reply, "error" on a failed upload, or null if multipartRequest
			// throws one of the caught exceptions.
			return strResult;
		}

		@Override
		protected void onPostExecute(String result) {
			// result from doInBackground
			if (m_ProgressDialog.isShowing()) {
				m_ProgressDialog.dismiss();
			}
			showResults();

		}
	}

	/**
	 * Builds its text and title from strPostMessage and boolPostSuccess, so checkResponse must
	 * have run first. On success, OK also resets the form and closes the activity. On error, OK
	 * only closes the dialog so the user can edit and retry.
	 */
	public void showResults() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this)
				.setMessage(strPostMessage);
		if (boolPostSuccess) {
			alertDialogBuilder.setTitle("Success!").setPositiveButton("OK",
					postSuccessClick);
		} else {
			alertDialogBuilder.setTitle("Error!").setNeutralButton("OK", null);
		}
		alertDialogBuilder.show();

	}
	
	/**
	 * Sends an image part and then one text part per key=value pair in post, and returns the reply
	 * body. Any failure inside is logged and turns the result into "error", and the connection is
	 * always disconnected.
	 */
	public String multipartRequest(String urlTo, String post,
			String strFileData) throws ParseException, IOException {
		String result;

		String twoHyphens = "--";
		// The current time makes the boundary differ between requests. It must not appear inside
		// any part body.
		String boundary = "*****" + Long.toString(System.currentTimeMillis())
				+ "*****";
		String lineEnd = "\r\n";
		result = "";
		HttpURLConnection connection = null;
		try {
			URL url = new URL(urlTo);
			connection = (HttpURLConnection) url
					.openConnection();
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setUseCaches(false);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.setRequestProperty("User-Agent",
					"Android Multipart HTTP Client 1.0");
			connection.setRequestProperty("Content-Type",
					"multipart/form-data; boundary=" + boundary);
			DataOutputStream outputStream = new DataOutputStream(
					connection.getOutputStream());

			// Send picture
			{
				/* when Image's compress Format is PNG, quality is ignored */
				outputStream.writeBytes(twoHyphens + boundary + lineEnd);
				// The image part is always written. Its body is empty when no photo has been
				// chosen.
				outputStream
						.writeBytes("Content-Disposition: form-data; name=\"uploadedfile\""
								+ "; filename=\"android.png\"" + lineEnd);
				outputStream.writeBytes("Content-Type: image/png" + lineEnd);
				outputStream.writeBytes("Content-Transfer-Encoding: binary"
						+ lineEnd);
				outputStream.writeBytes(lineEnd);
				if (myBitmap != null) {
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// The photo is re-encoded as PNG here, so the quality argument of 100 has no
					// effect.
					myBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
					baos.writeTo(outputStream);
					baos.close();
				}
				outputStream.writeBytes(lineEnd);
			}

			// Splitting on & and then on the first = rebuilds the fields. For example,
			// "source=android&Name=A%26B" gives the parts source → "android" and Name → "A&B" once
			// decoded.
			String[] posts = post.split("&");
			int max = posts.length;
			for (int i = 0; i < max; i++) {
				outputStream.writeBytes(twoHyphens + boundary + lineEnd);
				String[] kv = posts[i].split("=", 2);

				outputStream
						.writeBytes("Content-Disposition: form-data; name=\""
								+ kv[0] + "\"" + lineEnd);
				outputStream.writeBytes("Content-Type: text/plain" + lineEnd);
				outputStream.writeBytes(lineEnd);
				// Values are decoded back to plain text and written as UTF-8 bytes, so non-ASCII
				// input arrives intact.
				outputStream.write(Uri.decode(kv[1]).getBytes("UTF-8"));
				outputStream.writeBytes(lineEnd);
			}

			// The closing boundary adds two trailing hyphens to mark the end of the body.
			outputStream.writeBytes(twoHyphens + boundary + twoHyphens
					+ lineEnd);

			// Asking for the input stream completes the request and waits for the reply, which is
			// why the output stream is only flushed and closed afterwards.
			InputStream is = connection.getInputStream();
			result = convertStreamToString(is);
			is.close();

			outputStream.flush();
			outputStream.close();

			Log.d(getString(R.string.app_name), "Result: " + result);

			// Parses the reply and sets the status fields before the method returns to
			// doInBackground.
			checkResponse(result);

		} catch (Exception e)
		{
			Log.e("MultipartRequest", "Multipart Form Upload Error");
			e.printStackTrace();
			result = "error";
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return result;
	}

	/**
	 * Reads the first status, reportid and message elements from the XML reply. When status equals
	 * "success" in any case, it adds the report id to the saved case list. Parse errors are
	 * logged, and the fields then keep their earlier values.
	 */
	private void checkResponse(String result) {
		// Convert string to xml
		try {
			InputStream is = new ByteArrayInputStream(result.getBytes("UTF-8"));
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			Document doc = builder.parse(is);
			if (doc != null) {
				NodeList nl = doc.getElementsByTagName("status");
				if (nl.getLength() > 0) {
					Node node = nl.item(0);
					status = node.getTextContent();
				}
				nl = doc.getElementsByTagName("reportid");
				if (nl.getLength() > 0) {
					Node node = nl.item(0);
					reportId = node.getTextContent();
				}
				nl = doc.getElementsByTagName("message");
				if (nl.getLength() > 0) {
					Node node = nl.item(0);
					message = node.getTextContent();
				}
			}
		} catch (UnsupportedEncodingException e) {
			Log.e("UnsupportedEncodingException", e.toString());
			e.printStackTrace();
		} catch (SAXException e) {
			Log.e("SAXException", e.toString());
			e.printStackTrace();
		} catch (IOException e) {
			Log.e("IOException", e.toString());
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			Log.e("ParserConfigurationException", e.toString());
			e.printStackTrace();
		}
		// Check "status" is "success"
		if (status.equalsIgnoreCase("SUCCESS")) {
			// Remember the report id in the user's list of cases
			String strCaseID = reportId;
			// The saved ids are split on commas and compared exactly, so a report id already in
			// the list is not added a second time.
			boolean isPresent = false;
			String strMyCaseIDs = PreferenceManager
					.getDefaultSharedPreferences(FeedbackFormActivity.this)
					.getString(kFEEDBACK_USERCASEIDS, "");
			Log.d(getString(R.string.app_name), "Previous Cases "
					+ strMyCaseIDs);
			// An empty stored value splits into one empty string, so no list is needed to start.
			String strMyCaseIDArr[] = strMyCaseIDs.split(",");
			int max = strMyCaseIDArr.length;
			for (int i = 0; i < max; i++) {
				if (strMyCaseIDArr[i].equals(strCaseID)) {
					isPresent = true;
					break;
				}
			}

			if (!isPresent) {
				SharedPreferences.Editor myPreferencesEditor = PreferenceManager
						.getDefaultSharedPreferences(FeedbackFormActivity.this)
						.edit();

				// Appends with a comma separator, for example "101,102" plus "103" gives
				// "101,102,103". The first id is stored alone, with no leading comma.
				if (strMyCaseIDs.length() > 0) {
					myPreferencesEditor.putString(kFEEDBACK_USERCASEIDS,
							strMyCaseIDs + "," + strCaseID);
					Log.d(getString(R.string.app_name), "NOW Cases: "
							+ strMyCaseIDs + "," + strCaseID);
				} else {
					myPreferencesEditor.putString(kFEEDBACK_USERCASEIDS,
							strCaseID);
					Log.d(getString(R.string.app_name), "NOW Cases: "
							+ strCaseID);
				}
				myPreferencesEditor.commit();
				// Success is reported whether or not the id was already stored.
				boolPostSuccess = true;
			} else {
				boolPostSuccess = true;
			}
		} else {
			boolPostSuccess = false;
		}
		// The server message is shown for both success and error.
		strPostMessage = message;
	}

	/**
	 * Reads the whole stream into one string. readLine drops line breaks, so a multi-line reply is
	 * joined without separators. The stream is closed here even if reading fails.
	 */
	private String convertStreamToString(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	/**
	 * A null target makes the matcher throw NullPointerException, which is caught and treated as
	 * invalid.
	 */
	public final boolean isValidEmail(CharSequence target) {
		boolean result;
		try {
			result = Patterns.EMAIL_ADDRESS.matcher(target).matches();
		} catch (NullPointerException e) {
			result = false;
		}
		return result;
	}

	/**
	 * Clears the location, description and photo before finishing, as a successful submit does.
	 */
	private DialogInterface.OnClickListener postSuccessClick = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			resetForm();
			finish();
		}
	};

	/**
	 * Checks every field, collects one line of text for each problem, and puts each valid value
	 * into hmFeedbackForm. It shows one dialog listing all problems and returns false, or adds the
	 * device and time fields and returns true.
	 */
	private boolean validateForm() {
		String strError;
		String strEmail;
		String strTemp;
		EditText editTextName;
		EditText editTextContact;
		EditText editTextEmail;
		EditText editTextLocation;
		EditText editTextDescription;

		strError = "";
		editTextName = (EditText) findViewById(R.id.editTextName);
		editTextContact = (EditText) findViewById(R.id.editTextContact);
		editTextEmail = (EditText) findViewById(R.id.editTextEmail);
		editTextLocation = (EditText) findViewById(R.id.editTextLocation);
		editTextDescription = (EditText) findViewById(R.id.editTextDescription);

		if ((editTextName.getText().toString().trim()).length() > 0) {
			hmFeedbackForm.put(kFEEDBACK_NAME, editTextName.getText()
					.toString().trim());
		} else {
			strError += "\n Name";
		}

		strEmail = editTextEmail.getText().toString().trim();
		if (strEmail.length() == 0) {
			strError += "\n Email";
		} else if ((!strEmail.endsWith(".com")) && (!strEmail.endsWith(".sg"))
				&& (!strEmail.endsWith(".com.sg"))) {
			strError += "\n Email ending in \".com\", \".sg\", or \".com.sg\"";
		} else if (this.isValidEmail(editTextEmail.getText().toString().trim())) {
			hmFeedbackForm.put(kFEEDBACK_EMAIL, editTextEmail.getText()
					.toString().trim());
		} else {
			strError += "\n Valid Email";
		}

		// Accepts exactly eight digits starting with 6, 8 or 9, for example "91234567".
		if (PhoneNumberUtils.isGlobalPhoneNumber(editTextContact.getText()
				.toString().trim())
				&& editTextContact.getText().toString().trim().matches("[689][0-9]{7}")) {
			hmFeedbackForm.put(kFEEDBACK_CONTACT,
					editTextContact.getText().toString().trim());
		} else {
			String strPhoneNumber = editTextContact.getText().toString().trim();
			// The branches below only choose a more specific message for a number that was
			// rejected.
			if (strPhoneNumber.length() != 8) {
				strError += "\n An 8-digit contact number";
			} else if ((strPhoneNumber.charAt(0) != '6')
					&& (strPhoneNumber.charAt(0) != '8')
					&& (strPhoneNumber.charAt(0) != '9')) {
				strError += "\n An 8-digit contact number starting with '6', '8', or '9'";
			} else {
				// Once a parse has failed, bHasError stops the general Contact Number message from
				// being added as well.
				Boolean bHasError = false;
				try {
					int iPhoneNumber = Integer.parseInt(strPhoneNumber);
					if ((iPhoneNumber < 10000000)
							|| (iPhoneNumber > 99999999)) {
						strError += "\n Use only numbers for Contact Number";
					}
				} catch (NumberFormatException nfe) {
					strError += "\n Use only numbers for Contact Number";
					bHasError = true;
				}
				if (!bHasError) {
					strError += "\n Contact Number";
				}

			}
		}

		// The location must hold a space, so block and street can be split at the first one. For
		// example, "12 Example Road" gives block "12" and street "Example Road".
		if (((editTextLocation.getText().toString().trim()).length() > 0)
				&& (editTextLocation.getText().toString().trim().contains(" "))) {
			String inputLocation = editTextLocation.getText().toString().trim();
			String inputBlock = inputLocation.substring(0,
					inputLocation.indexOf(" "));
			String inputStreet = inputLocation.substring(
					inputLocation.indexOf(" ")).trim();
			hmFeedbackForm.put(kFEEDBACK_BLOCK, inputBlock);
			hmFeedbackForm.put(kFEEDBACK_STREET, inputStreet);

			HashMap<String, String> myXMLDivStreet;
			myXMLDivStreet = loadDivisionStreet();
			// The division code is looked up by the full trimmed location text, so an entry with
			// no matching key stores a null code.
			strTemp = myXMLDivStreet.get(inputLocation);
			hmFeedbackForm.put(kFEEDBACK_DIVISIONCODE, strTemp);
		} else {
			strError += "\n Nearest Location";
		}

		if ((editTextDescription.getText().toString().trim()).length() > 0) {
			hmFeedbackForm.put(kFEEDBACK_DESCRIPTION, editTextDescription
					.getText().toString().trim());
		} else {
			strError += "\n Short description";
		}

		// Device ID, type, timestamp and index are added only to a valid form.
		if ((strError != null) && (strError.length() > 0)) {
			new AlertDialog.Builder(this)
					.setTitle("Incomplete Form")
					.setMessage(
							"Please fix the following: " + strError)
					.setNeutralButton("OK", null).show();
			return false;
		} else {
			// An empty string is sent when no device id has been stored.
			hmFeedbackForm.put(kFEEDBACK_DEVICEID, getGCMPreferences()
					.getString(Constants.PREFERENCE_KEY_GCMID, ""));
			hmFeedbackForm.put(kFEEDBACK_DEVICETYPE, Constants.GCM_DEVICETYPE);
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
			// Local time, formatted like "2000-01-31 13:05:09" in English digits whatever the
			// device locale.
			strTemp = dateFormat.format(new Date(System.currentTimeMillis()));
			hmFeedbackForm.put(kFEEDBACK_TIMESTAMP, strTemp);
			hmFeedbackForm.put(kFEEDBACK_INDEX, "1");
			return true;
		}
	}

	/**
	 * Uses a separate private preference file from the default one that holds the particulars and
	 * case ids.
	 */
	public SharedPreferences getGCMPreferences() {
		return getSharedPreferences(Constants.PREFERENCESET_GCM, Context.MODE_PRIVATE);
	}

	/**
	 * Keeps name, contact and email, which the user is likely to reuse, and clears only the data
	 * specific to the report.
	 */
	private void resetForm() {

		EditText editTextLocation = (EditText) findViewById(R.id.editTextLocation);
		EditText editTextDescription = (EditText) findViewById(R.id.editTextDescription);
		editTextLocation.setText("");
		editTextDescription.setText("");

		if (myBitmap != null) {
			myBitmap.recycle();
			myBitmap = null;
		}

		boolPostSuccess = false;
		strPostMessage = "";
	}

	/**
	 * commit writes the values right away on the calling thread.
	 */
	private void saveParticulars() {
		final SharedPreferences.Editor myPreferences = PreferenceManager
				.getDefaultSharedPreferences(this).edit();
		EditText myEditName, myEditContact, myEditEmail;

		myEditName = (EditText) findViewById(R.id.editTextName);
		myEditContact = (EditText) findViewById(R.id.editTextContact);
		myEditEmail = (EditText) findViewById(R.id.editTextEmail);

		String strName = myEditName.getText().toString().trim();
		String strContact = myEditContact.getText().toString().trim();
		String strEmail = myEditEmail.getText().toString().trim();

		myPreferences.putString(kFEEDBACK_NAME, strName);
		myPreferences.putString(kFEEDBACK_CONTACT, strContact);
		myPreferences.putString(kFEEDBACK_EMAIL, strEmail);

		myPreferences.commit();
	}

	/**
	 * A missing key leaves its field empty, as on first use.
	 */
	private void loadParticulars() {
		final SharedPreferences myPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		EditText myEditName, myEditContact, myEditEmail;

		myEditName = (EditText) findViewById(R.id.editTextName);
		String strName = myPreferences.getString(kFEEDBACK_NAME, "");
		myEditName.setText(strName);

		myEditContact = (EditText) findViewById(R.id.editTextContact);
		String strContact = myPreferences.getString(kFEEDBACK_CONTACT, "");
		myEditContact.setText(strContact);

		myEditEmail = (EditText) findViewById(R.id.editTextEmail);
		String strEmail = myPreferences.getString(kFEEDBACK_EMAIL, "");
		myEditEmail.setText(strEmail);
	}

	// UseCamera
	private View.OnClickListener useCamera = new View.OnClickListener() {
		// With no app that can take photos, the button does nothing.
		public void onClick(View v) {
			if (FeedbackFormActivity
					.isIntentAvailable(getApplicationContext(),
							MediaStore.ACTION_IMAGE_CAPTURE)) {
				dispatchTakePictureIntent(kTAKE_PHOTO_REQUEST);
			}
		}
	};

	/**
	 * No output location is given, so the camera returns only a small bitmap in the "data" extra.
	 */
	private void dispatchTakePictureIntent(int actionCode) {
		Intent takePictureIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);

		startActivityForResult(takePictureIntent, actionCode);
	}

	/**
	 * True when at least one activity can handle the action as a default intent.
	 */
	public static boolean isIntentAvailable(Context context, String action) {
		final PackageManager packageManager = context.getPackageManager();
		final Intent intent = new Intent(action);
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		return list.size() > 0;
	}

	/**
	 * Shows the camera bitmap in the preview and keeps it as the photo to upload.
	 */
	private void handleSmallCameraPhoto(Intent intent) {
		Bundle extras = intent.getExtras();
		myBitmap = (Bitmap) extras.get("data");
		ImageView mImageView = (ImageView) findViewById(R.id.imageViewFeedbackPreview);
		mImageView.setImageBitmap(myBitmap);
	}

	// FromDevice
	private View.OnClickListener fromDevice = new View.OnClickListener() {
		// The chooser lets the user pick any app that can return an image.
		public void onClick(View v) {
			Intent intentAddPicture = new Intent(Intent.ACTION_GET_CONTENT);
			intentAddPicture.setType("image/*");
			startActivityForResult(
					Intent.createChooser(intentAddPicture, "Add Photo"),
					kADD_PICTURE_REQUEST);
		}
	};

	// EnterLocation
	private View.OnClickListener enterLocation = new View.OnClickListener() {
		// The chosen location comes back through onActivityResult under kENTER_LOCATION_REQUEST.
		public void onClick(View v) {
			Intent intentLoadEnterLocation = new Intent(
					getApplicationContext(),
					FeedbackFormEnterLocationActivity.class);
			startActivityForResult(intentLoadEnterLocation,
					kENTER_LOCATION_REQUEST);
		}
	};

	/**
	 * Parses the raw division resource with a SAX handler and returns its map. Any error is logged
	 * and gives null. The resource is parsed again on each call.
	 */
	protected HashMap<String, String> loadDivisionStreet() {
		AndroidDivCodeParser myXMLParser = new AndroidDivCodeParser();
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			xr.setContentHandler(myXMLParser);
			InputStream inputStream = getResources().openRawResource(
					R.raw.division_blockstreet);
			try {
				// The resource stream is closed even when parsing fails.
				xr.parse(new InputSource(inputStream));
			} finally {
				inputStream.close();
			}
			return myXMLParser.getHashMapXML();
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(getString(R.string.app_name), "XML Parsing Error");
			return null;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Requests that are cancelled, or not RESULT_OK, leave the form unchanged.
		if (requestCode == kENTER_LOCATION_REQUEST) {
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
				EditText editTextAddress = (EditText) findViewById(R.id.editTextLocation);
				editTextAddress.setText(bundle.getCharSequence(FeedbackFormEnterLocationActivity.kLOCATION));
			}
		}

		if (requestCode == kTAKE_PHOTO_REQUEST) {
			if (resultCode == RESULT_OK) {
				handleSmallCameraPhoto(data);
			}
		}

		if (requestCode == kADD_PICTURE_REQUEST) {
			if (resultCode == RESULT_OK) {
				Uri selectedImage = null;
				try {
					selectedImage = data.getData();
				} catch (Exception e) {
					Log.e("FeedbackActivity", "onActivityResult: kADD_PICTURE_REQUEST");
					e.printStackTrace();
				}
				String[] filePathColumn = { MediaStore.Images.Media.DATA };

				// The picked image's file path is read from the DATA column. With no uri or no
				// cursor, the path stays null and the decode below returns null.
				Cursor cursor = selectedImage == null ? null : getContentResolver().query(selectedImage,
						filePathColumn, null, null, null);
				String filePath = null;
				if (cursor != null) {
					cursor.moveToFirst();

					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					filePath = cursor.getString(columnIndex);
					cursor.close();
				}

				// Clear bitmap first before loading in another one
				if (myBitmap != null) {
					((ImageView) findViewById(R.id.imageViewFeedbackPreview)).setImageBitmap(null);
					// The old bitmap is removed from the view before it is recycled, so the view
					// never draws a recycled bitmap.
					myBitmap.recycle();
					myBitmap = null;
				}

				// Use the path to load the photo
				Bitmap aBitmap = BitmapFactory.decodeFile(filePath);

				// A null result, from an unreadable file or a missing path, keeps no photo and
				// tells the user to pick another.
				if (aBitmap == null) {
					Toast.makeText(getApplicationContext(),
							"Error, could not read image, please use another photo.",
							Toast.LENGTH_LONG).show();
				} else {
					final Display display = getWindowManager()
							.getDefaultDisplay();
					// The height is scaled to keep the aspect ratio, using integer division. For
					// example, a width of 1080 and an image of 4000×3000 give 1080*3000/4000 =
					// 810.
					int iScreenWidth = display.getWidth();
					// Scale to the screen width, keeping the aspect ratio
					myBitmap = Bitmap
							.createScaledBitmap(
									aBitmap,
									iScreenWidth,
									(iScreenWidth * aBitmap.getHeight())
											/ aBitmap.getWidth(), false);
					ImageView imageViewFeedbackPreview = (ImageView) findViewById(R.id.imageViewFeedbackPreview);
					imageViewFeedbackPreview.setImageBitmap(myBitmap);
				}
			}
		}
	}
}
