/*
 * Pairs a url with is_face, which defaults to false if the key is missing.
 */
package com.ixvirio.app.xlove.repository.entity;

public class Entity_V1_Photo_FaceCheck_Resp {
    public String url;//图片url
    public boolean is_face; //是否有效的照片
}
