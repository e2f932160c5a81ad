/*
 * Drives the CMP sample programs against the file-based domain stub. Each test writes
 * WBRKQM.domain with a running broker WBRK, execution group EG and flow OrderFlow, runs a
 * program's main, and checks what it printed and how the domain file changed. The tests cover
 * printing connection parameters and the proxy, listing the domain, and creating execution group
 * EG1. They also cover a batched deploy that is sent or cleared depending on the broker's state,
 * deploying the flows of a BAR file, and a monitor thread that must report a change made while it
 * runs. All tests share fixed files in the working folder and D:/WMB_Workspace/Servers, so they
 * rely on running one at a time.
 */
package cmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;

import support.Output;

public class CmpTest {
    /**
     * The stub proxy reads <queue manager>.domain, and the proxy test's printed line shows the
     * programs connect with queue manager WBRKQM.
     */
    private static final File DOMAIN = new File("WBRKQM.domain");
    /**
     * This folder holds Conn.configmgr and Bar.bar; setUp creates it on first use.
     */
    private static final File SERVERS = new File("D:/WMB_Workspace/Servers");
    private static final String RUNNING = "WBRK=running\nWBRK/EG=running\nWBRK/EG/OrderFlow=running\n";

    private static void domain(String text) throws Exception {
        Files.write(DOMAIN.toPath(), text.getBytes());
    }

    private static String domain() throws Exception {
        return new String(Files.readAllBytes(DOMAIN.toPath()));
    }

    @Before
    public void setUp() throws Exception {
        // Every test starts from the same three running objects and with no Bar.bar, so a deploy
        // test cannot pick up a BAR file left by another test.
        domain(RUNNING);
        SERVERS.mkdirs();
        new File(SERVERS, "Bar.bar").delete();
    }

    @Test
    public void connectionParametersArePrintedAndReadFromTheirFile() throws Exception {
        Files.write(new File(SERVERS, "Conn.configmgr").toPath(), "host=cmhost\nport=2414\nqueueManager=CMQM\n".getBytes());
        String printed = Output.of(() -> CMP_ConfigManagerConnectionParameters.main(null));
        // Two parameter sets are expected: first the fixed localhost, 1414, WBRKQM set, then the
        // values loaded from Conn.configmgr.
        assertTrue(printed, printed.startsWith("MQConfigManagerConnectionParameters\n  Host          : localhost\n"
                + "  Port          : 1414\n  Queue Manager : WBRKQM\n"));
        assertTrue(printed, printed.contains("  Property File : D:/WMB_Workspace/Servers/Conn.configmgr\n"
                + "  Host          : cmhost\n  Port          : 2414\n  Queue Manager : CMQM\n"));
    }

    @Test
    public void proxyIsPrintedAndNeedsTheDomainFile() throws Exception {
        assertEquals("ConfigManagerProxy\n  Connected through : localhost:1414 queue manager WBRKQM, domain file WBRKQM.domain\n",
                     Output.of(() -> CMP_ConfigManagerProxy.main(null)));
        // With the domain file gone, the proxy's first read fails, and the captured output must
        // start with the logged exception's class name.
        DOMAIN.delete();
        String printed = Output.of(() -> CMP_ConfigManagerProxy.main(null));
        assertTrue(printed, printed.startsWith("com.ibm.broker.config.proxy.ConfigManagerProxyLoggedException"));
    }

    @Test
    public void displayDomainPrintsEveryObjectIndented() throws Exception {
        // WBRK2 is added as stopped to check that Running prints false and that each deeper level
        // is indented two more spaces.
        domain(RUNNING + "WBRK2=stopped\n");
        assertEquals("  Broker  : WBRK\n  Running : true\n    Execution Group : EG\n    Running         : true\n"
                + "      Message Flow : OrderFlow\n      Running      : true\n  Broker  : WBRK2\n  Running : false\n",
                Output.of(() -> DisplayDomain.main(null)));
    }

