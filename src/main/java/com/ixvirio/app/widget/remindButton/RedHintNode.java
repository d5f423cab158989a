/*
 * Lets an object read and replace the RedHintsInfo it hangs under as its parent.
 */
package com.ixvirio.app.widget.remindButton;

import com.ixvirio.app.model.RedHintsInfo;

public interface RedHintNode {

    RedHintsInfo getParentNode();

    void setParentNode(RedHintsInfo redHintsInfo);
}
