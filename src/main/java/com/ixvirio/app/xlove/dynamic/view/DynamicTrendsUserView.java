/*
 * Delivers a DynamicTrendsUserEntity and status-change results, using the same modifyStatusSuccess
 * signature as DynamicDetailView.
 */
package com.ixvirio.app.xlove.dynamic.view;

import com.ixvirio.app.xlove.dynamic.entity.DynamicTrendsUserEntity;

public interface DynamicTrendsUserView {

    void showTrendsUser(DynamicTrendsUserEntity result);

    void modifyStatusSuccess(int action, int status, int count, boolean isFailed);

}
