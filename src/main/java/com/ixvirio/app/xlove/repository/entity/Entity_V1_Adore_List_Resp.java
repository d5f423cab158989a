/*
 * Maps a list of _Adore user rows, each with a ts timestamp, wrapped as MultiItemEntity for a
 * multi-type adapter.
 */
package com.ixvirio.app.xlove.repository.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class Entity_V1_Adore_List_Resp {
    public ArrayList<_Adore> list;

    public class _Adore implements MultiItemEntity {

        public long ts;
        public long user_id;
        public String avatar;
        public String nickname;
        public int sex;
        public String voice;
        public int voice_ts;
        public boolean is_friend;
        public String age;

        /**
         * The type is fixed at 0, so every row uses the same adapter layout.
         */
        @Override
        public int getItemType() {
            return 0;
        }
    }
}
