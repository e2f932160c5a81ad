/*
 * Stand-in for the Configuration Manager Proxy API's ConfigManagerProxy. The
 * domain is the plain text file <queue manager>.domain in the working folder:
 * one line per broker, execution group and message flow with its run state
 * (WBRK=running, WBRK/EG=running, WBRK/EG/OrderFlow=stopped), and a line
 * "@WBRK/EG=<completion code> <time> <what was done>" for the last deploy; a
 * deploy between beginUpdates and sendUpdates is held with the other updates.
 * While a listener is registered the file is reread about once a second and
 * the listeners of the objects concerned are told what changed.
 */
package com.ibm.broker.config.proxy;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.function.Consumer;

public class ConfigManagerProxy {
    private final ConfigManagerConnectionParameters parameters;
    private final File file;
    private volatile Map domain;
    private Map held;
    private final Map listeners = new Hashtable();
    private Thread watcher;

    private ConfigManagerProxy(ConfigManagerConnectionParameters parameters)
            throws ConfigManagerProxyLoggedException {
        this.parameters = parameters;
        file = new File(parameters.getQueueManager() + ".domain");
        domain = read();
    }

    /**
     * Each call builds a new proxy that only reads <queue manager>.domain from the working folder,
     * and host and port serve only toString. The real ConfigManagerProxy connects to the
     * Configuration Manager through that queue manager.
     */
    public static ConfigManagerProxy getInstance(ConfigManagerConnectionParameters parameters)
            throws ConfigManagerProxyLoggedException {
        return new ConfigManagerProxy(parameters);
    }

    public TopologyProxy getTopology() {
        return new TopologyProxy(this, "");
    }

    public void beginUpdates() {
        held = new LinkedHashMap();
    }

    public void sendUpdates() throws ConfigManagerProxyLoggedException {
        Map changes = held;
        held = null;
        apply(changes);
    }

    public void clearUpdates() {
        held = null;
    }

    /**
     * Only stops the domain watcher thread; unlike the real proxy, there is no connection to
     * close.
     */
    public void disconnect() {
        if (watcher != null) {
            watcher.interrupt();
        }
    }

    public String toString() {
        return parameters.getHost() + ":" + parameters.getPort() + " queue manager "
                + parameters.getQueueManager() + ", domain file " + file;
    }

    String state(String path) {
        return (String)domain.get(path);
    }

    AdministeredObject proxy(String path) {
        switch (path.isEmpty() ? 0 : path.split("/").length) {
        case 0:
            return new TopologyProxy(this, path);
        case 1:
            return new BrokerProxy(this, path);
        case 2:
            return new ExecutionGroupProxy(this, path);
        default:
            return new MessageFlowProxy(this, path);
        }
    }

    static String parent(String path) {
        return path.substring(0, Math.max(path.lastIndexOf('/'), 0));
    }

    Enumeration children(String path) {
        Vector children = new Vector();
        for (Iterator it = domain.keySet().iterator(); it.hasNext();) {
            String child = (String)it.next();
            if (!child.startsWith("@") && parent(child).equals(path)) {
                children.add(proxy(child));
            }
        }
        return children.elements();
    }

    /** Changes are held between beginUpdates and sendUpdates, else saved at once. */
    void update(Map changes) throws ConfigManagerProxyLoggedException {
        if (held != null) {
            held.putAll(changes);
        } else {
            apply(changes);
        }
    }

    DeployResult deployed(String path, Map changes, CompletionCodeType code, String text)
            throws ConfigManagerProxyLoggedException {
        changes.put("@" + path, code + " " + System.currentTimeMillis() + " " + text);
        update(changes);
        return held != null ? new DeployResult(CompletionCodeType.pending, "held until sendUpdates")
                            : new DeployResult(code, text);
    }

    private Map read() throws ConfigManagerProxyLoggedException {
        Map map = new LinkedHashMap();
        try {
            for (Iterator it = Files.readAllLines(file.toPath()).iterator(); it.hasNext();) {
                String line = (String)it.next();
                int eq = line.indexOf('=');
                if (eq > 0) {
                    map.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
            }
        } catch (IOException e) {
            throw new ConfigManagerProxyLoggedException("Cannot read the domain file " + e.getMessage());
        }
        return map;
    }

    private synchronized void apply(Map changes) throws ConfigManagerProxyLoggedException {
        Map map = read();
        map.putAll(changes);
        StringBuilder text = new StringBuilder();
        for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
            text.append(it.next()).append('\n');
        }
        File written = new File(file.getPath() + ".new");
        try {
            Files.write(written.toPath(), text.toString().getBytes());
            Files.move(written.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING,
                       StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw new ConfigManagerProxyLoggedException("Cannot save the domain file " + e.getMessage());
        }
        domain = map;
    }

    synchronized void listen(String path, AdministeredObjectListener listener) {
        List list = (List)listeners.get(path);
        if (list == null) {
            listeners.put(path, list = new Vector());
        }
        list.add(listener);
        if (watcher == null) {
            watcher = new Thread(this::watch, "domain watcher");
            watcher.setDaemon(true);
            watcher.start();
        }
    }

    private void each(String path, Consumer<AdministeredObjectListener> event) {
        List list = (List)listeners.get(path);
        if (list != null) {
            for (Object listener : list.toArray()) {
                event.accept((AdministeredObjectListener)listener);
            }
        }
    }

    private void watch() {
        Map seen = domain;
        while (true) {
            Map now;
            try {
                // Changes are found by polling the file, whereas the real proxy is told by the
                // Configuration Manager. A change made and undone within one second is never
                // reported.
                Thread.sleep(1000);
                now = read();
            } catch (InterruptedException e) {
                return;
            } catch (ConfigManagerProxyLoggedException e) {
                continue;
            }
            domain = now;
            tell(seen, now);
            seen = now;
        }
    }

    private void tell(Map before, Map after) {
        List none = Collections.EMPTY_LIST;
        for (Iterator it = after.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry)it.next();
            String path = (String)entry.getKey();
            Object old = before.get(path);
            if (entry.getValue().equals(old)) {
                continue;
            }
            if (path.startsWith("@")) {
                String[] outcome = ((String)entry.getValue()).split(" ", 3);
                each(path.substring(1), l -> l.processActionResponse(proxy(path.substring(1)),
                        CompletionCodeType.valueOf(outcome[0]), Collections.singletonList(outcome[2]), new Properties()));
            } else if (old == null) {
                each(parent(path), l -> l.processModify(proxy(parent(path)), none, Collections.singletonList(path), none));
            } else {
                each(path, l -> l.processModify(proxy(path), Collections.singletonList("object.runstate"), none, none));
            }
        }
        for (Iterator it = before.keySet().iterator(); it.hasNext();) {
            String path = (String)it.next();
            if (path.startsWith("@") || after.containsKey(path)) {
                continue;
            }
            each(parent(path), l -> l.processModify(proxy(parent(path)), none, none, Collections.singletonList(path)));
            each(path, l -> l.processDelete(proxy(path)));
        }
    }
}
