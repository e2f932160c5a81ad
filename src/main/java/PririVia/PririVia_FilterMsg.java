/*
 * Passes each message on unchanged unless the node's user-defined property myUDP holds the text
 * "my UDP". In that case it sets a myUDP element under each top-level element to "my new UDP"
 * before propagating through the out terminal.
 */
package PririVia;

import com.ibm.broker.javacompute.MbJavaComputeNode;
import com.ibm.broker.plugin.MbException;
import com.ibm.broker.plugin.MbMessage;
import com.ibm.broker.plugin.MbMessageAssembly;
import com.ibm.broker.plugin.MbOutputTerminal;

/**
 * Demonstrate to filter property
 * 
 */
public class PririVia_FilterMsg extends MbJavaComputeNode {
    public void evaluate(MbMessageAssembly assembly) throws MbException {
        MbOutputTerminal out = getOutputTerminal("out");
        MbOutputTerminal alternate = getOutputTerminal("alternate");

        MbMessage message = assembly.getMessage();

        // Filter property
        String myUDP = (String)getUserDefinedAttribute("myUDP");
        if ("my UDP".equals(myUDP)) {
            // The ? step creates myUDP where it is not already present.
            message.evaluateXPath("/*/?myUDP[set-value('my new UDP')]");
        }

        out.propagate(assembly);
    }

}
