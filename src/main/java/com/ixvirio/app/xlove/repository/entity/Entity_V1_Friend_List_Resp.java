/*
 * Maps a friend list plus three single _Friend entries, xms, xma and exma, which share the list
 * item's shape; each of the three is null when its key is absent.
 */
package com.ixvirio.app.xlove.repository.entity;

import java.util.ArrayList;

public class Entity_V1_Friend_List_Resp {
    public ArrayList<_Friend> list;
    public _Friend xms;
    public _Friend xma;
    public _Friend exma;

    public class _Friend {
        public long id;
        public String group_id;
        public long user_id;
        public String nickname;
        public String avatar;
        public String voice;
        public int voice_ts;
        public int sex;
        public String age;
    }
}
