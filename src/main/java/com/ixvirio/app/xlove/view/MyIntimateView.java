/*
 * Adds callbacks for intimate info, an intimate list with a refresh flag and hiding a user to the
 * shared loading and result callbacks; the adapter leaves each one empty.
 */
package com.ixvirio.app.xlove.view;

import com.ixvirio.app.xlove.repository.entity.Entity_Intimate_V1_Index_GetInfo_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_Intimate_V1_Index_GetList_Resp;

public interface MyIntimateView extends IWCView {

    void on_V1_Index_GetInfo(Entity_Intimate_V1_Index_GetInfo_Resp entity_intimate_v1_index_getInfo_resp);

    void on_V1_Index_GetList(Entity_Intimate_V1_Index_GetList_Resp resp, boolean isRefresh);

    /**
     * Reports the hidden user's uid, so the implementer can drop that entry from its list.
     */
    void on_V1_Index_HideUser_Result_Success(long uid);

    abstract class AbsMyIntimateView extends AbsWCView implements MyIntimateView {

        @Override
        public void on_V1_Index_GetInfo(Entity_Intimate_V1_Index_GetInfo_Resp resp) {
        }

        @Override
        public void on_V1_Index_GetList(Entity_Intimate_V1_Index_GetList_Resp resp, boolean isRefresh) {
        }

        @Override
        public void on_V1_Index_HideUser_Result_Success(long uid) {
        }
    }

}
