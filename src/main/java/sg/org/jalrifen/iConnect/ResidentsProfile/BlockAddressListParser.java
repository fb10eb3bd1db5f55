/*
 * Turns an XML document of dict elements holding key and string pairs into a map from block number
 * to Address. Text arrives through characters into a buffer that is read and cleared at every end
 * tag. A key end tag remembers the key name, the next string end tag stores its text in the
 * Address field named by that key, and a dict end tag files the Address under its block.
 * startDocument must run first because it creates the buffer and map, and getHashMapXML returns
 * the map once parsing is done.
 */
package sg.org.jalrifen.iConnect.ResidentsProfile;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class BlockAddressListParser extends DefaultHandler {
	
	private String currKey = null;
	private Address currAddress = null;
	private StringBuilder strbCharacters;
	HashMap<String, Address> hashmapXML;
	
	public BlockAddressListParser() {
		super();
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		
		// A new buffer and map for each document, so a reused handler starts empty.
		strbCharacters = new StringBuilder();
		hashmapXML = new HashMap<String, Address>();
	}
	
	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		
		// Each dict starts a new Address that the following key and string pairs fill in.
		if(localName.equalsIgnoreCase("dict")) {
			currAddress = new Address();
		}
	}
	
	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		
		// The buffer holds only the text since the last end tag; for example <key> blk </key>
		// gives "blk".
		String value = strbCharacters.toString().trim();
		
		if(localName.equalsIgnoreCase("key")) {
			currKey = value;
			System.out.println("key: " + value);
		} else if(localName.equalsIgnoreCase("string")) {
			setAttribute(value);
			System.out.println("value: " + value);
		} else if(localName.equalsIgnoreCase("dict")) {
			if (currAddress != null) {
				// A repeated block replaces the earlier entry; a dict without a blk key is stored
				// under a null key.
				hashmapXML.put(currAddress.getBlock(), currAddress);
			}
		}
		
		// Reset
		strbCharacters.setLength(0);
	}
	
	// Set the attribute for currAddress.
	private void setAttribute(String value) {
			// Expects a key before each string; key names match ignoring case, and values under
			// other keys are dropped.
			if(currKey.equalsIgnoreCase("blk")) {
				currAddress.setBlock(value);
			} else if(currKey.equalsIgnoreCase("division")) {
				currAddress.setDivision(value);
			} else if(currKey.equalsIgnoreCase("division_code")) {
				currAddress.setDivCode(value);
			} else if(currKey.equalsIgnoreCase("postal_code")) {
				currAddress.setPostalCode(value);
			} else if(currKey.equalsIgnoreCase("street_name")) {
				currAddress.setStreet(value);
			}
	}

    @Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		
		// One text node may arrive in several calls, so pieces are appended, not assigned.
		strbCharacters.append(ch, start, length);
	}
	
	protected boolean shouldParseElement(String theElement) {
		
		// Returns false only for "blockstreet", ignoring case.
		return !theElement.equalsIgnoreCase("blockstreet");
	}
    
    /**
     * Null until startDocument has run.
     */
    public HashMap<String, Address> getHashMapXML() {
		return hashmapXML;
	}

	public void setHashMapXML(HashMap<String, Address> hashmapXML) {
		this.hashmapXML = hashmapXML;
	}	

}
