/*
 * Shows one of four settings panels, chosen by a status value read from the launching intent:
 * privacy toggles plus a party-status choice, general toggles, new-message notification toggles,
 * or the blocked-user list. Every toggle state lives in UserConfig under a string key that
 * defaults to true. A click reads the stored value, flips the icon and writes the negation back.
 * The notification toggles and the party-status choice also send the new value to the server
 * through the repository. Privacy mode also fetches the server's settings into UserConfig and
 * reselects the party row. The blocked list is loaded from the repository, and a long press can
 * unblock a user.
 */
package com.ixvirio.app.classes.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.settings.SettingAppConfigStation;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.AppUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.model.UserConfig;
import com.ixvirio.app.utils.TimeUtils;
import com.ixvirio.app.widget.adapter.BaseRecyclerAdapter;
import com.ixvirio.app.widget.adapter.BaseRecyclerHolder;
import com.ixvirio.app.xlove.chat.event.DeleteMsgEvent;
import com.ixvirio.app.xlove.repository.WCMyHomePageRepository;
import com.ixvirio.app.xlove.repository.api.WCMyHomePageApi;
import com.ixvirio.app.xlove.repository.datasource.WCMyHomePageRemoteDataSource;
import com.ixvirio.app.xlove.repository.entity.BlackUserListEntity;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Config_GetSetUpInfo_Resp;
import com.ixvirio.app.xlove.view.dialog.ReconfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class SettingAppConfigActivity extends LoveTitleBarActivity {

    /**
     * A single layout carries all four panels, and each init method makes only its own container
     * visible, so the views of the other panels stay unused.
     */
    @Override
    public int getContentLayout() {
        return R.layout.settings_appconfig_activity;
    }


    private LinearLayout mLeNews, mLeComm;//新消息通知 通用设置

    private TextView mTvEmpty;
    private RecyclerView mRecyclerView;
    private FrameLayout mFrameLayout;
    /**
     * Bound to the shared data list below; the list is changed in place and the adapter is then
     * notified, so the list object must never be replaced.
     */
    private BaseRecyclerAdapter<BlackUserListEntity.ListBean> mAdapter;
    private List<BlackUserListEntity.ListBean> data = new ArrayList<>();

    /**
     * One repository per activity instance serves every network call here: blocked list, unblock,
     * settings query and settings update.
     */
    private WCMyHomePageRepository repository = new WCMyHomePageRepository(new WCMyHomePageRemoteDataSource(new WCMyHomePageApi()));

    private ImageView mImgNews, mImgNotify, mImgVoice, mImgPlay;//新消息通知图片
    private ImageView mImgBianta, mImgDynamicVideoPlay;//通用设置

    /*以下4个id代表操作内容*/
    public static final int PRICY_STATUS = 1;//隐私
    public static final int COMM_STATUS = 2;//通用
    public static final int NEWS_STATUS = 3;//新消息
    public static final int BLACK_STATUS = 4;//黑名单

    /**
     * These views and the party adapter are looked up or created only in initPrivacy, so they stay
     * null in the other three modes.
     */
    private RelativeLayout privacyRelativeLayout;
    private ImageView ivPartyRec;
    private ImageView ivGameVisitRec;
    private ImageView ivCustomServiceRec;
    private ImageView ivCustomAdsRec;
    private RecyclerView recyclerViewOptions;
    private SocialSettingPartyStatusAdapter partyStatusAdapter;
    /**
     * Filled with three option labels in initPrivacy; row index i stands for the stored and sent
     * party_status value i + 1.
     */
    private List<String> partyStatusDataList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title status picks the panel; a value outside 1 to 4 matches no branch, so no title
        // is set and no panel is shown.
        final SettingAppConfigStation station = Router.Settings.getSettingAppConfigStation(getIntent());
        if (station.getTitleStatus() == PRICY_STATUS) {
            topBarLayout.setTitle("隐私设置");
            initPrivacy();
        } else if (station.getTitleStatus() == COMM_STATUS) {
            topBarLayout.setTitle("通用设置");
            initComm();
        } else if (station.getTitleStatus() == NEWS_STATUS) {
            topBarLayout.setTitle("新消息通知");
            initNews();
        } else if (station.getTitleStatus() == BLACK_STATUS) {
            topBarLayout.setTitle("黑名单");
            initBlack();
        }
        // The server query runs only in privacy mode, and only after initPrivacy has created
        // partyStatusAdapter, which its response reselects through updatePrivacy.
        if (station.getTitleStatus() == PRICY_STATUS){
            queryUserSetting();
        }
    }

    private void initPrivacy(){
        privacyRelativeLayout = findViewById(R.id.re_pricR);
        privacyRelativeLayout.setVisibility(View.VISIBLE);
        ivPartyRec = findViewById(R.id.iv_party_rec);
        ivGameVisitRec = findViewById(R.id.iv_game_visit_rec);
        ivCustomServiceRec = findViewById(R.id.iv_custom_service_rec);
        ivCustomAdsRec = findViewById(R.id.iv_custom_ads_rec);

        // The icons start from the stored values, so a key that was never written shows as on
        // because every default here is true.
        ivPartyRec.setImageResource(UserConfig.getBoolean("setting_privacy_party_rec", true) ? R.drawable.common_toggle_on:R.drawable.common_toggle_off);
        ivGameVisitRec.setImageResource(UserConfig.getBoolean("setting_privacy_game_visit_rec", true) ? R.drawable.common_toggle_on:R.drawable.common_toggle_off);
        ivCustomServiceRec.setImageResource(UserConfig.getBoolean("setting_privacy_custom_services_rec", true) ? R.drawable.common_toggle_on:R.drawable.common_toggle_off);
        ivCustomAdsRec.setImageResource(UserConfig.getBoolean("setting_privacy_custom_ads_rec", true) ? R.drawable.common_toggle_on:R.drawable.common_toggle_off);

        ivPartyRec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click reads the stored value, not the icon, and then flips both together;
                // these two privacy toggles are kept locally only and send nothing to the server.
                boolean party_rec = UserConfig.getBoolean("setting_privacy_party_rec", true);
                if (party_rec){
                    ivPartyRec.setImageResource(R.drawable.common_toggle_off);
                }else {
                    ivPartyRec.setImageResource(R.drawable.common_toggle_on);
                }
                UserConfig.setBoolean("setting_privacy_party_rec", !party_rec);
            }
        });

        ivGameVisitRec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean game_visit_rec = UserConfig.getBoolean("setting_privacy_game_visit_rec", true);
                if (game_visit_rec){
                    ivGameVisitRec.setImageResource(R.drawable.common_toggle_off);
                }else {
                    ivGameVisitRec.setImageResource(R.drawable.common_toggle_on);
                }
                UserConfig.setBoolean("setting_privacy_game_visit_rec", !game_visit_rec);
            }
        });

        ivCustomServiceRec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean custom_service_rec = UserConfig.getBoolean("setting_privacy_custom_services_rec", true);
                if (custom_service_rec){
                    // Turning custom services off needs confirmation: the value and icon change
                    // only inside ensureClick, so cancelling leaves both on, while turning it back
                    // on happens at once.
                    showCheckDialog("关闭个性化服务", "关闭后不会再为你推荐个性化内容，浏览体验将下降", new checkDialogCallBack() {
                        @Override
                        public void ensureClick(ReconfirmDialog dialog) {
                            UserConfig.setBoolean("setting_privacy_custom_services_rec", false);
                            ivCustomServiceRec.setImageResource(R.drawable.common_toggle_off);
                            dialog.dismiss();
                        }
                    });
                }else {
                    ivCustomServiceRec.setImageResource(R.drawable.common_toggle_on);
                    UserConfig.setBoolean("setting_privacy_custom_services_rec", true);
                }

            }
        });

        ivCustomAdsRec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same confirm-to-turn-off flow as the services toggle, under its own key and
                // dialog text.
                boolean custom_ads_rec = UserConfig.getBoolean("setting_privacy_custom_ads_rec", true);
                if (custom_ads_rec){
                    showCheckDialog("关闭个性化广告推荐", "关闭后，你仍然会看到广告，但相关性会降低", new checkDialogCallBack() {
                        @Override
                        public void ensureClick(ReconfirmDialog dialog) {
                            UserConfig.setBoolean("setting_privacy_custom_ads_rec", false);
                            ivCustomAdsRec.setImageResource(R.drawable.common_toggle_off);
                            dialog.dismiss();
                        }
                    });
                }else {
                    ivCustomAdsRec.setImageResource(R.drawable.common_toggle_on);
                    UserConfig.setBoolean("setting_privacy_custom_ads_rec", true);
                }
            }
        });

        recyclerViewOptions = findViewById(R.id.rv_partyStatusOptions);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewOptions.setLayoutManager(manager);
        // The three labels are added in order, and their positions 0, 1 and 2 map to party_status
        // 1, 2 and 3.
        partyStatusDataList.add("对所有人共享派对状态");
        partyStatusDataList.add("只对好友共享派对状态");
        partyStatusDataList.add("对所有人关闭派对状态");
        partyStatusAdapter = new SocialSettingPartyStatusAdapter(partyStatusDataList);
        partyStatusAdapter.setClickListen(new SocialSettingPartyStatusAdapter.OnItemClickListen() {
            @Override
            public void onItemClick(int position) {
                // Example: tapping the second row (position 1) checks it, sends party_status 2 to
                // the server and stores 2 locally; the local value is written whatever the server
                // returns.
                partyStatusAdapter.setSelectPosition(position);
                updateUserSettingStatus("party_status", position + 1);
                UserConfig.setInt("party_status", position + 1);
            }
        });
        recyclerViewOptions.setAdapter(partyStatusAdapter);

        // Applies the stored party_status to the list before the server query has answered.
        updatePrivacy();
    }

    //更新用户隐私设置
    private void updatePrivacy() {
        // The null check guards against modes other than privacy, where the adapter is never
        // created; the query response calls this method.
        if (partyStatusAdapter != null) {
            // Stored values 1 to 3 map to rows 0 to 2 and the default 1 selects the first row; a
            // stored 0 gives -1, which matches no row, so nothing is checked.
            partyStatusAdapter.setSelectPosition(UserConfig.getInt("party_status",1) - 1);
            partyStatusAdapter.notifyDataSetChanged();
        }


    }

    /**
     * A single-choice list of string options, where the checked index is held in the adapter; a
     * row click only reports its position, and the caller must call setSelectPosition to move the
     * check.
     */
    static class SocialSettingPartyStatusAdapter extends RecyclerView.Adapter<SocialSettingPartyStatusAdapter.OptionViewHolder> {

        List<String> dataList = new ArrayList<>();
        private OnItemClickListen clickListen;
        /**
         * Starts at 0, so the first row is checked until a position is set.
         */
        private int selectPosition;
        private Context mContext;

        public void setDataList(List<String> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }


        public SocialSettingPartyStatusAdapter(List<String> dataList) {
            this.dataList = dataList;
        }

        public void setClickListen(OnItemClickListen clickListen) {
            this.clickListen = clickListen;
        }

        public int getSelectPosition() {
            return selectPosition;
        }

        /**
         * Rebinds every row so that both the old and the new checked boxes are redrawn.
         */
        public void setSelectPosition(int selectPosition) {
            this.selectPosition = selectPosition;
            notifyDataSetChanged();
        }


        @NonNull
        @Override
        public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Keeps the parent's context from the most recent inflation.
            mContext = parent.getContext();
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_social_setting_party_status, parent, false);
            return new OptionViewHolder(view);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onBindViewHolder(@NonNull OptionViewHolder holder, @SuppressLint("RecyclerView") int position) {
            holder.optionName.setText(dataList.get(position));

            if (position == getSelectPosition()) {
                holder.checkBoxOption.setChecked(true);
            } else {
                holder.checkBoxOption.setChecked(false);
            }

            // Each row but the last shows its divider; with three rows, rows 0 and 1 show it and
            // row 2 hides it.
            if (position < dataList.size() - 1) {
                holder.line.setVisibility(View.VISIBLE);
            } else {
                holder.line.setVisibility(View.GONE);
            }

            holder.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click does nothing until a listener has been set.
                    if (clickListen == null) return;
                    clickListen.onItemClick(position);
                }
            });

        }

        @Override
        public void onDetachedFromRecyclerView(@androidx.annotation.NonNull RecyclerView recyclerView) {
            super.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        /**
         * Caches the row container, label, check box and divider by id so binding does no lookups.
         */
        class OptionViewHolder extends RecyclerView.ViewHolder {

            View parent;
            TextView optionName;
            CheckBox checkBoxOption;
            View line;

            public OptionViewHolder(@NonNull View itemView) {
                super(itemView);
                parent = itemView.findViewById(R.id.parent);
                optionName = itemView.findViewById(R.id.tv_socialPartyStatusOption);
                checkBoxOption = itemView.findViewById(R.id.ch_option);
                line = itemView.findViewById(R.id.v_line);
            }

        }

        public interface OnItemClickListen {
            void onItemClick(int position);
        }
    }

    //隐私设置需要
    private void showCheckDialog(String title, String content, checkDialogCallBack callBack) {
        ReconfirmDialog dialog = new ReconfirmDialog(AppUtils.currentActivity());
        dialog.setTvTitle(title).setTvContent(content)
                .setTvCancel("取消").setTvEnsure("确定")
                .setClickListener(new ReconfirmDialog.ClickListener() {
                    @Override
                    public void clickCancel(ReconfirmDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickEnsure(ReconfirmDialog dialog) {
                        callBack.ensureClick(dialog);
                    }
                });
        // XPopup shows the dialog as a custom popup over a tinted background.
        new XPopup.Builder(AppUtils.currentActivity())
                .shadowBgColor(Color.parseColor("#B3000000"))
                .asCustom(dialog)
                .show();
    }

    /**
     * Runs only on confirmation, and receives the dialog so the handler can dismiss it after
     * applying the change.
     */
    private interface checkDialogCallBack {
        void ensureClick(ReconfirmDialog dialog);
    }


    /**
     * The general toggles work like the privacy ones: a local flip of a stored boolean with no
     * server call.
     */
    private void initComm() {
        mLeComm = findViewById(R.id.le_comm);
        mLeComm.setVisibility(View.VISIBLE);
        mImgBianta = findViewById(R.id.imageView_bianta);
        mImgDynamicVideoPlay = findViewById(R.id.imageView_dynamic_video_play);
        // Must run after both views are found, since it sets their icons from the stored values.
        updateComm();
        mImgBianta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The common_setting_bianta key defaults to true, so the toggle shows on until the
                // user turns it off.
                boolean isTransform = UserConfig.getBoolean("common_setting_bianta", true);
                if (isTransform){//变态
                    mImgBianta.setImageResource(R.drawable.common_toggle_off);
                }else {//普通模式
                    mImgBianta.setImageResource(R.drawable.common_toggle_on);
                }
                UserConfig.setBoolean("common_setting_bianta", !isTransform);
            }
        });

        mImgDynamicVideoPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isPlay = UserConfig.getBoolean("dynamic_video_play", true);
                if (isPlay) {
                    mImgDynamicVideoPlay.setImageResource(R.drawable.common_toggle_off);
                } else {
                    mImgDynamicVideoPlay.setImageResource(R.drawable.common_toggle_on);
                }
                UserConfig.setBoolean("dynamic_video_play", !isPlay);
            }
        });
    }


    /*从app中获取数据显示
      true是手机震动,视频播放或者推送,false是非手机震动或推送
      */
    private void updateComm() {
        // On icon for true and off icon for false, the same mapping used on every toggle in this
        // screen.
        boolean isTransform = UserConfig.getBoolean("common_setting_bianta", true);
        if (isTransform) {//变态
            mImgBianta.setImageResource(R.drawable.common_toggle_on);
        } else {//普通模式
            mImgBianta.setImageResource(R.drawable.common_toggle_off);
        }
        boolean isPlay = UserConfig.getBoolean("dynamic_video_play", true);
        if (isPlay) {
            mImgDynamicVideoPlay.setImageResource(R.drawable.common_toggle_on);
        } else {
            mImgDynamicVideoPlay.setImageResource(R.drawable.common_toggle_off);
        }
    }

    private void initNews() {
        mLeNews = findViewById(R.id.le_news);
        mLeNews.setVisibility(View.VISIBLE);
        mImgNews = findViewById(R.id.imageView_news);
        mImgNotify = findViewById(R.id.imageView_notify);
        mImgVoice = findViewById(R.id.imageView_voice);
        mImgPlay = findViewById(R.id.imageView_play);

        // Icons are drawn from the stored values before the click listeners are attached.
        updateNews();

        mImgNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isNews = UserConfig.getBoolean("new_msg", true);
                if (isNews) {
                    mImgNews.setImageResource(R.drawable.common_toggle_off);
                } else {
                    mImgNews.setImageResource(R.drawable.common_toggle_on);
                }
                // The server gets the new value as 1 or 0 before it is stored locally; the
                // subscriber ignores the reply, so the local value and icon change even if the
                // request fails.
                updateUserSetting("new_msg", !isNews);
                UserConfig.setBoolean("new_msg", !isNews);
            }
        });

        mImgNotify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isNotify = UserConfig.getBoolean("detail_msg", true);
                if (isNotify) {
                    mImgNotify.setImageResource(R.drawable.common_toggle_off);
                } else {
                    mImgNotify.setImageResource(R.drawable.common_toggle_on);
                }
                updateUserSetting("detail_msg", !isNotify);
                UserConfig.setBoolean("detail_msg", !isNotify);
            }
        });

        mImgVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isVoice = UserConfig.getBoolean("voice", true);
                if (isVoice) {
                    mImgVoice.setImageResource(R.drawable.common_toggle_off);
                } else {
                    mImgVoice.setImageResource(R.drawable.common_toggle_on);
                }
                updateUserSetting("voice", !isVoice);
                UserConfig.setBoolean("voice", !isVoice);
            }
        });

        mImgPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mImgPlay view is bound to the "shake" key.
                boolean isPlay = UserConfig.getBoolean("shake", true);
                if (isPlay) {
                    mImgPlay.setImageResource(R.drawable.common_toggle_off);
                } else {
                    mImgPlay.setImageResource(R.drawable.common_toggle_on);
                }
                updateUserSetting("shake", !isPlay);
                UserConfig.setBoolean("shake", !isPlay);
            }
        });
    }

    /*从app中获取数据显示
    true是手机震动,视频播放或者推送,false是非手机震动或推送
    */
    private void updateNews() {
        // Each of the four keys defaults to true, so on a first visit every notification icon
        // shows on.
        boolean isNews = UserConfig.getBoolean("new_msg", true);
        if (isNews) {
            mImgNews.setImageResource(R.drawable.common_toggle_on);
        } else {
            mImgNews.setImageResource(R.drawable.common_toggle_off);
        }

        boolean isNotify = UserConfig.getBoolean("detail_msg", true);
        if (isNotify) {
            mImgNotify.setImageResource(R.drawable.common_toggle_on);
        } else {
            mImgNotify.setImageResource(R.drawable.common_toggle_off);
        }

        boolean isVoice = UserConfig.getBoolean("voice", true);
        if (isVoice) {
            mImgVoice.setImageResource(R.drawable.common_toggle_on);
        } else {
            mImgVoice.setImageResource(R.drawable.common_toggle_off);
        }


        boolean isPlay = UserConfig.getBoolean("shake", true);
        if (isPlay) {
            mImgPlay.setImageResource(R.drawable.common_toggle_on);
        } else {
            mImgPlay.setImageResource(R.drawable.common_toggle_off);
        }

    }


    private void initBlack() {
        mRecyclerView = findViewById(R.id.recyclerView);
        mFrameLayout = findViewById(R.id.fr_black);
        mTvEmpty = findViewById(R.id.tv_empty);
        mFrameLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Binds each blocked user's nickname, a label with the formatted block time, and the
        // avatar loaded through Glide.
        mAdapter = new BaseRecyclerAdapter<BlackUserListEntity.ListBean>(this, data, R.layout.item_black) {
            @Override
            public void convert(BaseRecyclerHolder holder, BlackUserListEntity.ListBean list, int position, boolean isScrolling) {
                holder.setText(R.id.tv_name, list.getNickname());
                holder.setText(R.id.tv_time, "拉黑时间：" + TimeUtils.getFormatTime(list.getBlock_ts()));
                GlideApp.with(SettingAppConfigActivity.this).load(new GlideUriBuilder(list.getAvatar()).build()).into((ImageView) holder.getView(R.id.img_avator));
            }
        };
        // A row click opens that user's home page for a result; onActivityResult then reloads the
        // whole blocked list.
        mAdapter.setOnItemClickListener((parent, view, position) -> Router.Wucai.createMyHomePageStation().
                setTargetId(data.get(position).getUid()).
                setBannerImgUrl(data.get(position).getAvatar()).
                setFrom(SettingAppConfigActivity.class.getName()).
                startForResult(this, 4248));
        mAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener2() {
            @Override
            public boolean onItemLongClick(RecyclerView parent, View view, int position) {
                // The row is captured at long-press time, so the later removal targets this exact
                // object even if the list has changed meanwhile.
                final BlackUserListEntity.ListBean item = data.get(position);
                new XPopup.Builder(SettingAppConfigActivity.this)
                        .maxHeight(800)
                        .isDarkTheme(true)
                        .isDestroyOnDismiss(true)
                        .asCenterList("请选择一项", new String[]{"取消拉黑"}, new OnSelectListener() {
                            @Override
                            public void onSelect(int i, String text) {
                                // The list has one entry, so index 0 is the only unblock choice.
                                if (i == 0) {
                                    repository.get_V1_Block_Remove(item.getUid(), new DefaultSubscriber<String>() {
                                        @Override
                                        public void onNext(String entity) {
                                            super.onNext(entity);
                                            LogUtil.d("onNext({})", entity);
                                            // The row is removed only after the server confirms
                                            // the unblock, and the event is posted first so its
                                            // listeners still receive the uid. The row was
                                            // captured when the long click happened.
                                            EventBus.postMain(DeleteMsgEvent.class).onBlcokContact(item.getUid(), false);
                                            data.remove(item);
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            }
                        }).show();
                // Returns false after showing the popup.
                return false;
            }

            @Override
            public boolean onItemLongClick(RecyclerView parent, View itemView, int position, RecyclerView.ViewHolder holder) {
                return false;
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // First load of the list: a non-empty result replaces the contents and shows the list,
        // while a null or empty result hides the list and shows the empty text without clearing
        // the old rows.
        repository.obtainBlcokList(new DefaultSubscriber<BlackUserListEntity>() {
            @Override
            public void onNext(BlackUserListEntity entity) {
                super.onNext(entity);
                if (entity != null && entity.getList() != null && entity.getList().size() > 0) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mTvEmpty.setVisibility(View.GONE);
                    data.clear();
                    data.addAll(entity.getList());
                    mAdapter.notifyDataSetChanged();
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                    mTvEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Maps the boolean to 1 or 0; the empty subscriber ignores both success and failure.
     */
    private void updateUserSetting(String key, boolean status) {
        repository.updateUserSetting(key, status ? 1 : 0, new DefaultSubscriber<String>() {
        });
    }

    /**
     * Sends the integer as given; used for party_status, whose values run from 1 to 3.
     */
    private void updateUserSettingStatus(String key, int status) {
        repository.updateUserSetting(key, status, new DefaultSubscriber<String>() {
        });
    }

    private void queryUserSetting() {
        repository.get_V1_Config_GetSetUpInfo(new DefaultSubscriber<Entity_V1_Config_GetSetUpInfo_Resp>(){

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(Entity_V1_Config_GetSetUpInfo_Resp entityV1ConfigGetSetUpInfoResp) {
                super.onNext(entityV1ConfigGetSetUpInfoResp);
                // A null response, a missing set_infos or an empty one changes nothing locally.
                if (entityV1ConfigGetSetUpInfoResp != null && entityV1ConfigGetSetUpInfoResp.set_infos != null && entityV1ConfigGetSetUpInfoResp.set_infos.size() > 0) {
                    for (Entity_V1_Config_GetSetUpInfo_Resp._Set_info set_info : entityV1ConfigGetSetUpInfoResp.set_infos) {
                        // party_status is stored as an int; every other key is stored as a boolean
                        // that is true only when status is 1, so a status of 0 or 2 stores false.
                        if (set_info.key.equals("party_status")){
                            UserConfig.setInt(set_info.key, set_info.status);
                        }else {
                            UserConfig.setBoolean(set_info.key, set_info.status == 1);

                        }
                    }

                    // Reselects the party row from the freshly stored party_status.
                    updatePrivacy();
                }
            }
        });
    }


    /**
     * 销毁activity返回出场动画
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the back key the activity finishes with a slide-out animation, and super is still
        // called with the same event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SettingAppConfigActivity.this.finish();
            overridePendingTransition(R.anim.push_right_in,
                    R.anim.push_right_out);
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the blocked list after any returning activity, using the same show-list or
        // show-empty logic as the first load.
        repository.obtainBlcokList(new DefaultSubscriber<BlackUserListEntity>() {
            @Override
            public void onNext(BlackUserListEntity entity) {
                super.onNext(entity);
                if (entity != null && entity.getList() != null && entity.getList().size() > 0) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mTvEmpty.setVisibility(View.GONE);
                    SettingAppConfigActivity.this.data.clear();
                    SettingAppConfigActivity.this.data.addAll(entity.getList());
                    mAdapter.notifyDataSetChanged();
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                    mTvEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
