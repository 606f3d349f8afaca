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
			// plist > dict > key "frames" followed by its dict
			Element root = firstElement(doc.getDocumentElement().getFirstChild());
			Element framesDict = valueOf(root, "frames");
			for (Element key = firstElement(framesDict.getFirstChild()); key != null; key = firstElement(key.getNextSibling())) {
				Element frame = firstElement(key.getNextSibling());
				parser.frames.put(key.getTextContent(), CGRect.make(intOf(frame, "x"), intOf(frame, "y"),
						intOf(frame, "width"), intOf(frame, "height")));
				key = frame;
			}
		} catch (Exception e) {
			throw new IllegalStateException("can't read texture atlas " + name, e);
		}
		return parser;
	}

	public CGRect rectForImage(String frameName) {
		return frames.get(frameName);
	}

	private static Element firstElement(Node node) {
		while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
			node = node.getNextSibling();
		}
		return (Element) node;
	}

	private static Element valueOf(Element dict, String keyName) {
		for (Element key = firstElement(dict.getFirstChild()); key != null; key = firstElement(key.getNextSibling())) {
			Element value = firstElement(key.getNextSibling());
			if (key.getTextContent().equals(keyName)) {
				return value;
			}
			key = value;
		}
		return null;
	}

	private static int intOf(Element dict, String keyName) {
		return Integer.parseInt(valueOf(dict, keyName).getTextContent().trim());
	}
}
