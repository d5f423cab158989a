/*
 * Bottom popup that lists ready-made chat lines in a vertical list. Pressing a row's send button
 * sends that line as a text message through the WuCaiChatPresenter and closes the popup. The list
 * and presenter come from the constructor and are used as given.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.ixvirio.app.R;
import com.ixvirio.app.widget.adapter.BaseRecyclerAdapter;
import com.ixvirio.app.widget.adapter.BaseRecyclerHolder;
import com.ixvirio.app.xlove.chat.presenter.WuCaiChatPresenter;

import java.util.List;

public class ChatHelpDialog extends BottomPopupView {
    private List<String> mData;
    private WuCaiChatPresenter mPresenter;

    public ChatHelpDialog(@NonNull Context context, List<String> mData, WuCaiChatPresenter mPresenter) {
        super(context);
        this.mData = mData;
        this.mPresenter = mPresenter;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_bottom_helpchat;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        FrameLayout mImg_close = findViewById(R.id.img_close);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter wraps the caller's list directly, so the list's size and order decide the
        // rows.
        recyclerView.setAdapter(new BaseRecyclerAdapter<String>(getContext(), mData, R.layout.item_dialog_bottom_helpchat) {
            @Override
            public void convert(BaseRecyclerHolder holder, String item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_content, item);
                // A new listener is set on each bind, so a recycled row always sends the text of
                // the item it currently shows.
                holder.getView(R.id.img_send).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.sendTextMsg(item);
                        dismiss();
                    }
                });
            }
        });
        // Closing dismisses without sending anything.
        mImg_close.setOnClickListener(v -> {
            dismiss();
        });
    }
}
