/*
 * Presenter behind a home settings screen that reads account and couple data from AccountManager,
 * fetches VIP state, entry flags, service grids and ad settings through HomeRepository and
 * AdRepository, and forwards results to the HomeSettingsView. User preferences act as both cache
 * and throttle: service lists are stored as JSON next to next-update timestamps, onCreate draws
 * the cached lists, and resume calls getServices, which refetches only when a timestamp has passed
 * or on pull-to-refresh. Per-module booleans in the same preferences mark red dots already viewed
 * and strip them from cached and fresh lists. setHomeSettingView must run before onCreate or any
 * network callback, since those call mView directly.
 */
package com.ixvirio.app.presentation.home.presenter.impl;

import android.app.Activity;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.entity.VipEntity;
import com.dorrotro.common.entity.ad.FeedSdkAdEntity;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.feature.account.repository.AccountRepository;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.data.net.forum.ForumApi;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.home.HomeStreetHasNewTaskUseCase;
import com.ixvirio.app.domain.internal.di.PerFragment;
import com.ixvirio.app.feature.forum.repository.AdRepository;
import com.ixvirio.app.presentation.home.presenter.HomeSettingsPresenter;
import com.ixvirio.app.presentation.home.repository.HomeRepository;
import com.ixvirio.app.presentation.home.repository.api.HomeApi;
import com.ixvirio.app.presentation.home.repository.datasource.RemoteDatasource;
import com.ixvirio.app.presentation.home.repository.entity.DuobaoEntity;
import com.ixvirio.app.presentation.home.repository.entity.RedHitEntity;
import com.ixvirio.app.presentation.home.repository.entity.ServiceEntity;
import com.ixvirio.app.presentation.home.repository.entity.ServicesEntity;
import com.ixvirio.app.presentation.home.view.HomeSettingsView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;
import org.json.JSONObject;

@PerFragment
public class HomeSettingsPresenterImpl implements HomeSettingsPresenter {
    /**
     * Set by setHomeSettingView and used without a null check by onCreate, updateRedHitSum and
     * every subscriber callback.
     */
    private HomeSettingsView mView;
    /**
     * Held as UseCase for execute and unsubscribe, but getTaskCenterUrl casts it to
     * HomeStreetHasNewTaskUseCase, so the named binding must supply that class.
     */
    private final UseCase mHomeStreetHasNewTaskUseCase;

    private HomeRepository homeRepository;
    private AdRepository mAdRepository;
    private AccountRepository accountRepository;

    @Inject
    public HomeSettingsPresenterImpl(@Named("home_street_has_new_task") UseCase homeStreetHasNewTaskUseCase) {
        mHomeStreetHasNewTaskUseCase = homeStreetHasNewTaskUseCase;
        homeRepository = new HomeRepository(new RemoteDatasource(new HomeApi()));
        // The forum datasource shares the simple name RemoteDatasource with the imported home one,
        // so it is written fully qualified.
        mAdRepository = new AdRepository(new com.ixvirio.app.feature.forum.repository.datasoure.RemoteDatasource(new ForumApi()));

    }

    @Override
    public void checkVip() {
        // Besides updating the view, the VIP entity is cached as JSON under key_vip_data, which
        // setHomeSettingView reads back to show something before the next fetch completes.
        homeRepository.checkVip(new DefaultSubscriber<VipEntity>() {
            @Override
            public void onNext(VipEntity vipEntity) {
                super.onNext(vipEntity);
                mView.updateVipInfo(vipEntity);
                SPTools.getUserSP().put("key_vip_data", AppTools.getGson().toJson(vipEntity));
            }
        });
    }

    @Override
    public void getHomePointNewData() {

    }

    @Override
    public void setHomeSettingView(HomeSettingsView view) {
        mView = view;
        // Restores the VIP data cached by checkVip; when nothing was stored the parsed entity can
        // be null and is still passed to the view.
        String data = SPTools.getUserSP().getString("key_vip_data");

        VipEntity vipEntity = AppTools.getGson().fromJson(data, VipEntity.class);
        if (mView != null) {
            mView.updateVipInfo(vipEntity);
        }
    }


