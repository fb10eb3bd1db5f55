/*
 * Finds the division code for an address, from either a six-character postal code or a three- or
 * four-character block plus a chosen street, then opens the session detail screen for that
 * division. searchPressed picks the path by input length. A postal code is matched directly
 * against each division's postal-code string. A block looks up its streets and fills the list; a
 * tapped street is joined with the block and matched against each division's address string. Each
 * lookup reparses a bundled XML resource into a map. arrStreets is shared by the block search, the
 * list adapter and the street click handler, and is emptied whenever the input field gains focus.
 */
package sg.org.jalrifen.iConnect.MTPSession;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import sg.org.jalrifen.iConnect.AndroidPListParser;
import sg.org.jalrifen.iConnect.R;

public class MTPSessionActivity extends Activity {
	
	/**
	 * Streets for the last searched block, in list order; a tapped row's position indexes this
	 * array, so it must match what the adapter was built from.
	 */
	private String[] arrStreets = null; 
	/**
	 * Divisions are tried in this order, and the first one whose data string contains the search
	 * text wins.
	 */
	private String[] arrDivisionCode = {"AH", "CSS", "JK", "SS", "SW", "TG", "YCK"};
	protected static final int kLENGTH_POSTALCODE = 6;

	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.session);
        
        EditText editText = (EditText) findViewById(R.id.editTextMTPSPostalCode);
        editText.setOnFocusChangeListener(postalCodeFocus);
        editText.setOnKeyListener(postalcodeKey);
        
        Button myButton = (Button) findViewById(R.id.buttonMTPSSearch);
        myButton.setOnClickListener(buttonSearchClick);        
    }
    
    // ====================================================================
    
    private View.OnKeyListener postalcodeKey = new View.OnKeyListener() {
        // Acts only on the down half of an Enter press, so the search runs once per press;
        // returning false leaves the event unconsumed for other handling.
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            // If the event is a key-down event on the "enter" button
            if ((event.getAction() == KeyEvent.ACTION_DOWN ) && (keyCode == KeyEvent.KEYCODE_ENTER) ) {
              // Perform action on Enter key press
            	Log.d("iConnect@AMK", "ENTER!");
            	InputMethodManager imm = (InputMethodManager)getSystemService(
            		      Context.INPUT_METHOD_SERVICE);
            		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            		searchPressed();
            }
            return false;
        }
    };
    
    private View.OnFocusChangeListener postalCodeFocus = new View.OnFocusChangeListener() {
        // Entering the field empties the street list, so streets of an earlier block cannot be
        // tapped against new input.
        public void onFocusChange(View v, boolean hasFocus) {
        	if (hasFocus) {
        		arrStreets = new String[0];
        		updateListView();
        	}
        }
    };
    
    private View.OnClickListener buttonSearchClick = new View.OnClickListener() {
        public void onClick(View v) {

        	searchPressed();
        }
    };
    
    private AdapterView.OnItemClickListener mtpStreetClick = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        	// search for the division of the selected block and street
        	EditText editTextBlock = (EditText) findViewById(R.id.editTextMTPSPostalCode);
        	// The block is upper-cased and joined with one space to the trimmed street, e.g. block
        	// "123a" and street "X" give "123A X", which searchAddress then looks for as a
        	// substring.
        	String strBlock = editTextBlock.getText().toString().trim().toUpperCase();
        	
        	String strAddress = strBlock.trim() + " " + arrStreets[position].trim();
        	searchAddress(strAddress);
        }
    };
 
    // using HashMap
	protected HashMap<String,String> loadBlockStreet() {
	    // Parses the block-to-streets resource afresh on each call; the stream is closed even if
	    // parsing fails, and any error returns null instead of a partial map.
	    AndroidPListParser myXMLParser = new AndroidPListParser();
	    
	    try {
		    SAXParserFactory spf = SAXParserFactory.newInstance();
		    SAXParser sp = spf.newSAXParser();
		    XMLReader xr = sp.getXMLReader();
		    xr.setContentHandler(myXMLParser);
		    
			InputStream inputStream= getResources().openRawResource(R.raw.block_street);

		    try {
		    	xr.parse(new InputSource(inputStream));
		    } finally {
		    	inputStream.close();
		    }
	    } catch(Exception e) {
	        e.printStackTrace();
	        
	        Log.d(getString(R.string.app_name), "XML Parsing Error");
	        return null;
	    }

	    return myXMLParser.getHashMapXML();
	}

    // using HashMap
	protected HashMap<String,String> loadPostalCode() {
	    // Same steps as loadBlockStreet over the postal-code resource; searchPostalCode reads the
	    // result by division code.
	    AndroidPListParser myXMLParser = new AndroidPListParser();
	    
	    try {
		    SAXParserFactory spf = SAXParserFactory.newInstance();
		    SAXParser sp = spf.newSAXParser();
		    XMLReader xr = sp.getXMLReader();
		    xr.setContentHandler(myXMLParser);
		    
			InputStream inputStream= getResources().openRawResource(R.raw.division_postalcode);

		    try {
		    	xr.parse(new InputSource(inputStream));
		    } finally {
		    	inputStream.close();
		    }
	    } catch(Exception e) {
	        e.printStackTrace();
	        
	        Log.d(getString(R.string.app_name), "XML Parsing Error");
	        return null;
	    }

	    return myXMLParser.getHashMapXML();
	}

    // using HashMap
	protected HashMap<String,String> loadDivisionAddress() {
	    // Same steps as loadBlockStreet over the block-and-street resource; searchAddress reads
	    // the result by division code.
	    AndroidPListParser myXMLParser = new AndroidPListParser();
	    
	    try {
		    SAXParserFactory spf = SAXParserFactory.newInstance();
		    SAXParser sp = spf.newSAXParser();
		    XMLReader xr = sp.getXMLReader();
		    xr.setContentHandler(myXMLParser);
		    
			InputStream inputStream= getResources().openRawResource(R.raw.division_blockstreet);

		    try {
		    	xr.parse(new InputSource(inputStream));
		    } finally {
		    	inputStream.close();
		    }
	    } catch(Exception e) {
	        e.printStackTrace();
	        
	        Log.d(getString(R.string.app_name), "XML Parsing Error");
	        return null;
	    }

	    return myXMLParser.getHashMapXML();
	}
	
    protected void searchPostalCode(String strPostalCode) {
    	Log.d(getString(R.string.app_name), "searchPostalCode: " + strPostalCode);
	    
		HashMap<String,String> hmDivisionPostalCode;

	    hmDivisionPostalCode = loadPostalCode();

		Boolean bFound = false;

    	// Containment, not equality: each division's value is searched for the code as a
    	// substring, so the first division in arrDivisionCode whose string holds it is chosen.
    	for (int iter=0; iter<arrDivisionCode.length; iter++) {
    		if (hmDivisionPostalCode.get(arrDivisionCode[iter]).indexOf(strPostalCode) >= 0) {
    			bFound = true;
			    loadMTPFor(arrDivisionCode[iter]);
    			break;
    		}
    	}

    	// display error dialog
    	if (!bFound) {
    		new AlertDialog.Builder(this)
    		.setTitle("Error")
    		.setMessage("Please enter a valid postal code in Ang Mo Kio.")
    		.setNeutralButton("OK", null)
    		.show();	
    	}
    }

    protected void searchPressed() {

    	EditText myEditText = (EditText) findViewById(R.id.editTextMTPSPostalCode);
    	String strBlockOrPostalCode = myEditText.getText().toString().trim();
    	
    	// Length, measured after trimming, picks the path: six characters such as "123456" are a
    	// postal code, three or four such as "123" or "123A" are a block, and anything else is
    	// rejected.
    	if (strBlockOrPostalCode.length() == MTPSessionActivity.kLENGTH_POSTALCODE) {
    		searchPostalCode(strBlockOrPostalCode);
    	} else if ((strBlockOrPostalCode.length() == 3) || (strBlockOrPostalCode.length() == 4)){
    		searchBlock(strBlockOrPostalCode);    		
    	} else {
    		// display error dialog
    		new AlertDialog.Builder(this)
    		.setTitle("Error")
    		.setMessage("Please enter a valid postal code in Ang Mo Kio.")
    		.setNeutralButton("OK", null)
    		.show();	    		
    	}
    }
    
    protected void searchBlock(String strBlock) {
    	Log.d(getString(R.string.app_name), "searchBlock: " + strBlock);
    	
		HashMap<String,String> hmBlockStreet;
		hmBlockStreet = loadBlockStreet();
    	String strStreets = null;
    	arrStreets = null;
    	// strStreets is still null here, so this test only asks whether the map holds a value
    	// under "BLOCK" plus the upper-cased block; failing that, the lower-case key is tried, and
    	// then an error is shown.
    	if (strStreets != hmBlockStreet.get("BLOCK" + strBlock.toUpperCase())) {
    		
    		strStreets = hmBlockStreet.get("BLOCK" + strBlock.toUpperCase());		
    		Log.d(getString(R.string.app_name), "searchBlock:strStreets: " + strStreets);
    		
    		// multiple
    		if (strStreets.indexOf(";") > 0) {
    			arrStreets = strStreets.split(";");
    		} else {
    			arrStreets = new String[] {strStreets};
    		}
    		
    		// update list
    		updateListView();
    	} else if (strStreets != hmBlockStreet.get("BLOCK" + strBlock.toLowerCase())) {
    		
    		strStreets = hmBlockStreet.get("BLOCK" + strBlock.toLowerCase());		
    		Log.d(getString(R.string.app_name), "searchBlock:strStreets: " + strStreets);
    		
    		// multiple
    		if (strStreets.indexOf(";") > 0) {
    			arrStreets = strStreets.split(";");
    		} else {
    			arrStreets = new String[] {strStreets};
    		}
    		
    		// update list
    		updateListView();
    	} else {
    		// display error dialog
    		new AlertDialog.Builder(this)
    		.setTitle("Error")
    		.setMessage("Please enter a valid block number in Ang Mo Kio.")
    		.setNeutralButton("OK", null)
    		.show();	    		
    		// Empty the list too, so no street of an earlier block is left to tap
    		arrStreets = new String[0];
    		updateListView();
    	}
    }

	/**
	 * Shows the list and rebinds it to the current arrStreets; it is called after every change to
	 * arrStreets so that tapped positions match the array.
	 */
	private void updateListView() {
		ListView myListView = (ListView) findViewById(R.id.listViewMTPStreets);
		 
		myListView.setVisibility(View.VISIBLE);
		myListView.setOnItemClickListener(mtpStreetClick);

		myListView.setAdapter(new ArrayAdapter(this,
				android.R.layout.simple_list_item_1, arrStreets));
	}
    
    private void searchAddress(String strAddress) {

    	Log.d(getString(R.string.app_name), "searchAddress: " + strAddress);

		HashMap<String,String> hmDivisionAddress;

    	hmDivisionAddress = loadDivisionAddress();

    	Boolean bFound = false;

    	for (int iter=0; iter<arrDivisionCode.length; iter++) {
    		// The built address is looked up as a substring of each division's address string,
    		// taking the first match in arrDivisionCode order.
    		if (hmDivisionAddress.get(arrDivisionCode[iter]).indexOf(strAddress) >= 0) {
			    loadMTPFor(arrDivisionCode[iter]);
    			bFound = true;
    			break;
    		}
    	}

    	// display error dialog
    	if (!bFound) {
    		new AlertDialog.Builder(this)
    		.setTitle("Error")
    		.setMessage("Please enter a valid Block in Ang Mo Kio.")
    		.setNeutralButton("OK", null)
    		.show();	
    	}
	}
	
    private void loadMTPFor(String strDivisionCode) {
    	
    	Log.d(getString(R.string.app_name), "loadMTPFor: " + strDivisionCode);

    	EditText anEditText = (EditText) findViewById(R.id.editTextMTPSPostalCode);
    	// Dropping focus means the field must gain focus again before it can be edited, which
    	// fires postalCodeFocus and empties the street list.
    	anEditText.clearFocus();
    	
	    Intent mtpsessionIntent = new Intent(getApplicationContext(), MTPSessionDetailActivity.class);
	    Bundle myBundle = new Bundle();
	    // The division code is the only data handed to the detail screen, under
	    // MTPSessionDetailActivity.kDIVISION_CODE.
	    myBundle.putString(MTPSessionDetailActivity.kDIVISION_CODE, strDivisionCode);
	    mtpsessionIntent.putExtras(myBundle);
	    startActivity(mtpsessionIntent);
    }
}
