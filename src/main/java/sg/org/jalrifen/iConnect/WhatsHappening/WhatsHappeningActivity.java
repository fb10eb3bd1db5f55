/*
 * Shows a list of events fetched as a JSON array from a web service and opens a detail screen for
 * the tapped event. onCreate sets the layout and calls loadReports, which starts a background task
 * and shows a progress dialog. The task downloads and parses the events into maps, and its
 * onPostExecute either fills the list through updateListView or shows an error dialog whose button
 * closes this screen. arraylWhatsHappening is shared between updateListView and the item click
 * listener, which passes the tapped item's HTML on to WhatsHappeningDetailActivity.
 */
package sg.org.jalrifen.iConnect.WhatsHappening;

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

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import sg.org.jalrifen.iConnect.R;
import sg.org.jalrifen.iConnect.WhatsHappeningListAdapter;

/**
 * WhatsHappeningActivity for the WhatsHappening feature.
 */
public class WhatsHappeningActivity extends Activity {
	/**
	 * This is the URL to Whats Happening service.
	 */
	public final static String kWHATSHAPPENING_URL = "http://api.example/m/whatshappening.php";
	/**
	 * Progress dialog box
	 */
	private ProgressDialog m_ProgressDialog;
	/**
	 * Adapter object for the What's Happening List View 
	 */
	private WhatsHappeningListAdapter whatshappeningListAdapter;
	/**
	 * ArrayList for the What's Happening events 
	 */
	private ArrayList<HashMap<String, String>> arraylWhatsHappening;
	/**
	 * On Create for Whats Happening Activity
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.whatshappening);
		
		// Runs after setContentView because the task's result is later bound to views in this
		// layout.
		loadReports();
	}
	
	private void loadReports() {
		LoadWhatsHappeningAsyncTask myWebService = new LoadWhatsHappeningAsyncTask();
		myWebService.execute();
		
		// The dialog is assigned after execute(), yet before onPostExecute can use it, because
		// onPostExecute is posted to the main thread, which is still busy running this method.
		m_ProgressDialog = ProgressDialog.show(this, "", "Loading What's Happening ...");
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	/**
	 * Takes no input and reports no progress; its result is the list of event maps, or null when
	 * anything fails.
	 */
	private class LoadWhatsHappeningAsyncTask extends
			
			AsyncTask<Void, Void, ArrayList<HashMap<String, String>>> {
		/**
		 * This method retrieves the What's Happening list as JSON from the server.
		 * 
		 * (non-Javadoc)
		 * 
		 * @see android.os.AsyncTask#doInBackground(Params[])
		 */
		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(Void... params) {
			ArrayList<HashMap<String, String>> arraylXML = new ArrayList<HashMap<String, String>>();
			try {
				URL url = new URL(kWHATSHAPPENING_URL);

				InputStream is = null;
				try {
					is = url.openStream();
				} catch (Exception e) {
					new AlertDialog.Builder(WhatsHappeningActivity.this)
							.setTitle("ERROR")
							.setMessage(
									getString(R.string.errorMessageNoInternet))
							.setNeutralButton("OK", null).show();

					e.printStackTrace();
				}
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is));

				// output collects the whole body with a newline after each line, e.g. lines "["
				// and "]" become "[\n]\n", which parses as an empty array.
				String data = "";
				String output = "";
				try {
					while ((data = reader.readLine()) != null) {
						output = output + data + "\n";
					}
				} finally {
					is.close();
				}
				// The body must be a JSON array at the top level; anything else throws into the
				// catch below, giving a null result.
				JSONArray jsonResult = new JSONArray(output);

				// Each element must be an object with string fields date, event and html_data; one
				// missing field throws, so the whole load fails rather than skipping that element.
				for (int i = 0; i < jsonResult.length(); i++) {
					HashMap<String, String> eventMap = new HashMap<String, String>();
					JSONObject eventJson = jsonResult.getJSONObject(i);
					eventMap.put("title", eventJson.getString("date"));
					eventMap.put("subtitle", eventJson.getString("event"));
					eventMap.put("html", eventJson.getString("html_data"));
					arraylXML.add(eventMap);
				}
				// An empty array gives an empty, non-null list, so the list shows no rows and no
				// error dialog appears.
				return arraylXML;

			} catch (Exception e) {
				Log.e(">>>>>>>>>>>> Error Loading Whats Happening: ",
						e.getMessage(), e);
			}
			// Any failure gives null, which onPostExecute shows as the error dialog
			return null;

		}

		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
			if (result != null) {
				Log.d("iConnect", result.size()+" items");
				updateListView(result);
			}
			
			if(m_ProgressDialog.isShowing())
				m_ProgressDialog.dismiss();
			
			if (result == null) {
				new AlertDialog.Builder(WhatsHappeningActivity.this)
						.setTitle("ERROR")
						.setMessage(
								getString(R.string.errorMessageNoInternet))
						.setNeutralButton("OK", errorBackClick).show();
			}
			

		}
	}
	
	public void updateListView(ArrayList<HashMap<String, String>> result) {
		arraylWhatsHappening = result;
		// A new adapter is built on each call around the same list object that the click listener
		// indexes.
		whatshappeningListAdapter = new WhatsHappeningListAdapter(this, R.layout.whatshappening_list, 0, arraylWhatsHappening);
		
		ListView listView = (ListView)findViewById(R.id.listViewWhatsHappening);
		listView.setAdapter(whatshappeningListAdapter);
		listView.setOnItemClickListener(whatshappeningClick);
		
		// The stamp is the device's local time when the list is shown, formatted as short weekday,
		// day, short month, year and 24-hour time.
		SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM, yyyy, HH:mm");
		Calendar myCalendar = Calendar.getInstance();
		String strLastAccess = dateFormat.format(myCalendar.getTime());
		TextView textView = (TextView)findViewById(R.id.textViewWHLastUpdated);
		textView.setText("Last Updated: " +strLastAccess);
	
	}

	private DialogInterface.OnClickListener errorBackClick = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Closes this screen after a failed load, so the user is not left on an empty list.
			WhatsHappeningActivity.this.finish();
		}
	};
	
	/**
	 * Set only in updateListView, after arraylWhatsHappening is assigned, so a row position always
	 * indexes the same list the adapter shows.
	 */
	private AdapterView.OnItemClickListener whatshappeningClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			/*
			 * The HTML of the clicked item is passed on to the detail view
			 */
			HashMap<String, String> hmReport = arraylWhatsHappening.get(position);
			
			
			Intent whatshappeningDetailIntent = new Intent(getApplicationContext(), WhatsHappeningDetailActivity.class);
			// Only the html value is passed on; the detail screen reads it back from the "html"
			// extra.
			whatshappeningDetailIntent.putExtra("html", hmReport.get("html"));
			startActivity(whatshappeningDetailIntent);	
		}
		
	};

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
