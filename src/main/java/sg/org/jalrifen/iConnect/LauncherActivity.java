/*
 * Home screen that opens one of six feature screens from image buttons, and also sets up push
 * messaging and acts on notification data in the launching intent. onCreate wires each button to
 * onClick, which maps the button id to a target activity. When a network is present and the stored
 * registered flag is false, registerGCM runs a background task that reuses a cached registration
 * ID or requests one, then stores the ID and the flag in private preferences. Otherwise
 * checkNotification reads the launching intent. It either shows a broadcast message in a dialog
 * or, for a nonzero report id, downloads that report's XML in the background and opens the detail
 * screen with its content.
 */
package sg.org.jalrifen.iConnect;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.util.Enumeration;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import sg.org.jalrifen.iConnect.Charges.ChargesActivity;
import sg.org.jalrifen.iConnect.Constants.Constants;
import sg.org.jalrifen.iConnect.Feedback.FeedbackActivity;
import sg.org.jalrifen.iConnect.Feedback.FeedbackDetailActivity;
import sg.org.jalrifen.iConnect.MTPSession.MTPSessionActivity;
import sg.org.jalrifen.iConnect.Offices.OfficesActivity;
import sg.org.jalrifen.iConnect.ResidentsProfile.ProfileFormActivity;
import sg.org.jalrifen.iConnect.WhatsHappening.WhatsHappeningActivity;

