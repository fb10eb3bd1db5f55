package sg.org.jalrifen.iConnect;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the division list (division code -> its "BLOCK STREET" addresses joined by ";") and turns
 * it round, so that an address such as "123A STREET" finds its division code.
 */
public class AndroidDivCodeParser extends AndroidPListParser {

	@Override
	public HashMap<String, String> getHashMapXML() {
		HashMap<String, String> hashmapAddresses = new HashMap<String, String>();
		for (Map.Entry<String, String> division : super.getHashMapXML().entrySet()) {
			for (String strAddress : division.getValue().split(";")) {
				hashmapAddresses.put(strAddress.trim(), division.getKey());
			}
		}
		return hashmapAddresses;
	}
}
