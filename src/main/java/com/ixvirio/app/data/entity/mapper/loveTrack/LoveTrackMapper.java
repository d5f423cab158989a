/*
 * Maps love-track records between three layers: network bundle entities, database rows
 * (LoveTrackData, LoveTrackReplyData, OperationData) and domain entities for display. Network
 * tracks become database rows, with their payload serialized to JSON and a day string derived.
 * Database rows become domain entities, with the payload parsed back and an empty title or icon
 * filled from the current account's couple info. Replies follow the same path, and two Rx
 * transformers finish them: one loads the parent track's source from the database, the other sets
 * sender and receiver names and avatars.
 */
package com.ixvirio.app.data.entity.mapper.loveTrack;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.db.UserDatabase;
import com.dorrotro.common.db.entity.LoveTrackData;
import com.dorrotro.common.db.entity.LoveTrackReplyData;
import com.dorrotro.common.db.entity.OperationData;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.data.entity.loveTrack.LoveTrackBundleEntity;
import com.ixvirio.app.data.entity.loveTrack.LoveTrackOptResponseEntity;
import com.ixvirio.app.domain.model.loveTrack.LoveTrackEntity;
import com.ixvirio.app.domain.model.loveTrack.LoveTrackReplyEntity;
import com.ixvirio.app.utils.extras.TimeUtils;

import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.functions.Action1;

public class LoveTrackMapper {

    /**
     * Converts a database row into a domain track. Every overload here returns null for null
     * input, so callers of the public ones must check the result.
     */
    public static LoveTrackEntity transform(LoveTrackData data) {
        if (data == null) {
            return null;
        }
        LoveTrackEntity track = new LoveTrackEntity();
        track.setIsMine(data.isMine());
        track.setTitle(data.getTitle());
        track.setSource(data.getSource());
        track.setTrackId(data.getTrackId());
        track.setAllowComment(data.isAllowComment());
        track.setCreatedTs(data.getCreateTs());
        track.setTrackType(data.getTrackType());
        track.setNew(data.isNew());
        // The payload is stored on the row as a JSON string. It is parsed with the shared Gson
        // into the network DataEntity and then mapped to a DataBean, which reverses the
        // serialization in the track-list overload below.
        track.setData(transform(AppTools.getGson().fromJson(data.getData(), LoveTrackBundleEntity.DataEntityX.TrackListEntity.DataEntity.class)));
        track.setDataType(data.getDataType());
        track.setIconUrl(data.getIconUrl());
        track.setJumpProtocol(data.getJumpProtocol());
        track.setContentDelete(data.isContentDeleted());
        track.setLoverDelete(data.isLoverDelete());
        track.setUserDelete(data.isUserDelete());
        // Runs last because it reads the title, icon URL and mine flag set above, and only fills
        // the ones left empty.
        processTitleAndIcon(track);
        return track;
    }

    /**
     * Source is not copied here; transformReplyDBToData looks it up from the parent track
     * afterwards.
     */
    public static LoveTrackReplyEntity transform(LoveTrackReplyData loveTrackReplyData) {
        if (loveTrackReplyData == null) {
            return null;
        }
        LoveTrackReplyEntity data = new LoveTrackReplyEntity();
        data.setIsMine(loveTrackReplyData.getMine());
        data.setContent(loveTrackReplyData.getContent());
        data.setReplyToLover(loveTrackReplyData.isReplyToLover());
        data.setCreatedTs(loveTrackReplyData.getCreateTs());
        data.setDelete(loveTrackReplyData.isDelete());
        data.setNew(loveTrackReplyData.isNew());
        data.setReplyId(loveTrackReplyData.getReplyId());
        data.setTrackId(loveTrackReplyData.getTrackId());
        return data;
    }

