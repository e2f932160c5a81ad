/*
 * Prints a deploy result's completion code, then the whole result in its string form, each on a
 * prefixed line.
 */
package cmp;

import com.ibm.broker.config.proxy.DeployResult;

import java.io.PrintStream;

public class Utility_DeployResult {
    public static void printDeployResult(String prefix, PrintStream out, DeployResult dr) {
        out.println(prefix + "CompletionCode : " + dr.getCompletionCode());
        out.println(prefix + "Deploy Result  : " + dr);
    }
}
