/*
 * Stand-in for WebSphere Message Broker's MbElement: one element of a message
 * tree, kept as a DOM node.
 */
package com.ibm.broker.plugin;

import org.w3c.dom.Node;

public class MbElement {
    public static final int TYPE_NAME = 1;
    public static final int TYPE_VALUE = 2;
    public static final int TYPE_NAME_VALUE = TYPE_NAME | TYPE_VALUE;

    final Node node;

    MbElement(Node node) {
        this.node = node;
    }

    private static MbElement of(Node node) {
        return node == null ? null : new MbElement(node);
    }

    /**
     * The parser name only becomes the element's name, and no parser is attached, unlike the
     * broker, which gives the new subtree to that parser.
     */
    public MbElement createElementAsLastChild(String parserName) {
        return createElementAsLastChild(TYPE_NAME, parserName, null);
    }

    public MbElement createElementAsLastChild(int type, String name, Object value) {
        Node child = (type & TYPE_NAME) != 0
                ? node.getOwnerDocument().createElement(name)
                : node.getOwnerDocument().createTextNode(String.valueOf(value));
        if (type == TYPE_NAME_VALUE) {
            child.setTextContent(String.valueOf(value));
        }
        return new MbElement(node.appendChild(child));
    }

    public MbElement getFirstChild() {
        return of(node.getFirstChild());
    }

    public MbElement getNextSibling() {
        return of(node.getNextSibling());
    }

    public void addAsLastChild(MbElement element) {
        node.appendChild(node.getOwnerDocument().adoptNode(element.node));
    }

    public MbElement copy() {
        return new MbElement(node.cloneNode(true));
    }
}
