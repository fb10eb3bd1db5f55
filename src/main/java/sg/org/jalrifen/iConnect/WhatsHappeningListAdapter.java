/*
 * Turns a list of string maps into list rows that each show a title and a subtitle. getView reuses
 * a recycled row or inflates a new one, then copies the trimmed "title" and "subtitle" values of
 * the map at that position into the row's two text views.
 */
package sg.org.jalrifen.iConnect;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class WhatsHappeningListAdapter extends ArrayAdapter<HashMap<String,String>> {

	// CONSTANTS
	private static final String kWHATSHAPPENING_TITLE = "title";
	private static final String kWHATSHAPPENING_SUBTITLE = "subtitle";
	
	// MEMBERS
	boolean showLocation = false;
	ArrayList<HashMap<String,String>> items; //items in current list
	
	// CONSTRUCTEUR
	public WhatsHappeningListAdapter(Context context, int resource,
			int textViewResourceId, ArrayList<HashMap<String,String>> objects) {
		
		super(context, resource, textViewResourceId, objects);
		// Keeps the list passed in, and getView indexes it by position directly rather than
		// calling getItem.
		items = objects;
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		//RETURN VALUE
		View currentRowView = convertView;
		
		//Need to inflate?
		if (currentRowView == null){
			LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// With a null parent, the row's own layout parameters are not resolved against the
			// list.
			currentRowView = inflater.inflate(R.layout.whatshappening_list, null);
		}
		
		// REFERENCES TO VIEW ITEMS
		TextView textviewTitle = (TextView)currentRowView.findViewById(R.id.textViewTitle);
		TextView textviewSubtitle = (TextView)currentRowView.findViewById(R.id.textViewSubtitle);
		
		// POPULATE VIEW ITEMS WITH DATA
		Log.d("iConnect@AMK", "POSITION: "+position);
		HashMap<String,String> hmCurrentRow;
		hmCurrentRow = items.get(position);
		// Each map needs both keys, since a missing one yields null and trim then throws; a value
		// such as " Fair " shows as "Fair".
		textviewTitle.setText(hmCurrentRow.get(kWHATSHAPPENING_TITLE).trim());
		textviewSubtitle.setText(hmCurrentRow.get(kWHATSHAPPENING_SUBTITLE).trim());
		 
		//RETURN ROW
		return currentRowView;
	}
}
