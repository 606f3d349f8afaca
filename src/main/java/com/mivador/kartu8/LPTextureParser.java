/*
 * Turns an XML property list describing a texture atlas into a lookup from frame name to
 * rectangle. parse opens the file through the engine's content helper and walks the DOM, skipping
 * non-element nodes. It reads the root dict's "frames" entry and stores one CGRect per frame,
 * which rectForImage then returns by name. Any read or format error, a missing key included, is
 * rethrown as IllegalStateException naming the file.
 */
package com.mivador.kartu8;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.cocos2d.types.CGRect;
import org.cocos2d.utils.ContentHelper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads a texture atlas description: an XML property list whose "frames" dict maps each frame
 * name (e.g. desk.png) to a dict of integer x, y, width and height.
 */
public class LPTextureParser {
	private Map<String, CGRect> frames = new HashMap<String, CGRect>();

	public static LPTextureParser parse(String name) {
		LPTextureParser parser = new LPTextureParser();
		try {
			InputStream in = ContentHelper.sharedHelper().openInputStream(name);
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
			in.close();
			// The document element wraps the plist, and its first element child is the top-level
			// dict.
			Element root = nextElement(doc.getDocumentElement().getFirstChild());
			for (Map.Entry<String, Element> frame : entries(entries(root).get("frames")).entrySet()) {
				Map<String, Element> values = entries(frame.getValue());
				parser.frames.put(frame.getKey(), CGRect.make(intOf(values, "x"), intOf(values, "y"),
						intOf(values, "width"), intOf(values, "height")));
			}
		} catch (Exception e) {
			throw new IllegalStateException("can't read texture atlas " + name, e);
		}
		return parser;
	}

	public CGRect rectForImage(String frameName) {
		// Returns null for a name that is not in the atlas.
		return frames.get(frameName);
	}

	private static Element nextElement(Node node) {
		// Steps over text and comment nodes, such as whitespace between tags, and returns null
		// when no element follows.
		while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
			node = node.getNextSibling();
		}
		return (Element) node;
	}

	/** The key and value pairs of a plist dict element. */
	private static Map<String, Element> entries(Element dict) {
		Map<String, Element> entries = new HashMap<String, Element>();
		// Dict children alternate key and value elements, so each pass consumes two of them; a
		// repeated key replaces the earlier value.
		for (Element key = nextElement(dict.getFirstChild()); key != null; ) {
			Element value = nextElement(key.getNextSibling());
			entries.put(key.getTextContent(), value);
			key = nextElement(value.getNextSibling());
		}
		return entries;
	}

	private static int intOf(Map<String, Element> values, String key) {
		// trim allows whitespace around the number, and text that is not an integer throws
		// NumberFormatException, which parse wraps.
		return Integer.parseInt(values.get(key).getTextContent().trim());
	}
}
