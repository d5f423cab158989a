/*
 * Maps a list of _Chase user rows, with intimate kept as a string, wrapped as MultiItemEntity for
 * a multi-type adapter.
 */
package com.ixvirio.app.xlove.repository.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class Entity_V1_Chase_List_Resp {
    public ArrayList<_Chase> list;

    public class _Chase implements MultiItemEntity {

        public long user_id;
        public String avatar;
        public String nickname;
        public int sex;
        public String age;
        public String intimate;
        public String voice;
        public int voice_ts;
        public boolean is_friend;

        /**
         * Always returns type 0, so all rows share one layout.
         */
        @Override
        public int getItemType() {
            return 0;
        }
    }
}
