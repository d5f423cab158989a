/*
 * Publishes a new dynamic post after uploading its media. Image posts go getTokenAndUpload, then
 * uploadPhoto, then publishDynamic, which fills the body's images with each upload's url, width
 * and height. Video posts go uploadVideoPhoto for the cover, then uploadVideo for the file, then
 * publishDynamic, writing the uploaded values into the body's video in place. Each failing step
 * calls dealPublishResult(false, null) on the PublishView, and a successful publish hands the view
 * the parsed topic_info. The same PublishBody object is changed at each step before it is sent.
 */
package com.ixvirio.app.xlove.dynamic.presenter;

import com.dorrotro.common.api.http.UploadTokenApi;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.uploader.ImageResult;
import com.dorrotro.lib.uploader.UploadException;
import com.dorrotro.lib.uploader.UploadResponse;
import com.dorrotro.lib.uploader.VideoResult;
import com.dorrotro.lib.uploader.listener.SimpleMultiUploadListener;
import com.ixvirio.app.xlove.chat.api.UploadMediaApi;
import com.ixvirio.app.xlove.dynamic.DynamicCommon;
import com.ixvirio.app.xlove.dynamic.entity.DynamicPicture;
import com.ixvirio.app.xlove.dynamic.entity.DynamicTopicInfo;
import com.ixvirio.app.xlove.dynamic.entity.PublishBody;
import com.ixvirio.app.xlove.dynamic.repository.SquareApi;
import com.ixvirio.app.xlove.dynamic.repository.SquareRemoteDataSource;
import com.ixvirio.app.xlove.dynamic.repository.SquareRepository;
import com.ixvirio.app.xlove.dynamic.view.PublishView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class PublishPresenter {
    private PublishView mView;
    private SquareRepository squareRepository = new SquareRepository(new SquareRemoteDataSource(new SquareApi()));

    public void setView(PublishView mView) {
        this.mView = mView;
    }

    /**
     * Requests the upload token whose arrival starts the image upload chain.
     */
    private final UploadTokenApi tokenApi = new UploadTokenApi();


    public void publishDynamic(PublishBody body) {
        // Last step of both upload chains; the view is told of success or failure from here.
        squareRepository.publishDynamic(body, new DefaultSubscriber<String>() {
            @Override
            public void onNext(String json) {
                super.onNext(json);
                // A reply that is not valid JSON counts as a failure; a missing topic_info gives
                // an empty string, which Gson turns into a null topicInfo while success is still
                // reported as true.
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String topic_info = jsonObject.optString("topic_info");
                    LogUtil.d("publishDynamic:{}",topic_info);
                    DynamicTopicInfo topicInfo = AppTools.getGson().fromJson(topic_info, DynamicTopicInfo.class);
                    mView.dealPublishResult(true,topicInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mView.dealPublishResult(false,null);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.dealPublishResult(false,null);
            }
        });

    }


    /**
     * The token itself is not passed on: its arrival only starts uploadPhoto with the same
     * arguments, and a token error ends the publish as failed.
     */
    public void getTokenAndUpload(List<String> listPaths, boolean isCompress, PublishBody body) {

        tokenApi.getUploadUserToken("forum").subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.d("uploadPhoto getTokenAndUpload onError:{}",e.getMessage());
                mView.dealPublishResult(false,null);
            }

            @Override
            public void onNext(String token) {
                LogUtil.d("SERVER_ADDRESS_KEY_QINIU token received");
                uploadPhoto(listPaths, isCompress,body);
            }
        });


    }


    public void uploadPhoto(List<String> listPaths, boolean isCompress, PublishBody body) {
        // When uploading completes, only a body of type 2 is turned into image entries and
        // published; for any other type completion does nothing further.
        DynamicCommon.uploadFile(listPaths, isCompress, new SimpleMultiUploadListener() {
            @Override
            public void onStart() {
                super.onStart();
                LogUtil.d("uploadPhoto onStart");
            }

            @Override
            public void onCompleted(List<String> paths, List<UploadResponse> responses) {
                super.onCompleted(paths, responses);
                if (body.getType() == 2){
                    List<DynamicPicture> list = new ArrayList<>();
                    // One picture per response, in the order of the responses list, each with the
                    // size and url from its parsed image result.
                    for (UploadResponse response : responses){
                        DynamicPicture picture = new DynamicPicture();
                        String url = response.parseImageResult().getUrl();
                        int width = response.parseImageResult().getWidth();
                        int height = response.parseImageResult().getHeight();
                        LogUtil.d("uploadPhoto width:{} height:{} url:{}",width,height,url);
                        picture.setWidth(width);
                        picture.setHeight(height);
                        picture.setUrl(url);
                        list.add(picture);
                    }
                    // The uploaded images replace whatever list the body held before it is
                    // published.
                    body.setImages(list);
                    publishDynamic(body);
                }

            }

            @Override
            public void onError(String path, UploadException e, int index) {
                super.onError(path, e, index);
                LogUtil.d("uploadPhoto onError:{}",e.getMessage());
                mView.dealPublishResult(false,null);
            }
        });

    }



    /**
     * First step of the video chain: uploads the local cover, replaces the body's cover url with
     * the returned one, then starts uploadVideo.
     */
    public void uploadVideoPhoto(PublishBody body){
        UploadMediaApi.getInstance().uploadChatMedia(body.getVideo().getCoverUrl(),"forum")
                .subscribe(new Subscriber<ImageResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dealPublishResult(false,null);
                    }

                    @Override
                    public void onNext(ImageResult imageResult) {
                        LogUtil.d("uploadVideo getHeight {} getWidth {} getUrl {} getKey {}", imageResult.getHeight(), imageResult.getWidth(), imageResult.getUrl(), imageResult.getKey());
                        String url = imageResult.getUrl();
                        body.getVideo().setCoverUrl(url);
                        uploadVideo(body);
                    }
                });
    }


    /**
     * Second step: uploads the video file, copies its url, width, height and duration into the
     * body, then publishes.
     */
    public void uploadVideo(PublishBody body){
        UploadMediaApi.getInstance().uploadChatVoice(body.getVideo().getUrl(),"forum_video")
                .subscribe(new Subscriber<VideoResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.dealPublishResult(false,null);
                    }

                    @Override
                    public void onNext(VideoResult imageResult) {
                        // The duration text must parse as a float; for example "12.5" is stored as
                        // 12500, and the int cast drops any fraction of a millisecond.
                        String duration = imageResult.getDuration();
                        LogUtil.d("uploadVideo getHeight {} getWidth {} getUrl {} getKey {} duration:{}", imageResult.getHeight(), imageResult.getWidth(), imageResult.getUrl(), imageResult.getKey(),duration);

                        String url = imageResult.getUrl();
                        body.getVideo().setUrl(url);
                        body.getVideo().setWidth(imageResult.getWidth());
                        body.getVideo().setHeight(imageResult.getHeight());
                        // duration comes in seconds, stored in milliseconds
                        body.getVideo().setDuration((int) (Float.parseFloat(duration)*1000));
                        // Publishing only after both uploads means the body sent holds the
                        // uploaded cover and video values.
                        publishDynamic(body);
                    }
                });
    }





}
