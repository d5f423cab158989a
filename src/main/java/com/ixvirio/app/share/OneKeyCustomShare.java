/*
 * Builds and drives a share panel inside ShareDialog. A static table maps each platform key to a
 * label, an icon and the ShareItemListener method to call. The constructor filters the requested
 * keys through that table, keeping their order, into a three-column grid. Tapping a cell calls the
 * matching listener method and then dismisses the dialog, while share(platform) calls the same
 * method with no UI. setListener must run before show() or share(), because both paths pass
 * mListener on without a null check.
 */
package com.ixvirio.app.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.sdk.sharesdk.R;
import com.ixvirio.app.ui.dialog.ShareDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Desc 一键分享
 *
 * @see ShareDialog
 */
@SuppressWarnings("WeakerAccess")
public class OneKeyCustomShare {
    private ShareDialog dialog;
    private Context     mContext;
    private View        sharePanel         = null;
    private ShareItemListener mListener;
    /**
     * Static and filled once in the static block, so every instance shares the same seven entries.
     * SHARE_PLATFORM_CHAT has no entry, so "chat" is logged and left out of the grid, and
     * share("chat") does nothing.
     */
    private static Map<String, ItemData> itemDataMap = new HashMap<>();

    static {
        itemDataMap.put(ShareConstant.SHARE_PLATFORM_WECHAT, new OneKeyCustomShare.ItemData(R.string.share_text_wechat, R.drawable.icon_share_wechat) {
            @Override
            public void onClick(ShareItemListener listener) {
                listener.weChatShare();
            }
        });

        itemDataMap.put(ShareConstant.SHARE_PLATFORM_WECHAT_MOMENT, new OneKeyCustomShare.ItemData(R.string.share_text_wechat_friend, R.drawable.icon_share_wechatfriend) {
            @Override
            public void onClick(ShareItemListener listener) {
                listener.weChatMomentShare();
            }
        });

        itemDataMap.put(ShareConstant.SHARE_PLATFORM_QQ, new OneKeyCustomShare.ItemData(R.string.share_text_qq, R.drawable.icon_share_qq) {
            @Override
            public void onClick(ShareItemListener listener) {
                listener.qqFriendShare();
            }
        });

        itemDataMap.put(ShareConstant.SHARE_PLATFORM_QZONE, new OneKeyCustomShare.ItemData(R.string.share_text_qzone, R.drawable.icon_share_qzone) {
            @Override
            public void onClick(ShareItemListener listener) {
                listener.qqZoneShare();
            }
        });

        // The copy-link and copy-content entries use the same icon and differ only in their label
        // and callback.
        itemDataMap.put(ShareConstant.SHARE_PLATFORM_COPY_URL, new OneKeyCustomShare.ItemData(R.string.share_text_share_link, R.drawable.icon_share_copylink) {
            @Override
            public void onClick(ShareItemListener listener) {
                listener.copyUrl();
            }
        });

        itemDataMap.put(ShareConstant.SHARE_PLATFORM_COPY_CONTENT, new OneKeyCustomShare.ItemData(R.string.share_text_share_copy, R.drawable.icon_share_copylink) {
            @Override
            public void onClick(ShareItemListener listener) {
                listener.copyContent();
            }
        });

        itemDataMap.put(ShareConstant.SHARE_PLATFORM_SINA_WEIBO, new OneKeyCustomShare.ItemData(R.string.share_text_sinaweibo, R.drawable.icon_share_weibo) {
            @Override
            public void onClick(ShareItemListener listener) {
                listener.sinaWeiboShare();
            }
        });
    }

    /**
     * Pairs a string resource and a drawable resource with the listener method a tap on that cell
     * should trigger.
     */
    private static abstract class ItemData {
        public int textId;
        public int imageId;

        public ItemData(int textId, int imageId) {
            this.textId = textId;
            this.imageId = imageId;
        }

        public abstract void onClick(ShareItemListener listener);
    }

    public OneKeyCustomShare(Context context, String[] platforms) {
        mContext = context;
        dialog = new ShareDialog(mContext);

        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root layout params in share_dialog are not applied.
        // The panel gets its placement when the dialog adds it.
        sharePanel = mInflater.inflate(R.layout.share_dialog, null);
        RecyclerView recyclerView = sharePanel.findViewById(R.id.share_dialog_recyclerView);
        // With three columns, DEFAULT_PLATFORMS' six keys fill two full rows. Four keys give one
        // full row plus a single cell.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        List<ItemData> list = new ArrayList<>();
        // A null platforms array throws here. ShareHelper avoids that by returning early when the
        // array is null. A repeated key adds the same ItemData twice, so it shows two identical
        // cells.
        for (String platform : platforms) {
            ItemData data = itemDataMap.get(platform);

            if (data != null) {
                list.add(data);
            } else {
                LogUtil.d("share 没有找到:platform: ={} 对应的图标，因而不显示", platform);
            }

        }
        // The adapter keeps this filtered list, so cell positions follow the order of the
        // platforms argument, not the map.
        recyclerView.setAdapter(new MyAdapter(list));
        dialog.addView(sharePanel);
    }

    public void setTitle(int resid) {
        dialog.setTitle(resid);
    }

    public void setTitleVisible(int visible) {
        dialog.setTitleVisible(visible);
    }

    public void setTitle(String title) {
        dialog.setTitle(title);
    }

    public void setInvitationCode(String invitationCode) {
        dialog.setInvitationCode(invitationCode);
    }

    public void show() {
        dialog.show();
    }

    /**
     * Unknown keys are ignored. Unlike a tap on a cell, this path does not dismiss the dialog.
     */
    public void share(String platform) {
        ItemData data = itemDataMap.get(platform);
        if (data != null) {
            data.onClick(mListener);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void setListener(ShareItemListener listener) {
        mListener = listener;
    }

    /**
     * Raw adapter type, so onBindViewHolder casts each holder back to ItemViewHolder. That cast
     * holds because onCreateViewHolder only creates that type.
     */
    private class MyAdapter extends RecyclerView.Adapter {

        private final List<ItemData> list;

        public MyAdapter(List<ItemData> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Passing the parent with attachToRoot false applies the item layout's params while
            // leaving attachment to RecyclerView.
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.share_dialog_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.setData(list.get(position));


        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        private class ItemViewHolder extends RecyclerView.ViewHolder {
            private TextView  textView;
            private ImageView image;
            /**
             * Replaced on every bind, so a recycled holder always acts on the item it currently
             * shows.
             */
            private ItemData itemData;
            /**
             * 自定义分享图片点击事件
             *
             */
            private View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share callback runs before dismiss, so the listener starts its work
                    // while the dialog is still showing.
                    itemData.onClick(mListener);
                    //关闭分享界面
                    dismiss();
                }
            };

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.shareBtn1);
                textView = itemView.findViewById(R.id.shareText1);
                itemView.setOnClickListener(onClickListener);
            }

            public void setData(ItemData data) {
                itemData = data;
                image.setImageResource(data.imageId);
                textView.setText(data.textId);
            }
        }
    }

    /**
     * Implemented by ShareHelper. chatShare is part of the contract, but no table entry calls it.
     */
    public interface ShareItemListener {
        void weChatShare();

        void weChatMomentShare();

        void sinaWeiboShare();

        void qqFriendShare();

        void qqZoneShare();

        void chatShare();

        void copyUrl();

        void copyContent();
    }
}
