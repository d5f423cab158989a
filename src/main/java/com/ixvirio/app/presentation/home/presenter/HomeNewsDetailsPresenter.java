/*
 * Declares the calls of a presenter bound to a HomeNewsDetailsView; every method returns void, so
 * no result comes back to the caller directly.
 */
package com.ixvirio.app.presentation.home.presenter;

import com.ixvirio.app.common.presenter.HasView;
import com.ixvirio.app.common.presenter.Presenter;
import com.ixvirio.app.presentation.home.view.HomeNewsDetailsView;

public interface HomeNewsDetailsPresenter extends Presenter, HasView<HomeNewsDetailsView> {
    void getCoupleCollegeInfo(long userId);

    void getTrackDetails(long page, boolean intoPage);

    void addReply(long loveTrackId, int replyTo, int toReplyId, String content);

    /**
     * All three arguments are long, so swapping any two of them would still compile.
     */
    void deleteTrackDetails(long coupleId, long loveTrackId, long trackCreatedAt);

    void deleteTrackReply(long loveTrackId, long toReplyId);
}