    @Override
    public void getGardenEnter() {

        homeRepository.getGardenEnter(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String json) {

                super.onNext(json);
                LogUtil.e("恩爱果园体验资格={}", json);

                // An empty body is ignored; otherwise the response must carry a boolean is_valid,
                // and if that field is missing or unparsable the exception is only printed and the
                // view is not called.
                if (!StringUtils.isEmpty(json)) {
                    try {

                        JSONObject jsonObject = new JSONObject(json);
                        boolean is_valid = jsonObject.getBoolean("is_valid");

                        mView.enterGarden(is_valid);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });


    }

    @Override
    public void getDuobaoEnter() {

        homeRepository.getDuoBaoConfig("native",new DefaultSubscriber<DuobaoEntity>() {

            @Override
            public void onNext(DuobaoEntity duobao) {
                super.onNext(duobao);
                // A null config is dropped so showDuoBao only ever receives a real entity.
                if (null != duobao) {
                    mView.showDuoBao(duobao);
                }
            }
        });

    }

    @Override
    public void setBoolean(String name, boolean value) {
        // Writes into the user preferences, the same store where the red-dot code reads a module
        // id key as true to mean that dot was already viewed.
        SPTools.getUserSP().put(name, value);
    }


    @Override
    public String getLoverAvatar() {
        // These getters read AccountManager on every call, so they follow whichever account is
        // current.
        return AccountManager.getAccount().getCoupleInfo().getLoverAvatar();
    }

    @Override
    public String getAvatar() {
        return AccountManager.getAccount().getCoupleInfo().getAvatar();
    }

    @Override
    public String getNickName() {
        return AccountManager.getAccount().getCoupleInfo().getNickname();
    }

    @Override
    public String getUserName() {
        return AccountManager.getAccount().getUsername();
    }

    @Override
    public String getLoverUsername() {
        return AccountManager.getAccount().getCoupleInfo().getLoverUsername();
    }

    @Override
    public Boolean isCoupleUsername() {
        // The couple flag is stored as a number; any value above zero counts as true, zero or
        // negative as false.
        return AccountManager.getAccount().getCoupleInfo().getIsCoupleUsername() > 0;
    }



    @Override
    public void hasNewTask() {
        // The result arrives in HasNewTaskSubscribe; destroy unsubscribes this use case.
        mHomeStreetHasNewTaskUseCase.execute(new HasNewTaskSubscribe());
    }

    @Override
    public String getTaskCenterUrl() {
        return ((HomeStreetHasNewTaskUseCase) mHomeStreetHasNewTaskUseCase).getTaskCenterUrl();
    }

    @Override
    public void updateRedHitSum(List<ServiceEntity> list, boolean isShow) {
        LogUtil.d("红点是否展示={}", isShow);
        int redHitSum = 0;
        boolean showRedHit = SPTools.getAppSP().getBoolean("automatic_startup");
        boolean forumZxRed = SPTools.getAppSP().getBoolean("key_forum_college_redhot");
        boolean needShowRedHit = true;
        LogUtil.d("红点自启动={}", showRedHit);
        // The dot flag starts false only when automatic_startup is set and isShow is false; in
        // every other case it starts true. Even then, any unviewed red dot in the list turns it
        // back on below.
        if (!showRedHit) {
            needShowRedHit = true;
        } else {
            if (isShow) {
                needShowRedHit = true;
            } else {
                needShowRedHit = false;
            }
        }
        if (list != null && !list.isEmpty()) {
            LogUtil.e("show garden list = {}", list.toString());
            for (ServiceEntity entity : list) {

                if (entity.getRedHitEntity() == null)
                    continue;

                RedHitEntity redHitEntity = entity.getRedHitEntity();
                LogUtil.d("红点信息={}", redHitEntity);

                // A module whose id key is true in user preferences has been viewed and adds
                // neither to the count nor to the flag.
                boolean isViewRed = SPTools.getUserSP().getBoolean(redHitEntity.getModuleId());
                if (!isViewRed) {
                    LogUtil.d("红点信息展示={}", redHitEntity);
                    // Only style 1 adds to the count, parsing its value with Integer.valueOf, so a
                    // non-numeric value throws NumberFormatException. Example: unviewed style-1
                    // dots with values "3" and "2" give redHitSum 5; a dot of any other style adds
                    // 0 but still sets the flag.
                    if (redHitEntity.getStyle() == 1) {//仅数字
                        String countText = redHitEntity.getValue();
                        int count = Integer.valueOf(countText);
                        redHitSum += count;
                    }
                    needShowRedHit = true;
                }
            }
        }


        // A count of 0 with the flag true is possible, meaning a dot without a number.
        mView.updateRedHitSumCount(redHitSum, needShowRedHit);

    }

    @Override
    public void getLiveAd(int position, Activity activity) {
         mAdRepository.getFeedSdkConfig("taobao_live",new DefaultSubscriber<FeedSdkAdEntity>(){

            @Override
            public void onNext(FeedSdkAdEntity entity) {
                super.onNext(entity);
                LogUtil.e("karma 请求广告策略成功={}",entity);
                // A null entity or an empty list loads nothing; only the first entry's ad id is
                // used.
                if(entity!=null&&entity.getList()!=null&&entity.getList().size()>0){
                    loadLiveAd(entity.getList().get(0).getAdid(),position,activity);
                }
            }



        });
    }


    @Override
    public void getHomeMineAdShow() {
        mAdRepository.getHomeMineAdShow(new DefaultSubscriber<String>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(String json) {
                super.onNext(json);

                // The dialog text is the response's desc field; a missing desc or malformed JSON
                // is only printed and no dialog is shown.
                if (!StringUtils.isEmpty(json)) {

                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(json);
                        String desc = jsonObject.getString("desc");


                        mView.showAdDialog(desc);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    private void loadLiveAd(String adId, int position, Activity activity) {

    }


    @Override
    public void onCreate() {
        // Draws only from cache without touching the network; fresh data comes from getServices
        // via resume. The single view is shown when the couple info has no lover.
        mView.showSingleView(!AccountManager.getAccount().getCoupleInfo().hasLover());
        mView.refreshGroupList(getCacheService());
        mView.refreshGroupToplist(getCacheTopService());
    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }


    @Override
    public void resume() {
        // Not a pull-to-refresh, so each section below is fetched only if its stored timestamp has
        // passed.
        getServices(false);

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {
        mHomeStreetHasNewTaskUseCase.unsubscribe();
    }


    @Override
    public void getServices(boolean isPullToRefresh) {
        // Three independent sections, each throttled by its own key: the main list (timestamp
        // written by parse), the settings list (written in its callback) and the top list (written
        // by parseApplication). The check is strict: stored 1000 with curTs 1001 fetches, curTs
        // 1000 does not; a missing key defaults to 0, so the first run always fetches.
        // Pull-to-refresh bypasses the main and top checks but not the settings one.
        long updateTs = SPTools.getUserSP().getLong("home_service_next_update_ts", 0);
        long curTs = TimeTools.getAdjustCurrentSeconds();
        LogUtil.d("updateTs = {} curTs = {}", updateTs, curTs);
        if (isPullToRefresh || curTs > updateTs) {
            homeRepository.getServices(new DefaultSubscriber<ServicesEntity>() {
                @Override
                public void onNext(ServicesEntity servicesEntity) {
                    mView.refreshGroupList(parse(servicesEntity));
                }
            });
        }
        long setting_next_update_ts = SPTools.getUserSP().getLong("home_setting_next_update_ts", 0);
        // Server next-update values are compared directly with the adjusted current seconds, so
        // they are read as seconds.
        if (curTs > setting_next_update_ts) {

            homeRepository.getSettingServices(new DefaultSubscriber<ServicesEntity>() {
                @Override
                public void onNext(ServicesEntity servicesEntity) {

                    // The settings list is only cached here, never sent to the view; an empty or
                    // null list removes the stored key rather than leaving a stale one.
                    SPTools.getUserSP().put("home_setting_next_update_ts", servicesEntity.getNextUpdateTs());
                    if (servicesEntity.getServiceList() != null && !servicesEntity.getServiceList().isEmpty()) {

                        SPTools.getUserSP().put("home_setting_list", AppTools.getGson().toJson(servicesEntity.getServiceList()));
                    } else {
                        SPTools.getUserSP().remove("home_setting_list");
                    }

                }
            });
        }
        long topupdateTs = SPTools.getUserSP().getLong("home_service_top_update_ts", 0);

        if (isPullToRefresh || curTs > topupdateTs) {
            homeRepository.getSettingApplitionEnter(new DefaultSubscriber<ServicesEntity>() {
                @Override
                public void onNext(ServicesEntity servicesEntity) {
                    super.onNext(servicesEntity);
                    mView.refreshGroupToplist(parseApplication(servicesEntity));
                }
            });

        }
    }

    /**
     * Reads the list that parse saved under home_service_list and clears the red dot of every
     * module already marked viewed; with no cache an empty list is returned.
     */
    private List<ServiceEntity> getCacheService() {
        List<ServiceEntity> services = new ArrayList<>();
        String serviceJson = SPTools.getUserSP().getString("home_service_list");
        LogUtil.d("cache serviceJson:{}", serviceJson);
        if (!StringUtils.isEmpty(serviceJson)) {
            TypeToken<List<ServiceEntity>> type = new TypeToken<List<ServiceEntity>>() {
            };
            services = AppTools.getGson().fromJson(serviceJson, type.getType());
            for (ServiceEntity service : services) {
                if (SPTools.getUserSP().getBoolean(service.getModuleId())) {
                    service.setRedHitEntity(null);
                }
            }
        }
        return services;
    }

    /**
     * Same as getCacheService but for the top list saved by parseApplication under
     * home_service_apptoplist.
     */
    private List<ServiceEntity> getCacheTopService() {
        List<ServiceEntity> services = new ArrayList<>();
        String serviceJson = SPTools.getUserSP().getString("home_service_apptoplist");
        LogUtil.d("cache serviceJson:{}", serviceJson);
        if (!StringUtils.isEmpty(serviceJson)) {
            TypeToken<List<ServiceEntity>> type = new TypeToken<List<ServiceEntity>>() {
            };
            services = AppTools.getGson().fromJson(serviceJson, type.getType());
            for (ServiceEntity service : services) {
                if (SPTools.getUserSP().getBoolean(service.getModuleId())) {
                    service.setRedHitEntity(null);
                }
            }
        }
        return services;
    }

    /**
     * Attaches each red dot to every service whose module id matches, unless that module is marked
     * viewed; if several unviewed dots match one module, the last in getRedHitList wins. The
     * timestamp and the list are saved even when the list is empty, which stores an empty JSON
     * array and stops refetching until the new timestamp passes.
     */
    private List<ServiceEntity> parse(ServicesEntity source) {
        List<ServiceEntity> list = new ArrayList<>();
        if (source.getServiceList() != null && !source.getServiceList().isEmpty()) {
            list.addAll(source.getServiceList());
            if (source.getRedHitList() != null && !source.getRedHitList().isEmpty()) {
                for (RedHitEntity redHitEntity : source.getRedHitList()) {
                    for (ServiceEntity serviceEntity : list) {
                        if (serviceEntity.getModuleId().equals(redHitEntity.getModuleId())) {
                            boolean isViewRedHit = SPTools.getUserSP().getBoolean(redHitEntity.getModuleId());
                            if (!isViewRedHit) {
                                serviceEntity.setRedHitEntity(redHitEntity);
                            }
                        }
                    }
                }
            }
        }
        SPTools.getUserSP().put("home_service_next_update_ts", source.getNextUpdateTs());
        SPTools.getUserSP().put("home_service_list", AppTools.getGson().toJson(list));
        return list;
    }

    /**
     * Mirrors parse for the top list, writing the top timestamp and home_service_apptoplist
     * instead, which getServices and getCacheTopService read.
     */
    private List<ServiceEntity> parseApplication(ServicesEntity source) {
        List<ServiceEntity> list = new ArrayList<>();
        if (source.getServiceList() != null && !source.getServiceList().isEmpty()) {
            list.addAll(source.getServiceList());
            if (source.getRedHitList() != null && !source.getRedHitList().isEmpty()) {
                for (RedHitEntity redHitEntity : source.getRedHitList()) {
                    for (ServiceEntity serviceEntity : list) {
                        if (serviceEntity.getModuleId().equals(redHitEntity.getModuleId())) {
                            boolean isViewRedHit = SPTools.getUserSP().getBoolean(redHitEntity.getModuleId());

                            if (!isViewRedHit) {
                                serviceEntity.setRedHitEntity(redHitEntity);
                            }
                        }
                    }
                }
            }
        }
        SPTools.getUserSP().put("home_service_top_update_ts", source.getNextUpdateTs());
        SPTools.getUserSP().put("home_service_apptoplist", AppTools.getGson().toJson(list));
        return list;
    }

    @Override
    public void setMeHeadViewBg(View headViewBg, Long time) {
        // A null view is ignored so callers need not check it.
        if (headViewBg == null) return;

        // Values 6 to 10 each select their own header drawable; null or any other value, such as
        // 11, falls back to the red background. Example: time 8 selects bg_head_girl.
        if (time != null) {
            if (time == 6) {
                headViewBg.setBackgroundResource(R.drawable.bg_head_grassland);
            } else if (time == 7) {
                headViewBg.setBackgroundResource(R.drawable.bg_head_ocean);
            } else if (time == 8) {
                headViewBg.setBackgroundResource(R.drawable.bg_head_girl);
            } else if (time == 9) {
                headViewBg.setBackgroundResource(R.drawable.bg_head_food);
            } else if (time == 10) {
                headViewBg.setBackgroundResource(R.drawable.bg_head_fruits);
            } else {
                headViewBg.setBackgroundResource(R.drawable.bg_head_red);
            }
        } else {
            headViewBg.setBackgroundResource(R.drawable.bg_head_red);
        }
    }

    private class HasNewTaskSubscribe extends DefaultSubscriber<Boolean> {
        @Override
        public void onNext(Boolean hasNewTask) {
            super.onNext(hasNewTask);
            // A null result is treated as no new task; errors below are only logged and the view
            // is not told.
            mView.getNewTask(hasNewTask == null ? false : hasNewTask);

        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            LogUtil.e(true, e.getMessage());
        }
    }


}
