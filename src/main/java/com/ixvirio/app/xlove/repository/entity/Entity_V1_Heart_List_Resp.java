/*
 * Maps a list of _Heartbeat rows. Each row keeps a group_id, a ts and a heart flag, and nests a
 * _Base_info profile block and an _Auth_info block of three boolean flags.
 */
package com.ixvirio.app.xlove.repository.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class Entity_V1_Heart_List_Resp {
    public ArrayList<_Heartbeat> list;

    public class _Heartbeat implements MultiItemEntity {
        public String group_id;
        public long ts;
        public boolean heart;
        public _Base_info base_info;
        public _Auth_info auth_info;

        /**
         * Every row has type 0, so the multi-type adapter uses a single layout.
         */
        @Override
        public int getItemType() {
            return 0;
        }
    }

    /**
     * Age, height and income are strings, so callers must parse them before comparing.
     */
    public class _Base_info {
        public long user_id;
        public String nickname;
        public String avatar;
        public int sex;
        public String age;
        public String introduce;
        public String height;
        public String income;
        public String occupation;
        public String city;
    }

    public class _Auth_info {
        public boolean certify;
        public boolean faith;
        public boolean real;
    }
}
