/*
 * Maps a list of _Set_info pairs, each a string key with an int status.
 */
package com.ixvirio.app.xlove.repository.entity;

import java.util.ArrayList;

public class Entity_V1_Config_GetSetUpInfo_Resp {
    public ArrayList<_Set_info> set_infos;

    public class _Set_info {
        public String key;
        public int status;
    }
}
