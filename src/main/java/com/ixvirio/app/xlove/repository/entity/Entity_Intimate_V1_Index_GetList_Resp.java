/*
 * Maps a list response whose _Intimate user rows implement MultiItemEntity, so a multi-type
 * recycler adapter can show them.
 */
package com.ixvirio.app.xlove.repository.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class Entity_Intimate_V1_Index_GetList_Resp {
    public ArrayList<_Intimate> list;

    public class _Intimate implements MultiItemEntity {
        public long user_id;
        public String nickname;
        public String avatar;
        public String voice;
        public int voice_ts;
        public int sex;
        public String age;
        public int relation_type;
        public String intimate;
        public boolean is_friend;

        /**
         * Every item reports type 0, so a BaseRecyclerViewAdapterHelper multi-type adapter puts
         * them all under the one layout registered for that type.
         */
        @Override
        public int getItemType() {
            return 0;
        }
    }
}
