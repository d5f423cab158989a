/*
 * Feeds one page of tool cells to a GridView. Like the face grid adapter, it reads from the shared
 * full tools list through its page index and page size. Each cell loads its icon through Glide and
 * shows the tool name. A cell is dimmed when the tool's power list does not include the user's
 * identity, and the music and sound labels switch to their "close" text when those features are
 * on.
 */
package com.ixvirio.app.xlove.party.chat.plusviewpager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.reflect.TypeToken;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.party.entity.chat.PartyChatPlusToolsEntity;

import java.util.List;

public class PlusGridViewAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<PartyChatPlusToolsEntity.ListBean> mData;
    private int pageSize;//每页显示
    private int curIndex;//当前页数
    private int selectedPosition = 0;//选中位置
    /**
     * Role value that is matched against each tool's power list.
     */
    private int identity;//角色
    /**
     * Both flags are fixed at construction, so changing these labels takes a new adapter.
     */
    private boolean isOpenMusic = false;

    private boolean isSoundEffect=false;

    public PlusGridViewAdapter(Context context, List<PartyChatPlusToolsEntity.ListBean> mData, int curIndex, int pageSize, int identity,boolean isOpenMusic,boolean isSoundEffect) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.mData = mData;
        this.curIndex = curIndex;
        this.pageSize = pageSize;
        this.identity = identity;
        this.isOpenMusic = isOpenMusic;
        this.isSoundEffect =isSoundEffect;
    }

    @Override
    public int getCount() {
        // With 12 tools and pageSize 8, page 0 shows 8 cells and page 1 shows 12 - 8 = 4.
        return (mData.size() <= (curIndex + 1) * pageSize ? (mData.size() - curIndex * pageSize) : pageSize);
    }


    @Override
    public PartyChatPlusToolsEntity.ListBean getItem(int position) {
        return mData.get(position + curIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        return position + curIndex * pageSize;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlusHolder holder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_party_chat_plus_view, parent, false);
            holder = new PlusHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PlusHolder) convertView.getTag();
        }
        final int pos = curIndex * pageSize + position;
        //加载
        GlideApp.with(context).load(mData.get(pos).getIcon()).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.iv_icon);
        // The name is set again on every bind, which also replaces a "close" label left on a
        // recycled view.
        holder.tv_name.setText(mData.get(pos).getName());
        //添加灰色效果
        if(!mData.get(pos).getPower().isEmpty()){
            // power is a JSON array of role numbers. For "[1,2]" with identity 3, the icon and
            // name drop to 0.4 alpha; with identity 2 they stay at 1.0.
            List<Integer> power = AppTools.getGson().fromJson(mData.get(pos).getPower(), new TypeToken<List<Integer>>() {}.getType());
            holder.iv_icon.setAlpha(power.contains(identity) ? 1.0f : 0.4f);
            holder.tv_name.setAlpha(power.contains(identity) ? 1.0f : 0.4f);
            // The music label changes whenever music is open, whatever the role; the sound label
            // below changes only for roles in the power list.
            if(mData.get(pos).getModule().equals("pd.music")){
                if(isOpenMusic){
                    holder.tv_name.setText("关闭音乐");
                }
            }
            if(mData.get(pos).getModule().equals("pd.sound")) {
                if (power.contains(identity)){
                    if (isSoundEffect){
                        holder.tv_name.setText("关闭音效");
                    }
                }

            }
        }
        // Logs the selection and the index mapping on every bind.
        LogUtil.d("tester selectedPosition:" + selectedPosition + " -- pos:" + pos + " -- position:" + position + " -- curIndex:" + curIndex);
        return convertView;
    }


    /**
     * Stores the selection and redraws this page.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
