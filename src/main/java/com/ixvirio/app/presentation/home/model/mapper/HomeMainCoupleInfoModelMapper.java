/*
 * Builds the couple home-screen presentation model by merging two sources. Ids, names, avatars,
 * love time and couple photo come from the current account through AccountManager. Counts, header,
 * footer, last update time and the item list come from the domain object passed in. The list
 * overload turns each domain item into a new item model and keeps the input order. The mapper
 * holds no state, so one instance can serve any number of calls.
 */
package com.ixvirio.app.presentation.home.model.mapper;

import com.dorrotro.common.account.AccountManager;
import com.ixvirio.app.domain.model.home.main.HomeMainCoupleInfo;
import com.ixvirio.app.domain.model.home.main.HomeMainCoupleItemInfo;
import com.ixvirio.app.presentation.home.model.HomeMainCoupleInfoModel;
import com.ixvirio.app.presentation.home.model.HomeMainCoupleItemInfoModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HomeMainCoupleInfoModelMapper {

    @Inject
    public HomeMainCoupleInfoModelMapper() {

    }

    public HomeMainCoupleInfoModel transform(HomeMainCoupleInfo homeMainCoupleInfo) {
        HomeMainCoupleInfoModel homeMainCoupleInfoModel = new HomeMainCoupleInfoModel();
        // Each account field is read again through AccountManager.getAccount().getCoupleInfo(). If
        // either call returns null, a NullPointerException is thrown here, before any domain data
        // is copied.
        homeMainCoupleInfoModel.setLoverId(AccountManager.getAccount().getCoupleInfo().getLoverUsername());
        homeMainCoupleInfoModel.setUid(AccountManager.getAccount().getUsername());
        homeMainCoupleInfoModel.setLoverName(AccountManager.getAccount().getCoupleInfo().getLoverNickname());
        homeMainCoupleInfoModel.setMyName(AccountManager.getAccount().getCoupleInfo().getNickname());
        homeMainCoupleInfoModel.setMyAvatar(AccountManager.getAccount().getCoupleInfo().getAvatar());
        homeMainCoupleInfoModel.setLoverAvatar(AccountManager.getAccount().getCoupleInfo().getLoverAvatar());

        // Delegates to the list overload below. That overload calls size() first, so a null item
        // list from the domain object throws.
        homeMainCoupleInfoModel.setHomeMainCoupleItemInfoModelList(transform(homeMainCoupleInfo.getCoupleItemInfoList()));
        homeMainCoupleInfoModel.setFooter(homeMainCoupleInfo.getFooter());
        homeMainCoupleInfoModel.setHeader(homeMainCoupleInfo.getHeader());
        // Love time and couple photo come from the account, not from homeMainCoupleInfo, even
        // though they sit among the domain-derived fields.
        homeMainCoupleInfoModel.setLovingTime(AccountManager.getAccount().getCoupleInfo().getLoveTime());
        homeMainCoupleInfoModel.setCouplePhotoUrl(AccountManager.getAccount().getCoupleInfo().getCouplePhoto());
        homeMainCoupleInfoModel.setLastUpdateTs(homeMainCoupleInfo.getLastUpdateTs());
        homeMainCoupleInfoModel.setMessageCount(homeMainCoupleInfo.getMessageCount());
        homeMainCoupleInfoModel.setPhotoCount(homeMainCoupleInfo.getPhotoCount());
        homeMainCoupleInfoModel.setAnniversaryCount(homeMainCoupleInfo.getAnniversaryCount());
        homeMainCoupleInfoModel.setDairyCount(homeMainCoupleInfo.getDairyCount());
        homeMainCoupleInfoModel.setDistanceCount(homeMainCoupleInfo.getDistanceCount());
        return homeMainCoupleInfoModel;
    }

    /**
     * Returns a new ArrayList in input order. For example, two domain items give two models at
     * indexes 0 and 1, and an empty input gives an empty list.
     */
    public List<HomeMainCoupleItemInfoModel> transform(List<HomeMainCoupleItemInfo> homeMainCoupleItemInfoList) {
        List<HomeMainCoupleItemInfoModel> list = new ArrayList<>();
        if (homeMainCoupleItemInfoList.size() > 0) {
            for (int i = 0; i < homeMainCoupleItemInfoList.size(); i++) {
                HomeMainCoupleItemInfoModel model = new HomeMainCoupleItemInfoModel();
                // Copies count, name and unit from the i-th domain item into the new model.
                model.setCount(homeMainCoupleItemInfoList.get(i).getCount());
                model.setName(homeMainCoupleItemInfoList.get(i).getName());
                model.setUnit(homeMainCoupleItemInfoList.get(i).getUnit());
                list.add(model);
            }
        }
        return list;
    }
}
