/*
 * Lets the user choose up to MAX (10) tags and returns the chosen titles to the screen that
 * started it. The tag list in rl_my_tag_list starts from the titles passed in the launch intent,
 * all checked. It then grows with labels that the presenter hands back through
 * SimpleMyProfileView, and with tags returned from the add-tag screen. Every change to the list
 * ends in updateTagData, which rebuilds the chips. Every change to a checked state ends in
 * saveDataToResult, which refreshes arr and the title count; back() sends arr as the result.
 */
package com.ixvirio.app.xlove.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.TextView;

import com.dorrotro.common.router.Router;
import com.dorrotro.lib.ui.util.DisplayHelper;
import com.dorrotro.lib.ui.widget.TopBarLayout;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.presentation.home.view.widget.FlowLayout;
import com.ixvirio.app.utils.ScreenUtils;
import com.ixvirio.app.xlove.presenter.XLProfilePresenter;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Conf_GetLabels;
import com.ixvirio.app.xlove.view.MyProfileView;

import java.util.ArrayList;
import java.util.List;

public class MyTagActivity extends LoveTitleBarActivity {
    private TopBarLayout tl_topbar;
    private View ll_add;
    private FlowLayout rl_my_tag;
    /**
     * Upper bound on checked tags, enforced both before opening the add-tag screen and when a chip
     * is tapped on.
     */
    private final int MAX = 10;

    private XLProfilePresenter mXLProfilePresenter = new XLProfilePresenter();

    /**
     * Single source of truth for displayed tags; titles act as keys, matched with equals when
     * merging fetched or added tags.
     */
    private ArrayList<Item> rl_my_tag_list = new ArrayList<>();

    @Override
    public int getContentLayout() {
        return R.layout.wucai_activity_my_tag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view must be attached before initData asks the presenter for labels, so the label
        // callback has somewhere to land.
        mXLProfilePresenter.setView(new SimpleMyProfileView());
        initView();
        initData();

    }

    private void initView() {
        tl_topbar = findViewById(R.id.tl_topbar);
        ll_add = findViewById(R.id.ll_add);
        ll_add.setOnClickListener(v -> {
            int checkedNum = 0;
            for (Item item : rl_my_tag_list) {
                if (item.checked) {
                    checkedNum++;
                }
            }
            // The add-tag screen's result is auto-checked in onActivityResult, so opening it at
            // the limit would push the count past MAX; it is blocked here instead.
            if (checkedNum >= MAX) {
                ToastUtils.showShort("标签最多可选" + MAX + "个");
                return;
            }
            Router.Wucai.createAddTagStation().startForResult(this, REQUEST_CODE_ADD_TAG);
        });
        rl_my_tag = findViewById(R.id.rl_my_tag);
    }

    private void initData() {
        // Tags passed in are marked checked without a MAX check, so the title can read above MAX
        // if more than ten arrive.
        ArrayList<String> tags = getIntent().getStringArrayListExtra(ARG_TAG_NAME);
        if (tags != null && tags.size() > 0) {
            for (String tag : tags) {
                Item item = new Item(tag, "", "", false);
                item.checked = true;
                rl_my_tag_list.add(item);
            }
        }
        // Draws the intent tags and sets the title count at once, before the label request.
        updateTagData();
        mXLProfilePresenter.get_v1_conf_getlabels();
    }

    public void updateTagData() {
        // One params instance is shared by every chip; the 9dp right and bottom margins space
        // chips in the flow layout.
        ViewGroup.MarginLayoutParams layoutParam = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParam.setMargins(0, 0, DisplayHelper.dpToPx(9), DisplayHelper.dpToPx(9));
        // Rebuilds all chips from the list, so callers can mutate rl_my_tag_list freely and then
        // call this once.
        rl_my_tag.removeAllViews();
        for (Item item : rl_my_tag_list) {
            // Inflated with a null root so the params passed to addView below decide the chip's
            // layout.
            View inflate = LayoutInflater.from(this).inflate(R.layout.wucai_activity_my_tag_item, null);
            TextView view = inflate.findViewById(R.id.tv_title);
            // The background is cast to GradientDrawable, so the item layout's tv_title background
            // must be a shape drawable.
            if (item.checked) {
                //选中使用已选中背景样式，
                ((GradientDrawable) view.getBackground()).setColor(Color.rgb(249, 241, 203));
                ((GradientDrawable) view.getBackground()).setStroke(ScreenUtils.dip2px(0.5f), Color.rgb(249, 241, 203));
                view.setTextColor(Color.rgb(190, 148, 53));
            } else {
                //默认使用未选中背景样式
                ((GradientDrawable) view.getBackground()).setColor(Color.rgb(238, 238, 238));
                ((GradientDrawable) view.getBackground()).setStroke(ScreenUtils.dip2px(0.5f), Color.rgb(238, 238, 238));
                view.setTextColor(Color.rgb(126, 125, 128));
            }
            view.setText(item.title);
            //点击事件
            view.setOnClickListener(v -> {
                // The count is taken before toggling, so it holds the number checked excluding any
                // change this tap makes.
                int checkedNum = 0;
                for (Item itemcheck : rl_my_tag_list) {
                    if (itemcheck.checked) {
                        checkedNum++;
                    }
                }
                // Unchecking is always allowed; only checking is limited. For example, with 10
                // checked, tapping an unchecked chip only shows the toast.
                if (item.checked) {
                    //如果已经被选中,反选
                    item.checked = false;
                    //设置为默认样式
                    ((GradientDrawable) v.getBackground()).setColor(Color.parseColor("#EEEEEE"));
                    ((GradientDrawable) v.getBackground()).setStroke(ScreenUtils.dip2px(0.5f), Color.parseColor("#EEEEEE"));
                    view.setTextColor(Color.parseColor("#7E7D80"));
                } else {
                    if (checkedNum >= MAX) {
                        ToastUtils.showShort("标签最多可选" + MAX + "个");
                        return;
                    }
                    item.checked = true;
                    //选中使用已选中背景样式，
                    ((GradientDrawable) v.getBackground()).setColor(Color.parseColor("#F9F1CB"));
                    ((GradientDrawable) v.getBackground()).setStroke(ScreenUtils.dip2px(0.5f), Color.parseColor("#F9F1CB"));
                    view.setTextColor(Color.parseColor("#BE9435"));
                }
                // Keeps arr and the title count in step after each toggle without rebuilding the
                // chips.
                saveDataToResult();
            });

            rl_my_tag.addView(inflate, layoutParam);
        }
        saveDataToResult();
    }

