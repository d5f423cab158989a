/*
 * Adds callbacks for an adore list and for removing an entry to the shared loading and result
 * callbacks; AbsMyAdoreView leaves every one empty, so a screen overrides only what it handles.
 */
package com.ixvirio.app.xlove.view;

import com.ixvirio.app.xlove.repository.entity.Entity_V1_Adore_List_Resp;

public interface MyAdoreView extends IWCView {
    void on_success(int type);

    void on_V1_Adore_Remove();

    void on_get_V1_Adore_List(Entity_V1_Adore_List_Resp resp, boolean isRefresh);

    abstract class AbsMyAdoreView extends AbsWCView implements MyAdoreView {

        @Override
        public void on_success(int type) {
        }

        @Override
        public void on_V1_Adore_Remove() {
        }

        @Override
        public void on_get_V1_Adore_List(Entity_V1_Adore_List_Resp resp, boolean isRefresh) {
        }
    }

}
