/*
 * Declares callbacks for sending hearts, singly or in batches, for loading the heart list, and for
 * lover dialogs, on top of the shared loading and result callbacks. Success and failure of a
 * single heart are tied to the target uid. The two view-update variants hand over the widgets that
 * need refreshing. AbsMyHeartbeatView gives empty bodies to every method except updateHeartError.
 */
package com.ixvirio.app.xlove.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixvirio.app.xlove.repository.entity.Entity_V1_Heart_DoBatch_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Heart_Do_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Heart_List_Resp;
import com.ixvirio.app.xlove.repository.entity.LoverDoEntity;
import com.ixvirio.app.xlove.repository.entity.LoverInfoEntity;
import com.ixvirio.app.xlove.repository.entity.NearListEntity;
import com.ixvirio.app.xlove.visit.entity.VisitPersonListEntity;

import pl.droidsonroids.gif.GifImageView;

public interface MyHeartbeatView extends IWCView {

    void updateHeartError();

    void on_V1_Heart_Do_Result_Success(Activity activity, Entity_V1_Heart_Do_Resp resp, long heartUid);

    /**
     * Receives the row's GIF, count text and comment layout, so the implementer can update that
     * row in place; the variant below takes the visit list's bean instead of the nearby list's.
     */
    void updateHeartViewSuccess(Entity_V1_Heart_Do_Resp resp, NearListEntity.ListBean broadCast, GifImageView view, TextView tvNum, View llComment);
    //新接口
    void updateHeartViewSuccessNew(Entity_V1_Heart_Do_Resp resp, VisitPersonListEntity.ListBean broadCast, GifImageView view, TextView tvNum, View llComment);

    void on_V1_Heart_Do_Result_Fail(long heartUid);

    void on_V1_Heart_List(Entity_V1_Heart_List_Resp entity_v1_heart_list_resp, boolean isLoadMore);

    void onShowLoverInfoDialog(LoverInfoEntity entity);

    void onShowBecomLoverDialog(LoverDoEntity entity);

    void on_V1_Heart_DoBatch(Entity_V1_Heart_DoBatch_Resp entity_V1_Heart_DoBatch_Resp);

    /**
     * updateHeartError has no default here, so each concrete subclass must implement it.
     */
    abstract class AbsMyHeartbeatView extends AbsWCView implements MyHeartbeatView {

        @Override
        public void updateHeartViewSuccess(Entity_V1_Heart_Do_Resp resp, NearListEntity.ListBean heartUid, GifImageView heartView, TextView tvHeartNum, View heartLayout) {

        }

        @Override
        public void updateHeartViewSuccessNew(Entity_V1_Heart_Do_Resp resp, VisitPersonListEntity.ListBean broadCast, GifImageView view, TextView tvNum, View llComment) {

        }

        @Override
        public void on_V1_Heart_Do_Result_Success(Activity activity, Entity_V1_Heart_Do_Resp resp, long uid) {

        }

        @Override
        public void on_V1_Heart_Do_Result_Fail(long uid) {
        }

        @Override
        public void on_V1_Heart_List(Entity_V1_Heart_List_Resp entity_v1_heart_list_resp, boolean isLoadMore) {

        }

        @Override
        public void onShowLoverInfoDialog(LoverInfoEntity entity) {

        }

        @Override
        public void onShowBecomLoverDialog(LoverDoEntity entity) {

        }

        @Override
        public void on_V1_Heart_DoBatch(Entity_V1_Heart_DoBatch_Resp entity_V1_Heart_DoBatch_Resp) {

        }
    }
}
