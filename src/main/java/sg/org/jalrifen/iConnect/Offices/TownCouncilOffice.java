/*
 * Holds one town council office: drawable resource ids for its list icon and its interior photo,
 * and text for its name, description, address, telephone and fax. OfficesActivity builds the
 * instances, OfficesListAdapter reads the icon, name and description, and the click handler reads
 * the rest to fill the detail screen's bundle. Every getter and setter reads or writes its field
 * directly, with no checks.
 */
package sg.org.jalrifen.iConnect.Offices;

public class TownCouncilOffice {
		
	/**
	 * Drawable resource id, passed to setImageResource by the adapter.
	 */
	private int office_icon;
	private String office_name;
	private String office_description;
	private String office_address;
	/**
	 * The detail screen strips spaces before dialing, so "6453 0511" is called as tel:64530511.
	 */
	private String office_telephone;
	/**
	 * May be null; " Fax: " and the number are added to the address only when it is not.
	 */
	private String office_fax;
	/**
	 * Drawable resource id of the interior photo, sent to the detail screen as an int extra.
	 */
	private int office_inside;
	
	public TownCouncilOffice(int office_icon, String office_name,
			String office_description, String office_address,
			String office_telephone, String office_fax, int office_inside) {
		
    	this.office_icon = office_icon;
    	this.office_name = office_name;
    	this.office_description = office_description;
    	this.office_address = office_address;
    	this.office_telephone = office_telephone;
    	this.office_fax = office_fax;
    	this.office_inside = office_inside;
		
	}
	
	public int getOffice_icon() {
		return office_icon;
	}

	public void setOffice_icon(int office_icon) {
		this.office_icon = office_icon;
	}
	
	public int getOffice_inside() {
		return office_inside;
	}

	public void setOffice_inside(int office_inside) {
		this.office_inside = office_inside;
	}

	public String getOffice_name() {
		return office_name;
	}
	
	public void setOffice_name(String office_name) {
		this.office_name = office_name;
	}
	
	public String getOffice_description() {
		return office_description;
	}
	
	public void setOffice_description(String office_description) {
		this.office_description = office_description;
	}
	
	public String getOffice_address() {
		return office_address;
	}
	
	public void setOffice_address(String office_address) {
		this.office_address = office_address;
	}
	
	public String getOffice_telephone() {
		return office_telephone;
	}
	
	public void setOffice_telephone(String office_telephone) {
		this.office_telephone = office_telephone;
	}
	
	public String getOffice_fax() {
		return office_fax;
	}
	
	public void setOffice_fax(String office_fax) {
		this.office_fax = office_fax;
	}
	    
}
