/*
 * Presenter for the home news feed, backed by the HomeNewsCacheUtils singleton cache. getNewsList
 * fetches replies and turns them into LoveTrackReplyEntity objects. It stores them in the cache,
 * marks cached replies deleted or restored based on the partner's delete operations, and saves the
 * newest operation id under the "home_news_opt_id" preference. It then sends the converted list to
 * the view. getTrackDetails loads one track for the view. deleteItem removes a reply only from the
 * local cache. The shared repository is created the first time any request needs it. Call setView
 * first.
 */
package com.ixvirio.app.presentation.home.presenter.impl;

import android.text.TextUtils;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.feature.account.repository.AccountRepository;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.repository.datasoure.LocalDatasource;
import com.dorrotro.feature.account.repository.datasoure.RemoteDatasource;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.database.bean.DynamicMessageDBEntity;
import com.ixvirio.app.domain.model.loveTrack.LoveTrackReplyEntity;
import com.ixvirio.app.presentation.home.model.HomeDynamicModel;
import com.ixvirio.app.presentation.home.model.HomeNewsListModel;
import com.ixvirio.app.presentation.home.presenter.HomeNewsPresenter;
import com.ixvirio.app.presentation.home.view.HomeNewsView;
import com.ixvirio.app.utils.HomeNewsCacheUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HomeNewsPresenterImpl implements HomeNewsPresenter {
    private HomeNewsView mView;

    /**
     * Null until the first request, then reused by every later request.
     */
    private AccountRepository accountRepository;

    @Inject
    public HomeNewsPresenterImpl() {

    }


    @Override
    public void setView(HomeNewsView mView) {
        this.mView = mView;
    }

    @Override
    public void getNewsList(long news_id) {
        if (accountRepository == null) {
            accountRepository = new AccountRepository(new RemoteDatasource(new AccountApi()), new LocalDatasource());
        }
        accountRepository.getNewsList(news_id, new DefaultSubscriber<String>() {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading();
                LogUtil.e("getNewsList onStart =");

            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                LogUtil.e("getNewsList onCompleted =");
                mView.hideLoading();

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
                LogUtil.e("getNewsList onError = {}", e.getMessage());
            }

            @Override
            public void onNext(String json) {
                LogUtil.e("getNewsList onNext = {}", json);
                super.onNext(json);

                if (!TextUtils.isEmpty(json)) {
                    HomeNewsListModel model = AppTools.getGson().fromJson(json, HomeNewsListModel.class);
                    if (model != null) {

                        if (model.getReply_list() != null) {
                            // Only replies returned by this request go to setDataToCache; the
                            // partner's delete operations below run against the cache after this
                            // step.
                            HomeNewsCacheUtils.getInstance().setDataToCache(replyListModelToNewsModel(model.getReply_list()));
                        }


                        // The outer loop checks each delete operation against each cached reply.
                        // Status 1 marks a match deleted, and any other status marks it not
                        // deleted. For example, operations {reply 7, status 1} then {reply 7,
                        // status 0} leave reply 7 not deleted, because the last match wins.
                        if (model.getLover_del_opt_list() != null && model.getLover_del_opt_list().size() > 0) {
                            List<LoveTrackReplyEntity> list = HomeNewsCacheUtils.getInstance().getNewsCacheData();
                            List<HomeDynamicModel.OptInfo> optInfos = model.getLover_del_opt_list();
                            // When the cache is empty, the operations are ignored and the cache is
                            // not rewritten.
                            if (list != null && list.size() > 0) {
                                for (int i = 0; i < optInfos.size(); i++) {
                                    HomeDynamicModel.OptInfo optInfo = optInfos.get(i);
                                    for (int m = 0; m < list.size(); m++) {
                                        LoveTrackReplyEntity entity = list.get(m);
                                        if (optInfo.getReply_id() == entity.getReplyId()) {
                                            entity.setDelete(optInfo.getStatus() == 1);
                                        }
                                    }
                                }
                                // The changed entities are written back so later reads of the
                                // cache see the new delete flags.
                                HomeNewsCacheUtils.getInstance().clearCacheSaveNewList(list);
                            }
                        }
                        if (model.getNewest_opt_info() != null) {
                            HomeDynamicModel.OptInfo newestOptInfo = model.getNewest_opt_info();
                            // Records the newest operation id so it can be read from the user
                            // preferences later.
                            SPTools.getUserSP().put("home_news_opt_id", newestOptInfo.getOpt_id());
                        }
                        // The view gets a new conversion of reply_list, not the cache entries
                        // changed above. A null reply_list gives the view an empty list.
                        mView.setNewsList(replyListModelToNewsModel(model.getReply_list()));
                    }
                }
            }
        });
    }


    @Override
    public void getTrackDetails(long trackId) {
        if (accountRepository == null) {
            accountRepository = new AccountRepository(new RemoteDatasource(new AccountApi()), new LocalDatasource());
        }
        accountRepository.getTrackDetails(trackId, new DefaultSubscriber<String>() {
            @Override
            public void onStart() {
                super.onStart();
                LogUtil.e("getTrackDetails onStart - ");
                mView.showLoading();
            }


            @Override
            public void onCompleted() {
                super.onCompleted();
                LogUtil.e("getTrackDetails onCompleted - ");
                mView.hideLoading();

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.hideLoading();
                LogUtil.e("getTrackDetails onError - {}", e.toString());
            }

            @Override
            public void onNext(String json) {
                super.onNext(json);
                LogUtil.e("getTrackDetails onNext - {}", json);
                if (!TextUtils.isEmpty(json)) {
                    HomeDynamicModel model = AppTools.getGson().fromJson(json, HomeDynamicModel.class);
                    HomeDynamicModel.TrackList info = model.getTrack_info();
                    mView.setNewsDetailsInfo(info);
                }
            }
        });
    }

    @Override
    public void deleteItem(final LoveTrackReplyEntity entity) {
        List<LoveTrackReplyEntity> list = HomeNewsCacheUtils.getInstance().getNewsCacheData();
        for (int i=0; i<list.size(); i++){
            LoveTrackReplyEntity cachedEntity = list.get(i);
            if(cachedEntity.getReplyId() == entity.getReplyId()){
                // Returning right after the removal keeps the index loop from walking the
                // shortened list. If nothing matches, the method does nothing and shows no
                // message.
                list.remove(cachedEntity);
                // The cache is cleared and then filled with the remaining list, so the removed
                // entry does not come back.
                HomeNewsCacheUtils.getInstance().clearNewsCache();
                HomeNewsCacheUtils.getInstance().setDataToCache(list);
                // The success message goes through the view's showError channel.
                mView.showError("删除成功！");
                mView.updateData();
                return;
            }
        }
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {


    }

    @Override
    public void start() {

    }

    //  List<HomeDynamicModel.ReplyList>  转  List<DynamicMessageDBEntity>

    public List<DynamicMessageDBEntity> replyModelToNewsModel(List<HomeDynamicModel.ReplyList> list) {

        List<DynamicMessageDBEntity> models = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (HomeDynamicModel.ReplyList model : list) {
                DynamicMessageDBEntity messageModel = new DynamicMessageDBEntity();
                messageModel.setTrack_id(model.getTrack_id());
                messageModel.setReply_to_uid(model.getReply_to_uid());
                messageModel.setReply_to_lover(model.isReply_to_lover());
                messageModel.setSource(model.getSource());
                messageModel.setIs_mine(model.isIs_mine());
                messageModel.setDelete_status(model.getDelete_status());
                messageModel.setData_type(model.getData_type());
                messageModel.setCreated_ts(model.getCreated_ts());
                messageModel.setContent(model.getContent());
                messageModel.setReply_id(model.getId());
                models.add(messageModel);
            }
        }
        return models;
    }

    //  List<HomeDynamicModel.ReplyList>  转  List<LoveTrackReplyEntity>
    public List<LoveTrackReplyEntity> replyListModelToNewsModel(List<HomeDynamicModel.ReplyList> reply_list) {
        List<LoveTrackReplyEntity> list = new ArrayList<>();
        if (reply_list != null && reply_list.size() > 0) {
            for (HomeDynamicModel.ReplyList model : reply_list) {
                LoveTrackReplyEntity entity = new LoveTrackReplyEntity();
                entity.setContent(model.getContent());
                entity.setCreatedTs(model.getCreated_ts());
                entity.setReplyId(model.getId());
                entity.setTrackId(model.getTrack_id());
                entity.setReplyToLover(model.isReply_to_lover());
                entity.setIsMine(model.isIs_mine());
                entity.setDelete(model.getDelete_status() != 0);
                entity.setDataType(model.getData_type());
                entity.setSource(model.getSource());
                // For a reply of your own, you are the sender. An empty nickname falls back to the
                // fixed label "我".
                if (entity.isMine()) {
                    if (StringUtils.isEmpty(AccountManager.getAccount().getCoupleInfo().getNickname())) {
                        entity.setSenderName("我");
                    } else {
                        entity.setSenderName(AccountManager.getAccount().getCoupleInfo().getNickname());
                    }
                    entity.setSenderIconUrl(AccountManager.getAccount().getCoupleInfo().getAvatar());

                    // The receiver is filled in only when the reply is addressed to the partner;
                    // otherwise this method leaves the receiver name and icon unset.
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
                list.add(entity);
            }
        }
        return list;
    }
}
