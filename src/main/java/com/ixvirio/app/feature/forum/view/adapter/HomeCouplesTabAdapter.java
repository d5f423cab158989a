/*
 * Turns a list of tab titles into a tab strip in which at most one tab is selected and at most one
 * tab shows a red dot. Two SparseBooleanArrays keyed by position hold that state. The constructors
 * fill them through initSelectorMap. selectorTab, updateRedPoint and tab clicks rewrite them and
 * then call notifyDataSetChanged, so onBindViewHolder repaints every row from the maps. The style
 * bean supplies colors, text sizes, and whether items split the screen width equally.
 */
package com.ixvirio.app.feature.forum.view.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.bean.HomeCouplesTabBean;

import java.util.List;

/**
 * Desc：
 * <p>情侣主页的tab列表的适配器，根据传入的list来适配处理，能用于情侣主页的tab列表。tab上可显示红点。
 * <p>
 */
public class HomeCouplesTabAdapter extends RecyclerView.Adapter<HomeCouplesTabAdapter.ViewHolder> {

    /**
     * Held by reference. The two maps are sized from it only at construction, so positions added
     * later have no entries and read as false.
     */
    private List<String> mTabData;
    private Context mContext;
    /**
     * Style values read at bind and creation time. It must be non-null, because onCreateViewHolder
     * reads isDivide from it.
     */
    private HomeCouplesTabBean mHomeCouplesTabBean;
    /**
     * Selection state per position, keyed 0 to n-1.
     */
    private SparseBooleanArray mSelectorMap;
    private SparseBooleanArray mRedMap;

    /**
     * Optional. When null, a click only moves the selection.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Uses a freshly built style bean and selects the first tab.
     */
    public HomeCouplesTabAdapter(@NonNull List<String> mTabData, @NonNull Context context) {
        this.mTabData = mTabData;
        this.mContext = context;
        mHomeCouplesTabBean = new HomeCouplesTabBean();
        initSelectorMap(0);
    }

    public HomeCouplesTabAdapter(@NonNull List<String> mTabData, @NonNull Context context, HomeCouplesTabBean bean) {
        this.mTabData = mTabData;
        this.mContext = context;
        mHomeCouplesTabBean = bean;
        initSelectorMap(0);
    }

    /**
     * index picks the initially selected tab. An index outside the list leaves no tab selected.
     */
    public HomeCouplesTabAdapter(@NonNull List<String> mTabData, @NonNull Context context, int index){
        this.mTabData = mTabData;
        this.mContext = context;
        mHomeCouplesTabBean = new HomeCouplesTabBean();
        initSelectorMap(index);
    }

    /**
     * Marks only index as selected without calling the click listener. For example, index 2 with
     * four tabs gives {false, false, true, false}. With no tabs it returns without a refresh.
     */
    public void selectorTab(int index) {
        if (mSelectorMap == null || mSelectorMap.size() == 0) return;
        for (int i = 0; i < mSelectorMap.size(); i++) {
            mSelectorMap.put(i, i == index);
        }
        notifyDataSetChanged();
    }

    /**
     * Both maps are created together on the first call. Every red dot starts hidden.
     */
    private void initSelectorMap(int index) {
        if (mSelectorMap == null) {
            mSelectorMap = new SparseBooleanArray();
            mRedMap = new SparseBooleanArray();
        }

        for (int i = 0; i < mTabData.size(); i++) {
            mSelectorMap.put(i, i == index);
            mRedMap.put(i, false);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes the item count at creation time, so a holder built for N tabs keeps a width of
        // screen/N.
        return new ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.include_couples_tab_custom_text_view, parent, false), mHomeCouplesTabBean.isDivide, mTabData.size());
    }

    /**
     * Selection drives four attributes at once: indicator visibility, text color, fake bold and
     * text size.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.mTvContent.setText(mTabData.get(position));
        holder.mViewIndicator.setVisibility(mSelectorMap.get(position) ? View.VISIBLE : View.GONE);
        // The bean colors are resource ids, resolved here through ContextCompat.
        holder.mTvContent.setTextColor(ContextCompat.getColor(mContext, mSelectorMap.get(position) ?
                mHomeCouplesTabBean.selectorTextColor : mHomeCouplesTabBean.defaluteTextColor));
        holder.mTvContent.getPaint().setFakeBoldText(mSelectorMap.get(position));
        holder.mViewIndicator.setBackgroundColor(ContextCompat.getColor(mContext, mHomeCouplesTabBean.indicatorColor));
        holder.mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                (mSelectorMap.get(position) ? mHomeCouplesTabBean.selectorTextSizeSp : mHomeCouplesTabBean.defaultTextSizeSp));

        holder.mTvRedCount.setVisibility(mRedMap.get(position) ? View.VISIBLE : View.GONE);

        // The listener is rebuilt on each bind and captures this bind's position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the tab that is already selected fires no callback and causes no
                // refresh.
                if (!mSelectorMap.get(position)) {
                    // The callback runs before the map changes, so during it the old tab still
                    // reads as selected.
                    if(onItemClickListener != null){
                        onItemClickListener.onClickItem(v,position);
                    }

                    for (int i = 0; i < mSelectorMap.size(); i++) {
                        mSelectorMap.put(i, i == position);
                    }
                    // A full refresh is needed so the previously selected row repaints too.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTabData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvContent;
        private View mViewIndicator;
        private TextView mTvRedCount;

        public ViewHolder(View itemView, boolean isDivide, int itemCount) {
            super(itemView);
            initView(itemView);
            // Splits the screen width equally. For example, 1080 px across 4 tabs gives 270 px per
            // item, filling the parent's height.
            if (isDivide) {
                // Layout params exist here because the row was inflated with the parent and
                // attachToRoot set to false.
                final ViewGroup.LayoutParams itemLp = itemView.getLayoutParams();
                itemLp.width = itemView.getContext().getResources().getDisplayMetrics().widthPixels / itemCount;
                itemLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setLayoutParams(itemLp);
            }
        }

        private void initView(View itemView) {
            mTvContent = itemView.findViewById(R.id.tab_textView);
            mViewIndicator = itemView.findViewById(R.id.view_indicator);
            mTvRedCount = itemView.findViewById(R.id.tv_ab_red);

        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.onItemClickListener = listener;
    }

    /**
     * 更新tab上的红点
     * @param index 需要操作的tab的位置
     */
    public void updateRedPoint(int index) {
        // Shows the dot only at index. An index outside the tabs hides every dot, and a refresh
        // repaints them.
        if (mRedMap == null || mRedMap.size() == 0) return;
        for (int i = 0; i < mRedMap.size(); i++) {
            mRedMap.put(i, i == index);
        }
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onClickItem(View v,int index);
    }
}
