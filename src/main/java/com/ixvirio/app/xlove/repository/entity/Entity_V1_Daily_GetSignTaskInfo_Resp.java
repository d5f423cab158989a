/*
 * Maps sign-in task state: a left_ts value, a sign_days count, done and hide flags, and a list of
 * _Reward rows, each with its own sign_id and is_done flag.
 */
package com.ixvirio.app.xlove.repository.entity;

import java.util.ArrayList;

public class Entity_V1_Daily_GetSignTaskInfo_Resp {
    public long left_ts;
    public int sign_days;
    public boolean is_done;
    public boolean is_hide;
    public ArrayList<_Reward> list;

    public class _Reward {
        public String name;
        public String icon;
        public int sign_id;
        public boolean is_done;
    }
}
