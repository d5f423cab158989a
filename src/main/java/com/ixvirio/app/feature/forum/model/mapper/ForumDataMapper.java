/*
 * Converts forum domain objects and ad entities into the feature-layer models used for display.
 * transformList is the main entry: it reads each item's data type, casts the item to the matching
 * domain class, and hands it to an overloaded transform. Those overloads share private helpers for
 * authors, images and source info. Most helpers return null when given null, and the list-level
 * methods drop null results rather than add them. The ad methods wrap the raw ad object and number
 * the kept entries from zero. The mapper holds no state, so its methods may be called in any
 * order.
 */
package com.ixvirio.app.feature.forum.model.mapper;

import com.dorrotro.lib.ads.entity.AdEntity;
import com.dorrotro.lib.ads.entity.ProviderEntity;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.net.forum.PacketCountEntity;
import com.ixvirio.app.domain.internal.di.PerActivity;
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
import com.ixvirio.app.feature.forum.model.ForumDataAdModel;
import com.ixvirio.app.feature.forum.model.ForumDataAuthorModel;
import com.ixvirio.app.feature.forum.model.ForumDataBannerModel;
import com.ixvirio.app.feature.forum.model.ForumDataBannersModel;
import com.ixvirio.app.feature.forum.model.ForumDataBaseAdModel;
import com.ixvirio.app.feature.forum.model.ForumDataBaseModel;
import com.ixvirio.app.feature.forum.model.ForumDataColumnModel;
import com.ixvirio.app.feature.forum.model.ForumDataColumnsModel;
import com.ixvirio.app.feature.forum.model.ForumDataEventModel;
import com.ixvirio.app.feature.forum.model.ForumDataFromModel;
import com.ixvirio.app.feature.forum.model.ForumDataGroupTitleModel;
import com.ixvirio.app.feature.forum.model.ForumDataKolArticleModel;
import com.ixvirio.app.feature.forum.model.ForumDataNotificationModel;
import com.ixvirio.app.feature.forum.model.ForumDataRecommendListModel;
import com.ixvirio.app.feature.forum.model.ForumDataRecommendModel;
import com.ixvirio.app.feature.forum.model.ForumDataTopTopicModel;
import com.ixvirio.app.feature.forum.model.ForumDataTopicModel;
import com.ixvirio.app.feature.forum.model.ForumGroupModel;
import com.ixvirio.app.feature.forum.model.ForumTopicModel;
import com.ixvirio.app.feature.forum.model.ForumUserModel;
import com.ixvirio.app.feature.forum.model.ImageModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@PerActivity
public final class ForumDataMapper {

    @Inject
    public ForumDataMapper() {
    }

    /**
     * Converts groups in input order. transformItem never returns null, so the result size equals
     * the input size. A null list throws NullPointerException.
     */
    public List<ForumGroupModel> transform(List<ForumGroup> groups) {
        List<ForumGroupModel> itemList = new ArrayList<>();
        for (ForumGroup entity : groups) {
            final ForumGroupModel forumModel = transformItem(entity);
            itemList.add(forumModel);
        }
        return itemList;
    }

    public ForumGroupModel transformItem(ForumGroup from) {
        // Copies all six fields straight across. A null from throws NullPointerException.
        final ForumGroupModel model = new ForumGroupModel();
        model.setId(from.getId());
        model.setName(from.getName());
        model.setDescription(from.getDescription());
        model.setDailyTopicCount(from.getDailyTopicCount());
        model.setLatestTopicTitle(from.getLatestTopicTitle());
        model.setIconUrl(from.getIconUrl());

        return model;
    }

    /**
     * Renames as it copies: userId becomes id and nickname becomes name. Follow state, gender,
     * avatar and the two counts copy straight across.
     */
    public ForumUserModel transform(ForumPersonInfo info) {
        final ForumUserModel model = new ForumUserModel();
        model.setId(info.getUserId());
        model.setName(info.getNickname());
        model.setGender(info.getGender());
        model.setFollowed(info.isIsFollowed());
        model.setAvatar(info.getAvatar());
        model.setFansCount(info.getFansCount());
        model.setFollowCount(info.getFollowCount());

        return model;
    }

