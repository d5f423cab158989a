/*
 * Sends bell and voice switch changes and bell status and rule queries to the repository, and
 * reports switch and status results to one ControlBellView. Each public method passes an anonymous
 * subscriber to the repository built in the constructor. Only controlBellOpen and
 * getBellStatusInfo forward results to the view. They use bellView without a null check, so
 * setView must have been called before their responses arrive.
 */
package com.ixvirio.app.xlove.presenter;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.ixvirio.app.xlove.repository.XloveMainRepository;
import com.ixvirio.app.xlove.repository.api.XloveMainApi;
import com.ixvirio.app.xlove.repository.datasource.XloveMainDataSource;
import com.ixvirio.app.xlove.repository.entity.BellRulesEntity;
import com.ixvirio.app.xlove.repository.entity.BellSettingsEntity;
import com.ixvirio.app.xlove.repository.entity.BellUserEntity;
import com.ixvirio.app.xlove.view.ControlBellView;

public class ControlBellPresenter {
    private XloveMainRepository xloveRepository;
    private ControlBellView bellView;

    public ControlBellPresenter() {
        // A new repository, data source and API chain is built for each presenter instance.
        xloveRepository = new XloveMainRepository(new XloveMainDataSource(new XloveMainApi()));
    }

    public void setView(ControlBellView view) {
        this.bellView = view;
    }

    /**
     * switch_type 1 selects the bell and any other value selects the voice switch. is_open is
     * passed back to whichever success or failure callback is chosen. For example, (2, true) ends
     * in openVoiceSuc(true) or openVoiceFail(true).
     */
    public void controlBellOpen(final int switch_type, final boolean is_open) {
        xloveRepository.controlBellOpen(switch_type, is_open, new DefaultSubscriber<String>() {
            @Override
            public void onNext(String entity) {
                super.onNext(entity);
                if (switch_type == 1) {
                    bellView.openBellSuc(is_open);
                } else {
                    bellView.openVoiceSuc(is_open);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (switch_type == 1) {
                    bellView.openBellFail(is_open);
                } else {
                    bellView.openVoiceFail(is_open);
                }
            }
        });
    }

    public void getBellRules() {
        xloveRepository.getBellRules(new DefaultSubscriber<BellRulesEntity>() {
            @Override
            public void onNext(BellRulesEntity entity) {
                super.onNext(entity);
            }
        });
    }

    public void getBellStatusInfo() {
        xloveRepository.getBellStatusInfo(new DefaultSubscriber<BellSettingsEntity>() {
            @Override
            public void onNext(BellSettingsEntity entity) {
                super.onNext(entity);
                // The settings entity is passed to the view unchanged, without a null check.
                bellView.showBellSetting(entity);
            }
        });
    }

    public void getBellMatchUser(long pid) {
        xloveRepository.getBellMatchUser(pid, new DefaultSubscriber<BellUserEntity>() {
            @Override
            public void onNext(BellUserEntity entity) {
                super.onNext(entity);
            }
        });
    }
}
