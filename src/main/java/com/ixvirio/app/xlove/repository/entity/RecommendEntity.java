/*
 * Wraps one invite card parsed from the invite_card JSON key. @SerializedName maps each snake_case
 * key of the card onto a camelCase field. The outer object only stores the card and hands it back.
 * A response without invite_card leaves the card null, so callers should check getInviteCard
 * before reading its fields.
 */
package com.ixvirio.app.xlove.repository.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendEntity {

    @SerializedName("invite_card")
    private InviteCard inviteCard;

    public InviteCard getInviteCard() {
        return inviteCard;
    }

    public void setInviteCard(InviteCard inviteCard) {
        this.inviteCard = inviteCard;
    }

    /**
     * A static nested class, so Gson can build it without an outer RecommendEntity instance.
     * jumpUrl, type and title are kept as raw Strings, with no checking or parsing.
     */
    public static class InviteCard {

        @SerializedName("jump_url")
        private String jumpUrl;
        @SerializedName("type")
        private String type;
        @SerializedName("title")
        private String title;
        @SerializedName("user_avatar")
        private String userAvatar;
        @SerializedName("mid_desc")
        private String midDesc;
        /**
         * A list of avatar strings that is null if ava_list is missing and empty if the server
         * sends []. Check for both cases before iterating.
         */
        @SerializedName("ava_list")
        private List<String> avaList;

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public String getMidDesc() {
            return midDesc;
        }

        public void setMidDesc(String midDesc) {
            this.midDesc = midDesc;
        }

        public List<String> getAvaList() {
            return avaList;
        }

        public void setAvaList(List<String> avaList) {
            this.avaList = avaList;
        }
    }
}
