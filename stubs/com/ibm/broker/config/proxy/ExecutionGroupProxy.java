/*
 * Stand-in for the Configuration Manager Proxy API's ExecutionGroupProxy: deploy makes
 * each .cmf entry of the BAR file a running message flow of the group.
 */
package com.ibm.broker.config.proxy;

import java.io.IOException;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ExecutionGroupProxy extends AdministeredObject {
    ExecutionGroupProxy(ConfigManagerProxy cmp, String path) {
        super(cmp, path);
    }

    public Enumeration getMessageFlows(Properties filter) throws ConfigManagerProxyPropertyNotInitializedException {
        return cmp.children(path);
    }

    /**
     * This stub ignores incremental and timeout. In the real API, a non-incremental deploy
     * replaces what the group already holds, but here flows are only added.
     */
    public DeployResult deploy(String barFile, boolean incremental, long timeout)
            throws IOException, ConfigManagerProxyLoggedException {
        Map changes = new LinkedHashMap();
        String flows = "";
        try (ZipFile bar = new ZipFile(barFile)) {
            for (Enumeration entries = bar.entries(); entries.hasMoreElements();) {
                String name = ((ZipEntry)entries.nextElement()).getName();
                if (name.endsWith(".cmf")) {
                    name = name.substring(name.lastIndexOf('/') + 1, name.length() - 4);
                    changes.put(path + "/" + name, "running");
                    flows += " " + name;
                }
            }
        }
        return cmp.deployed(path, changes, CompletionCodeType.success, "deployed" + flows + " to " + path);
    }
}