    /**
     * Dispatches each item on getDataType. Each case's cast assumes the reported type matches the
     * runtime class, so a mismatch throws ClassCastException. A null element throws
     * NullPointerException at getDataType.
     */
    public List<ForumDataBaseModel> transformList(List<ForumDataBase> dataBases) {
        List<ForumDataBaseModel> models = new ArrayList<>();
        ForumDataBaseModel baseModel;
        for (ForumDataBase base : dataBases) {
            baseModel = null;
            switch (base.getDataType()) {
                case ForumDataBase.FORUM_DATA_TYPE_TOPIC:
                    baseModel = transform((ForumDataTopic) base);
                    break;
                case ForumDataBase.FORUM_DATA_TYPE_GROUP_TITLE:
                    baseModel = transform((ForumDataGroupTitle) base);
                    break;
                case ForumDataBase.FORUM_DATA_TYPE_GROUP_TOPTOPIC:
                    baseModel = transform((ForumDataTopTopic) base);
                    break;
                case ForumDataBase.FORUM_DATA_TYPE_COLUMNS:
                    baseModel = transform((ForumDataColumns) base);
                    break;
                case ForumDataBase.FORUM_DATA_TYPE_BANNERS:
                    baseModel = transform((ForumDataBanners) base);
                    break;
                case ForumDataBase.FORUM_DATA_TYPE_KOL_ARTICLE:
                    baseModel = transform((ForumDataKolArticle) base);
                    break;
                case ForumDataBase.FORUM_DATA_TYPE_EVENT:
                    baseModel = transform((ForumDataEvent) base);
                    break;
                case ForumDataBase.FORUM_DATA_TYPE_NOTIFICATION:
                    baseModel = transform((ForumDataNotification) base);
                    break;
                case ForumDataBase.FORUM_DATA_TYPE_RECOMMENDS:
                    baseModel = transform((ForumDataRecommends) base);
                    break;
                // Unknown types are logged at debug level and skipped, so they never reach the
                // returned list.
                default:
                    LogUtil.d("not found {}", base.getDataType());
                    break;
            }

            // Null results are left out of the list. Each nullable overload returns null only when
            // it is handed null.
            if (null != baseModel) {
                models.add(baseModel);
            }
        }

        return models;
    }

    /**
     * Null in, null out, so an item without an author carries a null author model instead of
     * failing.
     */
    private ForumDataAuthorModel transformAuthorEntity(ForumDataAuthor entity) {
        ForumDataAuthorModel model = null;
        if (null != entity) {
            model = new ForumDataAuthorModel();
            model.setAdmin(entity.isAdmin());
            model.setAvatar(entity.getAvatar());
            model.setGender(entity.getGender());
            model.setNickName(entity.getNickName());
            model.setTag(entity.getTag());
            model.setUid(entity.getUid());
            model.setVip(entity.isVip());
            model.setNewVip(entity.isNewVip());
        }

        return model;
    }

    private ImageModel transformImage(Image entity) {
        ImageModel model = null;
        if (null != entity) {
            model = new ImageModel();
            model.setUrl(entity.getUrl());
            model.setHeight(entity.getHeight());
            model.setWidth(entity.getWidth());
        }

        return model;
    }

    /**
     * Returns null rather than an empty list for both null and empty input, so the image list on a
     * model may be null. Null images inside a non-empty list are skipped, so the result can be
     * shorter than the input.
     */
    private List<ImageModel> transformImageList(List<Image> entity) {
        List<ImageModel> list = null;

        if (null != entity && !entity.isEmpty()) {
            list = new ArrayList<>();

            for (Image image : entity) {
                ImageModel model = transformImage(image);
                if (null != model) {
                    list.add(model);
                }
            }
        }

        return list;
    }

    /**
     * Never returns null. A null entity throws NullPointerException on the first getter.
     */
    public ForumDataBaseModel transform(ForumDataTopic entity) {
        ForumDataTopicModel model = new ForumDataTopicModel();
        model.setType(entity.getType());
        model.setAuthor(transformAuthorEntity(entity.getAuthor()));
        model.setContent(entity.getContent());
        model.setCreatedTs(entity.getCreatedTs());
        model.setExcerpt(entity.getExcerpt());
        model.setImages(transformImageList(entity.getImages()));
        model.setLastUpdatedTs(entity.getLastUpdatedTs());
        model.setRepliesCount(entity.getRepliesCount());
        model.setTitle(entity.getTitle());
        model.setTopicId(entity.getTopicId());
        model.setImportTs(entity.getImportTs());
        // transformForm returns null when the topic has no source info, so from may be null on the
        // model.
        model.setFrom(transformForm(entity.getFrom()));
        model.setCategoryId(entity.getCategoryId());
        model.setNewVip(entity.isNewVip());
        // The packet is set only when getPacketCount returns a PacketCountEntity. Any other value,
        // including null, leaves the model's packet at its default.
        if (null != entity.getPacketCount() && entity.getPacketCount() instanceof PacketCountEntity) {
            model.setPacket((PacketCountEntity) entity.getPacketCount());
        }

        return model;
    }

