/*
 * Tests that the app's three SAX handlers turn small XML strings into their results: records
 * become a list of maps, and plist key/string pairs become a map. The private parse helper hands
 * each handler to a fresh XMLReader and feeds it the whole string, so a test reads a handler's
 * fields only after parse returns.
 */
package sg.org.jalrifen.iConnect;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.util.HashMap;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/** The SAX handlers read element names whether or not the parser is namespace aware. */
public class ParsersTest {

	/**
	 * A new factory is made on each call, so namespace awareness set for one parse never carries
	 * over to the next; malformed XML makes xr.parse throw and fails the test.
	 */
	private void parse(DefaultHandler handler, String xml, boolean namespaceAware) throws Exception {
		SAXParserFactory spf = SAXParserFactory.newInstance();
		spf.setNamespaceAware(namespaceAware);
		XMLReader xr = spf.newSAXParser().getXMLReader();
		xr.setContentHandler(handler);
		xr.parse(new InputSource(new StringReader(xml)));
	}

	@Test
	public void recordsAndPropertyListsUnderBothParsers() throws Exception {
		// With namespaces off, SAX may give an empty local name, so both passes check that element
		// names still reach the handlers.
		for (boolean namespaceAware : new boolean[] { false, true }) {
			AndroidXMLParser records = new AndroidXMLParser();
			// The content holds escaped markup, which the parser unescapes, so the stored value at
			// index 0 is the plain tag text; the second report has no content and only its title
			// is checked.
			parse(records, "<reports><report><title>342 Ang Mo Kio Ave 1</title><content>&lt;p&gt;Lamp&lt;/p&gt;</content></report>"
					+ "<report><title>410 Fernvale Road</title></report></reports>", namespaceAware);
			assertEquals(2, records.arraylElementList.size());
			assertEquals("<p>Lamp</p>", records.arraylElementList.get(0).get("content"));
			assertEquals("410 Fernvale Road", records.arraylElementList.get(1).get("title"));

			AndroidPListParser plist = new AndroidPListParser();
			// Each key is paired with the string after it, and a value keeps its semicolons as
			// they are.
			parse(plist, "<plist><dict><key>BLOCK443</key><string>Fernvale Road;Ang Mo Kio Ave 10</string>"
					+ "<key>BLOCK410</key><string>Fernvale Road</string></dict></plist>", namespaceAware);
			HashMap<String, String> expected = new HashMap<String, String>();
			expected.put("BLOCK443", "Fernvale Road;Ang Mo Kio Ave 10");
			expected.put("BLOCK410", "Fernvale Road");
			assertEquals(expected, plist.getHashMapXML());
		}
	}

	@Test
	public void divisionCodeParserFindsTheDivisionOfEachAddress() throws Exception {
		// This parser inverts the plist: each address in a "; "-separated string becomes a key
		// with the division name as its value, so one SS string with two addresses gives two
		// entries.
		AndroidDivCodeParser divisions = new AndroidDivCodeParser();
		parse(divisions, "<plist><dict><key>SS</key><string>443 Fernvale Road; 535 Hougang St 52</string>"
				+ "<key>CSS</key><string>443 Ang Mo Kio Ave 10</string></dict></plist>", false);
		HashMap<String, String> expected = new HashMap<String, String>();
		expected.put("443 Fernvale Road", "SS");
		expected.put("535 Hougang St 52", "SS");
		expected.put("443 Ang Mo Kio Ave 10", "CSS");
		assertEquals(expected, divisions.getHashMapXML());
	}
}
