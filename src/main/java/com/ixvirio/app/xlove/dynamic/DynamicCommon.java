/*
 * Static helpers for the dynamic feature. They store Gson JSON in shared preferences, open a chat
 * after fetching group info, save bitmaps and video thumbnails, run a multi-file upload with
 * per-image pre-processing, and decide whether videos autoplay. App-wide data (square config,
 * trend notices) goes to the app store, while text and media drafts go to the per-user store, each
 * under keys from DynamicConstant. frameVideo writes through saveImage to the one thumbnail path,
 * so each call replaces the previous thumbnail. No method here keeps state of its own between
 * calls.
 */
package com.ixvirio.app.xlove.dynamic;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.dorrotro.common.api.http.UploadTokenApi;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.uploader.UploadException;
import com.dorrotro.lib.uploader.UploadManager;
import com.dorrotro.lib.uploader.impl.qiniu.QNMultiRequest;
import com.dorrotro.lib.uploader.listener.SimpleMultiUploadListener;
import com.dorrotro.lib.uploader.process.MultiFilePreProcessor;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.FileUtils;
import com.dorrotro.lib.utils.ImageUtils;
import com.ixvirio.app.model.UserConfig;
import com.ixvirio.app.utils.extras.NetworkStateUtil;
import com.ixvirio.app.xlove.dynamic.entity.DynamicDetailEntity;
import com.ixvirio.app.xlove.dynamic.entity.DynamicTopicInfo;
import com.ixvirio.app.xlove.dynamic.entity.PublishBody;
import com.ixvirio.app.xlove.dynamic.entity.SquareConfigEntity;
import com.ixvirio.app.xlove.dynamic.entity.SquareNotifyEntity;
import com.ixvirio.app.xlove.repository.WCFateRepository;
import com.ixvirio.app.xlove.repository.api.WCFateApi;
import com.ixvirio.app.xlove.repository.datasource.WCFateRemoteDataSource;
import com.ixvirio.app.xlove.repository.entity.chat.GroupInfo;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class DynamicCommon {

    /**
     * 保存广场配置
     *
     * @param entity 配置
     */
    public static void saveSquareConfig(SquareConfigEntity entity) {
        SPTools.getAppSP()
                .put(DynamicConstant.SQUARE_CONFIG, AppTools.getGson().toJson(entity));
    }

    /**
     * 获取广场配置
     *
     * @return 配置
     */
    public static SquareConfigEntity getSquareConfig() {
        // Reads back the JSON written by saveSquareConfig with the same Gson instance, so field
        // names of SquareConfigEntity must stay compatible between the save and the load.
        return AppTools.getGson()
                .fromJson(SPTools.getAppSP().getString(DynamicConstant.SQUARE_CONFIG), SquareConfigEntity.class);
    }

    /**
     * Wraps a list item in a detail entity that carries only the topic info; every other detail
     * field keeps its default, and null input gives null.
     */
    public static DynamicDetailEntity getEntityFromList(DynamicTopicInfo topicInfo) {
        if (topicInfo == null) {
            return null;
        }
        DynamicDetailEntity entity = new DynamicDetailEntity();
        entity.setTopicInfo(topicInfo);
        return entity;
    }

    /**
     * 去聊天
     *
     * @param uid 用户id
     */
    public static void goToChat(Context context, long uid) {
        // A new repository chain is built on every call; nothing is reused between chats.
        WCFateRepository fateRepository =
                new WCFateRepository(new WCFateRemoteDataSource(new WCFateApi()));
        // The lookup is asynchronous: this method returns at once and the chat screen opens only
        // from onNext, so if no group info arrives nothing is opened from here.
        fateRepository.obtainGroupInfo(uid, "", new DefaultSubscriber<GroupInfo>() {
            @Override
            public void onNext(GroupInfo groupInfo) {
                super.onNext(groupInfo);
                // Group id, avatar and name all come from the returned group, while the user id is
                // the caller's uid captured by the callback.
                Router.Wucai.createWCChatActivityStation()
                        .setUserId(uid)
                        .setGroupId(groupInfo.getGroup().getGroup_id())
                        .setUserAvatar(groupInfo.getGroup().getAvatar())
                        .setUserName(groupInfo.getGroup().getName())
                        .setGroup(groupInfo)
                        .start(context);
            }
        });
    }

    /**
     * 保存bitmap为文件
     *
     * @param bitmap   图片
     * @param filePath 目标文件
     * @return 是否保存成功
     */
    public static Boolean saveImage(Bitmap bitmap, String filePath) {
        // Stays false if any step throws, so callers get false instead of an exception.
        boolean ok = false;
        try {
            File file = new File(filePath);
            // The parent directories are created first because FileOutputStream cannot create a
            // file inside a missing directory.
            File dictory = new File(file.getParent());
            if (!dictory.exists()) {
                dictory.mkdirs();
            }
            // try-with-resources closes the stream even when compress throws.
            try (BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(file))) {

                // JPEG at quality 100; compress returns false when encoding fails, and that value
                // becomes the result. A null bitmap throws here and is caught, also giving false.
                ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

                bos.flush();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ok;
    }


    /**
     * 保存文字草稿
     *
     * @param text 文字
     */
    public static void saveDraftText(String text) {
        // Kept in the per-user store, so each account has its own text draft.
        SPTools.getUserSP()
                .put(DynamicConstant.SP_DRAFT_TEXT, text);
    }

    /**
     * 获取文字草稿
     *
     * @return 草稿
     */
    public static String getDraftText() {
        // Gives an empty string when no text draft was saved.
        return SPTools.getUserSP()
                .getString(DynamicConstant.SP_DRAFT_TEXT, "");
    }

    /**
     * 保存草稿
     *
     * @param entity 草稿
     * @param type   2->照片，其他->视频
     */
    public static void saveDraft(PublishBody entity, int type) {
        // Only TOPIC_TYPE_PHOTO (2) uses the photo key; every other type, including text (1) and
        // video (3), shares the video key.
        if (type == DynamicConstant.TOPIC_TYPE_PHOTO) {
            if (entity == null) {
                // A null entity clears the slot by storing an empty string, which getDraft turns
                // back into null.
                SPTools.getUserSP()
                        .put(DynamicConstant.SP_DRAFT_PHOTO, "");
            } else {
                SPTools.getUserSP()
                        .put(DynamicConstant.SP_DRAFT_PHOTO, AppTools.getGson().toJson(entity));
            }

        } else {
            if (entity == null) {
                SPTools.getUserSP()
                        .put(DynamicConstant.SP_DRAFT_VIDEO, "");
            } else {
                SPTools.getUserSP()
                        .put(DynamicConstant.SP_DRAFT_VIDEO, AppTools.getGson().toJson(entity));
            }
        }
    }

    /**
     * 获取草稿
     *
     * @return 草稿
     */
    public static PublishBody getDraft(int type) {
        String draftStr;
        if (type == DynamicConstant.TOPIC_TYPE_PHOTO) {
            draftStr = SPTools.getUserSP()
                    .getString(DynamicConstant.SP_DRAFT_PHOTO, "");
        } else {
            draftStr = SPTools.getUserSP()
                    .getString(DynamicConstant.SP_DRAFT_VIDEO, "");
        }

        // An empty string means no draft or a cleared one; for example saveDraft(null, 2) followed
        // by getDraft(2) returns null here.
        if (TextUtils.isEmpty(draftStr)) {
            return null;
        }
        return AppTools.getGson().fromJson(draftStr, PublishBody.class);
    }

    /**
     * 保存广场动态消息
     *
     * @param enetity 消息
     */
    public static void saveTrendsNotice(SquareNotifyEntity enetity) {
        // This cache is what DynamicTrendsNoticeActivity shows first and rewrites when a first
        // page of notices arrives.
        SPTools.getAppSP()
                .put(DynamicConstant.SQUARE_TRENDS_NOTICE, AppTools.getGson().toJson(enetity));
    }

    /**
     * 获取广场动态：新消息
     *
     * @return 消息
     */
    public static SquareNotifyEntity getTrendsNotice() {
        return AppTools.getGson()
                .fromJson(SPTools.getAppSP().getString(DynamicConstant.SQUARE_TRENDS_NOTICE),
                        SquareNotifyEntity.class);
    }

    /**
     * 上传文件
     *
     * @param filePaths 文件路径列表
     * @param compress  是否压缩
     * @param listener  上传监听
     * @return 上传任务的标签
     */
    public static String uploadFile(List<String> filePaths, boolean compress, SimpleMultiUploadListener listener) {
        QNMultiRequest request = new QNMultiRequest();

        request.setThreshold(Integer.MAX_VALUE);
        //设置上传的文件列表
        request.setFiles(filePaths);
        //设置图片压缩预处理
        request.setFilePreProcessor(new MultiFilePreProcessor() {
            // Runs per file: the output gets a fresh name from TimeTools inside the file cache
            // directory. Without compression the original is kept unless it needs rotating.
            @Override
            public File process(File file, int index) {
                //设置处理后的文件存放路径
                String outPutPicPath = AppTools.getFileCachePath()
                        + File.separator + TimeTools.getNowImageName();
                //不压缩时只纠正旋转角度，否则压缩
                if (!compress) {
                    // Only a rotate degree above 0 leads to a corrected copy. If rotating fails
                    // the original path is used; on success both the original and the output path
                    // are handed to the app cache.
                    if (ImageUtils.getRotateDegree(file.getAbsolutePath()) > 0) {
                        boolean ok = ImageTools.rotateOriginImage(file.getAbsolutePath(), outPutPicPath);
                        if (!ok) {
                            outPutPicPath = file.getPath();
                        }else {
                            AppTools.getAppCache().cacheToDisc(file.getAbsolutePath(), outPutPicPath);
                        }
                    } else {
                        outPutPicPath = file.getAbsolutePath();
                    }
                } else {
                    // With compression every image is resized into outPutPicPath; if no file ends
                    // up there, the exists check below falls back to the original.
                    ImageTools.resizeImageExByConfig(file.getAbsolutePath(), outPutPicPath);
                }
                LogUtil.d("outputPath:{}",outPutPicPath);
                //处理后的文件存在时使用处理后的文件进行上传
                return FileUtils.isFileExists(outPutPicPath) ? new File(outPutPicPath) : file;
            }

            // The list-level hook returns the paths unchanged.
            @Override
            public List<String> process(List<String> list) {
                return list;
            }
        });
        //上传文件到七牛云上
        //设置上传服务器地址
        request.setServerUrl(AppTools.getNetExecutors().getHttpExecutor().getServerAddress("qiniuURL"));
        //设置上传token
        request.setToken(() -> {
            //同步获取uploadToken
            final UploadTokenApi mapi = new UploadTokenApi();
            // The token is fetched synchronously inside the supplier. On failure the listener is
            // told with the first file path, an UploadException carrying the message and 0, and
            // the exception is then rethrown so the upload itself also fails.
            try {
                return mapi.syncGetUploadUserToken("forum");
            } catch (Exception e) {
                listener.onError(filePaths.get(0),new UploadException(e.getMessage()),0);
                throw e;
            }
        });

        //返回上传任务的标签
        return UploadManager.getInstance().uploadAsync(request, listener, null);
    }

    /**
     * 获取视频帧
     *
     * @param videoPath 视频路径
     */
    public static void frameVideo(final String videoPath) {
        // The retriever is created per call and released in finally.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(videoPath);
            // Without a time argument the retriever picks a representative frame on its own.
            Bitmap bitmap = media.getFrameAtTime();
            // Writes to the shared DynamicConstant.videoThumbnailPath. The boolean from saveImage
            // is not used, and any exception from reading the video is swallowed, so callers only
            // see whether the file exists afterwards.
            saveImage(bitmap, DynamicConstant.videoThumbnailPath);
        } catch (final Exception e) {
        } finally {
            // Release always runs, and its own exception is ignored so it cannot replace the
            // outcome.
            try {
                media.release();
            } catch (final Exception ex) {
            }
        }
    }

    /**
     * wifi检查是否满足自动播放
     *
     * @return 是否自动播放
     */
    public static boolean checkIsAutoPlayVideo() {
        // The user setting counts as true when it was never set.
        final boolean isChecked = UserConfig
                .getBoolean("dynamic_video_play", true);
        final boolean wifiIsOpen = NetworkStateUtil.isWifiEnabled(AppUtils.currentActivity());
        // The return below equals wifiIsOpen || isChecked: with Wi-Fi on it is true whatever the
        // setting. For example Wi-Fi off and setting true gives true, and both false gives false.
        LogUtil.d("checkIsAutoPlayVideo: isChecked-> {}, wifiIsOpen-> {}", isChecked, wifiIsOpen);
        //wifi开启或开启了自动播放设置时自动播放
        return wifiIsOpen ? wifiIsOpen : isChecked;
    }
}
