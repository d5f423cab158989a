/*
 * Declares callbacks for daily sign-in task info and reward draw results, with loading and result
 * states of its own; the adapter gives all six methods empty bodies.
 */
package com.ixvirio.app.xlove.view;

import com.ixvirio.app.xlove.repository.entity.Entity_V1_Daily_DrawSignReward_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Daily_GetSignTaskInfo_Resp;

public interface MySignView {
    void showModifyLoading();

    /**
     * isSuccessed tells whether fetching the task info worked, so a handler should check it before
     * reading the response.
     */
    void on_V1_Daily_GetSignTaskInfo(Entity_V1_Daily_GetSignTaskInfo_Resp entity_v1_daily_getSignTaskInfo_resp, boolean isSuccessed);

    void on_V1_Daily_DrawSignReward(Entity_V1_Daily_DrawSignReward_Resp resp);

    void hideLoading();

    void success();

    void fail();

    abstract class AbsMySignView implements MySignView {

        @Override
        public void showModifyLoading() {

        }

        @Override
        public void on_V1_Daily_GetSignTaskInfo(Entity_V1_Daily_GetSignTaskInfo_Resp entity_v1_daily_getSignTaskInfo_resp, boolean isSuccessed) {

        }

        @Override
        public void on_V1_Daily_DrawSignReward(Entity_V1_Daily_DrawSignReward_Resp resp) {

        }

        @Override
        public void hideLoading() {

        }

        @Override
        public void success() {

        }

        @Override
        public void fail() {

        }
    }

}
