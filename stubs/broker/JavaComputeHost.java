/*
 * Stand-in for the broker that hosts JavaCompute nodes: loads the node class
 * named first, reads the input message from the XML file named second (its
 * document element is Root) and calls the node's evaluate once.
 */
package broker;

import com.ibm.broker.javacompute.MbJavaComputeNode;
import com.ibm.broker.plugin.MbMessage;
import com.ibm.broker.plugin.MbMessageAssembly;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class JavaComputeHost {
    public static void main(String[] args) throws Exception {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(args[1]));
        // the indentation of the file is no part of the message
        NodeList blanks = (NodeList)XPathFactory.newInstance().newXPath()
                .evaluate("//text()[normalize-space()='']", document, XPathConstants.NODESET);
        for (int i = 0; i < blanks.getLength(); i++) {
            blanks.item(i).getParentNode().removeChild(blanks.item(i));
        }
        MbJavaComputeNode node = (MbJavaComputeNode)Class.forName(args[0]).getDeclaredConstructor().newInstance();
        node.evaluate(new MbMessageAssembly(null, new MbMessage(document)));
    }
}
