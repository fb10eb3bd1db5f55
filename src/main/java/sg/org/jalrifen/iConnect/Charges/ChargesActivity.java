/*
 * Shows a fixed table of service rates for each flat type. A spinner lists the flat types, and
 * choosing one fills three text views with that type in upper case and its two rates. onCreate
 * binds the views, sets the listener, then builds the Charge array and wraps it in a
 * ChargesSpinnerAdapter, which the listener later reads by position.
 */
package sg.org.jalrifen.iConnect.Charges;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Locale;

import sg.org.jalrifen.iConnect.R;

public class ChargesActivity extends Activity {

	private ChargesSpinnerAdapter adapter;
	
	private TextView flat_type;
	private TextView normal_rates;
	private TextView reduced_rates;
	
	private AdapterView.OnItemSelectedListener item_selected_listener = new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> adapter_view, View view, int position, long id) {
			// The spinner reports a selection only once it has an adapter, so adapter is set by
			// now even though the listener is attached first.
			Charge charge = adapter.getItem(position);
			// Locale.ENGLISH keeps upper-casing the same on every device locale, e.g. "1-room
			// flat" becomes "1-ROOM FLAT".
			flat_type.setText(charge.getFlatType().toUpperCase(Locale.ENGLISH));
			normal_rates.setText(charge.getNormalRates());
			reduced_rates.setText(charge.getReducedRates());
		}
		
		public void onNothingSelected(AdapterView<?> adapter_view) {}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.charges);
		
		flat_type = (TextView)findViewById(R.id.charges_selected_room_type);
		normal_rates = (TextView)findViewById(R.id.charges_normal_rate);
		reduced_rates = (TextView)findViewById(R.id.charges_reduced_rate);
		
		Spinner spinner = (Spinner)findViewById(R.id.charges_spinner);
		spinner.setOnItemSelectedListener(item_selected_listener);
		
		// The array order is the spinner order, so the first entry is the one shown first.
		Charge[] charges = new Charge[] {
			new Charge("1-room flat", "$53.50", "$19.00"),
			new Charge("2-room flat", "$56.00", "$28.00"),
			new Charge("3-room flat", "$62.50", "$43.00"),
			new Charge("4-room flat", "$66.00", "$56.50"),
			new Charge("4-room Design & Build or DesignPlus Flat", "$72.00", "$62.00"),
			new Charge("4-room Design, Build and Sell Scheme", "$79.00", "$69.00"),
			new Charge("5-room flat", "$76.50", "$69.50"),
			new Charge("5-room Design & Build or DesignPlus Flat", "$83.00", "$77.00"),
			new Charge("5-room Design, Build and Sell Scheme", "$88.00", "$88.00"),
			new Charge("Executive flat", "$89.00", "$89.00"),
			new Charge("Executive Design & Build or Design Executive Flat", "$93.50", "$93.50")
		};
		
		adapter = new ChargesSpinnerAdapter(getApplicationContext(), charges);
		spinner.setAdapter(adapter);
		
	}
	
}
