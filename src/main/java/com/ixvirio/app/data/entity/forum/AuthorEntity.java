/*
 * Describes a forum author as Gson maps it: avatar, gender, nickname, user id, admin, vip, svip
 * and checker flags, and a list of tags. The tag list can also be carried as one JSON array string
 * through getTagString and setTagString, so it can round-trip as a single text value.
 */
package com.ixvirio.app.data.entity.forum;

import com.google.gson.annotations.SerializedName;
import com.dorrotro.lib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AuthorEntity {

    @SerializedName("avatar")
    protected String avatar;

    @SerializedName("gender")
    protected int gender;

    @SerializedName("is_admin")
    protected boolean isAdmin;

    @SerializedName("nickname")
    protected String nickName;

    @SerializedName("is_vip")
    protected boolean isVip;

    /**
     * Bound to the is_svip key despite the field name; isNewVip and setNewVip read and write it.
     */
    @SerializedName("is_svip")
    protected boolean isNewVip;

    @SerializedName("tag")
    protected List<String> tag;

    @SerializedName("user_id")
    protected int uid;

    @SerializedName("checker_flag")
    protected boolean isCheckerFlag;


    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public boolean isNewVip() {
        return isNewVip;
    }

    public void setNewVip(boolean newVip) {
        isNewVip = newVip;
    }

    public boolean isVip() {
        return isVip;
    }

    public boolean isCheckerFlag() {
        return isCheckerFlag;
    }

    public void setCheckerFlag(boolean checkerFlag) {
        isCheckerFlag = checkerFlag;
    }

    public String getNickName() {
        return nickName;
    }

    public List<String> getTag() {
        return tag;
    }

    /**
     * Always returns a JSON array string: a null or empty tag list gives [], and tags a and b give
     * ["a","b"].
     */
    public String getTagString() {
        JSONArray jsonArray = new JSONArray();
        if (tag != null && !tag.isEmpty()) {
            for (String str : tag) {
                jsonArray.put(str);
            }
        }
        return jsonArray.toString();
    }

    /**
     * Replaces the tag list only when str is non-empty and parses as a JSON array, dropping empty
     * entries, so ["a",""] yields a list holding just a. An empty str or bad JSON leaves tag as it
     * was, since the parse throws before tag is reassigned.
     */
    public void setTagString(String str) {
        if (!StringUtils.isEmpty(str)) {
            try {
                JSONArray jsonArray = new JSONArray(str);
                tag = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    String tagStr = jsonArray.optString(i);
                    if (!StringUtils.isEmpty(tagStr)) {
                        tag.add(tagStr);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public int getUid() {
        return uid;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }


}
