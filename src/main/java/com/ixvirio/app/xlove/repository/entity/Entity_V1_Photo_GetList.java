/*
 * Maps a photo list of _Photo entries. _Photo is a static nested Serializable class, so it needs
 * no outer instance, and other response types extend it directly.
 */
package com.ixvirio.app.xlove.repository.entity;

import java.io.Serializable;
import java.util.List;

public class Entity_V1_Photo_GetList implements Serializable {

    public List<_Photo> list;


    public static class _Photo implements  Serializable{
        public int  pid;
        public int  order_val;
        public int  status;
        public boolean is_avatar;
        public String url;
        public int count; //审核中图片张数
    }
}