    public static LoveTrackReplyData transform(LoveTrackBundleEntity.DataEntityX.ReplyListEntity replyListEntity) {
        if (replyListEntity == null) {
            return null;
        }
        LoveTrackReplyData data = new LoveTrackReplyData();
        data.setMine(replyListEntity.isMine());
        data.setContent(replyListEntity.getContent());
        // Only a delete status of exactly 1 marks the reply deleted; 0, 2 or any other value maps
        // to false.
        data.setDelete(replyListEntity.getDeleteStatus() == 1);
        data.setReplyToLover(replyListEntity.isReplyToLover());
        data.setCreateTs(replyListEntity.getCreatedTs());
        data.setReplyId(replyListEntity.getId());
        data.setTrackId(replyListEntity.getTrackId());
        return data;
    }

    /**
     * Converts a domain reply back into a database row. Unlike the network overload, it also
     * carries the new flag, and the sender and receiver display fields are not copied.
     */
    public static LoveTrackReplyData transform(LoveTrackReplyEntity loveTrackReplyEntity) {
        if (loveTrackReplyEntity == null) {
            return null;
        }
        LoveTrackReplyData data = new LoveTrackReplyData();
        data.setNew(loveTrackReplyEntity.isNew());
        data.setMine(loveTrackReplyEntity.isMine());
        data.setContent(loveTrackReplyEntity.getContent());
        data.setCreateTs(loveTrackReplyEntity.getCreatedTs());
        data.setReplyToLover(loveTrackReplyEntity.isReplyToLover());
        data.setDelete(loveTrackReplyEntity.isDelete());
        data.setReplyId(loveTrackReplyEntity.getReplyId());
        data.setTrackId(loveTrackReplyEntity.getTrackId());
        return data;
    }

    /**
     * Fills display defaults from the logged-in account's couple info. An empty title becomes the
     * user's nickname for own tracks, or the partner's nickname otherwise. When that nickname is
     * empty too, it falls back to the fixed labels "我" and "另一半".
     */
    private static void processTitleAndIcon(LoveTrackEntity track) {
        if (StringUtils.isEmpty(track.getTitle())) {
            if (track.isMine()) {
                if (StringUtils.isEmpty(AccountManager.getAccount().getCoupleInfo().getNickname())) {
                    track.setTitle("我");
                } else {
                    track.setTitle(AccountManager.getAccount().getCoupleInfo().getNickname());
                }
            } else {
                if (StringUtils.isEmpty(AccountManager.getAccount().getCoupleInfo().getLoverNickname())) {
                    track.setTitle("另一半");
                } else {
                    track.setTitle(AccountManager.getAccount().getCoupleInfo().getLoverNickname());
                }
            }
        }

        // An empty icon URL takes the user's or the partner's avatar with no further fallback, so
        // it stays empty if that avatar is empty.
        if (StringUtils.isEmpty(track.getIconUrl())) {
            if (track.isMine()) {
                track.setIconUrl(AccountManager.getAccount().getCoupleInfo().getAvatar());
            } else {
                track.setIconUrl(AccountManager.getAccount().getCoupleInfo().getLoverAvatar());
            }
        }
    }

    /**
     * Converts a network track into a database row; the new flag and the two per-side delete flags
     * are not set here.
     */
    public static LoveTrackData transform(LoveTrackBundleEntity.DataEntityX.TrackListEntity trackListEntity) {
        if (trackListEntity == null) {
            return null;
        }
        LoveTrackData data = new LoveTrackData();
        data.setTrackId(trackListEntity.getId());
        data.setMine(trackListEntity.isMine());
        data.setSource(trackListEntity.getSource());
        data.setTitle(trackListEntity.getTitle());
        data.setGroup(trackListEntity.getGroup());
        data.setJumpProtocol(trackListEntity.getJumpProtocol());
        data.setContentDeleted(trackListEntity.isContentDeleted());
        data.setAllowComment(trackListEntity.isAllowReply());
        data.setIconUrl(trackListEntity.getIconUrl());
        data.setCreateTs(trackListEntity.getCreatedTs());
        data.setDataType(trackListEntity.getDataType());
        data.setTrackType(trackListEntity.getTrackType());
        // Stores a yyyy-MM-dd day string of the created timestamp, formatted with the China
        // locale, next to the raw timestamp.
        data.setDate(TimeUtils.getFormatTime(trackListEntity.getCreatedTs(), "yyyy-MM-dd", Locale.CHINA));
        // Serializes the payload to JSON so the row holds it as a single string;
        // transform(LoveTrackData) parses it back.
        data.setData(AppTools.getGson().toJson(trackListEntity.getData()));
        return data;
    }

