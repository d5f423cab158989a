/*
 * Adds one callback for a heart recommendation response to the shared loading and result
 * callbacks; the adapter leaves it empty.
 */
package com.ixvirio.app.xlove.view;

import com.ixvirio.app.xlove.repository.entity.Entity_V1_Rec_Heart_Resp;

public interface MyFateView extends IWCView {
    void on_V1_Rec_Heart(Entity_V1_Rec_Heart_Resp entity_v1_rec_heart_resp);

    abstract class AbsMyFateView extends AbsWCView implements MyFateView {

        @Override
        public void on_V1_Rec_Heart(Entity_V1_Rec_Heart_Resp entity_v1_rec_heart_resp) {

        }
    }

}
