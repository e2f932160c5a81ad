/*
 * Runs the two PririVia JavaCompute nodes through JavaComputeHost on a small Root message written
 * to in.xml, and compares what reaches the out terminal with all whitespace removed. The CreateMsg
 * node must keep the Properties header and replace the XML body with a priced fruit order. The
 * FilterMsg node reads the myUDP system property as its user-defined property: it adds a myUDP
 * element when the value is "my UDP" and leaves the order unchanged for another value.
 */
package PririVia;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

import broker.JavaComputeHost;
import support.Output;

public class PririViaTest {
    private static final String INPUT = "<Root>\n  <Properties>\n    <Id>7</Id>\n  </Properties>\n"
            + "  <XML>\n    <Order>\n      <Item>Pen</Item>\n    </Order>\n  </XML>\n</Root>\n";

    /** What the host's out terminal printed, without the indentation. */
    private static String propagate(String node) throws Exception {
        File in = new File("in.xml");
        Files.write(in.toPath(), INPUT.getBytes());
        // Removing every whitespace character also strips spaces inside element values, so the
        // expected strings are written without any.
        return Output.of(() -> JavaComputeHost.main(new String[] {node, in.getPath()})).replaceAll("\\s", "");
    }

    /**
     * FilterMsg sets this property, and clearing it after each test keeps it from reaching later
     * tests in the same JVM.
     */
    @After
    public void clearUdp() {
        System.clearProperty("myUDP");
    }

    @Test
    public void createMsgKeepsHeadersAndBuildsPricedFruit() throws Exception {
        // Each Cost is Price times Quantity (12.34 × 10 = 123.4, 43.21 × 20 = 864.2), and
        // TotalCost is their sum, 987.6.
        assertEquals("out:<Root><Properties><Id>7</Id></Properties><XML><Fruit><Color>Red</Color>"
                + "<Apple><Price>12.34</Price><Quantity>10</Quantity><Cost>123.4</Cost></Apple>"
                + "<Cherry><Price>43.21</Price><Quantity>20</Quantity><Cost>864.2</Cost></Cherry>"
                + "<TotalCost>987.6</TotalCost></Fruit></XML></Root>",
                propagate("PririVia.PririVia_CreateMsg"));
    }

    @Test
    public void filterMsgSetsMyUdpOnlyForMyUdp() throws Exception {
        System.setProperty("myUDP", "my UDP");
        assertEquals("out:<Root><Properties><Id>7</Id></Properties><XML><Order><Item>Pen</Item>"
                + "<myUDP>mynewUDP</myUDP></Order></XML></Root>", propagate("PririVia.PririVia_FilterMsg"));
        System.setProperty("myUDP", "other UDP");
        assertEquals("out:<Root><Properties><Id>7</Id></Properties><XML><Order><Item>Pen</Item>"
                + "</Order></XML></Root>", propagate("PririVia.PririVia_FilterMsg"));
    }
}
