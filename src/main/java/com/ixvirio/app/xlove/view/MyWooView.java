/*
 * Adds a callback for a chase list response, with a refresh flag, to the shared loading and result
 * callbacks; its adapter leaves it empty.
 */
package com.ixvirio.app.xlove.view;

import com.ixvirio.app.xlove.repository.entity.Entity_V1_Chase_List_Resp;

public interface MyWooView extends IWCView {

    void on_get_V1_Chase_List(Entity_V1_Chase_List_Resp resp, boolean isRefresh);

    abstract class AbsMyWooView extends AbsWCView implements MyWooView {

        @Override
        public void on_get_V1_Chase_List(Entity_V1_Chase_List_Resp resp, boolean isRefresh) {

        }
    }

}