    /**
     * Checked titles in list order; this same list is handed back as the activity result in
     * setResultIntent.
     */
    ArrayList<String> arr = new ArrayList<>();

    private void saveDataToResult() {
        arr.clear();
        for (Item item : rl_my_tag_list) {
            if (item.checked) {
                arr.add(item.title);
            }
        }
        // For example, 3 checked gives the title "我的标签（3/10）".
        refreshTitle(arr.size());
    }

    @Override
    public void back() {
        // The result is set before the parent's back handling runs, so the caller receives the
        // current selection.
        setResultIntent();
        super.back();
    }

    private void setResultIntent() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra(ARG_TAG_NAME, arr);
        setResult(Activity.RESULT_OK, intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view set in onCreate.
        mXLProfilePresenter.setView(null);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.cl_header:

                break;
        }
    }


    /**
     * One tag chip; this activity only reads title and checked, and creates items with the
     * four-argument constructor.
     */
    private class Item {
        public String title, tips, content;
        public boolean isMore = true;
        public ValueCallback<Boolean> callback;
        public int color;
        public boolean checked;

        public Item(String title, String tips, String content) {
            this.title = title;
            this.tips = tips;
            this.content = content;
        }

        public Item(String title, String tips, String content, boolean isMore) {
            this.title = title;
            this.tips = tips;
            this.content = content;
            this.isMore = isMore;
        }

        public Item(String title, String tips, String content, boolean isMore, ValueCallback<Boolean> callback) {
            this.title = title;
            this.tips = tips;
            this.content = content;
            this.isMore = isMore;
            this.callback = callback;
        }

        public Item(String title, String tips, String content, boolean isMore, ValueCallback<Boolean> callback, int color) {
            this.title = title;
            this.tips = tips;
            this.content = content;
            this.isMore = isMore;
            this.callback = callback;
            this.color = color;
        }
    }

    private class SimpleMyProfileView extends MyProfileView.AbsMyProfileView {
        @Override
        public void updateLabelsConfigData(Entity_V1_Conf_GetLabels labels) {
            List<Item> labelsList = new ArrayList<>();
            // Fetched labels that match an existing title only mark that item checked. New ones
            // are collected unchecked and appended after the existing items. For example, intent
            // [A] plus labels [A, B] gives A checked, then B unchecked.
            for (String strLabel : labels.labels) {
                boolean flag = false;
                //查询是否是标签列表中已经存在,如果已经存在,改变这一item的状态为已选中
                for (Item it : rl_my_tag_list) {
                    if (it.title.equals(strLabel)) {
                        it.checked = true;
                        flag = true;
                        break;
                    }
                }
                //列表中不存在
                if (!flag) {
                    //创建新的标签item
                    labelsList.add(new Item(strLabel, "", "", false));
                }
            }
            //把新的标签item加入总标签列表中
            rl_my_tag_list.addAll(labelsList);
            //刷新界面
            updateTagData();
        }

        @Override
        public void showDownLoading() {
            // Maps the presenter's loading callbacks onto the activity's blocking loading overlay.
            showBlockLoading("加载中...");
        }

        @Override
        public void hideLoading() {
            hideBlockLoading();
        }
    }

    /**
     * One key serves three uses: the launch intent's tag list, this screen's result list, and the
     * single name returned by the add-tag screen.
     */
    final static String ARG_TAG_NAME = "arg_tag_name";
    final static int REQUEST_CODE_ADD_TAG = 0xff05;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; any returned data with this request code is merged.
        if (requestCode == REQUEST_CODE_ADD_TAG && data != null) {
            String name = data.getStringExtra(ARG_TAG_NAME);
            boolean isExist = false;
            for (Item item : rl_my_tag_list) {
                if (item.title.equals(name)) {
                    //检测到是已存在标签,改变这一item的状态为已选中
                    item.checked = true;
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                //列表中不存在
                //创建新的标签item
                Item item = new Item(name, "", "", false);
                item.checked = true;
                //把新的标签item加入总标签列表中
                rl_my_tag_list.add(0, item);
            }
            //刷新界面
            updateTagData();
        }
    }

    private void refreshTitle(int size) {
        tl_topbar.setTitle("我的标签（" + size + "/" + MAX + "）");
    }
}
