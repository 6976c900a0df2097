/*
 * Thin JDOM2 wrappers for building and reading the bank's XML messages. The addChild forms return
 * the new child, so calls can nest, as LoginUtils does to build Transaction_Body/request.
 * root2String and string2Root turn a root element into text and back in a given charset. The
 * getters read a child by name.
 */
package kd.ebg.aqap.banks.cdb.ccip.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.exception.EBExceiptionUtil;

import org.jdom2.CDATA;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;

/**
 * JDOM2 helpers for the bank's XML messages.
 */
public class JDomExtUtils {

    public static Element addChild(Element parent, String name) {
        // Creates the element and delegates, so both overloads append at the end of the parent's
        // content.
        return addChild(parent, new Element(name));
    }

    public static Element addChild(Element parent, Element child) {
        parent.addContent(child);
        return child;
    }

    /**
     * Adds a child whose text is a CDATA section; a null value gives an empty one.
     */
    public static Element addChildCDData(Element parent, String name, String value) {
        // Element.addContent returns the element it was called on, so this returns the new named
        // child, not the parent.
        return addChild(parent, name).addContent(new CDATA(value == null ? "" : value));
    }

    public static String root2String(Element root, String charset) {
        // Raw format adds no indentation or line breaks. The charset is written into the XML
        // declaration, but the result is still a Java String.
        return new XMLOutputter(Format.getRawFormat().setEncoding(charset)).outputString(new Document(root));
    }

    public static Element string2Root(String xml, String charset) {
        try {
            // The text is turned into bytes in the given charset, and the parser then takes its
            // encoding from the declaration, so the two should agree.
            return new SAXBuilder().build(new ByteArrayInputStream(xml.getBytes(charset))).getRootElement();
        } catch (JDOMException | IOException e) {
            // Malformed XML, or a charset name the JVM does not know (an IOException), becomes a
            // service exception carrying the underlying message.
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("解析银行报文失败。%s", "JDomExtUtils_0", "ebg-aqap-banks-cdb-ccip"), e.getMessage()));
        }
    }

    public static Element getChildElement(Element parent, String name) {
        // Gives the first child with that name, or null when there is none.
        return parent.getChild(name);
    }

    /**
     * The child's text, trimmed; null when there is no such child.
     */
    public static String getChildText(Element parent, String name) {
        return parent.getChildTextTrim(name);
    }
}
