/*
 * Receives either a loaded dynamic list or the error from fetching it.
 */
package com.ixvirio.app.xlove.dynamic.view;

import com.ixvirio.app.xlove.dynamic.entity.DynamicListEntity;

public interface DynamicListView {
    void showDynamicList(DynamicListEntity result);

    void showGetDynamicError(Throwable e);
}
