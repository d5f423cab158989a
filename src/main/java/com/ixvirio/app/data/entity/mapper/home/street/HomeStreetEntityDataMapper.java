/*
 * Converts home street items between the data entity form and the domain form, in both directions,
 * including an optional icon and a nested sub-list. Each direction pairs a list method with an
 * item method that calls back into the list method for sub-lists, so trees of any depth are copied
 * recursively.
 */
package com.ixvirio.app.data.entity.mapper.home.street;

import com.ixvirio.app.data.entity.ImageInfoEntity;
import com.ixvirio.app.data.entity.home.street.HomeStreetDataEntity;
import com.ixvirio.app.domain.ImageInfo;
import com.ixvirio.app.domain.model.home.street.HomeDataStreet;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public final class HomeStreetEntityDataMapper {
    @Inject
    public HomeStreetEntityDataMapper(){}

    /**
     * Both the list and its elements must be non-null, since a null element reaches transformItem
     * and its first getter call.
     */
    public List<HomeDataStreet> transform(List<HomeStreetDataEntity>  entities){
        List<HomeDataStreet> list=new ArrayList<>();
        for (HomeStreetDataEntity entity:entities){
            list.add(transformItem(entity));
        }
        return  list;
    }
    public HomeDataStreet transformItem(HomeStreetDataEntity  entity){
        HomeDataStreet homeData=new HomeDataStreet();
        homeData.setId(entity.getId());
        homeData.setModuleId(entity.getModuleId());
        homeData.setTitle(entity.getTitle());
        homeData.setSubTitle(entity.getSubTitle());
        // The entity stores couple-only as an int; only 1 maps to true, so 0, 2 or -1 all become
        // false.
        homeData.setCoupleOnly(1 == entity.isCoupleOnly());
        homeData.setXeaUrl(entity.getXeaUrl());
        homeData.setItemType(entity.getItemType());
        if (entity.getIcon()!=null){
            ImageInfo imageInfo=new ImageInfo();
            imageInfo.setUrl(entity.getIcon().getUrl());
            imageInfo.setHeight(entity.getIcon().getHeight());
            imageInfo.setWidth(entity.getIcon().getWidth());
            homeData.setIcon(imageInfo);
        }
        // A null or empty sub-list is left unset instead of copied, so the domain object keeps
        // whatever its class holds by default.
        if (entity.getSubList() != null && entity.getSubList().size()>0){
             homeData.setSubList(transform(entity.getSubList()));
        }
        return homeData;
    }

    public HomeStreetDataEntity transformItem(HomeDataStreet  entity){
        HomeStreetDataEntity homeData=new HomeStreetDataEntity();
        homeData.setId(entity.getId());
        homeData.setModuleId(entity.getModuleId());
        homeData.setTitle(entity.getTitle());
        homeData.setSubTitle(entity.getSubTitle());
        // Reverse of the int mapping above: true writes 1 and false writes 0, so an entity value
        // of 2 round-trips as 2, then false, then 0.
        homeData.setCoupleOnly(entity.isCoupleOnly() ? 1 : 0);
        homeData.setXeaUrl(entity.getXeaUrl());
        homeData.setItemType(entity.getItemType());
        if (entity.getIcon()!=null){
            ImageInfoEntity imageInfo=new ImageInfoEntity();
            imageInfo.setUrl(entity.getIcon().getUrl());
            imageInfo.setHeight(entity.getIcon().getHeight());
            imageInfo.setWidth(entity.getIcon().getWidth());
            homeData.setIcon(imageInfo);
        }
        // Recurses through transformToHomeStreetEntity, which calls this method for each child;
        // empty sub-lists are skipped here just as in the forward direction.
        if (entity.getSubList() != null && entity.getSubList().size()>0){
            homeData.setSubList(transformToHomeStreetEntity(entity.getSubList()));
        }
        return homeData;
    }
    public List<HomeStreetDataEntity> transformToHomeStreetEntity(List<HomeDataStreet>  entity){
        List<HomeStreetDataEntity> list=new ArrayList<>();
        for (HomeDataStreet item:entity){
            list.add(transformItem(item));
        }
        return  list;
    }
}
