/*
 * Binds the header row of a college list with playback state, list order and a total count. render
 * first lets the base holder apply the model and shadow handling. It then reads the global
 * StarrySky player to pick the play or pause icon and label, and the order icon. Last, it fills
 * the count when the model is a CollegeDataSortModel. Nothing is cached between binds, so the row
 * shows player state only as of the last render.
 */
package com.ixvirio.app.feature.forum.view.viewholder.college;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.provider.SongInfo;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.model.CollegeDataSortModel;
import com.ixvirio.app.feature.forum.model.ForumCollegeDataBaseModel;
import com.ixvirio.app.feature.forum.view.viewholder.ForumCollegeListItemBaseViewHolder;

import java.util.List;

public class CollegeSortViewHolder extends ForumCollegeListItemBaseViewHolder {

    private LinearLayout mPlayAll;
    private TextView     mMusicCount;

    private LinearLayout mUpDown;

    private ImageView mImgPlay;

    private ImageView mImgUpDwon;

    private TextView mTvPlay;

    public CollegeSortViewHolder(@NonNull View view) {
        super(view);
        initView(view);
    }

    private void initView(View view) {
        mPlayAll = view.findViewById(R.id.le_play_all);

        mMusicCount = view.findViewById(R.id.tv_count);

        mUpDown = view.findViewById(R.id.le_up_down);

        mImgPlay = view.findViewById(R.id.img_play_icon);

        mImgUpDwon = view.findViewById(R.id.img_up_down);

        mTvPlay = view.findViewById(R.id.tv_play);
    }

    @Override
    public void render(ForumCollegeDataBaseModel model, boolean isShowShadow) {
        super.render(model, isShowShadow);

        // Player state is read at bind time only, so the row does not change by itself when
        // playback starts or stops.
        if (StarrySky.with().isPlaying()) {
            mImgPlay.setBackgroundResource(R.drawable.icon_stop_all);
            mTvPlay.setText("暂停播放");
        } else {
            mImgPlay.setBackgroundResource(R.drawable.icon_play_all);
            mTvPlay.setText("开始播放");
        }

        List<SongInfo> playList = StarrySky.with().getPlayList();
        // At least two queued songs are needed to compare; with fewer, the order icon keeps
        // whatever drawable it already had. Song IDs must parse as integers or Integer.valueOf
        // throws NumberFormatException. Example: IDs "12" then "11" give 12 > 11, so
        // btn_positive_order is shown; "3" then "7" gives btn_reverse_order.
        if (playList != null && playList.size() >= 2) {
            int first  = Integer.valueOf(playList.get(0).getSongId());
            int second = Integer.valueOf(playList.get(1).getSongId());

            if (first > second) {
                mImgUpDwon.setBackgroundResource(R.drawable.btn_positive_order);
            } else {
                mImgUpDwon.setBackgroundResource(R.drawable.btn_reverse_order);
            }
        }

        if (model instanceof CollegeDataSortModel) {
            CollegeDataSortModel collegeDataSortModel = (CollegeDataSortModel) model;
            // The count text comes from the total_count string resource, formatted with the
            // model's total.
            mMusicCount.setText(mMusicCount.getContext().getResources().getString(R.string.total_count, collegeDataSortModel.getTotal()));
        }

    }
}
