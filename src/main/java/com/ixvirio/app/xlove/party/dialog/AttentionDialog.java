/*
 * Shows a bottom popup with an avatar loaded from a URL and a follow action, and closes itself
 * after a short countdown. onCreate posts the first message to a Handler, and each message
 * schedules the next one a second later until the count runs out. onDismiss clears any pending
 * message. Tapping the follow text dismisses first, then notifies the listener if one is set.
 */
package com.ixvirio.app.xlove.party.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.dorrotro.common.glide.GlideApp;
import com.ixvirio.app.R;
import com.ixvirio.app.presentation.home.view.widget.ShapedImageView;
import com.ixvirio.app.xlove.party.repository.PartyMixerApi;
import com.ixvirio.app.xlove.party.repository.PartyMixerRemoteDataSource;
import com.ixvirio.app.xlove.party.repository.PartyMixerRepository;

public class AttentionDialog extends BottomPopupView {
    private String url;
    private int rid;
    /**
     * The first tick runs at once, so 10 gives a dismiss about nine seconds after onCreate: 10 to
     * 9 immediately, then 8 down to 0 one second apart.
     */
    private int countTime=10;
    private PartyMixerRepository roomRepository;
    private OnAttentionClick attentionClick;

    public AttentionDialog(@NonNull Context context, String url,int rid) {
        super(context);
        this.url = url;
        this.rid=rid;
        roomRepository=new PartyMixerRepository(new PartyMixerRemoteDataSource(new PartyMixerApi()));

    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.party_dialog_attention;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        // Tapping anywhere on the root view closes the popup without notifying the listener.
        findViewById(R.id.parent).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ShapedImageView ivHead = (ShapedImageView) findViewById(R.id.iv_head);
        TextView tvAttention = (TextView) findViewById(R.id.tv_attention);
        GlideApp.with(getContext()).load(url).into(ivHead);
        handler.sendEmptyMessage(0);
        tvAttention.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (attentionClick!=null){
                    attentionClick.attentionClick();
                }
            }
        });

    }

    /**
     * Built with the constructing thread's Looper, so the popup must be created on a thread that
     * has one, normally the main thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            switch (message.what) {
                case 0:
                    countTime--;
                    if (countTime == 0) {
                        dismiss();
                    } else {
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }
                    break;
            }
            return false;
        }
    });
    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Drops the pending tick so the countdown cannot call dismiss again after the popup has
        // closed.
        handler.removeCallbacksAndMessages(null);
    }

    public interface OnAttentionClick{
        void attentionClick();
    }
    public void setAttentionClick(OnAttentionClick attentionClick) {
        this.attentionClick = attentionClick;
    }
}
