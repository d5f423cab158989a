/*
 * Process-wide static cache shared by FaceCollectionApi; release() resets it so the next list
 * fetch goes to the server again.
 */
package com.ixvirio.app.data.net.face;

import com.ixvirio.app.data.entity.face.FaceCollectionEntity;

import java.util.ArrayList;
import java.util.List;

public class FaceCollectionManager {
    public static boolean requestSuccess;
    public static List<FaceCollectionEntity> faceCollectionEntityList = new ArrayList<>();

    public static void release() {
        requestSuccess = false;
        // clear() empties the current list object in place, so any holder of that reference also
        // sees it empty.
        faceCollectionEntityList.clear();
    }
}
