/*
 * Holds one flat type with its normal and reduced rates as ready-to-show strings; the constructor
 * stores the values as given, and the getters return them unchanged.
 */
package sg.org.jalrifen.iConnect.Charges;

public class Charge {

	private String flat_type;
	private String normal_rates;
	private String reduced_rates;
	
	public Charge(String flat_type, String normal_rates, String reduced_rates) {
		this.flat_type = flat_type;
		this.normal_rates = normal_rates;
		this.reduced_rates = reduced_rates;
	}
	
	public String getFlatType() { return this.flat_type; }
	public String getNormalRates() { return this.normal_rates; }
	public String getReducedRates() { return this.reduced_rates; }
	
}
