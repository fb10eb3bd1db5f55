/*
 * Supplies spinner rows from a fixed Charge array, each row a single-line black TextView showing
 * only the flat type. The closed spinner uses the 18sp view from getView, and the drop-down list
 * uses the 15sp white-backed view from getDropDownView. A recycled view is reused with only its
 * text replaced, so styling is applied just once, when the view is created. The array never
 * changes, so observer registration does nothing.
 */
package sg.org.jalrifen.iConnect.Charges;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

public class ChargesSpinnerAdapter implements SpinnerAdapter {

	private Context context;
	private Charge[] charges;

	public ChargesSpinnerAdapter(Context context, Charge[] charges) {
		this.context = context;
		this.charges = charges;
	}
	
	@Override
	public int getCount() { return this.charges.length; }

	@Override
	public Charge getItem(int position) { return this.charges[position]; }

	@Override
	public long getItemId(int position) { return 0; }

	@Override
	public int getItemViewType(int position) { return 0; }
	
    @Override
	public View getView(int position, View convert_view, ViewGroup parent) {
        TextView text_view;
        // Only a newly built view gets its size, colour and padding; a non-null convert_view is
        // cast to TextView, so it must be a row made here.
        if(convert_view == null){
            text_view = new TextView(this.context);
            text_view.setTextSize(18);
            text_view.setSingleLine(true);
            text_view.setTextColor(Color.BLACK);
            text_view.setPadding(10,10,10,10);
        } else {
            text_view = (TextView) convert_view;
        }
        text_view.setText(charges[position].getFlatType());
        return text_view;
    }

	@Override
	public int getViewTypeCount() { return 0; }

	@Override
	public boolean hasStableIds() { return false; }
	
	@Override
	public boolean isEmpty() { return false; }

	@Override
	public void registerDataSetObserver(DataSetObserver observer) { }

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) { }

	@Override
	public View getDropDownView(int position, View convert_view, ViewGroup parent) {
        TextView text_view;
        if(convert_view == null){
        	// The drop-down container is painted white only when a new row is built, so the gaps
        	// between rows match the rows' own white background.
        	parent.setBackgroundColor(Color.WHITE);
            text_view = new TextView(this.context);
            text_view.setTextSize(15);
            text_view.setBackgroundColor(Color.WHITE);
            text_view.setTextColor(Color.BLACK);
            text_view.setSingleLine(true);
            text_view.setPadding(10,10,10,10);
        } else {
            text_view = (TextView) convert_view;
        }
        text_view.setText(charges[position].getFlatType());
        return text_view;
	}
	
}
