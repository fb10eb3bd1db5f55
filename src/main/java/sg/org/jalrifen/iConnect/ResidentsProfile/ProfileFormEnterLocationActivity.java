package sg.org.jalrifen.iConnect.ResidentsProfile;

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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import sg.org.jalrifen.iConnect.R;

public class ProfileFormEnterLocationActivity extends Activity {
	protected static final String kPOSTALCODE = "PostalCode";
	protected static final String kLOCATION = "Location";
	private ArrayAdapter<String> arrayAdapter;
	private List<Address> matchedAddresses;
	private HashMap<String, Address> hmAddresses;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedbackform_enterlocation);
        
        // Initialize all the address tabs and fields filling up
        hmAddresses = loadAddresses();
        arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new String[0]);
        matchedAddresses = new ArrayList<Address>();
        
        ListView listView = (ListView) findViewById(R.id.listViewSelectStreetName);
        listView.setVisibility(View.GONE);
        
        // Populate the list view dropdown 
        listView.setAdapter(arrayAdapter);
        
        // Set listener of list view dropdown item click
        listView.setOnItemClickListener(myOnItemClickListener);
        
        // Set listener of key pad input on postal code
		EditText editTextBlockNumber = (EditText) findViewById(R.id.editTextBlockNumberNearest);
        editTextBlockNumber.setOnKeyListener(postalCodeKey);
        // An on-screen keyboard sends no key events for what it types, so the list follows the text too
        editTextBlockNumber.addTextChangedListener(postalCodeText);
	}
	
	/**
	 * List view item click event
	 */
	private AdapterView.OnItemClickListener myOnItemClickListener = new AdapterView.OnItemClickListener() {
		/**
		 * Callback method to be invoked when an item in this AdapterView has been clicked.
		 * Address is selected to be displayed in the address box
		 */
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Create an address object from list of matched addresses 
			Address address = matchedAddresses.get(position);
			
			// Create a parcelable bundle
			Bundle bundle = new Bundle();
            bundle.putString(kLOCATION, address.getStreet());
            bundle.putString(kPOSTALCODE, address.getPostalCode());
            Intent mIntent = new Intent();
            mIntent.putExtras(bundle);
            setResult(Activity.RESULT_OK, mIntent);            
            finish(); 
		}	
	};
	
	
	public View.OnKeyListener postalCodeKey = new View.OnKeyListener() {
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if (event.getAction() == KeyEvent.ACTION_UP) {
				updateStreetNames();
				
				if (keyCode == KeyEvent.KEYCODE_ENTER) {
					Log.d(getString(R.string.app_name), "ENTER!");
					EditText et = (EditText) v;
					et.setText(et.getText().toString().trim());
					v.clearFocus();
				}
			}
			return false; // to allow further handling of key events
		}
	};

	private TextWatcher postalCodeText = new TextWatcher() {
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
		public void onTextChanged(CharSequence s, int start, int before, int count) {}
		public void afterTextChanged(Editable s) {
			updateStreetNames();
		}
	};

	protected void updateStreetNames() {
		Log.d(getString(R.string.app_name), "updateStreetNames");

		EditText editText = (EditText) findViewById(R.id.editTextBlockNumberNearest);
		String strBlockAddress = editText.getText().toString().trim();
		
		// Show UI Elements with data
		ListView listView = (ListView) findViewById(R.id.listViewSelectStreetName);
		
		matchedAddresses.clear();
		if (hmAddresses != null && hmAddresses.get(strBlockAddress) != null) {
			Address address = hmAddresses.get(strBlockAddress);		
			matchedAddresses.add(address);
			
			String strAddress = address.getBlock().trim() + " " + address.getStreet().trim();
			
			arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new String[]{strAddress});
			listView.setAdapter(arrayAdapter);
			listView.setVisibility(View.VISIBLE);
		}
		else {
			Log.d(getString(R.string.app_name), "NOT FOUND: " + strBlockAddress);
			listView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * SAX XML Parsing 
	 */
	protected HashMap<String, Address> loadAddresses() {
        HashMap<String, Address> hashmap;

		BlockAddressListParser myXMLParser = new BlockAddressListParser();

		try {
			// Create a new SAX Parser using the SAX Parser Factory
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			SAXParser sp = spf.newSAXParser();

			// Get the XML Reader of the SAX Parser we created
			XMLReader xr = sp.getXMLReader();
			// Create a new ContentHandler and apply it to the XML Reader
			xr.setContentHandler(myXMLParser);
			// parse a xml file
			InputStream inputStream = getResources().openRawResource(R.raw.propertylist);
			try {
				xr.parse(new InputSource(inputStream));
			} finally {
				inputStream.close();
			}

			// Parsing has finished.
			// Get the HashMap result from SAX Parser.
			hashmap = myXMLParser.getHashMapXML();
			
		} catch (Exception e) {
			/* Log any error. */
			e.printStackTrace();
			Log.d(getString(R.string.app_name),"XML Parsing Error");
			hashmap = null;
		}
		return hashmap;
	}
}
