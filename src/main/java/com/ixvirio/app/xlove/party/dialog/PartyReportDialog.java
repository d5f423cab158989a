/*
 * Fetches report reasons from the server and, when they arrive, shows them as a bottom list;
 * picking one opens a web page that carries the report type, the target user and the chosen
 * reason's types value. showDialog is static and builds its own data source and repository on
 * every call.
 */
package com.ixvirio.app.xlove.party.dialog;

import android.content.Context;
import android.graphics.Color;

import com.lxj.xpopup.XPopup;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.router.Router;
import com.ixvirio.app.xlove.party.entity.PartyReportTypesEntity;
import com.ixvirio.app.xlove.party.repository.PartyMixerApi;
import com.ixvirio.app.xlove.party.repository.PartyMixerRemoteDataSource;
import com.ixvirio.app.xlove.party.repository.PartyMixerRepository;

import java.util.ArrayList;
import java.util.List;

public class PartyReportDialog {

    public static void showDialog(Context context, long target_uid,int report_type) {

        List<String> stringList = new ArrayList<>();
        PartyMixerRemoteDataSource partyMixerData = new PartyMixerRemoteDataSource(new PartyMixerApi());
        PartyMixerRepository partyMixerRepository = new PartyMixerRepository(partyMixerData);
        partyMixerRepository.getReportTypes( new DefaultSubscriber<PartyReportTypesEntity>() {

            @Override
            public void onNext(PartyReportTypesEntity reportTypesEntity) {
                super.onNext(reportTypesEntity);
                // If the entity or its reason list is null, nothing is shown. Otherwise the first
                // row is a heading, followed by each reason's name in server order.
                if (reportTypesEntity != null && reportTypesEntity.getReport_types() != null) {
                    stringList.add("选择举报原因");
                    for (int i=0;i<reportTypesEntity.getReport_types().size();i++){
                        stringList.add(reportTypesEntity.getReport_types().get(i).getName());
                    }

                    CommonBottomDialog commonBottomDialog = new CommonBottomDialog(context, stringList);
                    commonBottomDialog.setHasTitle(true);
                    commonBottomDialog.setItemClickListener(new CommonBottomDialog.ItemClickListener() {
                        @Override
                        public void itemClick(CommonBottomDialog commonBottomDialog, List<CommonBottomDialog.TextBean> list, int position) {
                            // With report_type 2 and target_uid 1001, the URL is the jump URL
                            // followed by ?report_type=2&target_id=1001&types= and the types value
                            // of the report type at the clicked position.
                            String url = reportTypesEntity.getJump_url()+"?report_type="+report_type+"&target_id="+target_uid+"&types="+reportTypesEntity.getReport_types().get(position).getTypes();
                            Router.Common
                                .createWebViewStation()
                                .setUrl(url)
                                .start(context);
                            commonBottomDialog.dismiss();
                        }
                    });
                    // A dark, semi-transparent shadow is drawn behind the list while it shows.
                    new XPopup.Builder(context)
                            .shadowBgColor(Color.parseColor("#B3000000"))
                            .asCustom(commonBottomDialog).show();
                }
            }

            // Failures go only to the base subscriber, and no dialog appears.
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }
}
