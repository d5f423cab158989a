/*
 * Lets the user pick interest tags, then saves them. Tag data arrives in obtainImg, which flattens
 * the grouped ids into labelList and calls updateTagData to build one view per tag. Every toggle
 * updates the item's checked flag, and saveDataToResult then recomputes selectedLabelIds, the
 * counter and the finish button's background. The finish button needs at least three ids and sends
 * them through accountPresenter. success then marks the account as labeled, stores it and opens
 * the home screen.
 */
package com.dorrotro.feature.account.view.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.widget.FlowLayout;
import com.dorrotro.common.widget.FlowLayoutItem;
import com.dorrotro.feature.account.R;
import com.dorrotro.feature.account.presenter.AccountPresenter;
import com.dorrotro.feature.account.presenter.SubmitPresenter;
import com.dorrotro.feature.account.repository.AccountRepository;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.repository.datasoure.LocalDatasource;
import com.dorrotro.feature.account.repository.datasoure.RemoteDatasource;
import com.dorrotro.feature.account.repository.entity.NickNameEntity;
import com.dorrotro.feature.account.view.SubmitView;
import com.dorrotro.feature.account.view.SuccessView;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.util.DisplayHelper;
import com.dorrotro.lib.ui.util.StatusBarHelper;
import com.dorrotro.lib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Map;
import com.dorrotro.common.router.AnimalStation;

