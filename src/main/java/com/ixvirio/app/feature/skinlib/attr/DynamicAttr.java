package com.ixvirio.app.feature.skinlib.attr;

/**
 * An attribute registered for skinning from code: its name and the resource it takes.
 */
public class DynamicAttr {
    public String attrName;
    public int refResId;

    public DynamicAttr(String attrName, int refResId) {
        this.attrName = attrName;
        this.refResId = refResId;
    }
}