    @Test
    public void createExecutionGroupAddsEG1ToWBRKOnly() throws Exception {
        Output.of(() -> CreateExecutionGroup.main(null));
        assertTrue(Output.of(() -> DisplayDomain.main(null)).contains("    Execution Group : EG1\n    Running         : true\n"));
        // Without WBRK in the domain, the program only prints its not-found message.
        domain("OTHER=running\n");
        assertEquals("Broker does not found\n", Output.of(() -> CreateExecutionGroup.main(null)));
    }

    @Test
    public void batchRequestSendsUpdatesOnlyWhenTheBrokerRuns() throws Exception {
        assertTrue(Output.of(() -> BatchRequest.main(null)).endsWith("sendUpdates\n"));
        assertTrue(domain().contains("WBRK/EG1=running\n"));
        // With WBRK stopped, the deploy answers failure and the program clears instead of sending.
        // The file then holds the @WBRK failure record after the existing lines, and no EG1 line.
        String stopped = RUNNING.replace("WBRK=running", "WBRK=stopped");
        domain(stopped);
        assertEquals("CompletionCode : failure\nDeploy Result  : broker WBRK is not running\nclearUpdates\n",
                     Output.of(() -> BatchRequest.main(null)));
        assertTrue(domain().startsWith(stopped + "@WBRK=failure "));
        assertFalse(domain().contains("EG1"));
    }

    private static void bar(String... entries) throws Exception {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(SERVERS, "Bar.bar")))) {
            for (String entry : entries) {
                // Only entry names matter, so each entry is written with no content.
                zip.putNextEntry(new ZipEntry(entry));
            }
        }
    }

    @Test
    public void deployMakesEachFlowOfTheBarRun() throws Exception {
        // Only PayFlow and ShipFlow are expected in the result, so the flows folder prefix must be
        // dropped and the .txt entry ignored.
        bar("PayFlow.cmf", "flows/ShipFlow.cmf", "readme.txt");
        assertTrue(Output.of(() -> Deploy.main(null)).endsWith("CompletionCode : success\n"
                + "Deploy Result  : deployed PayFlow ShipFlow to WBRK/EG\n"));
        assertTrue(domain().contains("WBRK/EG/PayFlow=running\nWBRK/EG/ShipFlow=running\n"));
    }

    @Test
    public void deployNeedsTheGroupAndTheBarFile() throws Exception {
        // Bar.bar is missing in both calls. The second call prints the group message instead of
        // the NoSuchFileException, which shows that the execution-group lookup comes before the
        // BAR file is read.
        assertTrue(Output.of(() -> Deploy.main(null)).startsWith("java.nio.file.NoSuchFileException"));
        domain("WBRK=running\n");
        assertEquals("Execution group does not found\n", Output.of(() -> Deploy.main(null)));
    }

    private static void await(ByteArrayOutputStream printed, String line) throws InterruptedException {
        // Polls every 100 ms for up to 100 tries (about ten seconds), because the monitor runs on
        // its own thread and the stub rereads the domain only once a second.
        for (int i = 0; i < 100 && !printed.toString().contains(line); i++) {
            Thread.sleep(100);
        }
        assertTrue(printed.toString(), printed.toString().contains(line));
    }

    @Test
    public void monitorDomainReportsChangesMadeWhileItRuns() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output.of cannot be used here, because the capture must last while the monitor thread
        // prints. Autoflush makes each println visible to await at once.
        System.setOut(new PrintStream(printed, true));
        Thread monitor = new Thread(new MonitorDomain()::go);
        try {
            monitor.start();
            await(printed, "Begin to monitoring...\n");
            // Called directly, so its output goes into the same buffer the monitor writes to.
            CreateExecutionGroup.main(null);
            await(printed, "Execution Group EG1 added, running status : true\n");
            await(printed, "CompletionCodeType = success\n");
        } finally {
            // The join waits for go to end after the interrupt, before System.out is restored; a
            // monitor that ignored the interrupt would hang the test here.
            monitor.interrupt();
            monitor.join();
            System.setOut(out);
        }
    }
}
