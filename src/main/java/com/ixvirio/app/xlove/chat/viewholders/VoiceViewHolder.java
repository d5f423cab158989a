/*
 * Binds a voice chat message to its bubble: showData stores the message, model and manager, sizes
 * the bubble from the clip length, and sets the spinner, error icon and unread dot from the
 * manager's current status. The listener from getVoiceMessageListener receives download and
 * playback events for any message, drops those not for the bound message, and passes the rest to
 * showStatus, which maps integer status codes to one of four visibility states. initView must run
 * before showData, and showData before the listener or the error icon's click handler can act,
 * since both read the bound message and manager.
 */
package com.ixvirio.app.xlove.chat.viewholders;

import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvirio.app.R;
import com.ixvirio.app.utils.extras.ScreenUtils;
import com.ixvirio.app.xlove.chat.manager.VoiceMessageManager;
import com.ixvirio.app.xlove.chat.model.MessageModel;
import com.ixvirio.app.xlove.chat.model.Voice;
import com.ixvirio.app.xlove.chat.model.WCMessageObject;

public abstract class VoiceViewHolder extends BaseViewHolder {
    private View contentView;
    private TextView voiceLengthTextView;
    private ProgressBar progressBar;
    private View progressLayout;
    private ImageView imageBugle;
    private View blankView;
    private View errorView;
    private View voiceUnreadView;
    private boolean isSend;

    private VoiceMessageManager voiceMessageManager;

    private View rootView;

    /**
     * Bubble width bounds in pixels: minWidth is 80 dp and maxSize is 53% of the screen width,
     * both set once in initView.
     */
    private int minWidth;
    private int maxSize;

    private MessageModel messageModel;

    /**
     * Spinner animation shared by download and playback loading; it is created on the first
     * showData call and then kept, so its left or right variant follows the isSend value of that
     * first call.
     */
    private AnimationDrawable voiceProgressAnimation;

    @Override
    protected void initView(View view) {
        super.initView(view);
        rootView = view;
        minWidth = ScreenUtils.dip2px(getContext(), 80);
        maxSize = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.53);

        contentView = view.findViewById(R.id.content);
        voiceLengthTextView = (TextView) view.findViewById(R.id.voiceLengthView);

        progressBar = (ProgressBar) view.findViewById(R.id.voiceProgressBar);
        progressLayout = view.findViewById(R.id.progressLayout);
        imageBugle = (ImageView) view.findViewById(R.id.imageBugle);

        blankView = view.findViewById(R.id.voiceBlankView);

        errorView = view.findViewById(R.id.iv_load_error);

        voiceUnreadView = view.findViewById(R.id.voiceUnread);

