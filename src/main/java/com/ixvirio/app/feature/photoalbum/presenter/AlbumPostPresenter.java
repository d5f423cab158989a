/*
 * Holds the images chosen for an album post and, when the post is saved, packs them with the post
 * text into an UploadData record. imgUrlsList and isOriginList are parallel lists: each add or
 * remove here changes both at the same index, and saveUploadData reads them in pairs, so they must
 * keep the same length. setImageUrls replaces the selection and addImageUrls appends to it.
 * getOriginData turns integer origin flags into the Boolean list that both of those methods
 * expect. saveUploadData writes the record as JSON to user preferences and sets the activity
 * result to OK.
 */
package com.ixvirio.app.feature.photoalbum.presenter;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.entity.album.UploadData;
import com.ixvirio.app.data.repository.UserConfigRepository;
import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.utils.extras.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * 发送相册presenter
 */
@PerActivity
public class AlbumPostPresenter {

    private UserConfigRepository mUserConfigRepository;
    private final Gson mGson;
    /**
     * Grows by the size of each added batch, drops by one for each single removal, and is reset to
     * 0 by setImageUrls.
     */
    private int selectImageCount;
    private ArrayList<String> imgUrlsList;
    /**
     * 是否为原图
     */
    private List<Boolean> isOriginList;
    /**
     * 是否推送选中状态
     */
    private boolean isPushSelected = true;
    private UploadData mUploadData;

    @Inject
    public AlbumPostPresenter(UserConfigRepository userConfigRepository, Gson gson) {
        this.mUserConfigRepository = userConfigRepository;
        this.mGson = gson;
        selectImageCount = 0;
        imgUrlsList = new ArrayList<>();
        isOriginList = new ArrayList<>();
    }

    public List<Boolean> getIsOriginList() {
        return isOriginList;
    }

    /**
     * Both lists and the count are cleared first, so the new images replace the old selection
     * instead of adding to it.
     */
    public void setImageUrls(ArrayList<String> imgs, List<Boolean> isOriginList) {
        imgUrlsList.clear();
        this.isOriginList.clear();
        selectImageCount = 0;
        addImageUrls(imgs, isOriginList);
    }

    public void addImageUrls(ArrayList<String> imgs, List<Boolean> isOriginList) {
        imgUrlsList.addAll(imgs);
        this.isOriginList.addAll(isOriginList);
        selectImageCount = selectImageCount + imgs.size();
    }

    /**
     * With no origins it returns imgCount false flags. Otherwise the result takes its length from
     * origins and ignores imgCount, and a value of 0 maps to true while any other value maps to
     * false, so [0, 2] gives [true, false].
     */
    public List<Boolean> getOriginData(int imgCount, List<Integer> origins) {
        List<Boolean> isOriginList = new ArrayList<>();
        if (origins == null || origins.isEmpty()) {
            for (int i = 0; i < imgCount; i++) {
                isOriginList.add(false);
            }
        } else {
            LogUtil.d("getOriginData {} {}", imgCount, origins);
            for (int i = 0; i < origins.size(); i++) {
                isOriginList.add(i, (origins.get(i) == 0 ? true : false));
            }
        }
        return isOriginList;
    }

    public void removeImageUrl(int position) {
        imgUrlsList.remove(position);
        isOriginList.remove(position);
        selectImageCount = selectImageCount - 1;
    }

    public void removeImageUrl(int[] delIds) {
        for (int i = 0; i < delIds.length; i++) {
            removeImageUrl(delIds[i]);
        }
    }

    public void saveUploadData(Activity activity, String feel) {
        KeyboardUtils.closeSoftKeyboard(activity);
        List<String> paths = getImageUrls();
        List<Boolean> isOriginList = getIsOriginList();
        StringBuilder pathsSb = new StringBuilder();
        StringBuilder isOriginsb = new StringBuilder();
        // Trims the text, then replaces each tab, carriage return or newline with a space, so the
        // feeling is stored as a single line.
        String feeling = checkString(feel.trim());
        LogUtil.d("AlbumPostPresenter feel = {} feeling = {} ", feel, feeling);
        // Joins paths and flags with ';' and no trailing separator, so two images give "a;b" and
        // "true;false", and no images give two empty strings.
        for (int i = 0; i < paths.size(); i++) {
            pathsSb.append(paths.get(i));
            // Reads the flag at the same index as the path, which needs isOriginList to be at
            // least as long as the path list.
            isOriginsb.append(isOriginList.get(i));
            if (i != paths.size() - 1) {
                pathsSb.append(";");
                isOriginsb.append(";");
            }
        }
        mUploadData = new UploadData();
        mUploadData.setFeeling(feeling);
        mUploadData.setUploadImages(pathsSb.toString());
        mUploadData.setOrigin(isOriginsb.toString());
        // A new record starts at zero uploaded out of paths.size(), with an empty upload JSON.
        mUploadData.setUploadedCount(0);
        mUploadData.setUploadtotalCount(paths.size());
        mUploadData.setUploadJson("");
        String result = mGson.toJson(mUploadData);
        // Stores the serialised record under the key photo_album_upload_data in the user
        // preference store.
        SPTools.getUserSP().put("photo_album_upload_data", result, true);
        activity.setResult(Activity.RESULT_OK, new Intent());
    }

    private String checkString(String str) {
        //\t正则
        String re_t = "\t|\r|\n";
        Pattern p = Pattern.compile(re_t);
        Matcher m = p.matcher(str);
        return m.replaceAll(" ");
    }

    public ArrayList<String> getImageUrls() {
        return imgUrlsList;
    }


}
