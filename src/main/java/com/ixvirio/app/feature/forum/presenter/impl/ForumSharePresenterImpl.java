/*
 * A presenter for sharing forum content that holds a ForumShareView. It defines int codes 1 to 6
 * for share targets and a click callback interface.
 */
package com.ixvirio.app.feature.forum.presenter.impl;

import android.view.View;

import com.ixvirio.app.feature.forum.presenter.ForumSharePresenter;
import com.ixvirio.app.feature.forum.view.widget.ForumShareView;

public class ForumSharePresenterImpl implements ForumSharePresenter {

    /**
     * Each share target has its own int code from 1 to 6, so the values must stay distinct.
     */
    public static final int SHARE_TYPE_IXVIRIO = 1;

    public static final int SHARE_TYPE_QQ = 2;

    public static final int SHARE_TYPE_WECHAT = 3;

    public static final int SHARE_TYPE_WEIBO = 4;

    public static final int SHARE_TYPE_ZONE = 5;

    public static final int SHARE_TYPE_FRIENDZONE = 6;
    private ForumShareView mView;

    public ForumSharePresenterImpl(ForumShareView view) {
        mView = view;
    }

    /**
     * The callback is given the clicked View and an int argument.
     */
    public interface OnItemViewClick{
        void onClick(View view, int i);
    }
}
