/*
 * Stand-in for the Configuration Manager Proxy API's AdministeredObjectListener.
 */
package com.ibm.broker.config.proxy;

import java.util.List;
import java.util.Properties;

public interface AdministeredObjectListener {
    void processModify(AdministeredObject affectedObject, List changedAttributes,
                       List newChildren, List removedChildren);

    void processDelete(AdministeredObject deletedObject);

    void processActionResponse(AdministeredObject affectedObject, CompletionCodeType ccType,
                               List bipMessages, Properties referenceProperties);
}
