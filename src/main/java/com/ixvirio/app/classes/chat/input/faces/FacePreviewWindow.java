/*
 * Shows a large preview of one face image in a popup above the item being pressed, and remembers
 * which item it is showing so a caller can avoid redrawing the same one. The popup and its views
 * are built on the first showPreview call that has a non-empty URL. dismiss hides the popup and
 * resets the remembered position to -1, which getPosition reports while nothing is shown.
 */
package com.ixvirio.app.classes.chat.input.faces;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.R;

public class FacePreviewWindow {
    private PopupWindow popupWindow;
    private View faceBgView;
    private ImageView faceImageView;
    private TextView faceTipsView;

    private int contentHeight;
    private int contentWidth;
    private int position = -1;
    private Context mContext;

    public FacePreviewWindow(Context context) {
        this.mContext = context;
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.input_panel_face_preview, null);
        faceBgView = view.findViewById(R.id.faceBgView);
        faceImageView = view.findViewById(R.id.faceImageView);
        faceTipsView = view.findViewById(R.id.faceTipsView);

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // Gives the popup a background, which outside touches need in order to close it, while
        // drawing nothing visible behind the content.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setAnimationStyle(R.style.animationPopup);
        // Measuring with zero specs, which are unspecified, gives the background view its natural
        // size; the offsets in showPreview use that size to place the popup.
        faceBgView.measure(0,0);
        contentHeight = faceBgView.getMeasuredHeight();
        contentWidth = faceBgView.getMeasuredWidth();
    }

    public void showPreview(View parent, String imageUrl, int position) {
        if(StringUtils.isEmpty(imageUrl)){
            return;
        }
        if(popupWindow == null){
            initView();
        }
        this.position = position;
        // Picks one of three backgrounds by position within each group of four: the first (0, 4,
        // 8) and the last (3, 7, 11) each get their own, and the middle two share the third.
        if(position%4 == 0){
            faceBgView.setBackgroundResource(R.drawable.chat_face_big_preview1);
        } else if(position%4 == 3){
            faceBgView.setBackgroundResource(R.drawable.chat_face_big_preview2);
        } else {
            faceBgView.setBackgroundResource(R.drawable.chat_face_big_preview3);
        }

        // Centres the popup over the parent and lifts it above the parent, because showAsDropDown
        // anchors at the parent's bottom: with content 200x120 and a parent 80x60 the offsets are
        // -(100 - 40) = -60 and -(120 + 60) = -180.
        int mXoff = -(contentWidth / 2 - parent.getWidth() / 2);
        int mYoff = -(contentHeight + parent.getHeight());
        popupWindow.showAsDropDown(parent, mXoff, mYoff);
        GlideApp.with(faceImageView.getContext()).asGif().load(imageUrl)
                .decodeDefault()
                .defaultOptions(imageUrl)
                .into(faceImageView);
    }

    public void dismiss(){
        try {
            if(popupWindow != null && popupWindow.isShowing()){
                popupWindow.dismiss();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        position = -1;
    }

    /**
     * Only valid after showPreview has created the popup.
     */
    public void update(){
        popupWindow.update();
    }

    public int getPosition() {
        return position;
    }
}
