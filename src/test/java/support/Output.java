package support;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Runs a job and returns what it printed to standard output and standard error. */
public class Output {
    public interface Job {
        void run() throws Exception;
    }

    public static String of(Job job) throws Exception {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Both streams share one autoflushing capture, so out and err lines keep the order they
        // were printed in.
        PrintStream capture = new PrintStream(bytes, true);
        System.setOut(capture);
        System.setErr(capture);
        try {
            job.run();
        } finally {
            // Restoring in finally keeps a failing job from leaving the streams redirected for
            // later tests.
            System.setOut(out);
            System.setErr(err);
        }
        // The bytes are decoded with the platform default charset.
        return bytes.toString();
    }
}
