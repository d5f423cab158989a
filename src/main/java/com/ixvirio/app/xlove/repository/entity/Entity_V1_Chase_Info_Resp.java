/*
 * Maps a chase info response: a status and a sex code, one _Chase_info with times and an int
 * multiple, and a list of _Product_info rows, each with an id, name, icon and integer coin.
 */
package com.ixvirio.app.xlove.repository.entity;

import java.util.ArrayList;

public class Entity_V1_Chase_Info_Resp {
    public int status;
    public _Chase_info chase;
    public int sex;
    public ArrayList<_Product_info> product_info;

    public class _Chase_info {
        public String times;  // 追求时间
        public int multiple;    // 追求翻倍
    }

    public class _Product_info {
        public int product;
        public String name;
        public String icon;
        public int coin;
    }
}
