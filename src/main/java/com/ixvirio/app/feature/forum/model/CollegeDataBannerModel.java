/*
 * Banner row holding an image URL and a show flag; it reports BANNER_TYPE.
 */
package com.ixvirio.app.feature.forum.model;

/**
 * 广告
 */
public class CollegeDataBannerModel extends ForumCollegeDataBaseModel {

   public String image_url ;
   public boolean is_show ;

    @Override
    public int getDataType() {
        return BANNER_TYPE;
    }
}