    public ForumDataRecommendModel transform(ForumDataRecommend entity) {
        ForumDataRecommendModel model = new ForumDataRecommendModel();
        model.setNickname(entity.getNickname());
        model.setUserId(entity.getUserId());
        model.setGender(entity.getGender());
        model.setAvatar(entity.getAvatar());

        return model;
    }

    /**
     * A null wrapper gives a model holding an empty list rather than null. A null recommend list
     * inside a non-null wrapper throws NullPointerException from the loop.
     */
    public ForumDataBaseModel transform(ForumDataRecommends entity) {
        ForumDataRecommendListModel entityModel = new ForumDataRecommendListModel();
        List<ForumDataRecommendModel> list = new ArrayList<>();
        if (null != entity) {
            for (ForumDataRecommend recommend : entity.getRecommendList()) {
                list.add(transform(recommend));
            }
        }

        entityModel.setModelList(list);

        return entityModel;
    }

    /**
     * Returns null for null input. Otherwise the banner is copied unconverted, while the image
     * goes through transformImage and the author and source go through their helpers.
     */
    private ForumDataBaseModel transform(ForumDataKolArticle entity) {
        ForumDataKolArticleModel model = null;
        if (null != entity) {
            model = new ForumDataKolArticleModel();
            model.setId(entity.getId());
            model.setAuthorModel(transformAuthorEntity(entity.getAuthorEntity()));
            model.setBanner(entity.getBanner());
            model.setCreatedTs(entity.getCreatedTs());
            model.setFrom(transformForm(entity.getFrom()));
            model.setImportTs(entity.getImportTs());
            model.setCategoryId(entity.getCategoryId());
            model.setTitle(entity.getTitle());
            model.setUrl(entity.getUrl());
            model.setVisitCount(entity.getVisitCount());
            model.setImage(transformImage(entity.getImage()));
        }


        return model;
    }

    /**
     * Same null-in, null-out pattern. Here the banner is an Image, so it is converted with
     * transformImage.
     */
    private ForumDataBaseModel transform(ForumDataEvent entity) {
        ForumDataEventModel model = null;
        if (null != entity) {
            model = new ForumDataEventModel();
            model.setId(entity.getId());
            model.setClickUrl(entity.getClickUrl());
            model.setTitle(entity.getTitle());
            model.setImportTs(entity.getImportTs());
            model.setAuthorModel(transformAuthorEntity(entity.getAuthorEntity()));
            model.setBanner(transformImage(entity.getBanner()));
            model.setEndTs(entity.getEndTs());
            model.setFrom(transformForm(entity.getFrom()));
            model.setStartTs(entity.getStartTs());
            model.setTotalCount(entity.getTotalCount());
        }

        return model;
    }

    /**
     * Null banners in the list come back null from transformBanner and are skipped, so the model
     * may hold fewer entries than the source. A null list throws NullPointerException.
     */
    private ForumDataBaseModel transform(ForumDataBanners entity) {
        ForumDataBannersModel model = null;
        if (null != entity) {
            model = new ForumDataBannersModel();
            for (ForumDataBanner banner : entity.getList()) {
                ForumDataBannerModel bannerModel = transformBanner(banner);
                if (null != bannerModel) {
                    model.add(bannerModel);
                }
            }
        }

        return model;
    }

    /**
     * Mirrors the banners case: null columns are skipped, and a null list throws
     * NullPointerException.
     */
    private ForumDataBaseModel transform(ForumDataColumns entity) {
        ForumDataColumnsModel model = null;
        if (null != entity) {
            model = new ForumDataColumnsModel();
            for (ForumDataColumn banner : entity.getList()) {
                ForumDataColumnModel bannerModel = transformColumn(banner);
                if (null != bannerModel) {
                    model.add(bannerModel);
                }
            }
        }

        return model;
    }

    private ForumDataBannerModel transformBanner(ForumDataBanner entity) {
        ForumDataBannerModel model = null;
        if (null != entity) {
            model = new ForumDataBannerModel();
            model.setImage(transformImage(entity.getImage()));
            model.setId(entity.getId());
            model.setProtocol(entity.getProtocol());
        }

        return model;
    }

