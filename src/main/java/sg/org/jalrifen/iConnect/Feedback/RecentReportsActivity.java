/*
 * Fetches recent feedback reports as XML from a fixed web address on a background thread, shows
 * them in a list with a last-updated time, and opens a detail screen for a tapped report. onCreate
 * starts the load and a progress dialog covers the wait. When the task completes, it either fills
 * the list or shows an error whose OK button closes the screen. The list rows and the click
 * handler share arraylFeedback, so a tap at position n reads the map that row n was built from.
 */
package sg.org.jalrifen.iConnect.Feedback;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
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

public class RecentReportsActivity extends Activity {
	
	/**
	 * Set just after the task starts and dismissed in onPostExecute, which runs on the main thread
	 * only after loadReports has returned, so it is never null there.
	 */
	private ProgressDialog m_ProgressDialog;
	/**
	 * Parsed rows, one map per report; replaced on each successful load and indexed by list
	 * position in feedbackReportClick.
	 */
	private ArrayList<HashMap<String, String>> arraylFeedback;
	private FeedbackListAdapter feedbackListAdapter;

	public static final String kURL_RECENT_REPORTS = "http://feedback.example/m/reports.php";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.feedback_list);
		
		loadReports();
	}

	/**
	 * Starting the task before showing the dialog still works, because the task's result reaches
	 * the main thread later and never within this call.
	 */
	private void loadReports() {
		new LoadFeedbackReportAsyncTask().execute();
		m_ProgressDialog = ProgressDialog.show(RecentReportsActivity.this,    
                "","Loading Recent Feedback ..."); 
	}

	public void updateListView(ArrayList<HashMap<String, String>> result) {
		arraylFeedback = result;
		feedbackListAdapter = new FeedbackListAdapter(this, R.layout.feedback_list_row, 0, arraylFeedback);
		ListView listViewFeedback = (ListView) findViewById(R.id.listViewFeedback);
		listViewFeedback.setAdapter(feedbackListAdapter);
		listViewFeedback.setOnItemClickListener(feedbackReportClick);

		// update time 
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"EEE, dd MMM, yyyy, HH:mm", Locale.ENGLISH);
		Calendar myCalendar = Calendar.getInstance();
		String strLastAccess = dateFormat.format(myCalendar.getTime());
		TextView anTextView = (TextView) findViewById(R.id.textViewFeedbackLastUpdated);
		anTextView.setText("Last Updated: " + strLastAccess);		
	}

	private class LoadFeedbackReportAsyncTask extends AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {

	    protected void onPreExecute() { 
	    }
	
	    /**
	     * Lets the parser's content handler collect each element into a map and returns its list;
	     * a failed connection or any exception gives null, which onPostExecute treats as a load
	     * failure.
	     */
	    protected ArrayList<HashMap<String, String>> doInBackground(Void... unused) {
			ArrayList<HashMap<String, String>> arraylXML = null;
		    AndroidXMLParser myXMLParser = new AndroidXMLParser();
	    	try {
				URL url = new URL(kURL_RECENT_REPORTS);
			    SAXParserFactory spf = SAXParserFactory.newInstance();
			    SAXParser sp = spf.newSAXParser();
			    XMLReader xr = sp.getXMLReader();
			    xr.setContentHandler(myXMLParser);

		    	InputStream is = null;
		    	try {
					is = url.openStream();
				} catch (Exception e) {
					new AlertDialog.Builder(RecentReportsActivity.this)
		    		.setTitle("ERROR")
		    		.setMessage(getString(R.string.errorMessageNoInternet))
		    		.setNeutralButton("OK", null)
		    		.show();
					e.printStackTrace();
		    	}
		    	
		    	// A failed connection leaves is null, so parsing is skipped and arraylXML stays
		    	// null.
		    	if (is != null) {
		    		try {
		    			xr.parse(new InputSource(is));
		    		} finally {
		    			is.close();
		    		}
			        arraylXML = myXMLParser.arraylElementList;
		    	}
	    	} catch (Exception e) {
				Log.e(">>>>>>>>>>>> Error Loading Recent Reports: ", e.getMessage(), e);
			}
	        return arraylXML;
	    }
	
	    /**
	     * The progress dialog is dismissed in every case; a null result then shows an error whose
	     * OK button closes the activity through errorBackClick.
	     */
	    protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
	    	if (result != null) {
		    	Log.d("iConnect@AMK", result.size() + " items");
	    		updateListView(result);
	    	}
	    	
	    	if (m_ProgressDialog.isShowing()) {                      
	            m_ProgressDialog.dismiss();
	        }		
	    	
	    	if (result == null) {
		    	new AlertDialog.Builder(RecentReportsActivity.this)
				.setTitle("ERROR")
				.setMessage(getString(R.string.errorMessageNoInternet))
				.setNeutralButton("OK", errorBackClick)
				.show();		
	    	}
	    }
	}
	
	private DialogInterface.OnClickListener errorBackClick = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			RecentReportsActivity.this.finish();
		}
	};	
	
	private AdapterView.OnItemClickListener feedbackReportClick = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
			// The position maps straight into arraylFeedback because the adapter was built over
			// the same list; the "content" value is passed unchanged, under the same key, to the
			// detail screen.
			HashMap<String, String> hmSelectedItem = arraylFeedback.get(position);
			String strHTMLReport = hmSelectedItem.get("content");

			Log.d(getString(R.string.app_name),"Load Report: " + strHTMLReport);
		    Intent feedbackDetailIntent = new Intent(getApplicationContext(), FeedbackDetailActivity.class);
		    Bundle myBundle = new Bundle();
		    myBundle.putString("content", strHTMLReport);
		    feedbackDetailIntent.putExtras(myBundle);
		    startActivity(feedbackDetailIntent);
		}
	};	
	
}
