/*
 * Stand-in for the Configuration Manager Proxy API's MQPropertyFileConfigManagerConnectionParameters:
 * host, port and queueManager are read from the file as plain key=value lines.
 */
package com.ibm.broker.config.proxy;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Properties;

public class MQPropertyFileConfigManagerConnectionParameters extends MQConfigManagerConnectionParameters {
    private final String fileName;

    public MQPropertyFileConfigManagerConnectionParameters(String fileName) {
        this.fileName = fileName;
        Properties properties = new Properties();
        try (FileInputStream in = new FileInputStream(fileName)) {
            properties.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        host = properties.getProperty("host");
        port = Integer.parseInt(properties.getProperty("port"));
        queueManager = properties.getProperty("queueManager");
    }

    public String getFileName() {
        return fileName;
    }
}
