package sg.org.jalrifen.iConnect.Offices;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import sg.org.jalrifen.iConnect.R;

public class OfficesActivity extends Activity {

	private TownCouncilOffice[] offices = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.offices);
				
        ListView list_view = (ListView) findViewById(R.id.offices_listview);
       
        // Row order here is the list order, and the click handler indexes this same array by
        // position, so the adapter must be built from this array.
        offices = new TownCouncilOffice[] {
    		new TownCouncilOffice(R.drawable.img_towncouncil_1, "Ave 1 Office",
			"Serving Sengkang South, Teck Ghee and Yio Chu Kang divisions",
			"Blk 342 Ang Mo Kio Ave 1\n#01-1561\nSingapore 560342",
			"6453 0511", "6453 0122", R.drawable.img_ave1_inside),
    		new TownCouncilOffice(R.drawable.img_towncouncil_2,
			"Ave 10 Office", "Serving Cheng San - Seletar and Jalan Kayu",
			"Blk 528 Ang Mo Kio Ave 10\n#01-2385\nSingapore 560528",
			"6456 1633", "64561225", R.drawable.img_ave10_inside),
	  	    new TownCouncilOffice(R.drawable.img_towncouncil_3,
			"Ang Mo Kio - Hougang Service Centre", "Serving Ang Mo Kio - Hougang division",
			"Blk 662 Hougang Ave 4\n#01-415\nSingapore 530662",
			"6385 1631", "6387 4052", R.drawable.img_amkhougang_inside),
			new TownCouncilOffice(R.drawable.img_towncouncil_5,
			"Sengkang West Office", "Serving Sengkang West Division",
			"Blk 410 Fernvale Road\nMulti-Storey Carpark\nSingapore 790410",
			"6634 9215", "6634 9219", R.drawable.img_skw_inside)
		};

        // The adapter shows one row per entry of offices and reads fields straight from the array.
        OfficesListAdapter adapter = new OfficesListAdapter(
        		this.getApplicationContext(), offices);
        list_view.setAdapter(adapter);
        
        // Displays clicked list view
        list_view.setOnItemClickListener(officeSelectedClick);
	}
	
	/* 
	 * Implements the AdapterView.OnItemClickListener interface method
	 * to handle the TCO item selected.
	 */
	private AdapterView.OnItemClickListener officeSelectedClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Position maps directly onto offices because the adapter reports offices.length rows
			// and the list has no header rows.
			TownCouncilOffice officeSelected = offices[position];
			// Call the method to load the activity for the TCO item selected.
			loadTownCouncilOffice(officeSelected);
		}
	};
	
	/*
	 * Method to define an intent to start an activity of TCO selected.
	 */
	protected void loadTownCouncilOffice(TownCouncilOffice officeSelected) {
		// Load the intent
		Intent loadTCOIntent = new Intent(this, TownCouncilOfficesDetailActivity.class);
		// Create a bundle.
		Bundle myBundle = new Bundle();
		
		// Put in the TCO name and address into the bundle as strings, combined a telephone number
		// together with the address string, for universal display in the other activity.
		String strAddress = officeSelected.getOffice_address() + "\nTel: " + officeSelected.getOffice_telephone();
		// The fax is appended only when one is set; a null fax leaves just the telephone after the
		// address.
		if(officeSelected.getOffice_fax() != null) {
			strAddress += " Fax: " + officeSelected.getOffice_fax();
		}
		// These keys must match the constants read back in TownCouncilOfficesDetailActivity.
		myBundle.putString(TownCouncilOfficesDetailActivity.kTCO_NAME, officeSelected.getOffice_name());
		myBundle.putString(TownCouncilOfficesDetailActivity.kTCO_ADDRESS, strAddress); // Combined address string
		// Put another telephone string for calling function to use only the telephone.
		myBundle.putString(TownCouncilOfficesDetailActivity.kTCO_TELEPHONE, officeSelected.getOffice_telephone());
		// The image is passed as a drawable resource id, which the detail screen loads with
		// getDrawable.
		myBundle.putInt(TownCouncilOfficesDetailActivity.kTCO_INSIDE, officeSelected.getOffice_inside());
		// Put the bundle into the intent
		loadTCOIntent.putExtras(myBundle);
		// Start the intent
		startActivity(loadTCOIntent);
	}
	
	
}
