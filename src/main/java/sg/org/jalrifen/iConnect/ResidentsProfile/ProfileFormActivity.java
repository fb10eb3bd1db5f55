package sg.org.jalrifen.iConnect.ResidentsProfile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.PhoneNumberUtils;
import android.text.Html;
import android.util.Patterns;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import sg.org.jalrifen.iConnect.Constants.Constants;
import sg.org.jalrifen.iConnect.R;

/**
* @overview Profile Form Class used to get the particulars of the user and submit them to the server.<br />
* It is done in an Asynchronous method so that the UI thread is never blocked.
*/
public class ProfileFormActivity extends Activity {
	
	//startActivityForResult Request Codes
	protected static final int kENTER_LOCATION_REQUEST = 20001;
	
	// participant details
	private static final String kPROFILE_NAME = "Name";
	private static final String kPROFILE_CONTACT = "Contact";
	private static final String kPROFILE_EMAIL = "Email";
	private static final String kPROFILE_ADDRESS = "Address";
	private static final String kPROFILE_POSTALCODE = "PostalCode";
	private static final String kPROFILE_RECEIVE = "Receive";
	private static final String kPROFILE_DEVICEID = "DeviceID";
	private static final String kPROFILE_DEVICETYPE = "DeviceType";
	private static final String kPROFILE_TIMESTAMP = "TimeStamp";
	
	// submission url
	public final static String kURL_PROFILE_FORM = "https://profile-server.example/m/ack.php";
	
