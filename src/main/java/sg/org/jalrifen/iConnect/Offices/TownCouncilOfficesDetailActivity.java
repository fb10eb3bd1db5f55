package sg.org.jalrifen.iConnect.Offices;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import sg.org.jalrifen.iConnect.R;

public class TownCouncilOfficesDetailActivity extends Activity {

	/**
	 * Extra keys shared with OfficesActivity; both sides must use these constants.
	 */
	static final String kTCO_NAME = "TCOName";
	static final String kTCO_ADDRESS = "TCOAddress";
	static final String kTCO_TELEPHONE = "TCOTelephone";
	static final String kTCO_INSIDE = "TCOInside";
	private String strTelephone;
			
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.towncounciloffices_detail);
		
		// Use methods of intent to get the referencing bundle with its elements.
		Bundle myBundle = getIntent().getExtras();		
		
		// Set the textView for the TCO name
		TextView myTextView = (TextView) findViewById(R.id.textViewTCOOffice);
		myTextView.setText(myBundle.getString(TownCouncilOfficesDetailActivity.kTCO_NAME));
		
		// Set the textView for the TCO address and optional fax number
		TextView myTextView1 = (TextView) findViewById(R.id.textViewTCOAddress);
		myTextView1.setText(myBundle.getString(TownCouncilOfficesDetailActivity.kTCO_ADDRESS));
		
		// Set the image of the inside of TCO
		ImageView myImageView = (ImageView) findViewById(R.id.imageViewInside);
		// getInt returns 0 for a missing key, and 0 is not a drawable id, so the extra must always
		// be present.
		myImageView.setImageDrawable(getResources().getDrawable(myBundle.getInt(TownCouncilOfficesDetailActivity.kTCO_INSIDE)));
		
		strTelephone = myBundle.getString(TownCouncilOfficesDetailActivity.kTCO_TELEPHONE);
		// Spaces are stripped for the tel: URI, e.g. "6453 0511" becomes "64530511". A missing
		// telephone extra throws here.
		strTelephone = strTelephone.replaceAll(" ", "");
		// Set the call() method for the button
		Button buttonCall = (Button)findViewById(R.id.buttonCallOffice);
		buttonCall.setOnClickListener(callClick);
	}
	
	/*
	 * Anonymous inner class used to make a call to TCO
	 * with buttonCall as its callback target.
	 */
	private View.OnClickListener callClick = new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
	            /* Perform action on click */
	            Intent callIntent = new Intent(Intent.ACTION_CALL);
	            // ACTION_CALL places the call directly, so the app needs the CALL_PHONE
	            // permission.
	            String strToCall = "tel:" + strTelephone;
	            callIntent.setData(Uri.parse(strToCall));
	            startActivity(callIntent);
	        }
	    };
	
	/**
	 * These lifecycle overrides only call through to super.
	 */
	@Override
	protected void onStart() {
		super.onStart();
	}
	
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
