package sg.org.jalrifen.iConnect;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for a property list of key/string pairs: each key element is followed by the string
 * element that holds its value, e.g. ("BLOCK123", "Street ABC").
 */
public class AndroidPListParser extends DefaultHandler {

	private String currKey = null;
	private StringBuilder strbCharacters = new StringBuilder();
	private HashMap<String, String> hashmapXML = new HashMap<String, String>();

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		strbCharacters.setLength(0);
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		// localName is empty unless the parser is namespace aware; the qualified name is then used.
		String element = localName.length() > 0 ? localName : name;
		String value = strbCharacters.toString().trim();

		if (element.equalsIgnoreCase("key")) {
			currKey = value;
		} else if (element.equalsIgnoreCase("string") && currKey != null) {
			hashmapXML.put(currKey, value);
			currKey = null;
		}
		strbCharacters.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		strbCharacters.append(ch, start, length);
	}

	public HashMap<String, String> getHashMapXML() {
		return hashmapXML;
	}
}
