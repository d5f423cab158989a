/*
 * View holder that looks up the icon image and title views once, so later binding reuses them.
 */
package com.ixvirio.app.presentation.home.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.app.R;
import com.ixvirio.app.presentation.home.model.HomeGridModel;

public class HomeIconSortHolder extends RecyclerView.ViewHolder  {

    private ImageView mIconImg;
    private TextView mTextTitle;

    /**
     * itemView must contain views with ids icon_sort_img and icon_sort_title, or findViewById
     * leaves the fields null.
     */
    public HomeIconSortHolder(@NonNull View itemView) {
        super(itemView);
        mIconImg = itemView.findViewById(R.id.icon_sort_img);
        mTextTitle = itemView.findViewById(R.id.icon_sort_title);
    }

    public void render(HomeGridModel homeGridModel){

    }

}
