/*
 * Serializable payload that lists the call options offered for a group, with one ListDTO per call
 * type. DialogAudioTypeChoose reads call_type, status and name from each entry to build its rows.
 */
package com.ixvirio.app.xlove.chat.audiochat.entity;

import java.io.Serializable;
import java.util.List;

public class Entity_V1_Group_MediaCheck implements Serializable {

    public List<ListDTO> list;

    public static class ListDTO implements Serializable{
        /**
         * call_type : 1
         * status : 0
         * unlock_inti : xxx
         * name : xxx
         */

        /**
         *          "call_type": "1", //1=语音，2=视频
         *          "status": 1, //0=正常，1=关闭（不能点击）, 2=拉黑（显示状态unlock_inti，不能点击）
         *          "unlock_inti": "开启付费语音通话", //status=2时，则显示该状态信息
         *          "name" : "付费语音通话", // 界面显示的名称
         */

        public String call_type;
        /**
         * DialogAudioTypeChoose shows the normal phone or video icon only for 0; any other value
         * shows a lock.
         */
        public int status;
        public String unlock_inti;
        public String name;

        @Override
        public String toString() {
            // Prints all four fields, for example ListDTO{call_type='1', status=0,
            // unlock_inti='x', name='y'}.
            return "ListDTO{" +
                    "call_type='" + call_type + '\'' +
                    ", status=" + status +
                    ", unlock_inti='" + unlock_inti + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }


}