        // The error icon is the only view wired to this listener; tapping it asks the manager to
        // play the bound message again.
        errorView.setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == errorView) {
                // Ignores the tap while no message has been bound through showData.
                if (messageModel != null) {
                    voiceMessageManager.play(messageModel.getMessageObject());
                }
            }
        }
    };

    public void showData(boolean isSend, MessageModel messageModel, VoiceMessageManager voiceMessageManager) {
        this.isSend = isSend;
        this.messageModel = messageModel;
        this.voiceMessageManager = voiceMessageManager;
        // refreshVoiceView reads the message through getDisplayData, so the model must be stored
        // before this call.
        refreshVoiceView();
        if (voiceProgressAnimation == null) {
            if (isSend) {
                voiceProgressAnimation = (AnimationDrawable) ContextCompat.getDrawable(blankView.getContext(), R.drawable.anim_voice_reading_right);
            } else {
                voiceProgressAnimation = (AnimationDrawable) ContextCompat.getDrawable(blankView.getContext(), R.drawable.anim_voice_reading_left);
            }
            // showVoiceLoading and showDownLoadLoading start this drawable directly, so showData
            // must run once before any loading status is shown.
            progressBar.setIndeterminateDrawable(voiceProgressAnimation);
        }

        //根据状态显示view
        int status = voiceMessageManager.getStatus(messageModel.getMessageObject());
        // A holder bound while a download or playback is under way shows the spinner at once
        // instead of waiting for the next event.
        showStatus(status);
        // Only received messages use the unread dot; for sent messages its visibility is left
        // unchanged.
        if (!isSend) {
            // Read state 3 hides the dot; every other value shows it.
            if (messageModel.getMessageObject().getReadState() == 3) {
                voiceUnreadView.setVisibility(View.GONE);
            } else {
                voiceUnreadView.setVisibility(View.VISIBLE);
            }
        }
    }

    public VoiceMessageManager.VoiceMessageListener getVoiceMessageListener() {
        return voiceMessageListener;
    }

    /**
     * Each callback first checks that the event is for the bound message, then passes a fixed code
     * to showStatus: 1 for download start and progress, 3 for download error, 0 for download
     * cancel, 2 for download finished, 4 for play start, 7 for play error, 5 for play cancel and 6
     * for play finished.
     */
    private VoiceMessageManager.VoiceMessageListener voiceMessageListener = new VoiceMessageManager.VoiceMessageListener() {

        @Override
        public void onDownloadStart(WCMessageObject data, String path) {
            if (!isCurrentMessage(data)) {
                return;
            }
            showStatus(1);
        }

        @Override
        public void onDownloadProgress(WCMessageObject data, long current, long total) {
            if (!isCurrentMessage(data)) {
                return;
            }
            showStatus(1);
        }

        @Override
        public void onDownloadError(WCMessageObject data, String path, Exception e) {
            if (!isCurrentMessage(data)) {
                return;
            }

            showStatus(3);
        }

        @Override
        public void onDownloadCancel(WCMessageObject data, String path) {
            if (!isCurrentMessage(data)) {
                return;
            }
            showStatus(0);
        }

        @Override
        public void onDownloadFinished(WCMessageObject data, String path) {
            if (!isCurrentMessage(data)) {
                return;
            }
            showStatus(2);
        }

        @Override
        public void onPlayStart(WCMessageObject data, Uri uri) {
            if (!isCurrentMessage(data)) {
                return;
            }
            showStatus(4);
        }

        @Override
        public void onPlayError(WCMessageObject data, Uri uri, Exception e) {
            if (!isCurrentMessage(data)) {
                return;
            }
            showStatus(7);
        }

        @Override
        public void onPlayCancel(WCMessageObject data, Uri uri) {
            if (!isCurrentMessage(data)) {
                return;
            }
            showStatus(5);
        }

        @Override
        public void onPlayFinished(WCMessageObject data, Uri uri) {
            if (!isCurrentMessage(data)) {
                return;
            }
            showStatus(6);
        }

        private boolean isCurrentMessage(WCMessageObject messageObject) {
            WCMessageObject currentMessage = getDisplayData();
            // With no bound message object, every event is dropped.
            if (currentMessage == null) {
                return false;
            }
            return messageObject.getId() == currentMessage.getId();
        }
    };

    private void refreshVoiceView() {

        Voice voice = getDisplayData().getMedia().getVoice();

        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Width grows linearly from minWidth and reaches maxSize at a length of 60; for example,
        // with minWidth 240 px and maxSize 572 px, a length of 30 gives 240 + 332 * 30 / 60 = 406
        // px.
        layoutParams.width = minWidth + (int) ((maxSize - minWidth) * voice.getLength() * 1f / 60);
        contentView.setLayoutParams(layoutParams);

        // The length is shown with two apostrophes appended, so 30 becomes 30''.
        voiceLengthTextView.setText(voice.getLength() + "''");

    }


    private WCMessageObject getDisplayData() {
        return messageModel.getMessageObject();
    }

    /**
     * Codes 1 and 4 show the spinner, 3 shows the error icon, and 0, 2, 5, -1, 6 and 7 hide
     * loading; any other value leaves the views as they are.
     */
    private void showStatus(int status) {

        switch (status) {
            case 0:
                hideLoading();
                break;

            case 1:
                showDownLoadLoading();
                break;

            case 2:
                hideLoading();
                break;

            case 3:
                showDownLoadError();
                break;

            case 4:
                showVoiceLoading();
                break;


            case 5:
            case -1:
                hideLoading();
                break;

            case 7:
                hideLoading();
                break;
            case 6:
                hideLoading();
                break;
        }
    }

    /**
     * Same views as showDownLoadLoading; the bugle is made INVISIBLE rather than GONE, so it keeps
     * its space while the spinner shows.
     */
    private void showVoiceLoading() {
        errorView.setVisibility(View.GONE);
        imageBugle.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        voiceProgressAnimation.start();
    }

    private void showDownLoadLoading() {
        errorView.setVisibility(View.GONE);
        imageBugle.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        voiceProgressAnimation.start();
    }

    /**
     * Unlike hideLoading, this leaves the error icon visible so it can be tapped to retry.
     */
    private void showDownLoadError() {
        progressBar.setVisibility(View.INVISIBLE);
        imageBugle.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Resting state shared by idle, finished, cancelled and failed-playback codes.
     */
    private void hideLoading() {
        errorView.setVisibility(View.GONE);
        progressBar.setVisibility(View.INVISIBLE);

        imageBugle.setVisibility(View.VISIBLE);
    }


}
