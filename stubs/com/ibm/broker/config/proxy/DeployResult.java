/*
 * Stand-in for the Configuration Manager Proxy API's DeployResult: its string says what the deploy did.
 */
package com.ibm.broker.config.proxy;

public class DeployResult {
    private final CompletionCodeType completionCode;
    private final String text;

    DeployResult(CompletionCodeType completionCode, String text) {
        this.completionCode = completionCode;
        this.text = text;
    }

    public CompletionCodeType getCompletionCode() {
        return completionCode;
    }

    public String toString() {
        return text;
    }
}
