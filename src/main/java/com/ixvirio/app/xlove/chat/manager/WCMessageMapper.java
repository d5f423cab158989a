/*
 * Converts chat messages between forms: a received Msg becomes a MessageDBEntity for storage, and
 * a stored MessageDBEntity becomes the WCMessageObject used by the chat code. The stored content
 * column holds either plain text or a JSON document, depending on msgType.
 * transform(MessageDBEntity) parses the JSON types with the shared Gson instance into a
 * WCMessageMedia and keeps the text types as content. Both methods are static, keep no state and
 * return null for null input.
 */
package com.ixvirio.app.xlove.chat.manager;

import com.dorrotro.common.tools.AppTools;
import com.ixvirio.app.data.entity.chat.MsgStatus;
import com.ixvirio.app.database.bean.wcchat.MessageDBEntity;
import com.ixvirio.app.domain.protocolBuffer.Msg;
import com.ixvirio.app.xlove.chat.model.DisposableImage;
import com.ixvirio.app.xlove.chat.model.Face;
import com.ixvirio.app.xlove.chat.model.GiftModel;
import com.ixvirio.app.xlove.chat.model.Invite;
import com.ixvirio.app.xlove.chat.model.LocalH5Url;
import com.ixvirio.app.xlove.chat.model.Photo;
import com.ixvirio.app.xlove.chat.model.ShortVideo;
import com.ixvirio.app.xlove.chat.model.Voice;
import com.ixvirio.app.xlove.chat.model.WCMessageMedia;
import com.ixvirio.app.xlove.chat.model.WCMessageObject;

public class WCMessageMapper {

    /**
     * Group, sender, type, id and seq are set before the switch and the common fields after it, so
     * every message type, including unknown ones, carries the same metadata.
     */
    public static WCMessageObject transform(MessageDBEntity entity) {
        if (entity != null) {
            WCMessageObject.Builder builder = WCMessageObject.newBuilder(entity.getGroupId(), entity.getSendUid(), entity.getMsgType())
                    .id(entity.getId())
                    .seq(entity.getSeq());
            switch (builder.getMsgType()) {
                case 1314:
                    builder.content(entity.getContent());
                    break;
                case 1:
                case 7:
                case 12:
                    builder.content(entity.getContent());
                    break;
                case 2: //图片
                    // For types 2 to 8 only the media is filled and content stays unset, so
                    // readers must use the media object. A malformed JSON string makes Gson throw
                    // and aborts the whole transform.
                    Photo photo = AppTools.getGson().fromJson(entity.getContent(), Photo.class);
                    builder.media(WCMessageMedia.newBuilder().photo(photo).build());
                    break;
                case 3: //音频
                    Voice voice = AppTools.getGson().fromJson(entity.getContent(), Voice.class);
                    builder.media(WCMessageMedia.newBuilder().voice(voice).build());
                    break;
                case 4: //颜文字
                    Face face = AppTools.getGson().fromJson(entity.getContent(), Face.class);
                    builder.media(WCMessageMedia.newBuilder().face(face).build());
                    break;
                case 5:   //视频
                    ShortVideo shortVideo = AppTools.getGson().fromJson(entity.getContent(), ShortVideo.class);
                    builder.media(WCMessageMedia.newBuilder().shortVideo(shortVideo).build());
                    break;
                case 6:  //阅后即焚
                    DisposableImage image = AppTools.getGson().fromJson(entity.getContent(), DisposableImage.class);
                    builder.media(WCMessageMedia.newBuilder().disposableImage(image).build());
                    break;
                case 8:   //礼物
                    GiftModel gift = AppTools.getGson().fromJson(entity.getContent(), GiftModel.class);
                    builder.media(WCMessageMedia.newBuilder().gif(gift).build());
                    break;
                case 9:   //邀请
                    Invite invite = AppTools.getGson().fromJson(entity.getContent(), Invite.class);
                    builder.media(WCMessageMedia.newBuilder().invite(invite).build());
                    // Invites keep both forms: the parsed Invite as media and the raw JSON as
                    // content.
                    builder.content(entity.getContent());
                    break;
                case 10:  //富文本
                    builder.content(entity.getContent());
                    break;
                case 11:   // H5 消息
                    LocalH5Url content = AppTools.getGson().fromJson(entity.getContent(), LocalH5Url.class);
                    // Content becomes the URL, while the contacts mapper reads the display text
                    // from the LocalH5Url media. A null parse result would fail here on getUrl.
                    builder.content(content.getUrl());
                    builder.media(WCMessageMedia.newBuilder().localH5Url(content).build());
                    break;

                default:
                    // The builder keeps the original msgType number; only the content is replaced
                    // with the fallback text.
                    builder.content("[未知类型消息类型]");
                    break;

            }
            // These fields are copied unchanged for every type, after the type-specific content or
            // media has been set.
            return builder.date(entity.getDate())
                    .readState(entity.getReadState())
                    .sendState(entity.getSendState())
                    .srcPath(entity.getSrcPath())
                    .bag(entity.getBag())
                    .mult(entity.getMult())
                    .hide(entity.getHide())
                    .score(entity.getScore())
                    .expire(entity.getExpire())
                    .schema(entity.getSchema())
                    .build();
        }
        return null;

    }

    /**
     * 这里的消息需要判断阅后即焚
     */
    public static MessageDBEntity transform(Msg msg) {
        if (msg == null) {
            return null;
        }
        MessageDBEntity entity = new MessageDBEntity();
        // An unreadable message keeps none of its own content. It is stored as type 6 with a
        // serialized DisposableImage of zero width and height, so transform(MessageDBEntity) later
        // decodes it through the disposable-image branch.
        if (MsgStatus.isUnreadable(msg.getMeta())) { //不可读的消息转为阅后即焚消息
            entity.setContent(AppTools.getGson().toJson(DisposableImage.newBuilder().height(0).url("").width(0).build()));
            entity.setMsgType(6);
            // Read state is set only on this path; readable messages leave it as the new entity
            // holds it.
            entity.setReadState(2);
        } else {
            entity.setContent(msg.getContent());
            entity.setMsgType(msg.getType());
        }
        // Sequence, sender, group, date and the extra fields are copied in both branches, so an
        // unreadable message keeps its place and metadata. The entity id is not set here.
        entity.setSeq(msg.getSeq());
        entity.setSendUid(msg.getSenderId());
        entity.setGroupId(msg.getGroupId());
        entity.setDate(msg.getCreatedAt());
        entity.setBag(msg.getExtra().getBag());
        entity.setMult(msg.getExtra().getMult());
        entity.setHide(msg.getExtra().getHide());
        entity.setExpire(msg.getExtra().getExpire());
        entity.setScore(msg.getExtra().getScore());
        entity.setSchema(msg.getExtra().getSchema());


        return entity;
    }


}
