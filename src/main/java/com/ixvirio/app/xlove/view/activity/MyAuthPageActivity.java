/*
 * Shows the user's authentication items (voice, real person, real name and lover) and sends taps
 * to each item's flow. onResume asks the presenter for auth info, and SimpleMyProfileView passes
 * the result to updateAuthInfoData. That method rebuilds rl_my_auth_list and refreshes the
 * adapter, whose convert method draws each item's state. The click listener runs callbacks only
 * for states -1 and 1. While the screen is registered on the event bus, realNameCheckSuccess
 * reloads the data and onRealNameEvent shows a toast once the real-name page has left the
 * foreground.
 */
package com.ixvirio.app.xlove.view.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.dorrotro.lib.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.widget.adapter.BaseRecyclerAdapter;
import com.ixvirio.app.widget.adapter.BaseRecyclerHolder;
import com.ixvirio.app.xlove.event.MyAuthEvent;
import com.ixvirio.app.xlove.party.event.RealNameCheckEvent;
import com.ixvirio.app.xlove.presenter.WCAuthPresenter;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Index_GetAuthInfo;
import com.ixvirio.app.xlove.utils.WCAuthHelper;
import com.ixvirio.app.xlove.view.MyAuthView;

import java.util.ArrayList;
import java.util.List;

public class MyAuthPageActivity extends LoveTitleBarActivity implements MyAuthEvent {

    private WCAuthPresenter wcAuthPresenter = new WCAuthPresenter();

    private RecyclerView rl_my_auth;
    private BaseRecyclerAdapter<Item> rl_my_auth_adapter;
    /**
     * The same list instance is shared by the adapter and the click listener; updateAuthInfoData
     * clears and refills it in place, so the adapter keeps a valid reference.
     */
    private List<Item> rl_my_auth_list = new ArrayList<>();

    @Override
    public int getContentLayout() {
        return R.layout.wucai_activity_my_auth_page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy; this lets the event callbacks below reach
        // this screen.
        EventBus.register(this);
        // Attached before the first fetch in onResume so the result has somewhere to go.
        wcAuthPresenter.setView(new SimpleMyProfileView());
        initView();
        MobclickAgent.onEvent(Utils.getApp(), "B0205_Me_AuthCenter");
    }

