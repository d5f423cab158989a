/*
 * Fetches the coin list and, once a non-null result arrives, shows RechargeNewDialog over the
 * current activity with those items. The popup can't be closed by back press or by touching
 * outside it, and the confirm callback passed to it does nothing.
 */
package com.ixvirio.app.xlove.party.dialog;

import com.lxj.xpopup.XPopup;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.lib.utils.AppUtils;
import com.ixvirio.app.xlove.repository.WCMyHomePageRepository;
import com.ixvirio.app.xlove.repository.api.WCMyHomePageApi;
import com.ixvirio.app.xlove.repository.datasource.WCMyHomePageRemoteDataSource;
import com.ixvirio.app.xlove.repository.entity.CoinListEntity;
import com.ixvirio.app.xlove.view.dialog.RechargeNewDialog;

import java.util.ArrayList;
import java.util.List;

public class RechargeNewDialogUtil {
    /**
     * 显示充值对话框
     */
    public static void showRechargeDialog() {
        WCMyHomePageRepository repository = new WCMyHomePageRepository(new WCMyHomePageRemoteDataSource(new WCMyHomePageApi()));
        // A raw List that is filled inside the callback; the dialog receives this same list
        // object.
        List mCoinsData = new ArrayList<>();
        repository.obtainCoinList(new DefaultSubscriber<CoinListEntity>() {
            @Override
            public void onNext(CoinListEntity data) {
                super.onNext(data);
                // A null response shows nothing; otherwise the list contents are replaced, which
                // requires data.getList() to be non-null for addAll.
                if(data != null){
                    mCoinsData.clear();
                    mCoinsData.addAll(data.getList());
                    // AppUtils.currentActivity() is read when the response arrives, not when the
                    // method was called, so the popup attaches to whichever activity is current at
                    // that moment.
                    new XPopup.Builder(AppUtils.currentActivity())
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .dismissOnTouchOutside(false)
                            .asCustom(new RechargeNewDialog(AppUtils.currentActivity(), mCoinsData, new RechargeNewDialog.OnRechargeClickListener() {
                                @Override
                                public void onConfirm(boolean isCheck, int position) {

                                }
                            }))
                            .show();
                }
            }
        });
    }
}
