package sg.org.jalrifen.iConnect.Feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import sg.org.jalrifen.iConnect.AndroidPListParser;
import sg.org.jalrifen.iConnect.R;

/**
 * Lets the user type a block number and shows the streets recorded for that block. Tapping a
 * street returns "<block> <street>" under kLOCATION.
 */
public class FeedbackFormEnterLocationActivity extends Activity {

	private HashMap<String, String> hmBlockStreet;
	private String[] arrStreets;
	private ArrayAdapter<String> arrayAdapter;
	
	/**
	 * Extras key under which the chosen address is returned to the caller.
	 */
	protected static final String kLOCATION = "Location";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedbackform_enterlocation);
		
		/* Load the list of Block Numbers and Street Names from the XML File */
		this.hmBlockStreet = loadBlockStreet();
		
		// Starts empty; the list stays hidden until a typed block number matches.
		this.arrStreets = new String[]{};
		this.arrayAdapter = new ArrayAdapter<String>(this, 
													  android.R.layout.simple_list_item_1, 
													  arrStreets);
		ListView listView = (ListView) findViewById(R.id.listViewSelectStreetName);
		listView.setVisibility(View.GONE);
		listView.setAdapter(this.arrayAdapter);
		listView.setOnItemClickListener(myOnItemClickListener);
		
		EditText editTextBlockNumber = (EditText) findViewById(R.id.editTextBlockNumberNearest);	
		editTextBlockNumber.setOnKeyListener(blockNumberKey);
		// An on-screen keyboard sends no key events for what it types, so the list follows the text too
		editTextBlockNumber.addTextChangedListener(blockNumberText);
	}
	
	/* Handle the selection of a street name.
	 * This selection is necessary if the block number has multiple streets
	 * attached to it.
	 */
	private AdapterView.OnItemClickListener myOnItemClickListener = 
			new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					EditText editText = (EditText) findViewById(R.id.editTextBlockNumberNearest);
					String strBlockNumber = editText.getText().toString().trim();
					// The block part of the returned address is upper-cased, e.g. "123a" with
					// "Street ABC" gives "123A Street ABC".
					strBlockNumber = strBlockNumber.toUpperCase(Locale.UK);						
					String strStreet = arrStreets[position].trim();
					
					Log.d(getString(R.string.app_name), "Block is " + strBlockNumber + " AND STreet is " + strStreet);

					String strAddress = strBlockNumber + " " + arrStreets[position].trim();

					Bundle bundle = new Bundle();
					bundle.putString(kLOCATION, strAddress);
					
					Intent mIntent = new Intent();
					mIntent.putExtras(bundle);
					setResult(RESULT_OK, mIntent);
					
					finish();
				}
				
			};
	
	/* Listener for the EditText for the Block Number.
	 * On every key release the street list is refreshed; on Enter the
	 * text is trimmed and the field loses focus.
	 */
	public View.OnKeyListener blockNumberKey = new View.OnKeyListener () {
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Acting on key release means the EditText already holds the typed character when the
			// lookup runs.
			if(event.getAction() == KeyEvent.ACTION_UP) {
				updateStreetNames();
			    if (keyCode == KeyEvent.KEYCODE_ENTER) {
			        Log.d(getString(R.string.app_name), "ENTER!");
			        EditText et = (EditText) v;
			        et.setText(et.getText().toString().trim());
			        v.clearFocus();		    
			    }
			}
			
		    // Returning false lets the EditText handle the key as well, so typing still reaches
		    // the field.
		    return false;
		}
	};
	
	private TextWatcher blockNumberText = new TextWatcher() {
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		public void onTextChanged(CharSequence s, int start, int before, int count) {}
		public void afterTextChanged(Editable s) {
			updateStreetNames();
		}
	};
	
	/**
	 * For the current Block Number, update the list of {@link #arrStreets}
	 * and list them all in the {@link ListView}
	 */
	protected void updateStreetNames() {
		Log.d(getString(R.string.app_name), "updateStreetNames");
		
		EditText editText = (EditText) findViewById(R.id.editTextBlockNumberNearest);
		// Map keys are "BLOCK" joined to the block number with no space, e.g. "123A" looks up
		// "BLOCK123A".
		String strBlockNumber = "BLOCK" + editText.getText().toString().trim();
		ListView listView = (ListView) findViewById(R.id.listViewSelectStreetName);
		
		// The upper-case key is tried first, then the lower-case one. A key stored in mixed case,
		// such as "BLOCK123a", is never matched.
		if((this.hmBlockStreet != null) && (this.hmBlockStreet.get(strBlockNumber.toUpperCase(Locale.ENGLISH)) != null)) {
			String strStreets = this.hmBlockStreet.get(strBlockNumber.toUpperCase(Locale.ENGLISH));
			Log.d(getString(R.string.app_name), strStreets);

			// A semicolon separates streets, e.g. "Street A;Street B" gives two rows. A string
			// whose only semicolon is at index 0 stays a single row.
			if(strStreets.indexOf(";") > 0) {
				this.arrStreets = strStreets.split(";");
			} else {
				this.arrStreets = new String[] {strStreets};
			}
			
			// A new adapter is built because arrStreets was replaced with a new array rather than
			// changed in place.
			this.arrayAdapter = new ArrayAdapter<String>(this, 
														 android.R.layout.simple_list_item_1, 
														 this.arrStreets);

			listView.setAdapter(this.arrayAdapter);
			listView.setVisibility(View.VISIBLE);
		} 
		else if((this.hmBlockStreet != null) && (this.hmBlockStreet.get(strBlockNumber.toLowerCase(Locale.ENGLISH)) != null)) {
			String strStreets = this.hmBlockStreet.get(strBlockNumber.toLowerCase(Locale.ENGLISH));
			Log.d(getString(R.string.app_name), strStreets);

			if(strStreets.indexOf(";") > 0) {
				this.arrStreets = strStreets.split(";");
			} else {
				this.arrStreets = new String[] {strStreets};
			}
			
			this.arrayAdapter = new ArrayAdapter<String>(this, 
														 android.R.layout.simple_list_item_1, 
														 this.arrStreets);

			listView.setAdapter(this.arrayAdapter);
			listView.setVisibility(View.VISIBLE);			
		}
		else {
			Log.d(getString(R.string.app_name), "NOT FOUND: " + strBlockNumber);
			// An unknown block, or a failed load that left the map null, hides the list.
			listView.setVisibility(View.GONE);			
		}
				
	}
	
	/**
	 * Loads an HashMap of ("BLOCK123", "Street ABC") from the XML resource
	 * containing the Block Numbers and their corresponding Street Names.
	 * The Street Names can be multiple, with attached semicolons ";".
	 */
	protected HashMap<String, String> loadBlockStreet() {
		// Stays null if parsing fails; updateStreetNames checks for null before every lookup.
		HashMap<String, String> map = null;
		
		AndroidPListParser myXMLParser = new AndroidPListParser();
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			xr.setContentHandler(myXMLParser);
			InputStream inputStream = getResources().openRawResource(R.raw.block_street);
			try {
				xr.parse(new InputSource(inputStream));
			} finally {
				inputStream.close();
			}
			map = myXMLParser.getHashMapXML();
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(getString(R.string.app_name), "XML Parsing Error");
		}							
		
		return map;
	}
}
