/*
 * Builds a new message for each input message, copying the input headers and writing a small fruit
 * price list as an XML body. evaluate creates the output assembly and calls copyMessageHeaders
 * before adding the body, so the body ends up after every header. It then uses broker XPath
 * expressions to add a Cost to each fruit and a TotalCost to the list. Finally it propagates the
 * result through the out terminal.
 */
package PririVia;

import com.ibm.broker.javacompute.MbJavaComputeNode;
import com.ibm.broker.plugin.MbElement;
import com.ibm.broker.plugin.MbException;
import com.ibm.broker.plugin.MbMessage;
import com.ibm.broker.plugin.MbMessageAssembly;
import com.ibm.broker.plugin.MbOutputTerminal;

/**
 * Demonstrate to create an new output.
 * 
 */
public class PririVia_CreateMsg extends MbJavaComputeNode {
    public void evaluate(MbMessageAssembly inAssembly) throws MbException {
        MbOutputTerminal out = getOutputTerminal("out");
        MbOutputTerminal alternate = getOutputTerminal("alternate");

        MbMessage inMessage = inAssembly.getMessage();
        MbMessage outMessage = new MbMessage();
        // The output assembly keeps the input assembly's other parts but carries the new, empty
        // message.
        MbMessageAssembly outAssembly = new MbMessageAssembly(inAssembly, outMessage);

        // Copy message headers
        copyMessageHeaders(inMessage, outMessage);

        MbElement outRoot = outMessage.getRootElement();
        // The body is added only after the headers are copied, so it becomes the last child of the
        // root, which is where the broker expects the body.
        MbElement xmlBody = outRoot.createElementAsLastChild("XML");

        MbElement elementFruit = xmlBody.createElementAsLastChild(MbElement.TYPE_NAME,
                                                                  "Fruit",
                                                                  null);
        // Color is a single name-value element, but Price and Quantity hold their values in
        // separate unnamed value children. This matters to the Price filter in the XPath below.
        MbElement elementColor = elementFruit.createElementAsLastChild(MbElement.TYPE_NAME_VALUE,
                                                                       "Color",
                                                                       "Red");
        MbElement elementApple = elementFruit.createElementAsLastChild(MbElement.TYPE_NAME,
                                                                       "Apple",
                                                                       null);
        MbElement elementPrice = elementApple.createElementAsLastChild(MbElement.TYPE_NAME,
                                                                       "Price",
                                                                       null);
        elementPrice.createElementAsLastChild(MbElement.TYPE_VALUE, null, "12.34");
        MbElement elementQuantity = elementApple.createElementAsLastChild(MbElement.TYPE_NAME,
                                                                          "Quantity",
                                                                          null);
        elementQuantity.createElementAsLastChild(MbElement.TYPE_VALUE, null, "10");
        MbElement elementCherry = elementFruit.createElementAsLastChild(MbElement.TYPE_NAME,
                                                                        "Cherry",
                                                                        null);
        // The variables elementPrice and elementQuantity are reused, so the Cherry elements
        // replace the Apple references here.
        elementPrice = elementCherry.createElementAsLastChild(MbElement.TYPE_NAME, "Price", null);
        elementPrice.createElementAsLastChild(MbElement.TYPE_VALUE, null, "43.21");
        elementQuantity = elementCherry.createElementAsLastChild(MbElement.TYPE_NAME,
                                                                 "Quantity",
                                                                 null);
        elementQuantity.createElementAsLastChild(MbElement.TYPE_VALUE, null, "20");

        try {
            // Using XPath
            outMessage.evaluateXPath("/Fruit/*[Price]/?Cost[set-value(../Quantity * ../Price)]");
            // This must run after the Cost step, because it sums the Cost values of Fruit's
            // children into a new TotalCost child, here 123.4 + 864.2 = 987.6.
            outMessage.evaluateXPath("/Fruit/?TotalCost[set-value(sum(../*/Cost) )]");

            out.propagate(outAssembly);
        } finally {
            // This runs whether or not propagation throws, so the output message is cleared after
            // every call.
            outMessage.clearMessage();
        }
    }

    /**
     * Copy message headers (everything below the root but above the body) from
     * inMessage to outMessage.
     * 
     * @param inMessage
     * @param outMessage
     * @throws MbException
     */
    public void copyMessageHeaders(MbMessage inMessage, MbMessage outMessage) throws MbException {
        MbElement outRoot = outMessage.getRootElement();
        MbElement header = inMessage.getRootElement().getFirstChild();

        while ((header != null) && (header.getNextSibling() != null)) {
            outRoot.addAsLastChild(header.copy());

            header = header.getNextSibling();
        }
    }

}
