/*
 * Singleton chat client that queues message work on a shared AsyncQueueExecutor and drives it
 * through WCMessageRepository: each send first stores the message locally, then (for image and
 * voice) uploads the file, writes the returned media back by message id and sends. init must
 * supply the repository before the queued, read-state and recall methods run, since they
 * dereference it. Media sends and resends register a SendTask keyed by message id that holds the
 * upload-and-send Subscription, so cancelMessage can unsubscribe it; the task is dropped when that
 * chain completes or fails. Failures wrapped in SendChatException are turned by SendMsgSubscriber
 * into a send-state update for the affected message.
 */
package com.ixvirio.app.xlove.chat.manager;

import android.text.TextUtils;
import android.util.Log;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.lib.http.BizErrorData;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.uploader.ImageResult;
import com.dorrotro.lib.uploader.VideoResult;
import com.ixvirio.app.common.assist.DefaultErrorHandleSubscriber;
import com.ixvirio.app.database.AsyncCallback;
import com.ixvirio.app.database.AsyncQueueExecutor;
import com.ixvirio.app.domain.protocolBuffer.BizError;
import com.ixvirio.app.xlove.chat.api.SendChatException;
import com.ixvirio.app.xlove.chat.api.UploadMediaApi;
import com.ixvirio.app.xlove.chat.api.WCMessageRepository;
import com.ixvirio.app.xlove.chat.model.Face;
import com.ixvirio.app.xlove.chat.model.Photo;
import com.ixvirio.app.xlove.chat.model.Voice;
import com.ixvirio.app.xlove.chat.model.WCMessageMedia;
import com.ixvirio.app.xlove.chat.model.WCMessageObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class WuCaiIMClient {

    /**
     * Local message id to in-flight SendTask; written from Rx callbacks and read by cancelMessage
     * on other threads, hence a concurrent map.
     */
    private static Map<Long, SendTask> sendTaskConcurrentHashMap = new ConcurrentHashMap<>();
    private static AsyncQueueExecutor asyncQueueExecutor = new AsyncQueueExecutor();
    /**
     * volatile is needed for the double-checked locking in getInstance so no thread sees a partly
     * constructed instance.
     */
    private static volatile WuCaiIMClient instance;
    private WCMessageRepository messageRepository;


    /**
     * The unlocked first check skips locking once created; the second check inside the lock stops
     * two threads that both saw null from each creating an instance.
     */
    public static WuCaiIMClient getInstance() {
        if (instance == null) {
            synchronized (WuCaiIMClient.class) {
                if (instance == null) {
                    instance = new WuCaiIMClient();
                }
            }
        }
        return instance;
    }

    /**
     * Only assigns while no repository is set, so later calls cannot replace it; passing null
     * leaves it unset for a later call.
     */
    public void init(WCMessageRepository messageRepository) {
        if (this.messageRepository == null) {
            this.messageRepository = messageRepository;
        }
    }

    /**
     * Queues a read receipt for a normal message; success is only logged and errors go to
     * DefaultSubscriber's handling.
     */
    public void sendMsgRead(final long messageId, final String groupId, final long svrMsgId) {
        asyncQueueExecutor.enqueue(() ->
                messageRepository.sendMsgReadState(messageId, groupId, svrMsgId)
                        .subscribe(new DefaultSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {
                                super.onNext(o);
                                Log.d("wcchat", "onNext: 发送普通消息已读成功");
                            }
                        }));

    }

    /**
     * Voice read receipts are keyed only by group and server message id, with no local message id.
     */
    public void sendVoiceMsgRead(final String groupId, final long svrMsgId) {
        asyncQueueExecutor.enqueue(() ->
                messageRepository.sendVoiceReadState(groupId, svrMsgId)
                        .subscribe(new DefaultSubscriber<Object>() {
                            @Override
                            public void onNext(Object o) {
                                super.onNext(o);
                                Log.d("wcchat", "onNext: 发送语音消息已读成功");
                            }
                        }));
    }


    /**
     * Saving first gives the message a local id, which flatMap passes to sendMessage with isReSend
     * false; a SendChatException from the send marks that message failed via SendMsgSubscriber.
     */
    public void sendTextMessage(final String content, final String groupId, final int type) {
        asyncQueueExecutor.enqueue(() -> {
            messageRepository.saveTextMessagetoDb(content, groupId, type)
                    .flatMap(object ->
                            messageRepository.sendMessage(object.getId(), false))
                    .subscribe(new SendMsgSubscriber());
        });
    }


    /**
     * Stores a text message locally without sending it; the emitted result is ignored.
     */
    public void insertErrorMessage(final String content, final String groupId, final int type) {
        asyncQueueExecutor.enqueue(() -> {
                    messageRepository.saveTextMessagetoDb(content, groupId, type)
                            .subscribe(new DefaultSubscriber<Object>() {
                                @Override
                                public void onNext(Object o) {
                                    super.onNext(o);

                                }
                            });
                }
        );


    }

    /**
     * 送礼物
     *
     * @param filePath     文件路径
     * @param media        媒体数据实体
     * @param messageType  消息类型
     * @param conversation 会话id
     */
    public void sendGiftMessage(final String filePath, final WCMessageMedia media, final int messageType, final String conversation) {
        // Saves and sends directly with no upload step, unlike sendMediaMessage.
        asyncQueueExecutor.enqueue(() -> {
            messageRepository.saveMediaMessagetoDb(filePath, media, messageType, conversation)
                    .flatMap(object -> messageRepository.sendMessage(object.getId(), false))
                    .subscribe(new SendMsgSubscriber());
        });

    }


    /**
     * 发送媒体文件消息
     */
    public void sendMediaMessage(final String srcPath, final WCMessageMedia messageMedia, final int messageType, final String conversation) {
        LogUtil.d("karma 多媒体消息路径->{},asyncQueueExecutor->{},messageRepository->{}", srcPath, asyncQueueExecutor, messageRepository);
        // Two stages: the save runs first, and only in its onNext is the SendTask created and
        // given the upload-and-send Subscription, so cancelMessage can reach it; if the save fails
        // no task exists.
        asyncQueueExecutor.enqueue(new AsyncCallback() {
            @Override
            public void call() {
                messageRepository.saveMediaMessagetoDb(srcPath, messageMedia, messageType, conversation).subscribe(new SendMsgSubscriber() {
                    @Override
                    public void onNext(WCMessageObject messageObject) {
                        super.onNext(messageObject);
                        // getSendTask creates and registers the task if none exists for this id.
                        getSendTask(messageObject.getId())
                                .setSubscription(Observable.just(messageObject)
                                        .flatMap(object -> uploadMediaFileAndSendMsg(object)).subscribe(new SendMsgSubscriber() {
                                            @Override
                                            public void onError(Throwable e) {
                                                // The task is removed on both error and completion
                                                // so the map does not keep finished sends.
                                                super.onError(e);
                                                removeSendTask(messageObject.getId());
                                            }

                                            @Override
                                            public void onCompleted() {
                                                super.onCompleted();
                                                removeSendTask(messageObject.getId());
                                            }
                                        })
                                );

                    }


                });
            }
        });

    }

    /**
     * Face messages carry no local file, so the path is empty, the type is 4 and no upload step
     * runs.
     */
    public void sendFaceMessage(final Face face, String conversation) {
        asyncQueueExecutor.enqueue(() -> {
            WCMessageMedia messageMedia = WCMessageMedia.newBuilder()
                    .face(face)
                    .build();
            messageRepository.saveMediaMessagetoDb("", messageMedia, 4, conversation)
                    .flatMap(object -> messageRepository.sendMessage(object.getId(), false))
                    .subscribe(new SendMsgSubscriber());
        });

    }


    /**
     * Resend sets the stored send state to 1, then branches on the stored media URL: empty goes
     * through uploadMediaFileAndSendMsg, which sends with isReSend false; non-empty goes straight
     * to sendMessage with isReSend true.
     */
    public void reSendMediaMessage(final long mid) {
        asyncQueueExecutor.enqueue(new AsyncCallback() {
            @Override
            public void call() {
                // Registering the Subscription lets cancelMessage stop a resend as well; removal
                // in both terminal callbacks clears it.
                getSendTask(mid).setSubscription(
                        messageRepository.updateMessageSendState(mid, 1, false).flatMap(object -> {
                            if (TextUtils.isEmpty(object.getMedia().getUrl())) {
                                return uploadMediaFileAndSendMsg(object);
                            } else {
                                return messageRepository.sendMessage(object.getId(), true);
                            }
                        }).subscribe(new SendMsgSubscriber() {
                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                                removeSendTask(mid);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                removeSendTask(mid);
                            }
                        })
                );
            }
        });


    }

    /**
     * msgType 3 uploads voice, 2 uploads an image, any other type passes through unchanged; upload
     * errors are wrapped in SendChatException carrying the message so SendMsgSubscriber knows
     * which message to mark. Errors from the later database update or send are not wrapped by this
     * step.
     */
    public Observable<WCMessageObject> uploadMediaFileAndSendMsg(final WCMessageObject object) {
        return Observable.just(object)
                .flatMap(object1 -> {
                    int msgType = object1.getMsgType();
                    switch (msgType) {
                        case 3:
                            return uploadVoice(object1);
                        case 2:
                            return uploadImage(object1);
                        default:
                            return Observable.just(object1);
                    }

                })
                .onErrorResumeNext(e -> Observable.error(new SendChatException(e, object)))
                .flatMap(object1 -> {
                    // Persists the media carrying the uploaded URL under the message id before
                    // sending, so the send works from the updated record.
                    return messageRepository.updateMediaDataToDb(object1.getMedia(),
                            object1.getMsgType(), object1.getId());
                }).flatMap(object1 -> messageRepository.sendMessage(object1.getId(), false));

    }


    private Observable<WCMessageObject> uploadImage(WCMessageObject object) {

        // The upload's subscription is added to the outer subscriber, so unsubscribing the outer
        // chain, as cancelMessage does, also cancels the upload.
        return Observable.unsafeCreate((Observable.OnSubscribe<WCMessageObject>) subscriber -> {
            subscriber.add(UploadMediaApi.getInstance().uploadChatMedia(object.getSrcPath(), "img").subscribe(new Subscriber<ImageResult>() {
                @Override
                public void onCompleted() {

                }

                // Upload failures propagate to the outer subscriber, where
                // uploadMediaFileAndSendMsg wraps them.
                @Override
                public void onError(Throwable e) {
                    subscriber.onError(e);
                }

                @Override
                public void onNext(ImageResult imageResult) {

                    LogUtil.d("getHeight {} getWidth {} getUrl {} getKey {}",imageResult.getHeight(),imageResult.getWidth(),imageResult.getUrl(),imageResult.getKey());

                    // Original photos keep their local width and height; others take the server's,
                    // e.g. a non-original 4000x3000 photo uploaded as 1080x810 is stored as
                    // 1080x810.
                    Photo photo = object.getMedia().getPhoto();
                    photo = Photo.newBuilder(photo)
                            .url(imageResult.getUrl())
                            .width(photo.isOriginal() ? photo.getWidth() : imageResult.getWidth())
                            .height(photo.isOriginal()?photo.getHeight() : imageResult.getHeight())
                            .isOriginal(photo.isOriginal())
                            .build();

                    // The new media holds only the photo, replacing the object's previous media
                    // entirely.
                    WCMessageMedia messageMedia
                            = WCMessageMedia.newBuilder().photo(photo).build();
                    LogUtil.d("upload Image error messageId = {}",object.getId());
                    object.setMedia(messageMedia);
                    // Only the first upload result is used: it mutates and emits the same object
                    // and completes the outer stream, and the inner onCompleted is left empty.
                    subscriber.onNext(object);
                    subscriber.onCompleted();

                }
            }));
        });

    }

    /**
     * Same wrapping as uploadImage; the URL comes from the upload result while the length is
     * copied from the local voice.
     */
    public Observable<WCMessageObject> uploadVoice(WCMessageObject object) {

        return Observable.unsafeCreate((Observable.OnSubscribe<WCMessageObject>) subscriber -> {

            subscriber.add(UploadMediaApi.getInstance().uploadChatVoice(object.getSrcPath(), "audio").subscribe(new Subscriber<VideoResult>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    subscriber.onError(e);
                }

                @Override
                public void onNext(VideoResult videoResult) {
                    Voice voice = object.getMedia().getVoice();
                    String url = videoResult.getUrl();
                    LogUtil.d("upload Voice getUrl {}",url);
                    voice = Voice.newBuilder()
                            .url(url)
                            .length(voice.getLength())
                            .build();

                    WCMessageMedia messageMedia = WCMessageMedia.newBuilder()
                            .voice(voice).build();

                    object.setMedia(messageMedia);

                    subscriber.onNext(object);
                    subscriber.onCompleted();
                }
            }));


        });

    }

    /**
     * Runs immediately on the calling thread rather than through the queue; only success is logged
     * here.
     */
    public void recallMsg(long mid) {
        messageRepository.recallMsg(mid).subscribe(new DefaultErrorHandleSubscriber<Object>() {
            @Override
            public void onNext(Object o) {
                LogUtil.d("撤回消息成功");

            }
        });


    }

    /**
     * Sends an already stored message by id, passing isReSend through unchanged.
     */
    public void sendMessage(final long mid, final boolean isReSend) {
        asyncQueueExecutor.enqueue(() ->
                messageRepository.sendMessage(mid, isReSend).subscribe(new SendMsgSubscriber())
        );

    }


    /**
     * onNext is empty, so successful results are discarded and only failures lead to action.
     */
    private class SendMsgSubscriber extends DefaultErrorHandleSubscriber<WCMessageObject> {


        @Override
        public void onError(Throwable e) {
            LogUtil.d("ming  onError 违规sendState Throwable：{} {}", e, e.getMessage());
            // Only SendChatException carries the message object; any other error goes to default
            // handling and no send state changes.
            if (e instanceof SendChatException) {
                // The default handler is given the underlying cause rather than the wrapper.
                super.onError(e.getCause());
                SendChatException sendChatException = (SendChatException) e;
                BizErrorData sendCancelBizErrorData = sendChatException.getBizErrorData();
                // code stays 0 when there is no BizErrorData, which falls into the state-2 branch.
                int code = 0;
                if (sendCancelBizErrorData != null) {
                    code = sendCancelBizErrorData.getCode();
                }

                WCMessageObject messageObject = sendChatException.getMessageObject();
                boolean isIllegal = false;
                BizError error = sendChatException.getBizError();
                if (error != null) {
                    // The range is inclusive: 604012 and 604016 set isIllegal, 604017 does not;
                    // without a BizError it stays false.
                    isIllegal = (error.getCode()>=604012 && error.getCode()<=604016 );
                }
                LogUtil.d("ming  onError 违规sendState：{}", code);
                // Business code 760311 stores state 5, any other code stores state 2; both pass
                // isIllegal through.
                if (code == 760311) {
                    messageRepository.updateMessageSendState(messageObject.getId(), 5, isIllegal)
                            .subscribeOn(Schedulers.io())
                            .subscribe(new SendMsgSubscriber());
                } else {
                    messageRepository.updateMessageSendState(messageObject.getId(), 2, isIllegal)
                            .subscribeOn(Schedulers.io())
                            .subscribe(new SendMsgSubscriber());
                }


            } else {
                super.onError(e);
            }

        }

        @Override
        public void onNext(WCMessageObject object) {

        }
    }

    /**
     * Handle for one message's in-flight work; the setters are synchronized while the getters read
     * the fields without locking.
     */
    public static class SendTask {
        private String uploadId;
        private Subscription subscription;

        public String getUploadId() {
            return uploadId;
        }

        public synchronized void setUploadId(String uploadId) {
            this.uploadId = uploadId;
        }

        public Subscription getSubscription() {
            return subscription;
        }

        public synchronized void setSubscription(Subscription subscription) {
            this.subscription = subscription;
        }
    }

    /**
     * Returns the registered task for the id, or creates an empty one and registers it.
     */
    private SendTask getSendTask(long messageId) {
        SendTask sendTask = sendTaskConcurrentHashMap.get(messageId);
        if (sendTask == null) {
            sendTask = new SendTask();
            sendTaskConcurrentHashMap.put(messageId, sendTask);
        }
        return sendTask;
    }

    private void removeSendTask(long messageId) {
        SendTask sendTask = sendTaskConcurrentHashMap.get(messageId);
        if (sendTask != null) {

            sendTaskConcurrentHashMap.remove(messageId);
        }
    }

    /**
     * Updates local read state on the IO scheduler; failures go through SendMsgSubscriber like
     * sends.
     */
    public void updateReadState(long messageId, int type) {
        messageRepository.updateReadState(messageId, type).subscribeOn(Schedulers.io()).subscribe(new SendMsgSubscriber());

    }

    /**
     * The state update to 2 only happens when a task exists, so messages with nothing registered
     * are left unchanged.
     */
    public void cancelMessage(long messageId) {
        SendTask sendTask = sendTaskConcurrentHashMap.get(messageId);
        if (sendTask != null) {
            if (!TextUtils.isEmpty(sendTask.uploadId)) {
            }
            Subscription subscription = sendTask.getSubscription();
            if (subscription != null) {
                // Unsubscribing stops the chain built in sendMediaMessage or reSendMediaMessage,
                // including an upload attached through subscriber.add.
                subscription.unsubscribe(); //取消网络请求和发送过程的订阅
            }
            messageRepository.updateMessageSendState(messageId, 2, false).subscribe(new DefaultSubscriber());
        }

        // Harmless when no task is registered, since removeSendTask checks first.
        removeSendTask(messageId);

    }


}
