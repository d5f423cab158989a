/*
 * Copies a couple-info data entity into its domain model field by field, including a counts
 * summary and a list of per-item name, count and unit rows. The single-object transform hands the
 * item list to the list overload, so both must stay in step when fields are added to either model.
 */
package com.ixvirio.app.data.entity.mapper.home.main;

import com.ixvirio.app.data.entity.home.main.HomeMainCoupleInfoEntity;
import com.ixvirio.app.data.entity.home.main.HomeMainCoupleItemInfoEntity;
import com.ixvirio.app.domain.model.home.main.HomeMainCoupleInfo;
import com.ixvirio.app.domain.model.home.main.HomeMainCoupleItemInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HomeMainCoupleInfoEntityDataMapper {
    @Inject
    public HomeMainCoupleInfoEntityDataMapper(){}

    /**
     * Builds a fresh domain object on each call; the entity and its item list must be non-null,
     * since their getters and size() are called without checks.
     */
    public HomeMainCoupleInfo transform(HomeMainCoupleInfoEntity coupleInfoEntity){

        HomeMainCoupleInfo homeMainCoupleInfo=new HomeMainCoupleInfo();
        homeMainCoupleInfo.setFooter(coupleInfoEntity.getFooter());
        homeMainCoupleInfo.setHeader(coupleInfoEntity.getHeader());
        homeMainCoupleInfo.setCoupleItemInfoList((transform(coupleInfoEntity.getCoupleItemInfoList())));
        homeMainCoupleInfo.setLastUpdateTs(coupleInfoEntity.getLastUpdateTs());
        homeMainCoupleInfo.setMessageCount(coupleInfoEntity.getMessageCount());
        homeMainCoupleInfo.setPhotoCount(coupleInfoEntity.getPhotoCount());
        homeMainCoupleInfo.setAnniversaryCount(coupleInfoEntity.getAnniversaryCount());
        homeMainCoupleInfo.setDairyCount(coupleInfoEntity.getDairyCount());
        homeMainCoupleInfo.setDistanceCount(coupleInfoEntity.getDistanceCount());
        return  homeMainCoupleInfo;
    }
    /**
     * Returns a new list in the same order as the input, and an empty input yields an empty list
     * rather than null; for example, three entities give three items at indexes 0 to 2.
     */
    public List<HomeMainCoupleItemInfo> transform(List<HomeMainCoupleItemInfoEntity> homeMainCoupleItemInfoEntities){
        List<HomeMainCoupleItemInfo> homeMainCoupleItemInfos=new ArrayList<>();
        HomeMainCoupleItemInfo homeMainCoupleItemInfo;

        int size=homeMainCoupleItemInfoEntities.size();
        if(size>0){
            for (int i=0;i<size;i++){
                homeMainCoupleItemInfo=new HomeMainCoupleItemInfo();
                homeMainCoupleItemInfo.setCount(homeMainCoupleItemInfoEntities.get(i).getCount());
                homeMainCoupleItemInfo.setName(homeMainCoupleItemInfoEntities.get(i).getName());
                homeMainCoupleItemInfo.setUnit(homeMainCoupleItemInfoEntities.get(i).getUnit());
                homeMainCoupleItemInfos.add(homeMainCoupleItemInfo);
            }
        }

        return  homeMainCoupleItemInfos;
    }
}