    private void initView() {
        rl_my_auth = findViewById(R.id.rl_my_auth);
        rl_my_auth.setNestedScrollingEnabled(false);
        rl_my_auth.setLayoutManager(new LinearLayoutManager(this));
        rl_my_auth_adapter = new BaseRecyclerAdapter<Item>(this, rl_my_auth_list, R.layout.wucai_activity_my_auth_page_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, Item item, int position, boolean isScrolling) {
                ImageView iv = (ImageView) holder.getView(R.id.iv);
                // With no icon URL, no load is started for this row.
                if (item.icon_url != null && item.icon_url.length() > 0) {
                    GlideApp.with(MyAuthPageActivity.this).load(new GlideUriBuilder(item.icon_url).build()).error(R.drawable.wc_chat_gift_icon).placeholder(R.drawable.wc_chat_gift_icon).into(iv);
                }
                holder.setText(R.id.tv_title, item.title);
                // Rows without reward tips hide that text entirely.
                if (!StringUtils.isEmpty(item.reward_tips)) {
                    holder.getView(R.id.tv_reward_tips).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_reward_tips, item.reward_tips);
                } else {
                    holder.getView(R.id.tv_reward_tips).setVisibility(View.GONE);
                }

                TextView tv_go = (TextView) holder.getView(R.id.tv_go);
                ImageView iv_completed = (ImageView) holder.getView(R.id.iv_completed);
                TextView tv_auth_tips = (TextView) holder.getView(R.id.tv_auth_tips);
                // -1: not yet applied, 0: under review, 1: failed, 2: completed
                switch (item.auth_state) {
                    case -1:
                        tv_go.setVisibility(View.VISIBLE);
                        tv_go.setBackgroundResource(R.drawable.wc_shape_button);
                        // The button label depends on the title: the voice item shows a record
                        // label, the lover item an apply label, and all others a verify label.
                        tv_go.setText("语音认证".equals(item.title) ? "去录制" : ("认证恋人".equals(item.title) ? "申请认证" : "去认证"));
                        tv_auth_tips.setVisibility(View.GONE);
                        iv_completed.setVisibility(View.GONE);
                        break;
                    case 0:
                        tv_go.setVisibility(View.VISIBLE);
                        tv_go.setBackgroundResource(R.drawable.wc_shape_rectangle_22dp_d7d8d9);
                        tv_go.setText("审核中");
                        tv_auth_tips.setVisibility(View.GONE);
                        iv_completed.setVisibility(View.GONE);
                        break;
                    case 2:
                        tv_go.setVisibility(View.GONE);
                        tv_auth_tips.setVisibility(View.GONE);
                        iv_completed.setVisibility(View.VISIBLE);
                        break;
                    // A failed item looks like a not-yet-applied one, except that the auth tips
                    // text is shown as well.
                    case 1:
                        tv_go.setVisibility(View.VISIBLE);
                        tv_go.setBackgroundResource(R.drawable.wc_shape_button);
                        tv_go.setText("语音认证".equals(item.title) ? "去录制" : ("认证恋人".equals(item.title) ? "申请认证" : "去认证"));
                        tv_auth_tips.setVisibility(View.VISIBLE);
                        iv_completed.setVisibility(View.GONE);
                        break;

                }
            }
        };
        rl_my_auth_adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // The position indexes rl_my_auth_list directly, so rows match list order.
                Item item = rl_my_auth_list.get(position);
                int state = item.auth_state;
                // Items under review (0) or completed (2) ignore taps, as do items with no
                // callback.
                if ((state == -1 || state == 1) && item.callback != null) {
                    item.callback.onReceiveValue(item.auth_state);
                }
            }
        });
        rl_my_auth.setAdapter(rl_my_auth_adapter);
        TextView tv_bottom_tip = findViewById(R.id.tv_bottom_tip);
        String content = tv_bottom_tip.getText().toString();
        SpannableString spannableString = new SpannableString(content);
        // The last four characters of the bottom tip act as a link
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                try {
                    // The target URI is read from shared preferences under "auth_question"; any
                    // exception while routing is caught, so a bad value does nothing.
                    Router.createStationWithUri(SPTools.getAppSP().getString("auth_question")).start(MyAuthPageActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.argb(255, 30, 72, 136));
            }
        }, content.length() - 4, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the ClickableSpan would never receive taps.
        tv_bottom_tip.setMovementMethod(LinkMovementMethod.getInstance());
        tv_bottom_tip.setText(spannableString);
    }

    /**
     * Separates the first resume from later ones, which request the same data with a different
     * flag.
     */
    private boolean isFirst = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            // Only the first resume passes true; every later resume, for example after returning
            // from an auth flow, passes false.
            wcAuthPresenter.get_v1_index_getauthinfo(AccountManager.getAccount().getUid(), true);
        } else {
            wcAuthPresenter.get_v1_index_getauthinfo(AccountManager.getAccount().getUid(), false);
        }
    }

    private boolean isVoice;
    private boolean isTruePerson;
    private boolean isTrueName;

    private void updateAuthInfoData(Entity_V1_Index_GetAuthInfo authInfo) {
        // Clearing first means that a null or empty response leaves an empty list on screen.
        rl_my_auth_list.clear();
        if (authInfo == null || authInfo.list == null || authInfo.list.size() == 0) {
            rl_my_auth_adapter.notifyDataSetChanged();
            return;
        }
        // Only the four known names produce rows; any other entry is skipped, and rows keep the
        // response's order.
        for (Entity_V1_Index_GetAuthInfo._AuthInfo auth_info : authInfo.list) {
            if ("语音认证".equals(auth_info.name)) {
                // These flags are set only when their item appears, so an item missing from a
                // later response keeps its earlier value.
                isVoice = auth_info.status == 2;
                Item item = new Item(auth_info.name, auth_info.desc, R.drawable.wc_ic_auth_page_voice, auth_info.icon, "去录制", auth_info.status, value -> {
                    Router.Wucai.createVoiceSignatureStation().start(MyAuthPageActivity.this);
                });
                rl_my_auth_list.add(item);
            } else if ("真人认证".equals(auth_info.name)) {
                isTruePerson = auth_info.status == 2;
                Item item = new Item(auth_info.name, auth_info.desc, R.drawable.wc_ic_auth_page_real_person, auth_info.icon, "去认证", auth_info.status, value -> {
                    Router.Wucai.createMyAuthPageRealPersonStation().start(MyAuthPageActivity.this);
                });
                rl_my_auth_list.add(item);
            } else if ("实名认证".equals(auth_info.name)) {
                isTrueName = auth_info.status == 2;
                Item item = new Item(auth_info.name, auth_info.desc, R.drawable.wc_ic_auth_page_real_name, auth_info.icon, "去认证", auth_info.status, value -> {
                    // Real-name authentication is started by posting an event instead of opening a
                    // page from here.
                    EventBus.postMain(RealNameCheckEvent.class).realName();
                });
                rl_my_auth_list.add(item);
            } else if ("认证恋人".equals(auth_info.name)) {
                Item item = new Item(auth_info.name, auth_info.desc, R.drawable.wc_ic_auth_page_sincere, auth_info.icon, "申请认证", auth_info.status, value -> {
                    // Applying requires voice, real-person and real-name authentication first
                    if (isTrueName && isTruePerson && isVoice) {
                        try {
                            // A missing "apply_auth" key falls back to an empty string, and any
                            // routing exception is caught.
                            Router.createStationWithUri(SPTools.getAppSP().getString("apply_auth", "")).start(MyAuthPageActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        WCAuthHelper.showLoverDialog(MyAuthPageActivity.this);
                    }
                });
                rl_my_auth_list.add(item);
            }
        }
        rl_my_auth_adapter.notifyDataSetChanged();
    }

    /**
     * Connects presenter callbacks to the blocking loader and to the list rebuild.
     */
    private class SimpleMyProfileView extends MyAuthView.AbsMyAuthView {
        @Override
        public void showLoading() {
            super.showLoading();
            showBlockLoading("加载中...");
        }

        @Override
        public void hideLoading() {
            super.hideLoading();
            hideBlockLoading();
        }

        @Override
        public void updateAuthInfo(long user_id, Entity_V1_Index_GetAuthInfo entity) {
            super.updateAuthInfo(user_id, entity);
            updateAuthInfoData(entity);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wcAuthPresenter.setView(null);
        EventBus.unregister(this);
    }

    /**
     * convert reads title, icon_url, reward_tips and auth_state, and the click listener reads
     * callback.
     */
    private class Item {
        public int rsId;
        public String title, icon_url, btnText, reward_tips;
        public ValueCallback<Integer> callback;
        public int auth_state;

        public Item(String title, String reward_tips, int rsId, String icon_url, String btnText, int auth_state, ValueCallback<Integer> callback) {
            this.title = title;
            this.reward_tips = reward_tips;
            this.rsId = rsId;
            this.icon_url = icon_url;
            this.btnText = btnText;
            this.auth_state = auth_state;
            this.callback = callback;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The switch only has a default case, so taps routed here do nothing extra.
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onRealNameEvent() {
        // Wait until the real-name page is no longer in front before showing the toast
        new Thread(new Runnable() {
            // Cleared at the same time as the break below; either one ends the polling loop.
            boolean loop = true;

            @Override
            public void run() {
                // Checks every 200 ms on a background thread which activity is in front.
                while (loop) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Activity activity = AppUtils.currentActivity();
                    // While the real-name page is still in front, the loop keeps waiting; the
                    // toast is posted through mH because it must be shown on the main thread.
                    if (!(activity instanceof MyAuthPageRealNameActivity)) {
                        mH.post(() -> {
                            ToastUtils.showShort("实名认证成功！");
                        });
                        loop = false;
                        break;
                    }
                }
            }
        }).start();
    }

    /**
     * Built while the activity is constructed, so it is bound to that thread's looper, which is
     * the main thread for activities.
     */
    private Handler mH = new Handler();

    @Override
    public void realNameCheckSuccess() {
        // Reloads with false, just like a later resume, so the real-name row reflects the new
        // state.
        wcAuthPresenter.get_v1_index_getauthinfo(AccountManager.getAccount().getUid(), false);
    }
}
