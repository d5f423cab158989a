/*
 * Feeds one page of emoji cells to a GridView. Each adapter holds the whole emoji list plus its
 * own page number and page size. It maps a cell position on its page to an absolute list index as
 * curIndex * pageSize + position. FaceGridViewPager creates one instance per page over the same
 * list.
 */
package com.ixvirio.app.xlove.party.chat.faceviewpager;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixvirio.app.R;
import com.ixvirio.app.common.view.Emoji;

import java.util.List;

public class FaceGridViewAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<Emoji> mData;
    private int pageSize;//每页显示
    private int curIndex;//当前页数
    private int selectedPosition = 0;//选中位置

    public FaceGridViewAdapter(Context context, List<Emoji> mData, int curIndex, int pageSize) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.mData = mData;
        this.curIndex = curIndex;
        this.pageSize = pageSize;
    }

    @Override
    public int getCount() {
        // A page shows a full pageSize of cells unless the list ends within it. With 23 emojis and
        // pageSize 10, page 0 gives 10 cells and page 2 gives 23 - 20 = 3.
        return (mData.size() <= (curIndex + 1) * pageSize ? (mData.size() - curIndex * pageSize) : pageSize);
    }

    @Override
    public Emoji getItem(int position) {
        return mData.get(position + curIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are absolute list indexes, so they stay unique across pages.
        return position + curIndex * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FaceHolder holder;
        // Each row view is inflated once and then reused, with its FaceHolder kept in the view tag
        // so later binds skip the lookups.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_party_chat_face_view, parent, false);
            holder = new FaceHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FaceHolder) convertView.getTag();
        }
        int pos = curIndex * pageSize + position;
        // "[EMPTY]" placeholder cells get no image and consume their own taps, so the grid ignores them.
        if (mData.get(pos).getTag().equals("[EMPTY]")) {
            convertView.setClickable(true);
        } else {
            convertView.setClickable(false);
            Resources resource = context.getResources();
            // The drawable is looked up by the emoji's file name among this app package's
            // drawables; getIdentifier returns 0 when no drawable has that name.
            holder.iv_icon.setImageResource(resource.getIdentifier(mData.get(pos).getFile(),"drawable", context.getPackageName()));
        }
        return convertView;
    }

    /**
     * FaceGridViewPager passes an absolute index for the page that was tapped and -1 for every
     * other page; each call rebinds this whole page.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
