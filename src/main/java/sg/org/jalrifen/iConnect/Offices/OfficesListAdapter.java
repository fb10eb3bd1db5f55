/*
 * Supplies a ListView with one row per office in the array it is given, each row showing the
 * office's icon, name and description. The first time a row is built, its three child views are
 * found once and cached in a holder stored as the row's tag; when the list hands back a recycled
 * row, the holder is reused and only the contents are reset. getItem and getItemId return no data,
 * so OfficesActivity finds the clicked office by indexing its own array with the position.
 */
package sg.org.jalrifen.iConnect.Offices;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import sg.org.jalrifen.iConnect.R;

public class OfficesListAdapter extends BaseAdapter {

    private Context context;
    private TownCouncilOffice[] offices;

    public OfficesListAdapter(Context context, TownCouncilOffice[] offices) {
        this.context = context;
        this.offices = offices;
    }
    
    @Override
    public int getCount() {
        // The row count is the array length, so the array must not be null.
        return offices.length;
    }

    @Override
    public Object getItem(int position) {
        // This always returns null; OfficesActivity uses offices[position] instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convert_view,
            ViewGroup view_group) {
    	
        View view = convert_view;
        ViewHolder view_holder;

        // convert_view is null only when the list has no recycled row to offer, so inflation and
        // lookups happen then and nowhere else.
        if (view == null) {
        	view_holder = new ViewHolder();
        	LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);

            view = layoutInflater.inflate(
                    R.layout.office_list_item, null);
            
            view_holder.office_icon = (ImageView)view.findViewById(R.id.office_item_image);
            view_holder.office_name = (TextView)view.findViewById(R.id.office_item_name);
            view_holder.office_description = (TextView)view.findViewById(R.id.office_item_description);
            
            // Keeping the holder on the row lets a recycled row skip findViewById.
            view.setTag(view_holder);
        } else {
        	view_holder = (ViewHolder) view.getTag();
        }
        
        // All three fields are set on every call, so a reused row never keeps the previous
        // office's content.
        view_holder.office_icon.setImageResource(offices[position].getOffice_icon());
        view_holder.office_name.setText(offices[position].getOffice_name());
        view_holder.office_description.setText(offices[position].getOffice_description());

        return view;
    }
    
    private static class ViewHolder {
    	private ImageView office_icon;
    	private TextView office_name;
    	private TextView office_description;
    }

}
