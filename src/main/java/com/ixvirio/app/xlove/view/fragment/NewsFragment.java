package com.ixvirio.app.xlove.view.fragment;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.entity.MsgReadEntity;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.common.widget.OnCustomClickListener;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.tcp.IMManager;
import com.dorrotro.lib.ui.util.StatusBarHelper;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.common.application.BaseApplication;
import com.ixvirio.app.common.assist.DefaultErrorHandleSubscriber;
import com.ixvirio.app.common.internal.di.modules.ActivityModule;
import com.ixvirio.app.common.utils.StatusBarUtil;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.data.event.XTcpConnectionStateEvent;
import com.ixvirio.app.data.xtcp.XTcpManager;
import com.ixvirio.app.model.UserConfig;
import com.ixvirio.app.utils.NotifyUtils;
import com.ixvirio.app.xlove.chat.api.WCFriendDataRepository;
import com.ixvirio.app.xlove.chat.api.WCFriendRepository;
import com.ixvirio.app.xlove.chat.api.WCMessageRepository;
import com.ixvirio.app.xlove.chat.event.ContactDbEvent;
import com.ixvirio.app.xlove.chat.event.DeleteMsgEvent;
import com.ixvirio.app.xlove.chat.event.SendMsgEvent;
import com.ixvirio.app.xlove.chat.internal.di.components.DaggerWCChatActivityComponet;
import com.ixvirio.app.xlove.chat.internal.di.modules.WCChatActivityModule;
import com.ixvirio.app.xlove.chat.model.WCContactModel;
import com.ixvirio.app.xlove.chat.model.WCMessageObject;
import com.ixvirio.app.xlove.chat.utils.GroupUtils;
import com.ixvirio.app.xlove.chat.utils.WCTimeUtils;
import com.ixvirio.app.xlove.repository.WCFateRepository;
import com.ixvirio.app.xlove.repository.XLProfileRepository;
import com.ixvirio.app.xlove.repository.api.WCFateApi;
import com.ixvirio.app.xlove.repository.api.XLProfileApi;
import com.ixvirio.app.xlove.repository.datasource.WCFateRemoteDataSource;
import com.ixvirio.app.xlove.repository.datasource.XLProfileRemoteDataSource;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Profile_GetInfo;
import com.ixvirio.app.xlove.repository.entity.chat.GroupInfo;
import com.ixvirio.app.xlove.repository.entity.chat.MsgBannerEntity;
import com.ixvirio.app.xlove.supei.utils.AudioManagerUtil;
import com.ixvirio.app.xlove.supei.utils.ConsOfAudio;
import com.ixvirio.app.xlove.utils.WCProfileDataHelper;
import com.ixvirio.app.xlove.view.adapter.NewsAdapter;
import com.ixvirio.app.xlove.view.dialog.MsgCoinDialog;
import com.ixvirio.app.xlove.view.dialog.NewsMoreDialog;
import com.ixvirio.app.xlove.view.widget.LinearTopSmoothScroller;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NewsFragment extends BaseFragment implements ContactDbEvent, SendMsgEvent, DeleteMsgEvent, XTcpConnectionStateEvent {
    public static final String TAG = NewsFragment.class.getName();
    private boolean isVisitToUser; //所在的Fragment是否可见（即当前是否为某个页面）
    private RelativeLayout mRightBtn;
    private RelativeLayout mReMore;
    private View searchView;
    private RecyclerView mRecyclerView;
    private NewsAdapter mAdapter;
    private List<WCContactModel> mData;
    private WCFateRepository mWCFateRepository;
    private List<Integer> mUnreadData;
    private int unreadCursor = 0;
    @Inject
    WCFriendRepository mFriendRepository;
    @Inject
    WCMessageRepository mMessageRepository;
    @Inject
    WCFriendDataRepository mWCFriendDataRepository;

    private SoundPool soundPool;
    private int load;
    private TextView mTitle;
    private View mProgress;
    private View mNotifyView;
    private TextView mNotifyTitle;
    private TextView mNotifyContent;
    private TextView mNotifyClick;

    private RelativeLayout rl_voice_close;

    private View mNotifyClose;
    private boolean isDeleteStatus = false;
    private Banner mBanner;
    private LinearLayoutManager mLinearLayoutManager;
    private View bannerView;

    private XLProfileRepository XLProfileRepository;


    public NewsFragment() {
        XLProfileRepository = new XLProfileRepository(new XLProfileRemoteDataSource(new XLProfileApi()));
    }

    @Override
    protected void initializeInjector() {
        super.initializeInjector();
        DaggerWCChatActivityComponet.builder()
                .activityModule(new ActivityModule(getActivity()))
                .applicationComponent(BaseApplication.getApplicationComponent())
                .wCChatActivityModule(new WCChatActivityModule())
                .build()
                .inject(this);
    }

    @Override
    protected View createView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        LogUtil.d("NewsFragment createView, TCP 连接状态: {}", XTcpManager.getXtcpConnectionState());
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.register(this);
        soundPool = new SoundPool.Builder()
                .setMaxStreams(1)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setLegacyStreamType(AudioManager.STREAM_ALARM)
                        .build())
                .build();
        load = soundPool.load(getActivity(), R.raw.voice_chat_list, 1);
        mData = new ArrayList<>();
        mUnreadData = new ArrayList<>();
        if (mWCFateRepository == null) {
            mWCFateRepository = new WCFateRepository(new WCFateRemoteDataSource(new WCFateApi()));
        }
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), view.findViewById(R.id.re_head));
        mRightBtn = view.findViewById(R.id.re_friends);
        mReMore = view.findViewById(R.id.re_more);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mTitle = view.findViewById(R.id.tv_msg_count);
        mProgress = view.findViewById(R.id.msg_sending);
        mNotifyView = view.findViewById(R.id.view_notify);
        mNotifyTitle = view.findViewById(R.id.tv_notify_title);
        mNotifyContent = view.findViewById(R.id.tv_notify_content);
        mNotifyClick = view.findViewById(R.id.tv_notify_click);
        rl_voice_close = view.findViewById(R.id.rl_voice_close);

        mNotifyClose = view.findViewById(R.id.fr_close);
        mNotifyTitle.setText("打开通知，及时接收信息");
        mNotifyContent.setText("交友成功率提高10倍");
        mNotifyClick.setText("去开启");
        mNotifyClick.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onCustomClick(View view) {
                NotifyUtils.openNotify(getContext());
            }
        });
        mNotifyClose.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onCustomClick(View view) {
                mNotifyView.setVisibility(View.GONE);
                SPTools.getAppSP().put("notify_close", System.currentTimeMillis());
            }
        });
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new NewsAdapter(R.layout.item_news_content, mData, getActivity());

        bannerView = getActivity().getLayoutInflater().inflate(R.layout.item_head_news_banner, null);
        mBanner = bannerView.findViewById(R.id.banner);
        mRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.Wucai.createMyFriendStation().start(NewsFragment.this);
            }
        });
        mReMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(getActivity())
                        .asCustom(new NewsMoreDialog(getActivity(), new NewsMoreDialog.OnClickListener() {
                            @Override
                            public void deleteMsg() {
                                if (mData != null && mData.size() != 0) {
                                    for (int i = 0; i < mData.size(); i++) {
                                        String intimateStr = mData.get(i).getIntimate();
                                        float intimateFloat = 0;
                                        if (!TextUtils.isEmpty(intimateStr)) {
                                            intimateFloat = Float.parseFloat(intimateStr);
                                        }
                                        LogUtil.d("nova intimateStr:" + i + " --- " + intimateFloat + " --- " + mData.get(i).isFriend() + " --- " + mData.get(i).getGroupId());
                                        //过滤掉不可删除项
                                        if (mData.get(i).isFriend() || intimateFloat > 0 || GroupUtils.groupUserIsOperator(mData.get(i).getGroupId())) {
                                            continue;
                                        }
                                        deleteMessage(mData.get(i).getGroupId());
                                    }
                                }

                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void cleanUnread() {
                                if (mData != null && mData.size() != 0) {
                                    for (int i = 0; i < mData.size(); i++) {
                                        mMessageRepository.markAllNewMsgRead(mData.get(i).getGroupId()).
                                                subscribe(new DefaultErrorHandleSubscriber<Object>() {
                                                    @Override
                                                    public void onNext(Object o) {

                                                    }
                                                });
                                    }
                                }
                            }
                        })).show();
            }
        });

        searchView = getActivity().getLayoutInflater().inflate(R.layout.item_head_news_search, null);
        ViewGroup searchRl = searchView.findViewById(R.id.re_search);
        searchRl.setOnClickListener(view1 -> Router.Wucai.createSearchMsgStation().start(this));

        mAdapter.addHeaderView(searchView);
        View footView = getActivity().getLayoutInflater().inflate(R.layout.item_wc_foot_view, mRecyclerView, false);
        mAdapter.addFooterView(footView, 0);
        mRecyclerView.setAdapter(mAdapter);
        //消除因item间重复刷新，闪屏问题
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
                isDeleteStatus = true;
                Router.Wucai.createWCChatActivityStation().setGroupId(mData.get(position).getGroupId()).setUserId(mData.get(position).getUid()).start(NewsFragment.this);
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final BaseQuickAdapter adapter, final View view, final int position) {
                return false;
            }
        });

        rl_voice_close.setOnClickListener(v -> {
            if (AudioManagerUtil.getInstance(true).getConnected()) {
                ToastUtils.showShort("正在通话，请稍后再试");
            } else {
                try {
                    Router.createStationWithUri(SPTools.getAppSP().getString("fee_setting_url")).start(getActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void updateBanner() {
        //调接口获取banner数据
        mWCFateRepository.obtainMsgBanner(new DefaultSubscriber<MsgBannerEntity>() {
            @Override
            public void onNext(MsgBannerEntity msgBannerEntity) {
                super.onNext(msgBannerEntity);
                //有Banner，将Banner设置到头部
                if (msgBannerEntity != null && msgBannerEntity.getList() != null && msgBannerEntity.getList().size() > 0) {
                    //初始化Banner
                    mBanner.setAdapter(new BannerImageAdapter<MsgBannerEntity.ListBean>(msgBannerEntity.getList()) {
                        @Override
                        public void onBindView(BannerImageHolder holder, MsgBannerEntity.ListBean data, int position, int size) {
                            Glide.with(holder.itemView)
                                    .load(data.getIcon_url().getUrl())
                                    .placeholder(R.drawable.wc_news_banner)
                                    .error(R.drawable.wc_news_banner)
                                    .into(holder.imageView);
                        }
                    }).setIndicator(new CircleIndicator(getActivity()));
                    //Banner点击回调
                    mBanner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position) {
                            try {
                                Router.createStationWithUri(((MsgBannerEntity.ListBean) data).getJump()).start(NewsFragment.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    mAdapter.addHeaderView(bannerView, 0);
                } else if (mAdapter != null) {
                    mAdapter.removeHeaderView(bannerView);//移除空白头部
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mAdapter != null) {
                    mAdapter.removeHeaderView(bannerView);//移除空白头部
                }
            }
        });
    }

    private void deleteMessage(String groudId) {
        isDeleteStatus = true;
        mMessageRepository.markAllNewMsgRead(groudId).
                subscribe(new DefaultErrorHandleSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        mMessageRepository.clearAllMessage(groudId)
                                .subscribe(new DefaultErrorHandleSubscriber<Object>() {
                                    @Override
                                    public void onNext(Object o) {
                                        LogUtil.v("删除日志完成");
                                        ToastUtils.showShort("删除成功");
                                        mFriendRepository.updateContactFormMessageList(groudId, true, false).subscribe(new DefaultSubscriber());//更新列表
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        LogUtil.e(e.getMessage());
                                    }
                                });
                    }
                });
    }

    public void updateListAdapter() {
        mFriendRepository.getAllTypeContactList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultSubscriber<List<WCContactModel>>() {
            @Override
            public void onNext(final List<WCContactModel> wcContactModels) {
                super.onNext(wcContactModels);
                LogUtil.d("wcchat 好友列表数据：{}", String.valueOf(wcContactModels));
                mData.clear();
                mUnreadData.clear();
                if (wcContactModels != null && wcContactModels.size() > 0) {
                    for (int i = 0; i < wcContactModels.size(); i++) {
                        if (wcContactModels.get(i).isTop()) {
                            mData.add(0, wcContactModels.get(i));
                        } else {
                            mData.add(wcContactModels.get(i));
                        }
                    }
                    for (int i = 0; i < mData.size(); i++) {
                        if (mData.get(i).getUnReadCount() > 0) {
                            mUnreadData.add(i);
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(final Throwable e) {
                super.onError(e);
                LogUtil.d("wcchat 好友列表数据错误信息：{}", e.getMessage());
            }
        });
    }

    @Override
    public void onContactChanged(final WCContactModel wcContactModel, final boolean isNewMsg) {
        LogUtil.d("nova NewsFrag onContactChanged");
        if (isDeleteStatus) {
            isDeleteStatus = false;
            updateListAdapter();
        } else {
            LogUtil.d("nova onContactChanged, isNewMsg {}", isNewMsg);
            if (isNewMsg) {
                boolean voice = UserConfig.getBoolean("voice", true);
                boolean shake = UserConfig.getBoolean("shake", true);
                if (shake) {
                    Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(500);
                }
                if (voice) {
                    soundPool.play(load, 1, 1, 0, 0, 1);
                }
            } else {
                updateListAdapter();
            }
        }
    }

    @Override
    public void clearContactUnread(final WCContactModel contact) {
        updateListAdapter();
    }

    @Override
    public void onContactDeleteChanged(final WCContactModel wcContactModel) {
        LogUtil.d("nova onContactDeleteChanged");
        updateListAdapter();
    }

    @Override
    public void onContactAdd(final WCContactModel wcContactModel) {
        LogUtil.d("nova onContactAdd");
        updateListAdapter();
    }

    @Override
    public void onContactDelete(final WCContactModel wcContactModel) {
        updateListAdapter();
        LogUtil.d("nova onContactDelete");
    }

    @Override
    public void onMsgSendStatusChanged(final WCMessageObject message) {
        updateListAdapter();
        LogUtil.d("nova onMsgSendStatusChanged");

    }

    @Override
    public void onMsgReadStatusChanged(final WCMessageObject message) {
        updateListAdapter();
        LogUtil.d("nova onMsgReadStatusChanged");
    }

    @Override
    public void onMsgTypeChanged(final WCMessageObject message) {
        updateListAdapter();
        LogUtil.d("nova onMsgTypeChanged");
    }

    @Override
    public void sendMsgReadState(final MsgReadEntity entity) {
        mMessageRepository.updateSendMsgReadState(entity).subscribe(new DefaultSubscriber<Object>() {
            @Override
            public void onNext(final Object o) {
                super.onNext(o);
                LogUtil.d("wcchat 更新已读消息数据库成功");
                updateListAdapter();
            }
        });
    }

    @Override
    public void sendLoveWords(final String userId) {

    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarHelper.setStatusBarLightMode(getActivity());
        updateListAdapter();
        showNotify();
        get_v1_profile_getinfo_with_avatar();
        LogUtil.d("NewsFragment onResume, TCP 连接状态: {}", XTcpManager.getXtcpConnectionState());
    }


    public void get_v1_profile_getinfo_with_avatar() {
        LogUtil.d("get_v1_profile_getinfo_with_avatar()");
        XLProfileRepository.get_v1_profile_getinfo(new DefaultSubscriber<Entity_V1_Profile_GetInfo>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Entity_V1_Profile_GetInfo _userinfo) {
                super.onNext(_userinfo);
                if (_userinfo != null) {
                    ConsOfAudio.mUserInfoEntity = _userinfo;

                    rl_voice_close.setVisibility(ConsOfAudio.mUserInfoEntity.open_vocal ? View.GONE : View.VISIBLE);
                }
            }

        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        soundPool.release();
        EventBus.unregister(this);
        LogUtil.d("NewsFragment onDestroy, TCP 连接状态: {}", XTcpManager.getXtcpConnectionState());
    }

    /**
     * NewsFragment fragment is visible on current screen
     *
     * @param isVisitToUser On the page is visible
     */
    @Override
    protected void onVisibleToUserChanged(boolean isVisitToUser) {
        super.onVisibleToUserChanged(isVisitToUser);
        this.isVisitToUser = isVisitToUser;
        LogUtil.d("消息页面是否可见01：{}, TCP连接状态: {}", isVisitToUser, XTcpManager.getXtcpConnectionState());
        //首先, 跟服务器连接状态保持一致
        int xTcpConnectionState = XTcpManager.getXtcpConnectionState();
        onConnectionStatusChanged(xTcpConnectionState);
        //如果消息页面可视, 但是长连服务未关联
        if (isVisitToUser && xTcpConnectionState == 0) {
            LogUtil.d("消息页面是否可见01, TCP未连接(旧)");
            int temp = XTcpManager.getXtcpConnectionState();
            LogUtil.d("消息页面是否可见01, TCP重新连接状态: {}", temp);
            if (temp == 0) {
                LogUtil.d("消息页面是否可见01, TCP重连未连接上, 重新注册");
                XTcpManager.registerXTcp(
                        AccountManager.getAccount().getAccessToken(),
                        AccountManager.getAccount().getSigSecret(),
                        TimeTools.getAdjustSeconds(),
                        AccountManager.getAccount().getUid());
                IMManager.getInstance().testException();
                LogUtil.d("消息页面是否可见01, TCP重连未连接上, 重新注册, 未连接上");
                onConnectionStatusChanged(XTcpManager.getXtcpConnectionState());
            }
        }
        this.isVisitToUser = isVisitToUser;
        get_v1_profile_getinfo_with_avatar();
    }

    private void showNotify() {
        long notifyTime = SPTools.getAppSP().getLong("notify_close") / 1000;
        boolean today = WCTimeUtils.isToday(notifyTime);
        if (today) {
            mNotifyView.setVisibility(View.GONE);
        } else {
            boolean isNotifySetting = NotifyUtils.checkNotifySetting(getContext());
            if (!isNotifySetting) {
                mNotifyView.setVisibility(View.VISIBLE);
            } else {
                mNotifyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 非男性用户且未关闭时，展示不可点击空白收起的弹窗
     */
    private void showMsgDialog() {
        boolean isShowMsgDialog = SPTools.getUserSP().getBoolean("msg_coin_dialog", true);
        if (isShowMsgDialog && !WCProfileDataHelper.isMale()) {
            new XPopup.Builder(getContext()).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(new MsgCoinDialog(getContext())).show();
        }
    }


    @Override
    public void onDeleteMsg(String groupId) {
        deleteMessage(groupId);
    }

    @Override
    public void onTopMsg(String groupId, boolean top) {
        isDeleteStatus = true;
        mFriendRepository.updateContactFormTopList(groupId, top).subscribe(new DefaultSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                LogUtil.d("wcchat 联系人更新数据库置顶成功：{}", top);
            }
        });
    }

    @Override
    public void onLove(String groupId, boolean show) {
        mFriendRepository.updateContactFormLoveList(groupId, show).subscribe(new DefaultSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                LogUtil.d("wcchat 更新数据库置顶成功：{}", show);
            }
        });
    }

    @Override
    public void onBlcokContact(long uid, boolean remove) {
        mFriendRepository.removeFriend(uid, remove).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<>());
    }

    @Override
    public void onDeleteMsgNoConatct(String groudId) {
        isDeleteStatus = true;
        mMessageRepository.markAllNewMsgRead(groudId).
                subscribe(new DefaultErrorHandleSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        mMessageRepository.clearAllMessage(groudId)
                                .subscribe(new DefaultErrorHandleSubscriber<Object>() {
                                    @Override
                                    public void onNext(Object o) {
                                        LogUtil.v("删除日志完成");
                                        ToastUtils.showShort("聊天记录清除完成");
                                        mFriendRepository.updateContactFormMessageList(groudId, false, false).subscribe(new DefaultSubscriber<>());//更新列表
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        LogUtil.e(e.getMessage());
                                    }
                                });
                    }
                });
    }

    @Override
    public void onConnectionStatusChanged(final int connectionState) {
        switch (connectionState) {
            case 0://未连接
                if (isVisitToUser) {
                    LogUtil.d("调用重连机制");
                    IMManager.getInstance().startService();
                    mProgress.setVisibility(View.VISIBLE);
                    mTitle.setText(R.string.chat_connecting);
                    mProgress.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (XTcpManager.getXtcpConnectionState() == 0) {
                                mProgress.setVisibility(View.GONE);
                                mTitle.setText(R.string.chat_disconnected);
                            }
                        }
                    }, 2000);
                }
                break;
            case 1://连接中
                LogUtil.d("TCP连接中...");
                mTitle.setText(R.string.chat_connecting);
                mProgress.setVisibility(View.VISIBLE);
                break;
            case 2://已连接
                LogUtil.d("TCP状态正常");
                mTitle.setText("消息");
                mProgress.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onUpdateContactsInfo(long matchId, String nonce) {
        mWCFateRepository.obtainGroupInfo(matchId, nonce, new DefaultSubscriber<GroupInfo>() {
            @Override
            public void onNext(GroupInfo info) {
                super.onNext(info);
                if (info != null && info.getGroup() != null && info.getGroup().getMatch_info() != null) {
                    Observable.just(info)
                            .doOnNext(new Action1<GroupInfo>() {
                                @Override
                                public void call(GroupInfo groupInfo) {
                                    mWCFriendDataRepository.updateContactWhenGroupInfoNew(groupInfo);
                                }
                            }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DefaultSubscriber());
                }
            }
        });
    }

    /**
     * 跳转到未读消息位置
     */
    public void scrollUnreadPosition() {
        if (mRecyclerView == null) {
            return;
        }
        //是否滑动到底部
        if (!mRecyclerView.canScrollVertically(1)) {
            unreadCursor = 0;
            mRecyclerView.smoothScrollToPosition(0);
        } else {
            //没有未读消息，不跳转
            if (mUnreadData == null || mUnreadData.size() <= 0) {
                unreadCursor = 0;
                return;
            }
            if (unreadCursor == mUnreadData.size()) {
                //未读已全部跳转过，回到顶部重新开始定位
                unreadCursor = 0;
                mRecyclerView.smoothScrollToPosition(0);
            } else if (unreadCursor < mUnreadData.size()) {
                //当前有可见未读，跳转到指定未读位置
                int scrollToPosition = mUnreadData.get(unreadCursor);
                scrollItemToTop(scrollToPosition);
                unreadCursor++;
            }
        }
    }

    void scrollItemToTop(int targetPosition) {
        LinearSmoothScroller linearSmoothScroller = new LinearTopSmoothScroller(getContext());
        linearSmoothScroller.setTargetPosition(targetPosition + mAdapter.getHeaderLayoutCount());
        mLinearLayoutManager.startSmoothScroll(linearSmoothScroller);
    }


}
