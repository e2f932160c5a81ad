/*
 * Walks the domain over MQ, printing each broker, execution group and message flow with growing
 * indent, and registers this object as a listener on the topology and on each of those proxies. It
 * then keeps the calling thread asleep so the listener callbacks can report changes for as long as
 * the process runs. processModify reports run-state changes and added or removed children, and
 * registers itself on every added child so new objects are watched too. processDelete and
 * processActionResponse print the affected object's kind and name with the details they receive.
 * The single connection is held by go and disconnected in its finally block.
 */
package cmp;

import com.ibm.broker.config.proxy.AdministeredObject;
import com.ibm.broker.config.proxy.AdministeredObjectListener;
import com.ibm.broker.config.proxy.BrokerProxy;
import com.ibm.broker.config.proxy.CompletionCodeType;
import com.ibm.broker.config.proxy.ConfigManagerConnectionParameters;
import com.ibm.broker.config.proxy.ConfigManagerProxy;
import com.ibm.broker.config.proxy.ConfigManagerProxyException;
import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedException;
import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.broker.config.proxy.ExecutionGroupProxy;
import com.ibm.broker.config.proxy.MQConfigManagerConnectionParameters;
import com.ibm.broker.config.proxy.MessageFlowProxy;
import com.ibm.broker.config.proxy.TopologyProxy;

import java.util.Enumeration;
import java.util.List;
import java.util.ListIterator;
import java.util.Properties;

/**
 * One instance serves as listener for every registered proxy, so each callback works out which
 * kind of object it received with instanceof.
 */
public class MonitorDomain implements AdministeredObjectListener {
    /**
     * Creates the listener instance and runs go on the main thread, which then stays blocked
     * inside go.
     */
    public static void main(String[] args) {
        MonitorDomain md = new MonitorDomain();
        md.go();
    }

    public void go() {
        ConfigManagerConnectionParameters cmcp = null;
        ConfigManagerProxy cmp = null;
        TopologyProxy topology = null;

        try {
            cmcp = new MQConfigManagerConnectionParameters("localhost", 1414, "WBRKQM");
            cmp = ConfigManagerProxy.getInstance(cmcp);
            topology = cmp.getTopology();
            // The topology itself is registered too, so its own notifications, whose added or
            // removed children may be brokers, also reach the callbacks.
            topology.registerListener(this);
            Enumeration bps = topology.getBrokers(null);
            while (bps.hasMoreElements()) {
                BrokerProxy bp = (BrokerProxy)bps.nextElement();
                Utility_BrokerProxy.printBrokerProxy("  ", System.out, bp);
                bp.registerListener(this);
                Enumeration egps = bp.getExecutionGroups(null);
                while (egps.hasMoreElements()) {
                    ExecutionGroupProxy egp = (ExecutionGroupProxy)egps.nextElement();
                    Utility_ExecutionGroupProxy.printExecutionGroupProxy("    ", System.out, egp);
                    egp.registerListener(this);

                    Enumeration mfps = egp.getMessageFlows(null);
                    while (mfps.hasMoreElements()) {
                        MessageFlowProxy mfp = (MessageFlowProxy)mfps.nextElement();
                        Utility_MessageFlowProxy.printMessageFlowProxy("      ", System.out, mfp);
                        // Each proxy is registered right after it is printed; objects created
                        // after this walk are picked up in processModify instead.
                        mfp.registerListener(this);
                    }
                }
            }

            // The loop never ends on its own; it only keeps go from returning, because returning
            // would run the finally block and disconnect. The callbacks therefore run on threads
            // other than this one, and an InterruptedException ends the wait silently and leads
            // straight to the disconnect.
            System.out.println("Begin to monitoring...");
            while (true) {
                Thread.sleep(10000);
            }
        } catch (InterruptedException e) {
        } catch (ConfigManagerProxyLoggedException e) {
            // Errors during the initial walk are printed and end go at once, so the sleep loop is
            // never reached and monitoring never starts.
            e.printStackTrace();
        } catch (ConfigManagerProxyPropertyNotInitializedException e) {
            e.printStackTrace();
        } finally {
            // disconnect ConfigManager
            if (cmp != null) cmp.disconnect();
        }
    }

