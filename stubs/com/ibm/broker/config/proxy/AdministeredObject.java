/*
 * Stand-in for the Configuration Manager Proxy API's AdministeredObject: a broker, execution
 * group or message flow (or the topology) named by its path in the domain file, e.g. WBRK/EG.
 */
package com.ibm.broker.config.proxy;

public abstract class AdministeredObject {
    final ConfigManagerProxy cmp;
    final String path;

    AdministeredObject(ConfigManagerProxy cmp, String path) {
        this.cmp = cmp;
        this.path = path;
    }

    public String getName() throws ConfigManagerProxyPropertyNotInitializedException {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public boolean isRunning() {
        return "running".equals(cmp.state(path));
    }

    public void registerListener(AdministeredObjectListener listener) {
        cmp.listen(path, listener);
    }

    public AdministeredObject getManagedSubcomponentFromStringRepresentation(String representation) {
        return cmp.proxy(representation);
    }

    AdministeredObject child(String name) {
        String child = path.isEmpty() ? name : path + "/" + name;
        return cmp.state(child) == null ? null : cmp.proxy(child);
    }

    public String toString() {
        return path;
    }
}
