/*
 * Holds only the middle container of a call item, bound from R.id.content. It extends
 * AbsViewHolder directly, so none of BaseViewHolder's shared views or click wiring apply to it.
 */
package com.ixvirio.app.xlove.chat.viewholders;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvirio.app.R;
import com.ixvirio.recycleradapter.AbsViewHolder;

public class AudioVoiceCallViewHolder extends AbsViewHolder {


    public ConstraintLayout cstl_middle;


    @Override
    protected void initView(View view) {
        cstl_middle = view.findViewById(R.id.content);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
