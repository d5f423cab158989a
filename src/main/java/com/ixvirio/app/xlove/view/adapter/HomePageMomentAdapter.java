/*
 * Shows up to four moment images from a list of image URLs and loads each one through Glide into a
 * recycled cell. Every image tap calls the single HomePageMomentListener with no position, so all
 * cells trigger the same action.
 */
package com.ixvirio.app.xlove.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dorrotro.common.glide.GlideApp;
import com.ixvirio.app.R;

import java.util.List;

public class HomePageMomentAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<String> mData;
    /**
     * Holds the last chosen position, and is -1 while none has been set.
     */
    private int selectedPosition = -1;//选中的位置
    private HomePageMomentAdapter.HomePageMomentListener listener;

    public void setListener(HomePageMomentAdapter.HomePageMomentListener listener) {
        this.listener = listener;
    }

    public HomePageMomentAdapter(Context context, List<String> list) {
        super();
        inflater = LayoutInflater.from(context);
        this.context = context;
        mData = list;
    }

    @Override
    public int getCount() {
        // Caps the count at four: six URLs give four cells and two URLs give two. As a result,
        // getItem and getView never see an index past 3.
        return mData.size() > 4 ? 4 : mData.size();
    }

    public void setData(List<String> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public String getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HomePageMomentAdapter.MyHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_home_page_moment, parent, false);
            holder = new HomePageMomentAdapter.MyHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HomePageMomentAdapter.MyHolder) convertView.getTag();
        }
        // The string goes to Glide as given, with no GlideUriBuilder step.
        GlideApp.with(context).load(mData.get(position)).into(holder.iv_moment);
        // setListener must be called before any image is tapped, since the handler calls the
        // listener without a check.
        holder.iv_moment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
        return convertView;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Works like the single-argument form, but with notify false the position is stored without a
     * redraw and takes effect at the next refresh.
     */
    public void setSelectedPosition(int position, boolean notify) {
        selectedPosition = position;
        if (notify) {
            notifyDataSetChanged();
        }
    }


    class MyHolder {
        public ImageView iv_moment = null;

        public MyHolder(View parent_view) {
            iv_moment = (ImageView) parent_view.findViewById(R.id.iv_moment);
        }
    }

    public interface HomePageMomentListener {
        void onClick();
    }
}
