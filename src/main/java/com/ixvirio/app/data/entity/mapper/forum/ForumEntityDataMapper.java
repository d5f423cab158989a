/*
 * Maps forum network entities to domain models: groups, notification badges, authors, person info
 * and, above all, the mixed feed list. transformList reads each feed item's data type, casts it to
 * the matching entity subclass and hands it to one of the transformEntity overloads, which in turn
 * call shared helpers for authors, images, sources, banners and columns. Items whose type is
 * unknown or whose mapping returns null are dropped, so the output can be shorter than the input
 * but never holds null. The mapper keeps no state between calls.
 */
package com.ixvirio.app.data.entity.mapper.forum;

import com.ixvirio.app.data.entity.forum.AuthorEntity;
import com.ixvirio.app.data.entity.forum.ForumDataBannerEntity;
import com.ixvirio.app.data.entity.forum.ForumDataBannersEntity;
import com.ixvirio.app.data.entity.forum.ForumDataBaseEntity;
import com.ixvirio.app.data.entity.forum.ForumDataColumnEntity;
import com.ixvirio.app.data.entity.forum.ForumDataColumnsEntity;
import com.ixvirio.app.data.entity.forum.ForumDataEventEntity;
import com.ixvirio.app.data.entity.forum.ForumDataFromEntity;
import com.ixvirio.app.data.entity.forum.ForumDataGroupTitleEntity;
import com.ixvirio.app.data.entity.forum.ForumDataKolArticleEntity;
import com.ixvirio.app.data.entity.forum.ForumDataNotificationEntity;
import com.ixvirio.app.data.entity.forum.ForumDataRecommendListEntity;
import com.ixvirio.app.data.entity.forum.ForumDataTopTopicEntity;
import com.ixvirio.app.data.entity.forum.ForumDataTopicEntity;
import com.ixvirio.app.data.entity.forum.ForumGroupEntity;
import com.ixvirio.app.data.entity.forum.ForumNotifyInfoEntity;
import com.ixvirio.app.data.entity.forum.ForumPersonInfoEntity;
import com.ixvirio.app.data.entity.forum.ForumTopicListEntity;
import com.ixvirio.app.data.entity.forum.ImageEntity;
import com.ixvirio.app.domain.model.forum.ForumDataAuthor;
import com.ixvirio.app.domain.model.forum.ForumDataBanner;
import com.ixvirio.app.domain.model.forum.ForumDataBanners;
import com.ixvirio.app.domain.model.forum.ForumDataBase;
import com.ixvirio.app.domain.model.forum.ForumDataColumn;
import com.ixvirio.app.domain.model.forum.ForumDataColumns;
import com.ixvirio.app.domain.model.forum.ForumDataEvent;
import com.ixvirio.app.domain.model.forum.ForumDataFrom;
import com.ixvirio.app.domain.model.forum.ForumDataGroupTitle;
import com.ixvirio.app.domain.model.forum.ForumDataKolArticle;
import com.ixvirio.app.domain.model.forum.ForumDataNotification;
import com.ixvirio.app.domain.model.forum.ForumDataRecommend;
import com.ixvirio.app.domain.model.forum.ForumDataRecommends;
import com.ixvirio.app.domain.model.forum.ForumDataTopTopic;
import com.ixvirio.app.domain.model.forum.ForumDataTopic;
import com.ixvirio.app.domain.model.forum.ForumGroup;
import com.ixvirio.app.domain.model.forum.ForumPersonInfo;
import com.ixvirio.app.domain.model.forum.Image;
import com.ixvirio.app.domain.model.forum.NotifyInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ForumEntityDataMapper {

    @Inject
    public ForumEntityDataMapper() {
    }

    /**
     * Maps each group one to one in input order; the list and its elements must be non-null
     * because transformItem reads fields without checks.
     */
    public List<ForumGroup> transformGroup(List<ForumGroupEntity> list) {
        List<ForumGroup> groups = new ArrayList<>();
        ForumGroup group;
        for (ForumGroupEntity entity : list) {
            group = transformItem(entity);
            groups.add(group);
        }
        return groups;
    }

    private ForumGroup transformItem(ForumGroupEntity entity) {
        ForumGroup group = new ForumGroup();
        group.setId(entity.getId());
        group.setName(entity.getName());
        group.setDescription(entity.getDescription());
        group.setDailyTopicCount(entity.getDailyTopicCount());
        group.setLatestTopicTitle(entity.getLatestTopicTitle());
        group.setIconUrl(entity.getIconUrl());
        return group;
    }

    /**
     * The entity itself must be non-null; when its data part is null a NotifyInfo with default
     * values comes back, so callers always get an object.
     */
    public NotifyInfo transformToNotifyInfo(ForumNotifyInfoEntity entity) {
        NotifyInfo info = new NotifyInfo();

        if (entity.getData() != null) {
            info.setEventHasNew(entity.getData().isEventHasNew());
            info.setFollowHasNew(entity.getData().isFollowHasNew());
            info.setNewMsgCount(entity.getData().getNewMsgCount());
        }
        return info;
    }

    /**
     * A null list gives an empty result. Each item is converted according to its data type, and
     * only non-null results are kept, in their original relative order. Example: a feed of a
     * topic, a banners block with an empty list and an item of unknown type yields a one-element
     * list holding the topic.
     */
    public List<ForumDataBase> transformList(List<ForumDataBaseEntity> entities) {
        List<ForumDataBase> list = new ArrayList<>();
        if (entities != null) {
            for (ForumDataBaseEntity entity : entities) {
                ForumDataBase dataBase = null;
                // the data type decides which entity subclass this item is
                switch (entity.getDataType()) {
                    // Each cast assumes the item really is the subclass its data type names; a
                    // mismatch throws ClassCastException here.
                    case ForumDataBaseEntity.FORUM_ENTITY_TYPE_RECOMMEND_USERS:
                        ForumDataRecommendListEntity dataRecommendListEntity = (ForumDataRecommendListEntity) entity;
                        dataBase = transformEntity(dataRecommendListEntity);
                        break;
                    case ForumDataBaseEntity.FORUM_ENTITY_TYPE_BANNERS:
                        ForumDataBannersEntity bannersEntity = (ForumDataBannersEntity) entity;
                        dataBase = transformEntity(bannersEntity);
                        break;
                    case ForumDataBaseEntity.FORUM_ENTITY_TYPE_COLUMNS:
                        ForumDataColumnsEntity columnsEntity = (ForumDataColumnsEntity) entity;
                        dataBase = transformEntity(columnsEntity);
                        break;
                    case ForumDataBaseEntity.FORUM_ENTITY_TYPE_GROUP_TOPTOPIC:
                        ForumDataTopTopicEntity topTopicEntity = (ForumDataTopTopicEntity) entity;
                        dataBase = transformEntity(topTopicEntity);
                        break;
                    case ForumDataBaseEntity.FORUM_ENTITY_TYPE_TOPIC:
                        ForumDataTopicEntity topicEntity = (ForumDataTopicEntity) entity;
                        dataBase = transformEntity(topicEntity);
                        break;
                    case ForumDataBaseEntity.FORUM_ENTITY_TYPE_EVENT:
                        ForumDataEventEntity eventEntity = (ForumDataEventEntity) entity;
                        dataBase = transformEntity(eventEntity);
                        break;
                    case ForumDataBaseEntity.FORUM_ENTITY_TYPE_GROUP_TITLE:
                        ForumDataGroupTitleEntity titleEntity = (ForumDataGroupTitleEntity) entity;
                        dataBase = transformEntity(titleEntity);
                        break;
                    case ForumDataBaseEntity.FORUM_ENTITY_TYPE_KOL_ARTICLE:
                        ForumDataKolArticleEntity articleEntity = (ForumDataKolArticleEntity) entity;
                        dataBase = transformEntity(articleEntity);
                        break;
                    case ForumDataBaseEntity.FORUM_ENTITY_TYPE_NOTIFICATION:
                        ForumDataNotificationEntity notificationEntity = (ForumDataNotificationEntity) entity;
                        dataBase = transformEntity(notificationEntity);
                        break;
                    // Unrecognised types leave dataBase null, so the item is skipped below.
                    default:
                        break;
                }
                if (dataBase != null) {
                    list.add(dataBase);
                }
            }
        }
        return list;
    }

    /**
     * A null author in gives null out. The domain vip flag is taken from the entity's checker
     * flag, while the new-vip flag is copied as is.
     */
    public ForumDataAuthor transformAuthorEntity(AuthorEntity entity) {
        ForumDataAuthor dataAuthor = null;
        if (entity != null) {
            dataAuthor = new ForumDataAuthor();
            dataAuthor.setAdmin(entity.isAdmin());
            dataAuthor.setAvatar(entity.getAvatar());
            dataAuthor.setGender(entity.getGender());
            dataAuthor.setNickName(entity.getNickName());
            dataAuthor.setTag(entity.getTag());
            dataAuthor.setUid(entity.getUid());
            dataAuthor.setVip(entity.isCheckerFlag());
            dataAuthor.setNewVip(entity.isNewVip());
        }
        return dataAuthor;
    }

    /**
     * Copies the profile counts, follow state and identity of one person; null in gives null out.
     */
    public ForumPersonInfo transformForumPersonInfoEntity(ForumPersonInfoEntity.PersonInfoEntity entity) {
        ForumPersonInfo dataAuthor = null;
        if (entity != null) {
            dataAuthor = new ForumPersonInfo();
            dataAuthor.setAvatar(entity.getAvatar());
            dataAuthor.setFansCount(entity.getFansCount());
            dataAuthor.setFollowCount(entity.getFollowCount());
            dataAuthor.setGender(entity.getGender());
            dataAuthor.setIsFollowed(entity.isIsFollowed());
            dataAuthor.setNickname(entity.getNickname());
            dataAuthor.setUserId(entity.getUserId());
        }
        return dataAuthor;
    }

    /**
     * Returns null, not an empty list, when the input is null or empty, so topics without images
     * end up with a null image list. Null elements inside a non-empty list map to null entries.
     */
    private List<Image> transformImageEntityList(List<ImageEntity> imageEntities) {
        List<Image> images = null;
        if ((imageEntities != null) && !imageEntities.isEmpty()) {
            images = new ArrayList<>();
            for (ImageEntity imageEntity : imageEntities) {
                images.add(transformImageEntity(imageEntity));
            }
        }
        return images;
    }

    private Image transformImageEntity(ImageEntity imageEntity) {
        Image image = null;
        if (imageEntity != null) {
            image = new Image();
            image.setUrl(imageEntity.getUrl());
            image.setHeight(imageEntity.getHeight());
            image.setWidth(imageEntity.getWidth());
        }
        return image;
    }

    /**
     * Builds a source descriptor with name, type, id and url; null stays null.
     */
    private ForumDataFrom transformFromEntity(ForumDataFromEntity fromEntity) {
        ForumDataFrom from = null;
        if (fromEntity != null) {
            from = new ForumDataFrom();
            from.setName(fromEntity.getName());
            from.setType(fromEntity.getType());
            from.setId(fromEntity.getId());
            from.setUrl(fromEntity.getUrl());
        }
        return from;
    }

    /**
     * The nested image goes through transformImageEntity, so a banner without an image keeps a
     * null image.
     */
    private ForumDataBanner transformBannerEntity(ForumDataBannerEntity bannerEntity) {
        ForumDataBanner banner = null;
        if (bannerEntity != null) {
            banner = new ForumDataBanner();
            banner.setId(bannerEntity.getId());
            banner.setImage(transformImageEntity(bannerEntity.getImage()));
            banner.setProtocol(bannerEntity.getProtocol());
        }
        return banner;
    }

    /**
     * Same shape as transformBannerEntity plus a name; a missing image stays null.
     */
    private ForumDataColumn transformColumnEntity(ForumDataColumnEntity columnEntity) {
        ForumDataColumn column = null;
        if (columnEntity != null) {
            column = new ForumDataColumn();
            column.setProtocol(columnEntity.getProtocol());
            column.setImage(transformImageEntity(columnEntity.getImage()));
            column.setId(columnEntity.getId());
            column.setName(columnEntity.getName());
        }
        return column;
    }

    /**
     * Maps a notification feed item: the author is converted by transformAuthorEntity, and the
     * text, type and outer reference fields are copied unchanged.
     */
    private ForumDataBase transformEntity(ForumDataNotificationEntity entity) {
        ForumDataNotification dataNotification = null;
        if (entity != null) {
            dataNotification = new ForumDataNotification();
            dataNotification.setId(entity.getId());
            dataNotification.setUrl(entity.getUrl());
            dataNotification.setCreatedTs(entity.getCreatedTs());
            dataNotification.setAuthorEntity(transformAuthorEntity(entity.getAuthorEntity()));
            dataNotification.setNotiInfo(entity.getNotiInfo());
            dataNotification.setNotiType(entity.getNotiType());
            dataNotification.setSourceInfo(entity.getSourceInfo());
            dataNotification.setOuterId(entity.getOuterId());
            dataNotification.setRemark(entity.getRemark());
            dataNotification.setOuterType(entity.getOuterType());
        }
        return dataNotification;
    }

    /**
     * Builds a banner block only when the list is non-empty; an empty list returns null, so
     * transformList drops the whole block. Null banners inside the list are left out. The list
     * itself must be non-null.
     */
    private ForumDataBase transformEntity(ForumDataBannersEntity entity) {
        ForumDataBanners dataObject = null;
        if (entity != null && !entity.getList().isEmpty()) {
            ForumDataBanner dataBanner;
            dataObject = new ForumDataBanners();
            for (ForumDataBannerEntity bannerEntity : entity.getList()) {
                dataBanner = transformBannerEntity(bannerEntity);
                if (dataBanner != null) {
                    dataObject.add(dataBanner);
                }
            }
        }
        return dataObject;
    }

    /**
     * Maps a pinned topic item; the entity must be non-null. Images are read only when extension
     * info exists; otherwise the image list is not set.
     */
    private ForumDataBase transformEntity(ForumDataTopTopicEntity entity) {
        ForumDataTopTopic dataObject = new ForumDataTopTopic();

        dataObject.setType(entity.getType());
        dataObject.setAuthor(transformAuthorEntity(entity.getAuthorEntity()));
        dataObject.setContent(entity.getContent());
        dataObject.setCreatedTs(entity.getCreatedTs());
        dataObject.setExcerpt(entity.getExcerpt());
        if (entity.getExtInfo() != null) {
            dataObject.setImages(transformImageEntityList(entity.getExtInfo().getImageUrls()));
        }
        dataObject.setLastUpdatedTs(entity.getLastUpdatedTs());
        dataObject.setRepliesCount(entity.getRepliesCount());
        dataObject.setTitle(entity.getTitle());
        dataObject.setTopicId(entity.getTopicId());

        return dataObject;
    }

    /**
     * Maps a group title header, copying description, icon, id, name and rank jump URL; the entity
     * must be non-null.
     */
    private ForumDataBase transformEntity(ForumDataGroupTitleEntity entity) {
        ForumDataGroupTitle dataObject = new ForumDataGroupTitle();

        dataObject.setDesc(entity.getDesc());
        dataObject.setIcon(entity.getIcon());
        dataObject.setId(entity.getId());
        dataObject.setName(entity.getName());
        dataObject.setRankJumpUrl(entity.getRankJumpUrl());

        return dataObject;
    }

    /**
     * Copies the same fields as the pinned topic mapping plus source, import timestamp and
     * category id; the entity must be non-null.
     */
    public ForumDataBase transformEntity(ForumDataTopicEntity entity) {
        ForumDataTopic dataObject = new ForumDataTopic();
        dataObject.setType(entity.getType());
        dataObject.setAuthor(transformAuthorEntity(entity.getAuthorEntity()));
        dataObject.setContent(entity.getContent());
        dataObject.setCreatedTs(entity.getCreatedTs());
        dataObject.setExcerpt(entity.getExcerpt());
        if (entity.getExtInfo() != null) {
            dataObject.setImages(transformImageEntityList(entity.getExtInfo().getImageUrls()));
        }
        dataObject.setLastUpdatedTs(entity.getLastUpdatedTs());
        dataObject.setRepliesCount(entity.getRepliesCount());
        dataObject.setTitle(entity.getTitle());
        dataObject.setTopicId(entity.getTopicId());
        dataObject.setFrom(transformFromEntity(entity.getFrom()));
        dataObject.setImportTs(entity.getImportTs());
        dataObject.setCategoryId(entity.getCategoryId());
        return dataObject;
    }

    /**
     * Always returns an object; a null user gives one with default fields.
     */
    public ForumDataRecommend transformRecommendEntity(ForumTopicListEntity.DataEntity.RecommendUserEntity entity) {
        ForumDataRecommend data = new ForumDataRecommend();

        if (entity != null) {
            data.setAvatar(entity.getAvatar());
            data.setGender(entity.getGender());
            data.setUserId(entity.getUserId());
            data.setNickname(entity.getNickname());
        }
        return data;
    }

    /**
     * Unlike the banner and column blocks, this always returns a non-null wrapper whose list may
     * be empty, so a recommend block with no users still stays in the feed. A non-null entity must
     * have a non-null list.
     */
    public ForumDataBase transformEntity(ForumDataRecommendListEntity entity) {
        ForumDataRecommends dataList = new ForumDataRecommends();
        List<ForumDataRecommend> dataRecommends = new ArrayList<>();


        if (entity != null && !entity.getList().isEmpty()) {
            ForumDataRecommend data;
            for (ForumTopicListEntity.DataEntity.RecommendUserEntity item : entity.getList()) {
                data = transformRecommendEntity(item);
                if (data != null) {
                    dataRecommends.add(data);
                }
            }
        }
        dataList.setRecommendList(dataRecommends);
        return dataList;
    }

    /**
     * Mirrors the banner block: an empty column list returns null and the block is dropped from
     * the feed; null columns are skipped.
     */
    private ForumDataBase transformEntity(ForumDataColumnsEntity entity) {
        ForumDataColumns dataObject = null;
        if (entity != null && !entity.getList().isEmpty()) {
            ForumDataColumn dataColumn;
            dataObject = new ForumDataColumns();
            for (ForumDataColumnEntity columnEntity : entity.getList()) {
                dataColumn = transformColumnEntity(columnEntity);
                if (dataColumn != null) {
                    dataObject.add(dataColumn);
                }
            }
        }
        return dataObject;
    }

    /**
     * Maps an event item: the banner image and source go through the shared helpers and the author
     * through transformAuthorEntity, while start, end and total count are copied as is.
     */
    private ForumDataBase transformEntity(ForumDataEventEntity entity) {
        ForumDataEvent dataEvent = null;
        if (entity != null) {
            dataEvent = new ForumDataEvent();
            dataEvent.setId(entity.getId());
            dataEvent.setClickUrl(entity.getClickUrl());
            dataEvent.setAuthorEntity(transformAuthorEntity(entity.getAuthorEntity()));
            dataEvent.setBanner(transformImageEntity(entity.getBanner()));
            dataEvent.setEndTs(entity.getEndTs());
            dataEvent.setTotalCount(entity.getTotalCount());
            dataEvent.setStartTs(entity.getStartTs());
            dataEvent.setFrom(transformFromEntity(entity.getFrom()));
            dataEvent.setImportTs(entity.getImportTs());
            dataEvent.setTitle(entity.getTitle());
        }

        return dataEvent;
    }

    /**
     * Maps an article item. The banner is copied as the entity holds it, while the separate image
     * field is converted by transformImageEntity; null in gives null out.
     */
    private ForumDataBase transformEntity(ForumDataKolArticleEntity entity) {
        ForumDataKolArticle dataArticle = null;
        if (entity != null) {
            dataArticle = new ForumDataKolArticle();
            dataArticle.setTitle(entity.getTitle());
            dataArticle.setImportTs(entity.getImportTs());
            dataArticle.setFrom(transformFromEntity(entity.getFrom()));
            dataArticle.setAuthorEntity(transformAuthorEntity(entity.getAuthorEntity()));
            dataArticle.setBanner(entity.getBanner());
            dataArticle.setCreatedTs(entity.getCreatedTs());
            dataArticle.setId(entity.getId());
            dataArticle.setUrl(entity.getUrl());
            dataArticle.setVisitCount(entity.getVisitCount());
            dataArticle.setImage(transformImageEntity(entity.getImage()));
            dataArticle.setCategoryId(entity.getCategoryId());
        }
        return dataArticle;
    }
}