public class SelectTagActivity extends BaseCompatActivity implements SubmitView, SuccessView {
    private TextView tv_selectNum, tv_finish;
    private FlowLayout fl_tag;
    private FlowLayoutItem flowLayoutItem;
    private ArrayList<FlowLayoutItem> labelList = new ArrayList<>();
    /**
     * Upper limit on checked tags; the click handler refuses new selections once this many are
     * checked.
     */
    private int MAX = 7;
    /**
     * Ids of checked tags in labelList order, not click order; saveDataToResult clears and refills
     * it each time.
     */
    private ArrayList<Integer> selectedLabelIds = new ArrayList<>();
    private Map<String,String> labelMap;
    private AccountPresenter accountPresenter;
    private SubmitPresenter submitPresenter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_tag);
        initView();
        initData();
    }

    private void initView(){
        StatusBarHelper.setStatusBarLightMode(this);
        View statusView = findViewById(R.id.status_view);
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        layoutParams.height = DisplayHelper.getStatusBarHeight(this);
        statusView.setLayoutParams(layoutParams);
        tv_selectNum = findViewById(R.id.tv_selectNum);
        tv_finish = findViewById(R.id.tv_finish);
        fl_tag = findViewById(R.id.fl_tag);
        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedLabelIds is current here because saveDataToResult runs after building
                // the views and after every toggle.
                if (selectedLabelIds.size() < 3) {
                    ToastUtils.showShort("至少选3个灵魂标签");
                    return;
                }
                //提交灵魂标签
                accountPresenter.updateProfile("labels", AppTools.getGson().toJson(selectedLabelIds));
            }
        });
    }

    private void initData(){
        String jsonStr = SPTools.getAppSP().getString("tag");
        LogUtil.d("tagJson:{}",jsonStr);
        // Both presenters are created here, after initView has registered the finish listener;
        // that listener uses accountPresenter, but no click can reach it before onCreate returns.
        accountPresenter = new AccountPresenter(this, new AccountRepository(new RemoteDatasource(new AccountApi()), new LocalDatasource()));
        submitPresenter = new SubmitPresenter(this, new AccountRepository(new RemoteDatasource(new AccountApi()), new LocalDatasource()));
        submitPresenter.obtainImgAndNickName(1);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void obtainImg(NickNameEntity data, int type) {
        NickNameEntity.Label_info label_info = data.getLabel_info();
        LogUtil.d("label_info:{}",AppTools.getGson().toJson(label_info));
        labelMap = label_info.getLabel_map();
        // show_label_id holds groups split by ';', with ids inside a group split by ','. For
        // example, "1,2;3,4" gives items 1, 2, 3 and 4 in that order.
        String[] groups = label_info.getShow_label_id().split(";");
        for(int i=0; i< groups.length; i++){
            String[] groupIds = groups[i].split(",");
            for(int j=0; j< groupIds.length; j++){
                // The third argument is true only for the first id of each group after the first;
                // for "1,2;3,4" only item 3 gets true.
                if(i!=0 && j==0) flowLayoutItem = new FlowLayoutItem(groupIds[j],labelMap.get(groupIds[j]), true);
                else flowLayoutItem = new FlowLayoutItem(groupIds[j],labelMap.get(groupIds[j]), false);
                labelList.add(flowLayoutItem);
            }
        }
        // labelList is appended to, not replaced, so items from any earlier call stay in front.
        fl_tag.setRl_my_tag_list(labelList);
        updateTagData();
    }

    @Override
    public void showFaildDialog() {

    }

    @Override
    public void login(Account account) {

    }

    @Override
    public void success() {
        // The account is updated and stored before navigating, so the home screen reads an account
        // that already has the label flag set.
        Account account = AccountManager.getAccount();
        account.getMeta().setIs_label(true);
        AccountManager.update(account);
        Router.Wucai.createHomeStation()
                .setFrom("com.dorrotro.feature.launcher.view.activity.LauncherActivity")
                .setAnimal(AnimalStation.ANIMAL_FADE, AnimalStation.ANIMAL_FADE)
                .start(this);
    }

    /**
     * 生成标签视图
     */
    public void updateTagData(){
        // Each call clears fl_tag and rebuilds every tag view, restoring each view's colours from
        // item.checked so existing selections survive.
        LayoutInflater mInflater = LayoutInflater.from(this);

        // A single params object with 9dp right and bottom margins is shared by every tag view.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0,0, DisplayHelper.dpToPx(9),DisplayHelper.dpToPx(9));
        fl_tag.removeAllViews();

        for (FlowLayoutItem item : labelList) {

            // Inflated without a parent, so lp passed to addView decides the view's size and
            // margins.
            View inflate = mInflater.inflate(R.layout.select_tag_item, null);
            TextView tv = inflate.findViewById(R.id.tv_title);
            if(item.checked){
                ((GradientDrawable)tv.getBackground()).setColor(Color.parseColor("#FFEDF0"));
                tv.setTextColor(Color.parseColor("#FD5068"));
            }else{
                ((GradientDrawable)tv.getBackground()).setColor(Color.parseColor("#F7F7F7"));
                tv.setTextColor(Color.parseColor("#000000"));
            }

            tv.setText(item.content);

            tv.setOnClickListener(v -> {
                // The count is taken from labelList at click time, not from selectedLabelIds.
                int num = 0;
                for(FlowLayoutItem tag: labelList){
                    if(tag.checked) num = num + 1;
                }

                // Deselecting always works, but selecting is refused once MAX tags are checked.
                // With 7 checked, tapping an unchecked tag does nothing and tapping a checked one
                // unchecks it.
                if(!item.checked)
                    if(num>=MAX) return;
                    else {
                        item.checked = true;
                        ((GradientDrawable)v.getBackground()).setColor(Color.parseColor("#FFEDF0"));
                        tv.setTextColor(Color.parseColor("#FD5068"));
                    }
                else {
                    item.checked = false;
                    ((GradientDrawable)v.getBackground()).setColor(Color.parseColor("#F7F7F7"));
                    tv.setTextColor(Color.parseColor("#000000"));
                }
                // Keeps selectedLabelIds, the counter and the finish button in step with the
                // toggle just made.
                saveDataToResult();
            });
            // 向FlowLayout中添加view
            fl_tag.addView(inflate, lp);
        }
        // Sets the counter and button for the state restored above, before any click.
        saveDataToResult();
    }
    /**
     * 保存标签选择的数据
     */
    private void saveDataToResult() {
        // Ids are parsed with Integer.parseInt, so a labelId that is not an integer makes this
        // throw.
        selectedLabelIds.clear();
        for (FlowLayoutItem rl_tag : labelList) {
            if (rl_tag.checked) {
                if(MAX==0) break;
                selectedLabelIds.add(Integer.parseInt(rl_tag.labelId));
            }
        }
        // Uses the same threshold of three as the finish listener, so the button's look matches
        // whether a tap will submit.
        if( selectedLabelIds.size() < 3) tv_finish.setBackgroundResource(R.drawable.bg_tag_finish_normal);
        else tv_finish.setBackgroundResource(R.drawable.bg_tag_finish_ok);

        tv_selectNum.setText(selectedLabelIds.size() + "");
    }
}
