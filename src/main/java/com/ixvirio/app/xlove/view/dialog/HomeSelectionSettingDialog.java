/*
 * A bottom sheet for editing match preferences: a target gender (man, woman or all) and an age
 * range set with a two-thumb seek bar. It renders first from the cached settings and fetches from
 * the server only when the cache has no age range. All edits go into one working
 * MatchSettingEntity plus the minAge/maxAge fields. Save sends the entity to the server, then
 * caches it and closes the sheet on success. The isPatch flag used by both update methods
 * separates user edits, which write into the entity, from rendering, which only reads it.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lxj.xpopup.core.BottomPopupView;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.lib.ui.widget.rangeseekbar.OnRangeChangedListener;
import com.dorrotro.lib.ui.widget.rangeseekbar.RangeSeekBar;
import com.dorrotro.lib.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.repository.XloveMainRepository;
import com.ixvirio.app.xlove.repository.api.XloveMainApi;
import com.ixvirio.app.xlove.repository.datasource.XloveMainDataSource;
import com.ixvirio.app.xlove.repository.entity.MatchSettingEntity;
import com.ixvirio.app.xlove.utils.XlCommon;

public class HomeSelectionSettingDialog extends BottomPopupView {

    private TextView tvTitle, tvSelectionSex, tvSelectionMan, tvSelectionWoman, tvSelectionAll;
    private TextView tvSelectionAgeTitle, tvSelectionAgeDesc, tvSelectionSave;
    private RangeSeekBar seekSelectionAgeNum;
    private ConstraintLayout clSexSelection, clAgeSelection;

    private XloveMainRepository mainRepository;
    /**
     * The working copy that is edited in place. Each call to initViewByApi replaces it, including
     * one triggered by a server reply that arrives after the user has made changes.
     */
    private MatchSettingEntity settingEntity;

    /**
     * The age bounds that Save writes. They are set from loaded settings during rendering and from
     * the seek bar while the user drags.
     */
    private int minAge, maxAge;

    /**
     * Sex codes stored in the entity: -1 for all, 1 for man, 0 for woman. Any other value leaves
     * all three buttons in their current style.
     */
    private static final int selectionSexAll = -1;
    private static final int selectionSexMan = 1;
    private static final int selectionSexWoMan = 0;

    public HomeSelectionSettingDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_home_selection_setting;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        MobclickAgent.onEvent(Utils.getApp(), "com.xiaoenailove.selection");
        initView();
        initData();
        bindListen();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        clSexSelection = findViewById(R.id.cl_sex_selection);
        tvSelectionSex = findViewById(R.id.tv_selection_sex);
        tvSelectionMan = findViewById(R.id.tv_selection_man);
        tvSelectionWoman = findViewById(R.id.tv_selection_woman);
        tvSelectionAll = findViewById(R.id.tv_selection_all);
        clAgeSelection = findViewById(R.id.cl_age_selection);
        tvSelectionAgeTitle = findViewById(R.id.tv_selection_age_title);
        tvSelectionAgeDesc = findViewById(R.id.tv_selection_age_desc);
        seekSelectionAgeNum = findViewById(R.id.seek_selection_age_num);
        tvSelectionSave = findViewById(R.id.tv_selection_save);
    }

    private void initData() {
        mainRepository = new XloveMainRepository(new XloveMainDataSource(new XloveMainApi()));
        MatchSettingEntity local = XlCommon.getMatchSettingCache();
        // If the cache already has an age range, it is rendered and no request is made. Otherwise
        // the view is drawn from the cache or from defaults now, then drawn again when the server
        // answers.
        boolean needFetch = local == null || local.getAgeRange() == null;
        initViewByApi(local);
        if (needFetch)
            getMatchSetting();
    }

    private void getMatchSetting() {
        mainRepository.getMatchSetting(new DefaultSubscriber<MatchSettingEntity>() {
            @Override
            public void onNext(MatchSettingEntity data) {
                super.onNext(data);
                initViewByApi(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the view falls back to a new entity with default values, which also
                // replaces any cached values already shown.
                initViewByApi(null);
            }
        });
    }

    private void initViewByApi(MatchSettingEntity data) {
        settingEntity = data;
        if (settingEntity == null) settingEntity = new MatchSettingEntity();
        updateSelectionSexView(settingEntity.getSex(), false);
        if (settingEntity.getAgeRange() == null)
            settingEntity.setAgeRange(new MatchSettingEntity.AgeRange(18, 50, 18, 50));
        updateSeekBarByNumView(settingEntity.getAgeRange().getSelectMin(), settingEntity.getAgeRange().getSelectMax(), false);
    }

    private void updateSelectionSexView(int sex, boolean isPatch) {
        switch (sex) {
            case selectionSexWoMan:
                selectionSex(tvSelectionWoman);
                unSelectionSex(tvSelectionMan);
                unSelectionSex(tvSelectionAll);
                break;
            case selectionSexMan:
                selectionSex(tvSelectionMan);
                unSelectionSex(tvSelectionWoman);
                unSelectionSex(tvSelectionAll);
                break;
            case selectionSexAll:
                selectionSex(tvSelectionAll);
                unSelectionSex(tvSelectionMan);
                unSelectionSex(tvSelectionWoman);
                break;
        }
        // Only user taps write the sex back into the entity. Rendering loaded data leaves it as it
        // is.
        if (isPatch) settingEntity.setSex(sex);
    }

    private void selectionSex(TextView tv) {
        tv.setTextColor(Color.parseColor("#FFFFFF"));
        tv.setBackground(getResources().getDrawable(R.drawable.bg_shape_button_home_selection_setting_select));
    }

    private void unSelectionSex(TextView tv) {
        tv.setTextColor(Color.parseColor("#000000"));
        tv.setBackground(getResources().getDrawable(R.drawable.bg_shape_button_home_selection_setting_unselect));
    }

    private void updateSeekBarByNumView(int min, int max, boolean isPatch) {
        String tinMinAgeStr = String.valueOf(min);
        String textMaxAgeStr = String.valueOf(max);
        // A maximum of 50 or more gets a plus suffix, marking the top of the range as open-ended.
        String maxAge = "岁";
        if (max >= 50) maxAge = "岁+";
        SpannableString sp = new SpannableString(min + "岁到" + max + maxAge);
        // Colours the two numbers. For min 25 and max 50, the first span covers characters 0 to 2.
        // The second starts at 2 + 2 = 4, skipping the two-character separator between the
        // numbers, and ends at 6.
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FD5068")), 0, tinMinAgeStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FD5068")), tinMinAgeStr.length() + 2, tinMinAgeStr.length() + 2 + textMaxAgeStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvSelectionAgeDesc.setText(sp);

        // During user edits, the entity's selected bounds follow the thumbs. When rendering, the
        // bounds are read back from the entity and the seek bar moves only if both are positive.
        if (isPatch) {
            settingEntity.getAgeRange().setSelectMin(min);
            settingEntity.getAgeRange().setSelectMax(max);
        } else {
            this.minAge = settingEntity.getAgeRange().getSelectMin();
            this.maxAge = settingEntity.getAgeRange().getSelectMax();
            if (this.minAge > 0 && this.maxAge > 0) {
                seekSelectionAgeNum.setValue(this.minAge, this.maxAge);
            }
        }
    }

    private void bindListen() {
        seekSelectionAgeNum.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Thumb values are truncated to int, so 24.7 becomes 24.
                minAge = (int) leftValue;
                maxAge = (int) rightValue;
                updateSeekBarByNumView(minAge, maxAge, true);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onTrackingTouch(RangeSeekBar view, boolean isLeft, float value) {
                // While a thumb is dragged, only that thumb's bound changes and the other keeps
                // its last value.
                if (isLeft) {
                    minAge = (int) value;
                } else {
                    maxAge = (int) value;
                }
                updateSeekBarByNumView(minAge, maxAge, true);
            }
        });

        tvSelectionMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateSelectionSexView(selectionSexMan, true);
            }
        });

        tvSelectionWoman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateSelectionSexView(selectionSexWoMan, true);
            }
        });

        tvSelectionAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateSelectionSexView(selectionSexAll, true);
            }
        });

        tvSelectionSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tracked bounds are copied into the entity again right before sending. This
                // covers the case where the seek bar was never touched.
                settingEntity.getAgeRange().setSelectMin(minAge);
                settingEntity.getAgeRange().setSelectMax(maxAge);
                mainRepository.updateMatchSetting(settingEntity, new DefaultSubscriber<String>() {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        // The cache is updated and the sheet closed only from onNext. No other
                        // path here closes the sheet after a save.
                        XlCommon.saveSelectionConfig(settingEntity);
                        dismiss();
                    }
                });
            }
        });
    }
}
