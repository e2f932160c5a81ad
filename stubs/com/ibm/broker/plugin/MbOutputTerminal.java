/*
 * Stand-in for WebSphere Message Broker's MbOutputTerminal: propagate prints the
 * message as XML to standard output under the terminal's name.
 */
package com.ibm.broker.plugin;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/**
 * Prints propagated messages instead of passing the assembly, as the broker does, to the nodes
 * wired to the terminal.
 */
public class MbOutputTerminal {
    private final String name;

    public MbOutputTerminal(String name) {
        this.name = name;
    }

    public void propagate(MbMessageAssembly assembly) throws MbException {
        System.out.println(name + ":");
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(new DOMSource(assembly.getMessage().getRootElement().node),
                                  new StreamResult(System.out));
        } catch (TransformerException e) {
            throw new MbException(e);
        }
    }
}
