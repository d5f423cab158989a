/*
 * Shows the shared emoji list as swipeable pages, each a seven-column grid of 20 emoji plus a
 * delete cell, with a row of dots below. init reads the list, drops one entry, and derives
 * pageNum, which sets both the page count and the number of dots. Page changes update the selected
 * dot, and a dot click scrolls to its page. A cell click forwards the Emoji stored in that cell's
 * tag to onEmojiClickListener. EmojiManager must have loaded the list before construction, or the
 * view has no pages and no dots.
 */
package com.ixvirio.app.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvirio.app.common.R;
import com.ixvirio.app.utils.extras.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class EmojiPickerView extends RelativeLayout {

    private static final int MAX_DOTS_NUM = 5;
    private EmojiPagerAdapter pagerAdapter;


    // Emoji显示相关
    private List<View> dotList = new ArrayList<>();
    private List<Emoji> emojiList = new ArrayList<>();
    /**
     * Number of pages; it sets both the pager's item count and the number of dots.
     */
    private int pageNum;
    private LinearLayout llDotsIndicator;

    /**
     * Index of the page last selected by the pager.
     */
    private int currentPage;

    private OnDotsClickListener onDotClickListener = new OnDotsClickListener();
    private AdapterView.OnItemClickListener emojiViewClickListener;

    private ViewPager vpFace;
    private OnEmojiClickListener onEmojiClickListener;

    public EmojiPickerView(Context context) {
        super(context);
        init();
    }

    public EmojiPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public EmojiPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public EmojiPickerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        View view = inflate(getContext(), R.layout.view_emoji_picker, this);
        vpFace = view.findViewById(R.id.vp_face);
        llDotsIndicator = view.findViewById(R.id.ll_dots_indicator);
        pagerAdapter = new EmojiPagerAdapter();
        vpFace.setAdapter(pagerAdapter);
        // The shared list from EmojiManager, not a copy.
        emojiList = EmojiManager.getDefaultEmojiList();

        if (emojiList != null && !emojiList.isEmpty()) {
            // Removes at most one entry, the last one whose file is "face074". This changes the
            // list every holder of it sees.
            for (int i = emojiList.size() - 1; i >= 0; i--) {
                if ("face074".equals(emojiList.get(i).getFile())) {
                    emojiList.remove(i);
                    break;
                }
            }
        }

        //把所有表情放到页面里面
        pageNum = (int) Math.ceil(emojiList.size() / 20.0);

        for (int i = 0; i < pageNum; i++) {
            //小圆点指示器
            ImageView ivDot = new ImageView(getContext());
            ivDot.setImageResource(R.drawable.selector_face_viewpager_tab);
            ivDot.getLayoutParams();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            int padding = ScreenUtils.dip2px(getContext(), 5);
            int padVertical = ScreenUtils.dip2px(getContext(), 6);
            ivDot.setPadding(padding, padVertical, padding, padVertical);
            llDotsIndicator.addView(ivDot, params);
            dotList.add(ivDot);
            // The page index that OnDotsClickListener reads back from the tag.
            ivDot.setTag(i);
            ivDot.setOnClickListener(onDotClickListener);
        }

        vpFace.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int nPosition) {
                currentPage = nPosition;
                updateIndicator(nPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Moving to page 0 is posted to run after layout, while updateIndicator marks the first
        // dot at once.
        pagerAdapter.notifyDataSetChanged();
        post(new Runnable() {
            @Override
            public void run() {
                vpFace.setCurrentItem(0);
            }
        });
        updateIndicator(0);
    }

    private void updateIndicator(int position) {
        for (int i = 0; i < dotList.size(); i++) {
            dotList.get(i).setSelected(false);
        }

        // Handles an empty list with no dots, or a page index beyond the dots.
        if (position >= dotList.size() || dotList.isEmpty()) {
            return;
        }

        dotList.get(position).setSelected(true);
    }

    /**
     * 圆点点击
     */
    private class OnDotsClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Unboxes the Integer page index set as the tag in init.
            int position = (int) v.getTag();
            vpFace.setCurrentItem(position, true);
        }
    }

    /**
     * 表情分页适配器
     */
    private class EmojiPagerAdapter extends PagerAdapter {

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return pageNum;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping
            // existing ones.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int nPosition) {
            //每个页面都是Gridview
            GridView gv = new GridView(getContext());
            gv.setOverScrollMode(View.OVER_SCROLL_NEVER);
            gv.setHorizontalScrollBarEnabled(false);
            gv.setVerticalScrollBarEnabled(false);
            gv.setSelector(R.drawable.selector_emoji);

            int paddingTop = ScreenUtils.dip2px(getContext(), 20);
            int paddingBottom = ScreenUtils.dip2px(getContext(), 20);

            gv.setOnItemClickListener(emojiViewClickListener);
            // Seven columns lay the 21 cells out as three rows.
            gv.setNumColumns(4 + 3);
            // A page's first emoji is its page index times 20, so page 2 starts at index 40.
            gv.setAdapter(new EmojiAdapter(getContext(),
                    nPosition * EmojiManager.PRE_PAGE_COUNT,
                    emojiList));

            gv.setVerticalSpacing(paddingBottom);
            gv.setGravity(Gravity.CENTER);

            // paddingTop is used above and below; paddingBottom only sets the spacing between
            // rows.
            gv.setPadding(0, paddingTop, 0, paddingTop);

            // Replaces the listener set above. The delete cell passes an Emoji with DELETE_TAG,
            // and blank cells pass null.
            gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (onEmojiClickListener != null) {
                        onEmojiClickListener.onEmojiClick((Emoji) view.getTag());
                    }
                }
            });
            container.addView(gv);

            return gv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // Removes the grid that instantiateItem added and returned as the page's key object.
            container.removeView((View) object);
        }
    }

    public interface OnEmojiClickListener {
        void onEmojiClick(Emoji emoji);
    }

    public void setOnEmojiClickListener(OnEmojiClickListener onEmojiClickListener) {
        this.onEmojiClickListener = onEmojiClickListener;
    }
}
