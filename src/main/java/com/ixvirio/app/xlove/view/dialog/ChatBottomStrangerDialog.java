/*
 * Bottom popup shown for a chat with a stranger. It lists gifts from a StrangerChatCheckEntity in
 * a three-column grid, keeps one selected, and on continue asks WCChatRepository to unlock the
 * chat with the target user using the selected gift. onCreate runs initView, initData and
 * bindListen in that order, because initData needs the adapter built by initView and creates the
 * repository that the continue handler uses. Exit closes the popup and finishes XLoveChatActivity.
 * A VIP tip, visible only to non-VIP users, opens a route stored in app preferences.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.widget.adapter.BaseRecyclerAdapter;
import com.ixvirio.app.widget.adapter.BaseRecyclerHolder;
import com.ixvirio.app.xlove.chat.ui.activity.XLoveChatActivity;
import com.ixvirio.app.xlove.repository.WCChatRepository;
import com.ixvirio.app.xlove.repository.api.WCChatApi;
import com.ixvirio.app.xlove.repository.datasource.WCChatRemoteDataSource;
import com.ixvirio.app.xlove.repository.entity.chat.StrangerChatCheckEntity;

import java.util.ArrayList;
import java.util.List;

public class ChatBottomStrangerDialog extends BottomPopupView {
    private TextView tvTitle;
    private TextView tvDesc;
    private RecyclerView rvGifts;
    private TextView tvExit;
    private TextView tvContinue;
    private TextView tvVipTips;
    /**
     * Id of the user whose chat is unlocked, passed to postStrangerUnlock.
     */
    private long targetId;

    /**
     * Starts empty and is replaced by the entity's gift list in the constructor; the adapter and
     * the click handlers all work on this same list object.
     */
    private List<StrangerChatCheckEntity.Gifts> mData = new ArrayList<>();
    private BaseRecyclerAdapter<StrangerChatCheckEntity.Gifts> mAdapter;

    private WCChatRepository chatRepository;

    private StrangerChatCheckEntity chatCheckEntity;
    private Context mContext;

    public ChatBottomStrangerDialog(@NonNull Context context, StrangerChatCheckEntity strangerChatCheckEntity, long targetId) {
        super(context);
        mContext = context;
        chatCheckEntity = strangerChatCheckEntity;
        // With a null entity the empty list is kept, so the grid shows nothing and initData
        // returns early.
        if (strangerChatCheckEntity != null) {
            mData = strangerChatCheckEntity.getGifts();
        }
        this.targetId = targetId;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_chat_stranger_bottom;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initData();
        bindListen();
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvDesc = findViewById(R.id.tv_desc);
        rvGifts = findViewById(R.id.rv_gifts);
        tvExit = findViewById(R.id.tv_exit);
        tvContinue = findViewById(R.id.tv_continue);
        tvVipTips = findViewById(R.id.tv_vip_tips);

        mAdapter = new BaseRecyclerAdapter<StrangerChatCheckEntity.Gifts>(getContext(), mData, R.layout.item_dialog_chat_bottom_stranger_gift) {
            @Override
            public void convert(BaseRecyclerHolder holder, StrangerChatCheckEntity.Gifts gifts, int position, boolean isScrolling) {
                ImageView img = holder.getView(R.id.img);
                GlideApp.with(img.getContext()).load(gifts.getIcon()).placeholder(R.drawable.wc_chat_gift_icon).error(R.drawable.wc_chat_gift_icon)
                        .into(img);
                holder.setText(R.id.tv_title, gifts.getName());
                View imgSelect = holder.getView(R.id.img_select);
                imgSelect.setVisibility(gifts.isSelect() ? View.VISIBLE : View.INVISIBLE);
                // Gifts with a free count show that count, and the rest show their coin price. For
                // example, free_cnt 3 shows x3, while free_cnt 0 with coin 20 shows 20 followed by
                // a coin label.
                if (gifts.getFree_cnt() > 0) {
                    holder.setText(R.id.tv_coin, "x" + gifts.getFree_cnt());
                } else {
                    holder.setText(R.id.tv_coin, gifts.getCoin() + "金币");
                }
            }
        };
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Single selection: the tapped gift is flagged, every other one is cleared, and
                // then the whole grid is redrawn.
                for (int i = 0; i < mData.size(); i++) {
                    if (position == i) {
                        mData.get(i).setSelect(true);
                    } else {
                        mData.get(i).setSelect(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        rvGifts.setLayoutManager(layoutManager);
        rvGifts.setAdapter(mAdapter);
    }

    private void initData() {
        // Both the list and the entity are needed; without them the VIP tip keeps its layout state
        // and no repository is created.
        if (mData == null || chatCheckEntity == null) {
            return;
        }
        tvVipTips.setText(chatCheckEntity.getVip_desc());
        // The tip is made INVISIBLE rather than GONE for VIP users, so it still takes up its space
        // in the layout.
        tvVipTips.setVisibility(chatCheckEntity.isIs_vip() ? View.INVISIBLE : View.VISIBLE);
        chatRepository = new WCChatRepository(new WCChatRemoteDataSource(new WCChatApi()));
        // Selects the first gift by default, so continue has one selected whenever the list is not
        // empty.
        for (int i = 0; i < mData.size(); i++) {
            if (i == 0) {
                mData.get(i).setSelect(true);
            } else {
                mData.get(i).setSelect(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void bindListen() {
        tvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mData == null) {
                    return;
                }
                // Because selection is single, this sends at most one unlock request, for the
                // selected gift's id; an empty list sends none.
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).isSelect()) {
                        chatRepository.postStrangerUnlock(targetId, mData.get(i).getGift_id(), new DefaultSubscriber<String>() {
                            @Override
                            public void onNext(String o) {
                                // Dismisses only on success; on failure the popup stays open.
                                super.onNext(o);
                                dismiss();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Only a BizException whose error bean carries code 760403 gets an
                                // extra toast; every other error is left to DefaultSubscriber's
                                // own handling.
                                if (e instanceof BizException) {
                                    if (((BizException) e).getErrorBean().getCode() == 760403) {
                                        ToastUtils.showShort("金币不足哦");
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Exit also closes the chat screen itself, through AppUtils.finishActivity for
                // XLoveChatActivity.
                AppUtils.finishActivity(XLoveChatActivity.class);
            }
        });
        tvVipTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The route string is read from the app preferences key vip_url. Any exception
                    // while building or starting the route is printed, and the tap is otherwise
                    // ignored.
                    Router.createStationWithUri(SPTools.getAppSP().getString("vip_url")).start(mContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
