/*
 * Maps a list of _AuthInfo rows, each with an aid, name, icon, desc and int status.
 */
package com.ixvirio.app.xlove.repository.entity;

import java.util.List;

public class Entity_V1_Index_GetAuthInfo {


    public List<_AuthInfo> list;

    public class _AuthInfo {
        public int aid;
        public String name;
        public String icon;
        public String desc;
        public int status;
    }
    
}