public class LauncherActivity extends Activity implements View.OnClickListener {
	private ImageButton town_council_offices;
	private ImageButton services_conservancy_charges;
	private ImageButton meet_the_people_session;
	private ImageButton whats_happening ;
	private ImageButton feedback_submission;
	private ImageButton residents_profile;
	/**
	 * Shared by both background tasks: each creates it in onPreExecute and dismisses it in
	 * onPostExecute.
	 */
	private ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.launcher);
		town_council_offices = (ImageButton) findViewById(R.id.imagebuttonTCO);
		town_council_offices.setAlpha(1f);
		
		services_conservancy_charges = (ImageButton) findViewById(R.id.imagebuttonSCC);
		services_conservancy_charges.setAlpha(1f);
		
		meet_the_people_session = (ImageButton)findViewById(R.id.imagebuttonMTPS);
		meet_the_people_session.setAlpha(1f);
		
		
		whats_happening = (ImageButton) findViewById(R.id.imagebuttonWhatsH);
		whats_happening.setAlpha(1f);
		  
		feedback_submission = (ImageButton) findViewById(R.id.imagebuttonFeedback);
		feedback_submission.setAlpha(1f);
		
		residents_profile = (ImageButton) findViewById (R.id.imagebuttonRSS);
		residents_profile.setAlpha(1f);
		town_council_offices.setOnClickListener(this);
		services_conservancy_charges.setOnClickListener(this);
		meet_the_people_session.setOnClickListener(this);
		whats_happening.setOnClickListener(this);
		feedback_submission.setOnClickListener(this);
		residents_profile.setOnClickListener(this);
		
		// check for google gcm registration ID 
		if ((isNetworkConnected()) && (!getGCMPreferences().getBoolean(Constants.PREFERENCE_KEY_GCMIDREGISTERED, false))){
				// Reached only with an active network and no stored registered flag. The flag, not
				// the cached ID, decides whether registration runs, and on this branch the
				// notification extras are not checked.
				Log.i("GCM", "GCM ID not found, requesting...");
				registerGCM();
		}else{
				// Reached when offline or already registered; logs the cached ID, or an empty
				// string if none is stored.
				Log.i("GCM", "GCM ID - " + getGCMPreferences().getString(Constants.PREFERENCE_KEY_GCMID,
						""));
				checkNotification();
		}
	}
	
	private void checkNotification(){
		// A broadcast message takes priority over a report id; the report id defaults to 0, which
		// is read as absent.
		if(getIntent().getStringExtra(Constants.EXTRA_BROADCASTMESSAGE) != null){
			new AlertDialog.Builder(LauncherActivity.this).setMessage("New message:\n" + getIntent().getStringExtra(Constants.EXTRA_BROADCASTMESSAGE)).setNeutralButton("Dismiss",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).show();
		} else if(getIntent().getLongExtra(Constants.JSON_GCM_UPDATE_REPORTID, 0) != 0){
			// onPreExecute and onPostExecute run on the UI thread around doInBackground, which
			// does the network download off it.
			new AsyncTask<Void,Void,String>(){

				@Override
				protected void onPreExecute() {
					progressDialog = ProgressDialog.show(LauncherActivity.this, "","Loading Feedback ...");
				}
	
				@Override
				protected String doInBackground(Void... params) {
					String reportData = null;
					
					AndroidXMLParser myXMLParser = new AndroidXMLParser();
					
					try {
						long reportid = getIntent().getLongExtra(Constants.JSON_GCM_UPDATE_REPORTID, 0);
						URL url = new URL("http://feedback-server.example/m/reports.php?id=" + reportid);
                        
                        // AndroidXMLParser is the SAX content handler; it collects parsed elements
                        // into arraylElementList, which is read after parsing.
                        SAXParserFactory spf = SAXParserFactory.newInstance();
                        SAXParser sp = spf.newSAXParser();
                        XMLReader xr = sp.getXMLReader();
                        // Do not resolve external entities from the downloaded document
                        xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
                        xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                        
                        xr.setContentHandler(myXMLParser);
                        // Any failure to open the stream is swallowed and leaves is null, so
                        // reportData stays null and onPostExecute shows the error dialog.
                        InputStream is = null;
                        try{
                        	is = url.openStream();
                        }catch(Exception e){
                        	
                        }
                        
                        if (is != null) {
                        	try {
                        		xr.parse(new InputSource(is));
                        	} finally {
                        		// Closed in finally so the stream is released even when parse
                        		// throws; that exception is then caught below and the method
                        		// returns null.
                        		is.close();
                        	}
	                        
	            			// Only the first parsed element's "content" value is used; an empty
	            			// list leaves reportData null.
	            			if (!myXMLParser.arraylElementList.isEmpty())
	            				reportData = myXMLParser.arraylElementList.get(0).get("content");	
                        }
                        
                       
					}catch (MalformedURLException e) {
                         e.printStackTrace();
                    } catch (ParserConfigurationException e) {
                         e.printStackTrace();
                    } catch (SAXException e) {
						 e.printStackTrace();
					} catch (IOException e) {
						 e.printStackTrace();
					}
					// Null for every failure path, which is the only signal onPostExecute uses to
					// choose the error dialog.
					return reportData;
				}

				@Override
				protected void onPostExecute(String reportData) {
					if(progressDialog.isShowing())
						progressDialog.dismiss();
					
					if(reportData == null){
						new AlertDialog.Builder(LauncherActivity.this).setMessage("Error accessing the server, check you connection or try again later.").setNeutralButton("OK",new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}).show();
					} else {
						// Change activity
						Intent feedbackDetailIntent = new Intent(getApplicationContext(),FeedbackDetailActivity.class);
						Bundle bundle = new Bundle();
						// The detail screen receives the raw report content under the key
						// "content".
						bundle.putString("content", reportData);
						feedbackDetailIntent.putExtras(bundle);
						startActivity(feedbackDetailIntent);
						
					}
				}
				
			}.execute();
		}
	}

	private void registerGCM(){
		new AsyncTask<Void, Void, Void>() {
			private GoogleCloudMessaging gcm;
			
			@Override
			protected void onPreExecute() {
				progressDialog = new ProgressDialog(LauncherActivity.this);
				progressDialog.setMessage("Connecting...");
				progressDialog.show();
			}
			
			@Override
			protected Void doInBackground(Void... params) {
				// A cached ID from an earlier run is reused; an empty string means none has been
				// stored.
				String regid = getGCMPreferences()
						.getString(Constants.PREFERENCE_KEY_GCMID, "");

				// Check if the registration ID is cached. If not, retrieve it
				if (regid.isEmpty())
					regid = requestGcmId();

				// Mark the device as registered
				if (regid.isEmpty()) {
					// No flag is written here, so the next launch with a network tries again.
					Log.w("GCM", "GCM ID request failed.");
				}else{
					SharedPreferences android_prefs = getGCMPreferences();
					SharedPreferences.Editor editor = android_prefs.edit();
		            // Written only after a non-empty ID exists; onCreate checks this flag to skip
		            // registration on later launches.
		            editor.putBoolean(Constants.PREFERENCE_KEY_GCMIDREGISTERED, true);   
		            editor.commit();
				}
				return null;
			}
			
			// gcm.register is a blocking network call, which is why it runs inside doInBackground.
			// On IOException the method returns the empty string, so no flag is set.
			private String requestGcmId() {
				String regid = "";
				String msg = "";
				try {
					if (gcm == null)
						gcm = GoogleCloudMessaging.getInstance(LauncherActivity.this);
					regid = gcm.register(Constants.GCM_SENDERID);
					msg = "Device registered, registration ID=" + regid;

					// Persist the regID - no need to register again.
					SharedPreferences android_prefs = getGCMPreferences();
					SharedPreferences.Editor editor = android_prefs.edit();
					// The ID is cached on its own, so a later attempt reuses it without
					// registering again even if the flag write never happened.
					editor.putString(Constants.PREFERENCE_KEY_GCMID, regid);
					editor.commit();

				} catch (IOException ex) {
					msg = "Error :" + ex.getMessage();
				}
				Log.i("GCM", msg);
				return regid;
			}
			
			@Override
			protected void onPostExecute(Void arg) {
				// Null check guards against onPreExecute not having created the dialog.
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
			
		}.execute();
	}

	private boolean isNetworkConnected() {
		// Returns true whenever the system reports an active network; a null NetworkInfo means
		// there is none.
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null) {
			// There are no active networks.
			return false;
		} else
			return true;
	}


	/**
	 * The registration ID and the registered flag share this one private preference file.
	 */
	public SharedPreferences getGCMPreferences() {
		// The registration ID is persisted in shared preferences.
		return getSharedPreferences(Constants.PREFERENCESET_GCM,
				MODE_PRIVATE);
	}
	
	
	// Returns the first non-loopback IP address of the device
	  public String getLocalIpAddress() {
		    // Walks interfaces in the order the system lists them and returns the first
		    // non-loopback address, which may be IPv4 or IPv6. It returns null when there is none
		    // or when listing the interfaces throws.
		    try {
		        for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
		            NetworkInterface intf = en.nextElement();
		            for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
		                InetAddress inetAddress = enumIpAddr.nextElement();
		                if (!inetAddress.isLoopbackAddress()) {
		                	String ip = inetAddress.getHostAddress();
		                	Log.i("Getting IP Address", "***** IP=" + ip);
		                	return ip;
		                }
		            }
		        }
		    } catch (SocketException ex) {
		        Log.e("ServerActivity", ex.toString());
		    }
		    return null;
		}

	@Override
	public void onClick(View view) {
	      
		Intent intent = null;
		
		// An id not matched here leaves intent null, so the check below starts nothing.
		switch (view.getId()) {
		  case R.id.imagebuttonTCO:
			intent = new Intent(getApplicationContext(), OfficesActivity.class);
		    break;
		  case R.id.imagebuttonSCC:
	        intent = new Intent(getApplicationContext(), ChargesActivity.class);	
		    break;
		  case R.id.imagebuttonMTPS:
	        intent = new Intent(getApplicationContext(), MTPSessionActivity.class);
		    break;
		  case R.id.imagebuttonWhatsH:
			intent = new Intent(getApplicationContext(), WhatsHappeningActivity.class);
		    break;
		  case R.id.imagebuttonFeedback:
			intent = new Intent(getApplicationContext(), FeedbackActivity.class);  
			break;
		  case R.id.imagebuttonRSS:
			intent = new Intent(getApplicationContext(), ProfileFormActivity.class);
			break; 
		}
		if(intent != null){
			startActivity(intent);
		}
	  }



}
