package sg.org.jalrifen.iConnect;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for the server's record lists: each child of the root element is one record, and
 * each of its children gives one entry, element name -> text.
 */
public class AndroidXMLParser extends DefaultHandler {

	public ArrayList<HashMap<String, String>> arraylElementList = new ArrayList<HashMap<String, String>>();
	private HashMap<String, String> hashmapElement;
	private StringBuilder strbCharacters = new StringBuilder();
	private int depth = 0;

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		depth++;
		if (depth == 2) {
			hashmapElement = new HashMap<String, String>();
		}
		strbCharacters.setLength(0);
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		// localName is empty unless the parser is namespace aware; the qualified name is then used.
		String element = localName.length() > 0 ? localName : name;

		if (depth == 3) {
			hashmapElement.put(element, strbCharacters.toString());
		} else if (depth == 2) {
			arraylElementList.add(hashmapElement);
		}
		strbCharacters.setLength(0);
		depth--;
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		strbCharacters.append(ch, start, length);
	}
}
