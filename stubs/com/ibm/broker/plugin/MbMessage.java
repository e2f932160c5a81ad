/*
 * Stand-in for WebSphere Message Broker's MbMessage: a message tree under Root,
 * headers first and the body last, kept as a DOM document. evaluateXPath runs
 * the JDK's XPath 1.0 with the broker's two extensions: a step "?name" selects
 * child name, creating it when missing, and "[set-value(expr)]" sets the value.
 */
package com.ibm.broker.plugin;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MbMessage {
    private static final Pattern EXTENSIONS = Pattern.compile("(.*?)(?:/\\?([^/\\[]+))?(?:\\[set-value\\((.*)\\)\\])?");

    private final Document document;

    public MbMessage() throws MbException {
        try {
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        } catch (ParserConfigurationException e) {
            throw new MbException(e);
        }
        document.appendChild(document.createElement("Root"));
    }

    /** The host's way in: a message read from a document whose element is Root. */
    public MbMessage(Document document) {
        this.document = document;
    }

    public MbElement getRootElement() {
        return new MbElement(document.getDocumentElement());
    }

    public void evaluateXPath(String expression) throws MbException {
        XPath xpath = XPathFactory.newInstance().newXPath();
        Matcher m = EXTENSIONS.matcher(expression);
        m.matches(); // always true: each part is optional
        try {
            // "/" is the message body, the last child of Root
            NodeList selected = (NodeList)xpath.evaluate("." + m.group(1),
                                                         document.getDocumentElement().getLastChild(),
                                                         XPathConstants.NODESET);
            for (int i = 0; i < selected.getLength(); i++) {
                Node node = selected.item(i);
                if (m.group(2) != null) {
                    Node child = (Node)xpath.evaluate(m.group(2), node, XPathConstants.NODE);
                    node = child != null ? child : node.appendChild(document.createElement(m.group(2)));
                }
                if (m.group(3) != null) {
                    node.setTextContent(xpath.evaluate(m.group(3), node));
                }
            }
        } catch (XPathExpressionException e) {
            throw new MbException(e);
        }
    }

    public void clearMessage() {
        Node root = document.getDocumentElement();
        while (root.hasChildNodes()) {
            root.removeChild(root.getFirstChild());
        }
    }
}