    /**
     * Handles one change notification for affectedObject; all three lists are read as Strings:
     * changed attribute names, then representations of the children added and removed.
     */
    public void processModify(AdministeredObject affectedObject, List changedAttributes,
                              List newChildren, List removedChildren) {
        ListIterator li = null;
        System.out.println("********** processModify **********");
        try {
            li = changedAttributes.listIterator();
            while (li.hasNext()) {
                String keyName = (String)li.next();
                System.out.println("change " + keyName);
                // Only the run-state attribute gets a status line; the cast is chosen by proxy
                // type, and an object of any other type prints nothing beyond its change line.
                if (keyName.equals("object.runstate")) {
                    if (affectedObject instanceof BrokerProxy) {
                        System.out.println("Broker "
                                + affectedObject.getName()
                                + " running status: "
                                + ((BrokerProxy)affectedObject).isRunning());
                    } else if (affectedObject instanceof ExecutionGroupProxy) {
                        System.out.println("Execution Group "
                                + affectedObject.getName()
                                + " running status: "
                                + ((ExecutionGroupProxy)affectedObject).isRunning());
                    } else if (affectedObject instanceof MessageFlowProxy) {
                        System.out.println("Message Flow "
                                + affectedObject.getName()
                                + " running status: "
                                + ((MessageFlowProxy)affectedObject).isRunning());
                    }
                }
            }

            li = newChildren.listIterator();
            while (li.hasNext()) {
                String representation = (String)li.next();
                // Each String is turned back into a proxy through the affected object, because the
                // list holds representations rather than proxies.
                AdministeredObject ao = affectedObject.getManagedSubcomponentFromStringRepresentation(representation);
                System.out.println("new " + ao);
                if (ao instanceof BrokerProxy) {
                    System.out.println("Broker " + ao.getName() + " added, running status: "
                            + ((BrokerProxy)ao).isRunning());
                } else if (ao instanceof ExecutionGroupProxy) {
                    System.out.println("Execution Group " + ao.getName()
                            + " added, running status : " + ((ExecutionGroupProxy)ao).isRunning());
                } else if (ao instanceof MessageFlowProxy) {
                    System.out.println("Message Flow " + ao.getName() +
                            " added, running status : " + ((MessageFlowProxy)ao).isRunning());
                }
                // Registering on each new child extends monitoring to it and, through its own
                // later notifications, to its descendants as they appear; this happens for every
                // type, not only the three that are printed.
                ao.registerListener(this);
            }

            li = removedChildren.listIterator();
            while (li.hasNext()) {
                String representation = (String)li.next();
                // Removed children are looked up the same way and only reported; no listener call
                // is made for them.
                AdministeredObject ao = affectedObject.getManagedSubcomponentFromStringRepresentation(representation);
                System.out.println("remove " + ao);
                if (ao instanceof BrokerProxy) {
                    System.out.println("Broker " + ao.getName() + " deleted, running status : "
                            + ((BrokerProxy)ao).isRunning());
                } else if (ao instanceof ExecutionGroupProxy) {
                    System.out.println("Execution Group " + ao.getName()
                            + " deleted, running status : " + ((ExecutionGroupProxy)ao).isRunning());
                } else if (ao instanceof MessageFlowProxy) {
                    System.out.println("Message Flow " + ao.getName() +
                            " deleted, running status : " + ((MessageFlowProxy)ao).isRunning());
                }
            }
        } catch (ConfigManagerProxyException e) {
            // One exception ends handling of the whole notification, so the remaining entries in
            // all three lists go unprinted.
            e.printStackTrace();
        }
    }

    /**
     * Receives the proxy of an object that was deleted and picks its kind by instanceof; if
     * reading the name or status throws ConfigManagerProxyPropertyNotInitializedException, the
     * stack trace is printed instead.
     */
    public void processDelete(AdministeredObject deletedObject) {
        System.out.println("********** processDelete **********");
        try {
            if (deletedObject instanceof BrokerProxy) {
                System.out.println("Broker "
                        + deletedObject.getName()
                        + " deleted, running status : "
                        + ((BrokerProxy)deletedObject).isRunning());
            } else if (deletedObject instanceof ExecutionGroupProxy) {
                System.out.println("Execution Group "
                        + deletedObject.getName()
                        + " deleted, running status : "
                        + ((ExecutionGroupProxy)deletedObject).isRunning());
            } else if (deletedObject instanceof MessageFlowProxy) {
                System.out.println("Message Flow "
                        + deletedObject.getName()
                        + " deleted, running status : "
                        + ((MessageFlowProxy)deletedObject).isRunning());
            }
        } catch (ConfigManagerProxyPropertyNotInitializedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the outcome of an action on affectedObject: the object's kind and name when it is
     * one of the three proxy types, then the completion code, the bipMessages list and the
     * reference properties, each printed through its toString.
     */
    public void processActionResponse(AdministeredObject affectedObject,
                                      CompletionCodeType ccType,
                                      List bipMessages,
                                      Properties referenceProperties) {
        System.out.println("********** processActionResponse **********");
        try {
            if (affectedObject instanceof BrokerProxy) {
                System.out.println("Broker " + affectedObject.getName());
            } else if (affectedObject instanceof ExecutionGroupProxy) {
                System.out.println("Execution Group " + affectedObject.getName());
            } else if (affectedObject instanceof MessageFlowProxy) {
                System.out.println("Message Flow " + affectedObject.getName());
            }
            System.out.println("CompletionCodeType = " + ccType);
            System.out.println("bipMessages = " + bipMessages);
            System.out.println("referenceProperties = " + referenceProperties);
        } catch (ConfigManagerProxyPropertyNotInitializedException e) {
            e.printStackTrace();
        }
    }
}
