package sg.org.jalrifen.iConnect.Feedback;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import sg.org.jalrifen.iConnect.AndroidXMLParser;
import sg.org.jalrifen.iConnect.FeedbackListAdapter;
import sg.org.jalrifen.iConnect.R;

/**
 * Lists the user's past reports, fetched from the server using the case IDs saved in preferences.
 * Tapping one opens its content in FeedbackDetailActivity.
 */
public class MyReportsActivity extends Activity {

	public static final String kURL_RECENT_REPORTS = "https://reports.example/m/reports.php";

	private ProgressDialog m_ProgressDialog;
	private ArrayList<HashMap<String, String>> arraylFeedback;
	private FeedbackListAdapter feedbackListAdapter;
	
    /**
     * Both dialogs close the activity, since there is nothing to show without reports.
     */
    private DialogInterface.OnClickListener noReportsClick =
		new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		};
		
    private DialogInterface.OnClickListener errorBackClick =
		new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		};
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView (R.layout.feedback_list);
	    
	    loadReports();
	}

	/**
	 * This loads the needed progressbar and then goes on to
	 * load the reports from the file found at {@link #kURL_RECENT_REPORTS}
	 */
	private void loadReports() {
		
		// Check to see if the user has made any reports first.
		// If there is no case reference stored in the device, there is no need
		// to check out anything.
		SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The same "usercaseids" key is read again in the background task, so the two reads must
		// use the same key.
		String strMyCaseIDs = myPrefs.getString(FeedbackFormActivity.kFEEDBACK_USERCASEIDS, "").trim(); 

		if(strMyCaseIDs.length() == 0) {
	    	new AlertDialog.Builder(this)
	        	.setTitle("No Reports")
	        	.setMessage("No reports submitted before.")
	        	.setNeutralButton("OK", noReportsClick)
	        	.show();
		} 
		// If there is at least one case reference stored on the device, need
		// to contact the server.
		else {
	    	LoadMyFeedbackReportAsyncTask myWebService = new LoadMyFeedbackReportAsyncTask();
	    	myWebService.execute();
			
			m_ProgressDialog = ProgressDialog.show(this, "", "Loading My Feedback ...");
		}
		
	}
	
	/**
	 * Replaces the list contents with result and stamps the current time. It touches views, so it
	 * must run on the UI thread.
	 */
	public void updateListView(ArrayList<HashMap<String, String>> result) {
		this.arraylFeedback = result;
		
		this.feedbackListAdapter = new FeedbackListAdapter(this, R.layout.feedback_list_row, 0, this.arraylFeedback);
		ListView listView = (ListView) findViewById(R.id.listViewFeedback);
		listView.setAdapter(this.feedbackListAdapter);
		listView.setOnItemClickListener(feedbackReportClick);
		
	    // Locale.ENGLISH keeps the day and month names in English whatever the device locale.
	    SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM, yyyy, HH:mm", Locale.ENGLISH);
        Calendar myCalendar = Calendar.getInstance();
        String strLastAccess = dateFormat.format(myCalendar.getTime());
        
		TextView textView = (TextView) findViewById(R.id.textViewFeedbackLastUpdated);
		textView.setText("Last Updated: " + strLastAccess);

	}

	/* When one of the complaints is clicked, this method is called 
	 * to load the specific report to be viewed.
	 */
	private AdapterView.OnItemClickListener feedbackReportClick = 
		new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Each row map holds the report HTML under "content", and the same key carries it to
			// FeedbackDetailActivity.
			String strHTMLReport = arraylFeedback.get(position).get("content");
			Log.d(getString(R.string.app_name), "Load Report: " + strHTMLReport);
			
		    Intent feedbackDetailIntent = new Intent(getApplicationContext(), FeedbackDetailActivity.class);

			// The following is to store the report in the FeedbackDetailActivity
			// which can then be viewed in a WebView
			Bundle bundle = new Bundle();
			bundle.putString("content", strHTMLReport);
			feedbackDetailIntent.putExtras(bundle);
			
			startActivity(feedbackDetailIntent);
		}
	};

    /**
	 * Loads the reports for the case IDs stored on the device
	 * from the server and parses the returned XML
	 */
	private class LoadMyFeedbackReportAsyncTask extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {

		@Override
		protected void onPreExecute() {
		}

		protected ArrayList<HashMap<String, String>> doInBackground(Void... params) {
			AndroidXMLParser myXMLParser = new AndroidXMLParser();
			ArrayList<HashMap<String, String>> arraylXML = null;

			try {
				SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		    	String strMyCaseIDs = myPrefs.getString(FeedbackFormActivity.kFEEDBACK_USERCASEIDS, "").trim(); 
		    	Log.d("iConnect@AMK", "MyCaseIDs: " + strMyCaseIDs);

		    	// The stored ID string is appended unchanged after "?id=", so the server receives
		    	// it in its saved format.
		    	String strURLMyReports = kURL_RECENT_REPORTS + "?id=" + strMyCaseIDs;
		    	Log.d("iConnect@AMK", "URL: " + strURLMyReports);

		    	URL url = new URL(strURLMyReports);				
				SAXParserFactory spf = SAXParserFactory.newInstance();
				SAXParser sp = spf.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				// Do not resolve external entities in XML received from the network
				for (String feature : new String[] {
						"http://xml.org/sax/features/external-general-entities",
						"http://xml.org/sax/features/external-parameter-entities" }) {
					// Each feature is set on its own. A parser that rejects one throws, which is
					// ignored so the other feature still applies.
					try {
						xr.setFeature(feature, false);
					} catch (Exception ignored) {
					}
				}
				xr.setContentHandler(myXMLParser);
				
				InputStream is = null;
				try {
					is = url.openStream();
				} catch (Exception e) {
			    	new AlertDialog.Builder(MyReportsActivity.this)
			        	.setTitle("ERROR")
			        	.setMessage(getString(R.string.errorMessageNoInternet))
			        	.setNeutralButton("OK", null)
			        	.show();
					
					e.printStackTrace();
				}
				
				if(is != null) {
					try {
						xr.parse(new InputSource(is));
					} finally {
						is.close();
					}

					arraylXML = myXMLParser.arraylElementList;
				}

			} catch (Exception e) {
				// Any failure leaves arraylXML null, which onPostExecute reports as an error.
				Log.e(">>>>>>>>>>>> Error Loading Recent Reports: ", e.getMessage(), e);
			}

			return arraylXML;
		}

		protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
			// The list is filled here rather than in doInBackground because onPostExecute runs on
			// the UI thread.
			if(result != null) {
				Log.d("iConnect@AMK", "" + result.size() + " items");
				updateListView(result);
			} 
			
			// The progress dialog is dismissed on both success and failure.
			if(m_ProgressDialog.isShowing()) {
				m_ProgressDialog.dismiss();
		    }
			
			// A null result shows an error dialog whose OK button closes the activity.
			if(result == null) {
				new AlertDialog.Builder(MyReportsActivity.this)
					.setTitle("ERROR")
					.setMessage(getString(R.string.errorMessageNoInternet))
					.setNeutralButton("OK", errorBackClick)
					.show();
			}
		}
		
	}
	
}
