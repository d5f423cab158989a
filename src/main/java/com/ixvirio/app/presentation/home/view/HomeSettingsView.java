/*
 * View contract for the settings page. The presenter pushes two service lists, red-hit totals, VIP
 * status, points, garden and task state, an ad dialog version, single-view visibility and a Duobao
 * entry.
 */
package com.ixvirio.app.presentation.home.view;

import com.dorrotro.common.entity.VipEntity;
import com.ixvirio.app.presentation.home.model.HomeCouplesPointModel;
import com.ixvirio.app.presentation.home.repository.entity.DuobaoEntity;
import com.ixvirio.app.presentation.home.repository.entity.ServiceEntity;

import java.util.List;

public interface HomeSettingsView {
    /**
     * refreshGroupList and refreshGroupToplist both take ServiceEntity lists but feed different
     * parts of the page.
     */
    void refreshGroupList(List<ServiceEntity> list);

    void refreshGroupToplist(List<ServiceEntity> list);

    /**
     * isCacheList tells the view whether the sum came from cached data or a fresh list.
     */
    void updateRedHitSumCount(int sum, boolean isCacheList);

    void updateVipInfo(VipEntity vipEntity);

    void setPointInfo(HomeCouplesPointModel pointInfo);

    void enterGarden(boolean canGetGarden);

    void getNewTask(boolean isHasNext);

    /**
     * The version string is passed through for the view to decide how to show the dialog.
     */
    void showAdDialog(String version);

    void showSingleView(boolean isShow);

    void showDuoBao(DuobaoEntity duobao);
}
