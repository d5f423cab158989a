/*
 * Bottom popup for beauty settings, with a skin seek bar, a whitening seek bar and a horizontal
 * row of five preset grades. On creation it reads the saved skin and whitening values from app
 * preferences, builds the five grade items with the matching one checked, and sets both bars.
 * Picking a grade or pressing recover moves both bars to that grade's preset and reports the pair.
 * Dragging a bar reports the pair when the touch ends. Results go to the onDialogClickListener,
 * which must be set before the user interacts.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.app.Activity;
import android.view.Display;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.dorrotro.common.tools.SPTools;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.chat.model.BeautySetDialogModel;
import com.ixvirio.app.xlove.view.adapter.BeautySetSelectAdapter;

import java.util.ArrayList;
import java.util.List;

public class BeautySettingDialog extends BottomPopupView implements SeekBar.OnSeekBarChangeListener {
    private RecyclerView mRecyclerView;
    private List<BeautySetDialogModel> mData = new ArrayList<>();
    private AppCompatSeekBar whiteningSeek, skinSeek;
    private TextView tvRecover;
    private BeautySetSelectAdapter mAdapter;
    private onDialogClickListener mOnDialogClickListener;
    /**
     * Default display of the owning Activity's window, handed to the adapter.
     */
    private Display mDisplay;

    public BeautySettingDialog( @NonNull Activity context) {
        super(context);
        mDisplay = context.getWindow().getWindowManager().getDefaultDisplay();
    }

    public void setOnDialogClickListener(onDialogClickListener mOnDialogClickListener) {
        this.mOnDialogClickListener = mOnDialogClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_beauty_setting;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        skinSeek = findViewById(R.id.seek_skin);
        whiteningSeek = findViewById(R.id.seek_whitening);
        mRecyclerView = findViewById(R.id.record_select);
        tvRecover = findViewById(R.id.tv_recover);
        // Stored values default to 50 when absent, and a 50/50 pair maps to grade 2.
        int skin = SPTools.getAppSP().getInt("wucai.beauty.skin", 50);
        int white = SPTools.getAppSP().getInt("wucai.beauty.white", 50);
        // Fills mData before the adapter is built around that same list, so later check changes in
        // mData appear after notifyDataSetChanged.
        setmData(skin, white);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new BeautySetSelectAdapter(R.layout.item_beauty_dialog, mData, mDisplay);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                changeData(position);
            }
        });
        tvRecover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recover selects grade 2, whose preset is 50 for both bars.
                changeData(2);
            }
        });
        skinSeek.setOnSeekBarChangeListener(this);
        whiteningSeek.setOnSeekBarChangeListener(this);
        // Progress is set after the listener is attached, but setProgress does not call
        // onStopTrackingTouch, so opening the dialog reports nothing to the listener.
        skinSeek.setProgress(skin);
        whiteningSeek.setProgress(white);
    }

    /**
     * Maps a grade position to the value used for both bars: 0→10, 1→30, 3→65, 4→75, and 2 or any
     * other position→50. Does nothing before onCreate has found the bars.
     */
    public void changeSeekBar(int position) {
        if (null == skinSeek || null == whiteningSeek) {
            return;
        }
        switch (position) {
            case 0:
                skinSeek.setProgress(10);
                whiteningSeek.setProgress(10);
                break;
            case 1:
                skinSeek.setProgress(30);
                whiteningSeek.setProgress(30);
                break;
            case 3:
                skinSeek.setProgress(65);
                whiteningSeek.setProgress(65);
                break;
            case 4:
                skinSeek.setProgress(75);
                whiteningSeek.setProgress(75);
                break;
            default:
                skinSeek.setProgress(50);
                whiteningSeek.setProgress(50);
                break;
        }
    }

    /**
     * Checks only the item at position, unchecks the rest, moves the bars to the preset, redraws
     * the list, then reports the bars' current progress. The report is made here because a
     * programmatic setProgress never reaches onStopTrackingTouch. Example: position 3 sets both
     * bars to 65 and calls onParameterBack(65, 65).
     */
    public void changeData(int position) {
        for (int i = 0; i < mData.size(); i++) {
            if (position == i) {
                mData.get(i).setCheckGrade(true);
            } else {
                mData.get(i).setCheckGrade(false);
            }
        }
        changeSeekBar(position);
        mAdapter.notifyDataSetChanged();
        if (null == skinSeek || null == whiteningSeek) {
            return;
        }
        mOnDialogClickListener.onParameterBack(skinSeek.getProgress(), whiteningSeek.getProgress());
    }

    /**
     * Intermediate drag values are not reported; only the final value on release is.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Reports both bars, not just the one dragged, so the listener always receives the full
     * skin/white pair.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (null == skinSeek || null == whiteningSeek) {
            return;
        }
        mOnDialogClickListener.onParameterBack(skinSeek.getProgress(), whiteningSeek.getProgress());
    }

    public interface onDialogClickListener {
        void onParameterBack(int skin, int white);
    }

    /**
     * Derives the checked grade from a saved pair. Only an exact pair of 10/10, 30/30, 65/65 or
     * 75/75 picks grade 0, 1, 3 or 4. Anything else checks grade 2; for example, skin 40 with
     * white 60 checks grade 2 while the bars still show 40 and 60. Appends five items with grades
     * 0 to 4 to mData.
     */
    public void setmData(int skin, int white) {
        int level = 2;
        if (skin == 10 && white == 10) {
            level = 0;
        } else if (skin == 30 && white == 30) {
            level = 1;
        } else if (skin == 65 && white == 65) {
            level = 3;
        } else if (skin == 75 && white == 75) {
            level = 4;
        }
        for (int i = 0; i < 5; i++) {
            BeautySetDialogModel beautySetDialogModel = new BeautySetDialogModel();
            beautySetDialogModel.setGrade(i);
            if (i == level) {
                beautySetDialogModel.setCheckGrade(true);
            } else {
                beautySetDialogModel.setCheckGrade(false);
            }
            mData.add(beautySetDialogModel);
        }
    }
}
