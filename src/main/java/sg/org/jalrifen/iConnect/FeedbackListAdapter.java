/*
 * Supplies the rows of a list of feedback reports, each row built from a string map that holds a
 * section title, a title, a subtitle and a thumbnail address. getView reuses a recycled row when
 * one is given, fills its text views and points a web view at the thumbnail. A section header
 * shows only on the first row of a run of rows whose trimmed section titles match ignoring case,
 * so the list must be ordered by section for the headers to group rows. The adapter reads the same
 * list object it hands to its parent.
 */
package sg.org.jalrifen.iConnect;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class FeedbackListAdapter extends ArrayAdapter<HashMap<String, String>>  {
	
	/*************************************************************************************************
	* Members
	*************************************************************************************************/
	
	private static final String kFEEDBACK_SECTION_TITLE = "sectionTitle";
	/**
	 * Map keys every row must carry; getView trims each value it reads under these keys.
	 */
	private static final String kFEEDBACK_REPORT_TITLE = "title";
	private static final String kFEEDBACK_REPORT_SUBTITLE = "subtitle";
	private static final String kFEEDBACK_REPORT_THUMBNAIL = "thumbnail";
	
	/**
	 * Same list reference passed to the parent adapter, so position indexes match between the two.
	 */
	ArrayList<HashMap<String,String>> items;
	boolean showLocation = false;
	
	/*************************************************************************************************
	* Constructors 
	*************************************************************************************************/
	
	public FeedbackListAdapter(Context context, int resource, int textViewResourceId,
			ArrayList<HashMap<String,String>> objects) {
		super(context, resource, textViewResourceId, objects);
		items = objects;
	}
	
	/*************************************************************************************************
	* Override
	*************************************************************************************************/
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		// A non-null convertView is an earlier row being recycled, so every field below is set
		// again rather than assumed blank.
		View v = convertView;
		if(v == null){
			// Inflate the row layout
			LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.feedback_list_row, parent, false);
		}
		
		
		// Extract the columns from the current row
		TextView textviewSectionHeader = (TextView) v.findViewById(R.id.textViewSectionHeader);
		TextView textviewTitle = (TextView) v.findViewById(R.id.textViewTitle);
		TextView textviewSubtitle = (TextView) v.findViewById(R.id.textViewSubtitle);
		WebView webviewPreview = (WebView) v.findViewById(R.id.WebViewImagePreview);
		// Keeps the web view from taking focus or clicks away from the list row it sits in.
		webviewPreview.setFocusable(false);
		webviewPreview.setClickable(false);
		
		
		
		// Get the current row's data
		Log.d("Tell_Us", "POSITION: " + position);
		HashMap<String, String> hmCurrentRow = items.get(position);
		String strCurrentHeader = hmCurrentRow.get(kFEEDBACK_SECTION_TITLE).trim();
		
		
		
		// Row 0 has no previous row, so the empty string stands in and row 0 shows its header
		// unless its own trimmed title is empty. With titles "A", "a " and "B", row 0 shows A, row
		// 1 hides its header, and row 2 shows B.
		String strPreviousHeader = "";
		if(position != 0)
			strPreviousHeader = items.get(position - 1).get(kFEEDBACK_SECTION_TITLE).trim();
		
		// Show or hide the Section Header
		Log.d("iConnect", strCurrentHeader + " VS " + strPreviousHeader);
		if(strPreviousHeader.equalsIgnoreCase(strCurrentHeader)){
			// GONE also frees the header's space, so rows inside a section pack together.
			textviewSectionHeader.setVisibility(View.GONE);
			Log.d("iConnect", "HIDE Header: " + strPreviousHeader);
		}
		else{
			// Must be set explicitly because a recycled row may have been hidden earlier.
			textviewSectionHeader.setVisibility(View.VISIBLE);
			textviewSectionHeader.setText(strCurrentHeader);
			Log.d("iConnect", "Show Header: " + strCurrentHeader);
		}
			
		
		// Display the other values
		textviewTitle.setText(hmCurrentRow.get(kFEEDBACK_REPORT_TITLE).trim());
	
		textviewSubtitle.setText(hmCurrentRow.get(kFEEDBACK_REPORT_SUBTITLE).trim());
		String strImageURL = hmCurrentRow.get(kFEEDBACK_REPORT_THUMBNAIL).trim();
		if(strImageURL.startsWith("http://") ==  false && strImageURL.startsWith("https://") == false)
			strImageURL = "http://" + strImageURL;
		webviewPreview.loadUrl(strImageURL);
		 
		// Return view
		return v;
	}
	
}
