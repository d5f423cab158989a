/*
 * Shows a partial-shadow popup whose content depends on the user's gender as reported by the
 * profile helper. For male users it lists chase products in a three-column grid with single
 * selection, and the send control posts the selected product through the chat presenter, closing
 * the popup once the presenter reports success. For other users it hides the grid section and
 * plays an animated GIF instead. Selection state lives on the product items, so the adapter, the
 * item click handler and the send handler all read and write the same flags.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.dorrotro.common.glide.GlideApp;
import com.ixvirio.app.R;
import com.ixvirio.app.widget.adapter.BaseRecyclerAdapter;
import com.ixvirio.app.widget.adapter.BaseRecyclerHolder;
import com.ixvirio.app.xlove.chat.model.GiftModel;
import com.ixvirio.app.xlove.chat.presenter.WuCaiChatPresenter;
import com.ixvirio.app.xlove.repository.entity.chat.ChaseListEntity;
import com.ixvirio.app.xlove.utils.WCProfileDataHelper;

import java.util.List;

public class ChatTopDialog extends PartShadowPopupView {
    private ChaseListEntity mChaseListEntity;
    private List<ChaseListEntity.ProductInfoBean> mData;
    private RecyclerView mRecyclerView;
    private BaseRecyclerAdapter<ChaseListEntity.ProductInfoBean> mAdapter;
    private LinearLayout mWomen;
    private LinearLayout mMan;
    private ImageView mGif;
    private TextView mTvLove;
    private WuCaiChatPresenter mPresenter;
    public ChatTopDialog(@NonNull Context context,ChaseListEntity chaseListEntity,WuCaiChatPresenter presenter) {
        super(context);
        this.mChaseListEntity = chaseListEntity;
        this.mPresenter = presenter;
        // The product list is kept by reference; the selection flags set later are written onto
        // these same items.
        this.mData = chaseListEntity.getProduct_info();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_chat_top;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mWomen = (LinearLayout) findViewById(R.id.le_women);
        mMan = (LinearLayout) findViewById(R.id.le_man);
        mGif = (ImageView) findViewById(R.id.img_gif);
        mTvLove = (TextView) findViewById(R.id.tv_love);
        if (WCProfileDataHelper.isMale()){
            // Resets selection so only the first product is selected when the list is non-empty,
            // giving the send control a default target; an empty list leaves nothing selected and
            // sending does nothing.
            if (mData != null){
                for (int i=0;i<mData.size();i++){
                    if (i == 0){
                        mData.get(i).setSelect(true);
                    }else {
                        mData.get(i).setSelect(false);
                    }
                }
            }
            mMan.setVisibility(View.VISIBLE);
            mWomen.setVisibility(View.GONE);
            GridLayoutManager manager = new GridLayoutManager(getContext(),3);
            mAdapter = new BaseRecyclerAdapter<ChaseListEntity.ProductInfoBean>(getContext(),mData,R.layout.item_dialog_top) {
                @Override
                public void convert(BaseRecyclerHolder helper, ChaseListEntity.ProductInfoBean itemModel, int position, boolean isScrolling) {
                    ImageView img = (ImageView) helper.getView(R.id.img);
                    GlideApp.with(img.getContext()).load(itemModel.getIcon()).placeholder(R.drawable.wc_chat_gift_icon).error(R.drawable.wc_chat_gift_icon).into(img);
                    helper.setText(R.id.tv_title,itemModel.getName());
                    helper.setText(R.id.tv_coin,String.valueOf(itemModel.getCoin()));
                    // Visibility is set in both cases so recycled cells do not keep a stale
                    // checkmark; INVISIBLE keeps the checkmark's space so cells stay the same
                    // size.
                    if (itemModel.isSelect()){
                        helper.getView(R.id.img_select).setVisibility(VISIBLE);
                    }else {
                        helper.getView(R.id.img_select).setVisibility(INVISIBLE);
                    }
                }
            };
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setAdapter(mAdapter);

            mTvLove.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mData == null){
                        return;
                    }
                    // Posts one request for each selected item; since selection is kept to one
                    // item, a tap sends at most one product, along with a GiftModel carrying its
                    // icon and name.
                    for (int i=0;i<mData.size();i++){
                        if (mData.get(i).isSelect()){
                            GiftModel giftModel = new GiftModel();
                            giftModel.setIcon(mData.get(i).getIcon());
                            giftModel.setName(mData.get(i).getName());
                            mPresenter.postChaseOther(mData.get(i).getProduct(), giftModel, new WuCaiChatPresenter.onDialogListener() {
                                @Override
                                public void onSuccess() {
                                    // The popup closes only when the presenter reports success.
                                    dismiss();
                                }

                                @Override
                                public void onFail() {

                                }
                            });
                        }
                    }
                }
            });

            mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parent, View itemView, int position) {
                    // Selects the tapped position and clears every other, then refreshes the whole
                    // grid so both the old and new checkmarks redraw; tapping the already selected
                    // item leaves the state unchanged.
                    for (int i=0;i<mData.size();i++){
                        if (position == i){
                            mData.get(i).setSelect(true);
                        }else {
                            mData.get(i).setSelect(false);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            });
        }else {
            mMan.setVisibility(View.GONE);
            mWomen.setVisibility(View.VISIBLE);
            // Loads a bundled GIF resource with Glide's GIF decoding so it animates rather than
            // showing a still frame.
            GlideApp.with(getContext()).asGif().load(R.drawable.wc_chat_love).into(mGif);

        }
    }

}
