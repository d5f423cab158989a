/*
 * Holds an int timestamp together with a list of image groups.
 */
package com.ixvirio.app.feature.photoalbum.data;

import java.util.List;

public class LocalPhotoRestoreData {

    public int creatTs;

    public List<PhotoRestoreData.TimelinesBean.ImageGroupsBean> data;
}