    /**
     * Converts the payload, including its single image and the image list, from network shape to
     * domain shape.
     */
    private static LoveTrackEntity.DataBean transform(LoveTrackBundleEntity.DataEntityX.TrackListEntity.DataEntity dataEntityX) {
        if (dataEntityX == null) {
            return null;
        }
        LoveTrackEntity.DataBean data = new LoveTrackEntity.DataBean();
        data.setAction(dataEntityX.getAction());
        data.setContent(dataEntityX.getContent());

        data.setCalendarType(dataEntityX.getCalendarType());
        data.setRemindTs(dataEntityX.getRemindTs());
        data.setRepeatType(dataEntityX.getRepeatType());
        data.setImage(transform(dataEntityX.getImage()));
        // A null image list leaves the field unset, while an empty one produces an empty list.
        if (dataEntityX.getImageList() != null) {
            // Observable.from over a list with no scheduler emits synchronously, so setImageList
            // has run by the time subscribe returns and the method returns a filled object. Null
            // elements become null entries.
            Observable observable = Observable.from(dataEntityX.getImageList()).map(imageListEntity -> transform(imageListEntity)).toList();
            observable.subscribe((Action1<List>) data::setImageList);
        }
        return data;
    }

    /**
     * Converts a domain payload back to network shape; the image list is copied through the same
     * synchronous Rx chain as above.
     */
    private static LoveTrackBundleEntity.DataEntityX.TrackListEntity.DataEntity transform(LoveTrackEntity.DataBean dataEntityX) {
        if (dataEntityX == null) {
            return null;
        }
        LoveTrackBundleEntity.DataEntityX.TrackListEntity.DataEntity data = new LoveTrackBundleEntity.DataEntityX.TrackListEntity.DataEntity();
        data.setAction(dataEntityX.getAction());
        data.setContent(dataEntityX.getContent());

        data.setCalendarType(dataEntityX.getCalendarType());
        data.setRemindTs(dataEntityX.getRemindTs());
        data.setRepeatType(dataEntityX.getRepeatType());
        if (dataEntityX.getImageList() != null) {
            Observable observable = Observable.from(dataEntityX.getImageList()).map(imageListEntity -> transform(imageListEntity)).toList();
            observable.subscribe((Action1<List>) data::setImageList);
        }
        return data;
    }

    /**
     * Copies URL, file size, dimensions and origin flag one-to-one; the overload below is its
     * exact inverse.
     */
    private static LoveTrackEntity.DataBean.ImageListBean transform(LoveTrackBundleEntity.DataEntityX.TrackListEntity.DataEntity.ImageListEntity imageListEntity) {
        if (imageListEntity == null) {
            return null;
        }
        LoveTrackEntity.DataBean.ImageListBean data = new LoveTrackEntity.DataBean.ImageListBean();
        data.setUrl(imageListEntity.getUrl());
        data.setFsize(imageListEntity.getFsize());
        data.setHeight(imageListEntity.getHeight());
        data.setIsOrigin(imageListEntity.getIsOrigin());
        data.setWidth(imageListEntity.getWidth());
        return data;
    }

    private static LoveTrackBundleEntity.DataEntityX.TrackListEntity.DataEntity.ImageListEntity transform(LoveTrackEntity.DataBean.ImageListBean imageListEntity) {
        if (imageListEntity == null) {
            return null;
        }
        LoveTrackBundleEntity.DataEntityX.TrackListEntity.DataEntity.ImageListEntity data = new LoveTrackBundleEntity.DataEntityX.TrackListEntity.DataEntity.ImageListEntity();
        data.setUrl(imageListEntity.getUrl());
        data.setFsize(imageListEntity.getFsize());
        data.setHeight(imageListEntity.getHeight());
        data.setIsOrigin(imageListEntity.getIsOrigin());
        data.setWidth(imageListEntity.getWidth());
        return data;
    }