	private HashMap<String, String> hmProfileForm;
	private ProgressDialog m_ProgressDialog;
	private boolean boolPostSuccess;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile_form);
		
		// Init all the field name labels
		((TextView) findViewById(R.id.labelName)).setText(Html.fromHtml("Name <font color='RED'>*</font>"));
		((TextView) findViewById(R.id.labelContact)).setText(Html.fromHtml("Contact No. <font color='RED'>*</font>"));
		((TextView) findViewById(R.id.labelEmail)).setText(Html.fromHtml("Email <font color='RED'>*</font>"));
		((TextView) findViewById(R.id.labelAddress)).setText(Html.fromHtml("Address <font color='RED'>*</font>"));
		((TextView) findViewById(R.id.checkbox)).setText(Html.fromHtml("<font color='RED'>*</font> Option to receive Town Council news and updates"));
		
		loadParticulars();
		
		// init the profile map
		hmProfileForm = new HashMap<String, String>();
		
		// set button listener/
		findViewById(R.id.buttonProfile_ConfirmSubmit).setOnClickListener(submitFormClicked);
		findViewById(R.id.buttonProfile_location).setOnClickListener(enterLocation);
	}

	/**
	 * Handles the result from other activities
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    switch (requestCode) {
	        case kENTER_LOCATION_REQUEST:
	            if (resultCode == Activity.RESULT_OK) {
	                Bundle bundle = data.getExtras();
	                EditText editTextAddress = (EditText) findViewById(R.id.editTextAddress);
	                CharSequence address = bundle.getCharSequence(ProfileFormEnterLocationActivity.kLOCATION);
	                CharSequence postalCode = bundle.getCharSequence(ProfileFormEnterLocationActivity.kPOSTALCODE);
	                EditText editTextPostalCode = (EditText) findViewById(R.id.editTextPostalCode);
	                editTextPostalCode.setText(postalCode);
	                editTextAddress.setText(address);
	            }
	            break;
	    }
	}

	
	
	/**
	 * Enter Location button event displays a new tab enquiring for the specific address.
	 */
	private View.OnClickListener enterLocation = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intentLoadEnterLocation = new Intent( getApplicationContext(), ProfileFormEnterLocationActivity.class);
	        
			//startActivityForResult(int Request Code allows us to classify the intent's results
	        startActivityForResult(intentLoadEnterLocation, kENTER_LOCATION_REQUEST);
		}
	};
	
	/**
	 * Submit feedback form to the server
	 */
	private View.OnClickListener submitFormClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			if (validateForm()) {

				// make of webservice call to the php
				saveParticulars();
				submitForm();
				
			}
		}
	};
	
	/**
	 * Submit feedback form.
	 */
	private void submitForm() {
		
		// Create new NewProfileFormAsyncTask
		NewProfileFormAsyncTask myWebService = new NewProfileFormAsyncTask();  
		myWebService.execute(hmProfileForm);  
		
		m_ProgressDialog = ProgressDialog.show(ProfileFormActivity.this, "", "Submitting profile...");
	}
	
	/**
	 * Web Service 
	 */
	private class NewProfileFormAsyncTask extends AsyncTask<HashMap<String, String>, Void, String> {
        
		@Override
		protected void onPreExecute() {
			
		}

        protected String doInBackground(HashMap<String, String>... arrHashMapParameters) {
        	String data = hashToHttpMap(arrHashMapParameters[0]);
            URL u;
			HttpURLConnection connection;
			try {
				u = new URL(kURL_PROFILE_FORM);
				
				connection = (HttpURLConnection) u.openConnection();
				try {
		            connection.setRequestMethod("POST"); 
		            connection.setDoOutput(true); 
		            connection.setConnectTimeout(10000);
		            connection.setReadTimeout(60000);
		            
					connection.connect();
					
					connection.getOutputStream().write(data.getBytes());
					
					if(connection.getResponseCode() == HttpURLConnection.HTTP_OK){
						boolPostSuccess = true;
						if (connection.getInputStream() != null) {
							return convertStreamToString(connection.getInputStream());
						} else {
							return "Submission success!";
						}
					} else {
						boolPostSuccess = false;
						if (connection.getErrorStream() != null) {
							return convertStreamToString(connection.getErrorStream());
						} else if (connection.getInputStream() != null) {
							return convertStreamToString(connection.getInputStream());
						} else {
							return "Unknown error";
						}
					}
					
				} finally {
					connection.disconnect();
				}
			} catch (IOException e) {
				boolPostSuccess = false;
				return "Error " + e.getMessage();
			}
		}
		
		private String hashToHttpMap(HashMap<String,String> hashmap) {
			String output = "";
			try {
				for(String key: hashmap.keySet()) {
					if (output.length() > 0) {
						output += "&" + key + "=" + URLEncoder.encode(hashmap.get(key), "utf-8");
					} else {
						output += key + "=" + URLEncoder.encode(hashmap.get(key), "utf-8");
					}
				}
			} catch (UnsupportedEncodingException e) {
				
			}
			return output;
		}
		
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
		
		@Override
        protected void onPostExecute(String result){
			if (m_ProgressDialog.isShowing()) m_ProgressDialog.dismiss();
			showResults(result);
        }
    }
	
	/**
	 * Show feedback form submission results 
	 * @param result
	 */
	public void showResults(String result) {			
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this).setMessage(result);
		
		if (boolPostSuccess) {
			alertDialogBuilder.setTitle("Success!").setPositiveButton("OK", postSuccessClick);
		} else {
			alertDialogBuilder.setTitle("Error!").setNeutralButton("OK", null);
		}
		alertDialogBuilder.show();	
	}
	
	// On success, close screen
	private DialogInterface.OnClickListener postSuccessClick = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			finish();
		}
	};
	
	/**
	 * EMAIL Validation Checker
	 * Target is the email input entered.
	 */
	public final boolean isValidEmail(CharSequence target){
		boolean status = false;
		
		try {
			status = Patterns.EMAIL_ADDRESS.matcher(target).matches();
			
		} catch (NullPointerException e){	
			
		}
		return status;

	}
	// EMAIL VALIDATION CHECKING ENDS.

	/**
	 * Form Fields validation. Checks if each field is filled up correctly.
	 * @return
	 */
	private boolean validateForm() {
		String strError = "";
		
		EditText editTextName = (EditText) findViewById(R.id.editTextName);
		EditText editTextAddress = (EditText) findViewById(R.id.editTextAddress);
		EditText editTextContact = (EditText) findViewById(R.id.editTextContact);
		EditText editTextEmail = (EditText) findViewById(R.id.editTextEmail);
		EditText editTextPostalCode = (EditText) findViewById(R.id.editTextPostalCode);
		CheckBox checkBoxReceive = (CheckBox) findViewById(R.id.checkbox);
		
		// Check Name field of filling up
		if (editTextName.getText().toString().trim().length() > 0) {
			hmProfileForm.put(kPROFILE_NAME, editTextName.getText().toString().trim());
		} else {
			strError += "\n Name";
		}
		
		// Check Address and postal code filling up
		if(editTextAddress.getText().toString().trim().length() > 0) {
			hmProfileForm.put(kPROFILE_ADDRESS, editTextAddress.getText().toString().trim());
			hmProfileForm.put(kPROFILE_POSTALCODE, editTextPostalCode.getText().toString().trim());
		} else {
			strError += "\n Address";
		}
		
		// Check Email for .com, .sg or .com.sg ending and the correct structure of an email
		String strEmail = editTextEmail.getText().toString().trim();
		if(strEmail.length() == 0){
			strError += "\n Email";
		} else if (!strEmail.endsWith(".com") && !strEmail.endsWith(".sg") && !strEmail.endsWith(".com.sg")) {
		    strError += "\n Email ending in \".com\", \".sg\", or \".com.sg\"";
		} else if (isValidEmail(editTextEmail.getText().toString().trim())) {
			hmProfileForm.put(kPROFILE_EMAIL, editTextEmail.getText().toString().trim());
		} else {
			strError += "\n Valid Email";
		}
		
		// Check if contact number is starting with 6, 8, 9; Also number that is being entered must be 8 digits long
		if (PhoneNumberUtils.isGlobalPhoneNumber(editTextContact.getText().toString().trim())
				&& editTextContact.getText().toString().trim().matches("[689][0-9]{7}")) {
			hmProfileForm.put(kPROFILE_CONTACT, editTextContact.getText().toString().trim());
		} else {
			String strPhoneNumber = editTextContact.getText().toString().trim();
			if (strPhoneNumber.length() != 8) {
				strError += "\n An 8-digit contact number";
			} 
			else if (strPhoneNumber.charAt(0) != '6' && 
					strPhoneNumber.charAt(0) != '8' && 
					strPhoneNumber.charAt(0) != '9') {
				strError += "\n An 8-digit contact number starting with '6', '8', or '9'";	
			} 
			else {
				Boolean bHasError = false;
				
				try {
					int iPhoneNumber = Integer.parseInt(strPhoneNumber);
					if (iPhoneNumber < 10000000 || iPhoneNumber > 99999999) {
						strError += "\n Use only numbers for Contact Number";	
					}
				}
				catch (NumberFormatException n) {
					strError += "\n Use only numbers for Contact Number";
					bHasError = true;
				}
				
				if (!bHasError) {
					strError += "\n Contact Number";	
				}
			}
		}	
		
		hmProfileForm.put(kPROFILE_RECEIVE, checkBoxReceive.isChecked() ? "Receive" : "NO");
		
		// Check if all fields are filled up, if not will show which fields to fill up correctly and those remaining will be ignored
		if (strError != null && strError.length() > 0) {
			new AlertDialog.Builder(this)
			.setTitle("Incomplete Form")
			.setMessage("Please fix the following: " + strError)
			.setNeutralButton("OK", null)
			.show();	
			return false;
		}
		
		// MIS TRACKING
		hmProfileForm.put(kPROFILE_DEVICEID, getGCMPreferences().getString(Constants.PREFERENCE_KEY_GCMID, "") );
		hmProfileForm.put(kPROFILE_DEVICETYPE, Constants.GCM_DEVICETYPE);
		hmProfileForm.put(kPROFILE_TIMESTAMP, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date( System.currentTimeMillis() )));
		
		// MIS TRACKING ENDS
		
		return true;
	}
	
	/**
	 * Getting Shared GCM Preferences.
	 */
	public SharedPreferences getGCMPreferences() {
      return getSharedPreferences(Constants.PREFERENCESET_GCM, MODE_PRIVATE);
	}

	/**
	 * Saving Shared User Particulars in preferences for the next entry of the app on this device.
	 * Should the users last their entries, it will carry over and stored in the preferences.
	 */
	private void saveParticulars() {
		SharedPreferences.Editor myPreferences = PreferenceManager.getDefaultSharedPreferences(this).edit();
		
		EditText editTextName = (EditText) findViewById(R.id.editTextName);
		myPreferences.putString(kPROFILE_NAME, editTextName.getText().toString().trim());
		
		EditText editTextContact = (EditText) findViewById(R.id.editTextContact);
		myPreferences.putString(kPROFILE_CONTACT, editTextContact.getText().toString().trim());
		
		EditText editTextEmail = (EditText) findViewById(R.id.editTextEmail);
		myPreferences.putString(kPROFILE_EMAIL, editTextEmail.getText().toString().trim());
		
		EditText editTextAddress = (EditText) findViewById(R.id.editTextAddress);
		myPreferences.putString(kPROFILE_ADDRESS, editTextAddress.getText().toString().trim());
		
		EditText editTextPostalCode = (EditText) findViewById(R.id.editTextPostalCode);
		myPreferences.putString(kPROFILE_POSTALCODE, editTextPostalCode.getText().toString().trim());
		
		myPreferences.commit(); //applies the changes of fileds entered to the shared preferences.
	}
	
	/**
	 * Loading All Shared User Particulars 
	 * Particulars saved to the local preferences will be loaded when completeting the feedback form.
	 */
	private void loadParticulars() {
		
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		
		EditText editTextName = (EditText) findViewById(R.id.editTextName);
		editTextName.setText(preferences.getString(kPROFILE_NAME, ""));
		
		EditText editTextContact = (EditText) findViewById(R.id.editTextContact);
		editTextContact.setText(preferences.getString(kPROFILE_CONTACT, ""));
		
		EditText editTextEmail = (EditText) findViewById(R.id.editTextEmail);
		editTextEmail.setText(preferences.getString(kPROFILE_EMAIL, ""));
		
		EditText editTextAddress = (EditText) findViewById(R.id.editTextAddress);
		editTextAddress.setText(preferences.getString(kPROFILE_ADDRESS, ""));
		
		EditText editTextPostalCode = (EditText) findViewById(R.id.editTextPostalCode);
		editTextPostalCode.setText(preferences.getString(kPROFILE_POSTALCODE, ""));
	
	}
	
}
