/*
 * Bundles a list of reply entries, a list of deleted-operation entries and the newest operation,
 * reusing nested types from HomeDynamicModel, behind plain getters and setters. toString joins all
 * three fields into one line of text.
 */
package com.ixvirio.app.presentation.home.model;

import java.util.List;

public class HomeNewsListModel {
    private List<HomeDynamicModel.ReplyList> reply_list;
    private List<HomeDynamicModel.OptInfo> lover_del_opt_list;
    private HomeDynamicModel.OptInfo newest_opt_info;

    public void setReply_list(List<HomeDynamicModel.ReplyList> reply_list) {
        this.reply_list = reply_list;
    }

    public List<HomeDynamicModel.ReplyList> getReply_list() {
        return reply_list;
    }

    public List<HomeDynamicModel.OptInfo> getLover_del_opt_list() {
        return lover_del_opt_list;
    }

    public void setLover_del_opt_list(List<HomeDynamicModel.OptInfo> lover_del_opt_list) {
        this.lover_del_opt_list = lover_del_opt_list;
    }

    public HomeDynamicModel.OptInfo getNewest_opt_info() {
        return newest_opt_info;
    }

    public void setNewest_opt_info(HomeDynamicModel.OptInfo newest_opt_info) {
        this.newest_opt_info = newest_opt_info;
    }

    @Override
    public String toString() {
        // String concatenation calls toString on each list and on newest_opt_info, so the output
        // depends on those classes. A field that was never set prints as null instead of throwing.
        return "HomeNewsListModel{" +
                "reply_list=" + reply_list +
                ", lover_del_opt_list=" + lover_del_opt_list +
                ", newest_opt_info=" + newest_opt_info +
                '}';
    }
}
