/*
 * Serves home-screen couple info and two cloud-only actions. getCoupleInfo chooses between a cloud
 * store and a disc store by comparing the current adjusted time in seconds with a next-update
 * timestamp kept in UserConfigRepository. Both branches map the result through the same mapper.
 * sendAlarm and goToSleep always use the cloud store and return its Boolean Observables unmapped.
 */
package com.ixvirio.app.data.repository;

import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.entity.mapper.home.main.HomeMainCoupleInfoEntityDataMapper;
import com.ixvirio.app.data.repository.datasource.home.main.HomeMainDataStoreFactory;
import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.domain.model.home.main.HomeMainCoupleInfo;
import com.ixvirio.app.domain.repository.HomeMainRepository;

import javax.inject.Inject;

import rx.Observable;

@PerActivity
public class HomeMainDataRepository implements HomeMainRepository {

    private final HomeMainDataStoreFactory mHomeMainDataStoreFactory;
    private final HomeMainCoupleInfoEntityDataMapper mHomeMainCoupleInfoEntityDataMapper;

    /**
     * Assigned by field injection after construction; getCoupleInfo dereferences it, so it must be
     * injected before that method is called.
     */
    @Inject
    protected UserConfigRepository mUserConfigRepository;

    @Inject
    protected AppSettingsRepository mAppSettingsRepository;


    @Inject
    public HomeMainDataRepository(HomeMainDataStoreFactory homeMainDataStoreFactory,
                                  HomeMainCoupleInfoEntityDataMapper homeMainCoupleInfoEntityDataMapper) {
        this.mHomeMainDataStoreFactory = homeMainDataStoreFactory;
        this.mHomeMainCoupleInfoEntityDataMapper = homeMainCoupleInfoEntityDataMapper;
    }

    @Override
    public Observable<HomeMainCoupleInfo> getCoupleInfo(boolean forceReturn) {
        // A missing key reads as 0, which the branch below treats as the first refresh.
        long updateTime = mUserConfigRepository.getLong("home_main_couple_info_next_update_ts", 0L);
        long currentTime = TimeTools.getAdjustCurrentSeconds();
        LogUtil.d("updateTime:{} currentTime:{} forceReturn = {}", updateTime, currentTime, forceReturn);

        // For example, stored 0 and now 1000 gives 1000 > 0, so the cloud is used and 1060 is
        // stored. At now 1030, 1030 > 1060 is false and the disc store answers unless forceReturn
        // is true. Equal times also go to disc. This method writes the key only when it reads 0.
        if (currentTime > updateTime || forceReturn) {
            if (0 == updateTime) {//首次刷新
                mUserConfigRepository.setLong("home_main_couple_info_next_update_ts", currentTime + 60L);
            }
            return mHomeMainDataStoreFactory.createCloudStore().getCoupleInfo().map(mHomeMainCoupleInfoEntityDataMapper::transform);
        } else {
            return mHomeMainDataStoreFactory.createDiscStore().getCoupleInfo().map(mHomeMainCoupleInfoEntityDataMapper::transform);
        }
    }

    @Override
    public Observable<Boolean> sendAlarm() {
        return mHomeMainDataStoreFactory.createCloudStore().sendAlarm();
    }

    @Override
    public Observable<Boolean> goToSleep() {
        return mHomeMainDataStoreFactory.createCloudStore().goToSleep();
    }
}
