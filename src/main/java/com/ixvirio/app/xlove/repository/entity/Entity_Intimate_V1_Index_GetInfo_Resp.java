/*
 * Maps a response holding one _Basic summary and a list of _Unlock entries; every _Basic value
 * except is_upgrade is kept as a String.
 */
package com.ixvirio.app.xlove.repository.entity;

import java.util.ArrayList;

public class Entity_Intimate_V1_Index_GetInfo_Resp {
    public _Basic basic;
    public ArrayList<_Unlock> list;

    class _Basic {
        public String intimate;
        public String color;
        public String next_degree;
        public String differ;
        public boolean is_upgrade;
    }

    class _Unlock {
        public String desc;
        public boolean is_unlock;
    }
}