    private ForumDataColumnModel transformColumn(ForumDataColumn entity) {
        ForumDataColumnModel model = null;
        if (null != entity) {
            model = new ForumDataColumnModel();
            model.setName(entity.getName());
            model.setId(entity.getId());
            model.setImage(transformImage(entity.getImage()));
            model.setProtocol(entity.getProtocol());
        }

        return model;
    }

    /**
     * Builds the source-info model. Null input returns null, so from may be null on topics,
     * articles and events.
     */
    private ForumDataFromModel transformForm(ForumDataFrom entity) {
        ForumDataFromModel model = null;
        if (null != entity) {
            model = new ForumDataFromModel();
            model.setType(entity.getType());
            model.setUrl(entity.getUrl());
            model.setId(entity.getId());
            model.setName(entity.getName());
        }

        return model;
    }

    /**
     * Uses the same field mapping as the regular topic overload but leaves out import time,
     * source, category, the VIP flag and the packet.
     */
    private ForumDataBaseModel transform(ForumDataTopTopic entity) {
        ForumDataTopTopicModel model = new ForumDataTopTopicModel();
        model.setType(entity.getType());
        model.setAuthor(transformAuthorEntity(entity.getAuthor()));
        model.setContent(entity.getContent());
        model.setCreatedTs(entity.getCreatedTs());
        model.setExcerpt(entity.getExcerpt());
        model.setImages(transformImageList(entity.getImages()));
        model.setLastUpdatedTs(entity.getLastUpdatedTs());
        model.setRepliesCount(entity.getRepliesCount());
        model.setTitle(entity.getTitle());
        model.setTopicId(entity.getTopicId());

        return model;
    }

    /**
     * Never returns null. A null entity throws NullPointerException.
     */
    private ForumDataBaseModel transform(ForumDataGroupTitle entity) {
        ForumDataGroupTitleModel model = new ForumDataGroupTitleModel();
        model.setDesc(entity.getDesc());
        model.setIcon(entity.getIcon());
        model.setId(entity.getId());
        model.setName(entity.getName());
        model.setRankJumpUrl(entity.getRankJumpUrl());
        return model;
    }

    /**
     * Maps in the other direction, from an already built ForumTopicModel into a topic item. The
     * author is assembled from the topic's flat fields, and the image list is reused as getImage
     * returns it. lastUpdatedTs, importTs, source, category, newVip and packet are left unset.
     */
    public ForumDataTopicModel transform(ForumTopicModel entity) {
        ForumDataTopicModel model = new ForumDataTopicModel();
        model.setType(entity.getType());
        model.setAuthor(transformAuthor(entity));
        model.setContent(entity.getText());
        model.setCreatedTs(entity.getTime());
        model.setExcerpt(entity.getExcerpt());
        model.setImages(entity.getImage());
        model.setRepliesCount(entity.getReplyCount());
        model.setTitle(entity.getTitle());
        model.setTopicId(entity.getTopicId());
        return model;
    }

    /**
     * Null-tolerant: null input returns null. The notification info, type and source info are
     * copied as given.
     */
    public ForumDataBaseModel transform(ForumDataNotification entity) {
        ForumDataNotificationModel model = null;
        if (entity != null) {
            model = new ForumDataNotificationModel();
            model.setUrl(entity.getUrl());
            model.setRemark(entity.getRemark());
            model.setOuterId(entity.getOuterId());
            model.setOuterType(entity.getOuterType());
            model.setAuthor(transformAuthorEntity(entity.getAuthorEntity()));
            model.setCreatedTs(entity.getCreatedTs());
            model.setId(entity.getId());
            model.setNotiInfo(entity.getNotiInfo());
            model.setNotiType(entity.getNotiType());
            model.setSourceInfo(entity.getSourceInfo());
        }
        return model;
    }

    /**
     * Renames fields from the topic model: sex becomes gender, name becomes nickname, team becomes
     * tag, and ownerId becomes uid. Admin and newVip are not set.
     */
    private ForumDataAuthorModel transformAuthor(ForumTopicModel entity) {
        ForumDataAuthorModel model = null;
        if (null != entity) {
            model = new ForumDataAuthorModel();
            model.setAvatar(entity.getAvatar());
            model.setGender(entity.getSex());
            model.setNickName(entity.getName());
            model.setTag(entity.getTeam());
            model.setUid(entity.getOwnerId());
            model.setVip(entity.isVIP());
        }

        return model;
    }