    /**
     * Converts a network operation entry into a database row, keeping the operation, reply and
     * track ids along with the mine flag and status.
     */
    public static OperationData transform(LoveTrackBundleEntity.DataEntityX.OptListEntity optListEntity) {
        if (optListEntity == null) {
            return null;
        }
        OperationData data = new OperationData();
        data.setMine(optListEntity.isMine());
        data.setOpId(optListEntity.getOptId());
        data.setReplyId(optListEntity.getReplyId());
        data.setTrackId(optListEntity.getTrackId());
        data.setStatus(optListEntity.getStatus());
        return data;
    }

    /**
     * An operation response carries only a reply id, so no other field of the returned row is set.
     */
    public static OperationData transform(LoveTrackOptResponseEntity.DataEntity optListEntity) {
        if (optListEntity == null) {
            return null;
        }
        OperationData data = new OperationData();
        data.setReplyId(optListEntity.getReplyId());
        return data;
    }


    /**
     * For each non-null database reply, queries the parent track by track id and copies its source
     * onto the domain reply; if no track row exists, the source stays unset. The query runs inside
     * map, so it blocks whichever thread emits the replies.
     */
    public static Observable.Transformer<LoveTrackReplyData, LoveTrackReplyEntity> transformReplyDBToData() {
        return observable -> observable.filter(loveTrackReplyData -> loveTrackReplyData != null).map(loveTrackReplyData -> {
            LoveTrackData loveTrackData = UserDatabase.getInstance().loveTrackDao().query(loveTrackReplyData.getTrackId());
            LoveTrackReplyEntity loveTrackReplyEntity = transform(loveTrackReplyData);
            if (loveTrackData != null) {
                loveTrackReplyEntity.setSource(loveTrackData.getSource());
            }
            return loveTrackReplyEntity;
        });
    }

    /**
     * Sets the sender name and avatar on each reply in place; receiver fields are set only when
     * the reply is addressed to the lover. Entities must be non-null, which holds when this is
     * composed after transformReplyDBToData, since that transformer filters out nulls.
     */
    public static Observable.Transformer<LoveTrackReplyEntity, LoveTrackReplyEntity> processLoveTrackReplyData() {
        return observable -> observable.doOnNext(entity -> {
            // Example: an own reply with replyToLover true gets the user's nickname (or "我") and
            // avatar as sender, and the partner's nickname (or "另一半") and avatar as receiver; a
            // partner's reply swaps the two sides.
            if (entity.isMine()) {
                if (StringUtils.isEmpty(AccountManager.getAccount().getCoupleInfo().getNickname())) {
                    entity.setSenderName("我");
                } else {
                    entity.setSenderName(AccountManager.getAccount().getCoupleInfo().getNickname());
                }
                entity.setSenderIconUrl(AccountManager.getAccount().getCoupleInfo().getAvatar());

                if (entity.isReplyToLover()) {

                    if (StringUtils.isEmpty(AccountManager.getAccount().getCoupleInfo().getLoverNickname())) {
                        entity.setReceiverName("另一半");
                    } else {
                        entity.setReceiverName(AccountManager.getAccount().getCoupleInfo().getLoverNickname());
                    }
                    entity.setReceiverIconUrl(AccountManager.getAccount().getCoupleInfo().getLoverAvatar());
                }
            } else {
                if (StringUtils.isEmpty(AccountManager.getAccount().getCoupleInfo().getLoverNickname())) {
                    entity.setSenderName("另一半");
                } else {
                    entity.setSenderName(AccountManager.getAccount().getCoupleInfo().getLoverNickname());
                }
                entity.setSenderIconUrl(AccountManager.getAccount().getCoupleInfo().getLoverAvatar());

                if (entity.isReplyToLover()) {
                    if (StringUtils.isEmpty(AccountManager.getAccount().getCoupleInfo().getNickname())) {
                        entity.setReceiverName("我");
                    } else {
                        entity.setReceiverName(AccountManager.getAccount().getCoupleInfo().getNickname());
                    }
                    entity.setReceiverIconUrl(AccountManager.getAccount().getCoupleInfo().getAvatar());
                }
            }
        });
    }
}
