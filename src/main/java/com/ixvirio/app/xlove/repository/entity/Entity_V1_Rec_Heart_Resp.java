/*
 * Lists entries that each wrap one base_info record, reusing the _Base_info type declared in
 * Entity_V1_Heart_List_Resp.
 */
package com.ixvirio.app.xlove.repository.entity;

import java.util.ArrayList;

public class Entity_V1_Rec_Heart_Resp {
    public class _inner {
        public Entity_V1_Heart_List_Resp._Base_info base_info;
    }

    public ArrayList<_inner> list;
}
