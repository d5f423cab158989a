/*
 * Single callback that delivers a loaded SquareNotifyEntity to its view.
 */
package com.ixvirio.app.xlove.dynamic.view;

import com.ixvirio.app.xlove.dynamic.entity.SquareNotifyEntity;

public interface DynamicTrendsNoticeView {
    void showTrendsNotice(SquareNotifyEntity result);
}
