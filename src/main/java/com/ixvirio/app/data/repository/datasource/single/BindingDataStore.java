package com.ixvirio.app.data.repository.datasource.single;

import com.ixvirio.app.domain.model.single.ShareContent;

import rx.Observable;

/**
 * 邀请伴侣
 */
public interface BindingDataStore {

    /**
     * 获取邀请分享内容
     */
    Observable<ShareContent> getInviteShareContent();
}