    /**
     * 广告类型
     */
    public List<ForumDataBaseModel> transformForumAdList(List<AdEntity> entityList) {
        // Returns null rather than an empty list for null or empty input.
        List<ForumDataBaseModel> itemList = null;
        if (entityList != null && !entityList.isEmpty()) {
            itemList = new ArrayList<>();
            int index = 0;
            for (AdEntity entity : entityList) {
                // transformADModel returns null only for a null entity, so null list elements are
                // skipped.
                ForumDataAdModel forumModel = transformADModel(entity, index);
                if (forumModel != null) {
                    itemList.add(forumModel);
                    // index advances only when a model is added, so kept ads are numbered
                    // consecutively from zero. For [a, null, b], a gets 0 and b gets 1.
                    ++index;
                }
            }
        }

        return itemList;
    }

    /**
     * sdk广告类型
     */
    public List<ForumDataBaseModel> transformForumSdkAdList(List<? extends Object> entityList) {
        // Follows the same rules as transformForumAdList: null for null or empty input, and
        // consecutive indexes. Elements may be of any type, and each non-null object becomes one
        // ad model.
        List<ForumDataBaseModel> itemList = null;
        if (entityList != null && !entityList.isEmpty()) {
            itemList = new ArrayList<>();
            int index = 0;
            for (Object entity : entityList) {
                ForumDataBaseAdModel forumModel = transformSdkADModel(entity, index);
                if (forumModel != null) {
                    itemList.add(forumModel);
                    ++index;
                }
            }
        }

        return itemList;
    }

    /**
     * Null or empty input returns null. Each non-null ad becomes one banner model, and null
     * entries are dropped without affecting the others.
     */
    public List<ForumDataBannerModel> transformForumBannerAds(List<AdEntity> entityList) {
        List<ForumDataBannerModel> itemList = null;
        if (entityList != null && !entityList.isEmpty()) {
            itemList = new ArrayList<>();
            for (AdEntity entity : entityList) {
                ForumDataBannerModel forumModel = transformBannerAd(entity);
                if (forumModel != null) {
                    itemList.add(forumModel);
                }
            }
        }

        return itemList;
    }

    private ForumDataBannerModel transformBannerAd(AdEntity entity) {
        ForumDataBannerModel model = null;
        if (null != entity) {
            // Builds the banner model through its AdEntity constructor instead of copying fields
            // here.
            model = new ForumDataBannerModel(entity);
        }
        return model;
    }

    /**
     * Builds the author shown for an ad. Admin and VIP are always false, and the nickname is the
     * provider's name. The avatar is the provider's icon URL only when both provider and icon are
     * non-null; with no provider, avatar and nickname both stay unset.
     */
    private ForumDataAdModel transformADModel(AdEntity entity, int index) {
        ForumDataAdModel model = null;
        if (entity != null) {
            model = new ForumDataAdModel();
            model.setAdEntity(entity);
            ForumDataAuthorModel authorModel = new ForumDataAuthorModel();
            authorModel.setAdmin(false);
            authorModel.setVip(false);
            if (entity.getProvider() != null) {
                // The provider is read again through entity.getProvider() for the icon URL, so
                // both calls must return the same object.
                final ProviderEntity providerEntity = entity.getProvider();
                if (providerEntity.getIcon() != null) {
                    authorModel.setAvatar(entity.getProvider().getIcon().getUrl());
                }
                authorModel.setNickName(providerEntity.getName());
            }
            model.setAuthorModel(authorModel);
            model.setIndex(index);
        }
        return model;
    }


    /**
     * Public, so a single SDK ad object can also be wrapped directly. The object is stored as is
     * and paired with a fixed avatar and nickname rather than provider data. Null input returns
     * null.
     */
    public ForumDataBaseAdModel transformSdkADModel(Object entity, int index) {
        LogUtil.d("情侣说 当前广告类型：{} {}", entity, index);
        ForumDataBaseAdModel model = null;
        if (entity != null) {
            model = new ForumDataBaseAdModel();
            model.setAdModel(entity);
            ForumDataAuthorModel authorModel = new ForumDataAuthorModel();
            authorModel.setAdmin(false);
            authorModel.setVip(false);
            authorModel.setAvatar("https://statics.app.example/icon/recommend_icon.jpg");
            authorModel.setNickName("推荐");
            model.setAuthorModel(authorModel);
            model.setIndex(index);
        }
        return model;
    }
}
