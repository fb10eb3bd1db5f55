package sg.org.jalrifen.iConnect.ResidentsProfile;

/**
 * One property of the property list: its block, division, division code, postal code and street.
 */
public class Address {

	private String block;
	private String division;
	private String divCode;
	private String postalCode;
	private String street;

	public String getBlock() {
		return block;
	}

	public void setBlock(String block) {
		this.block = block;
	}

	public void setDivision(String division) {
		this.division = division;
	}

	public void setDivCode(String divCode) {
		this.divCode = divCode;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}
}
