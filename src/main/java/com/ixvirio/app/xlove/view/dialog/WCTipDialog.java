/*
 * Shows a short centered tip with an icon and a message that cannot be cancelled and closes itself
 * after 1.5 seconds. The constructor is private, so showDialog is the way in. It fills the image
 * and title and shows the dialog, while the constructor has already inflated wc_dialog_tip and
 * queued the delayed dismiss on mH.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrotro.lib.ui.widget.dialog.UIDialog;
import com.ixvirio.app.R;

public class WCTipDialog extends UIDialog {

     private Context       mContext;
     private TextView      tv_title;
     private ImageView     iv_icon;
     /**
      * The no-argument Handler binds to the looper of the thread that builds the dialog, so the
      * delayed dismiss runs on that thread.
      */
     private Handler       mH = new Handler();

     private WCTipDialog(Context context){
          super(context);
          initView(context);

          // The 1500 ms timer starts at construction, not at show, so the tip is visible for 1.5 s
          // minus any delay before show is called.
          mH.postDelayed(() -> {
               dismiss();
          },1500L);
     }

     @Override protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          getWindow().setGravity(Gravity.CENTER);

     }

     @Override public void onDetachedFromWindow() {
          super.onDetachedFromWindow();
          // Removing pending messages keeps the delayed dismiss from running after the window is
          // gone.
          mH.removeCallbacksAndMessages(null);
     }

     private void initView(Context context){
          this.mContext = context;
          setContentView(LayoutInflater.from(context).inflate(R.layout.wc_dialog_tip,null));
          tv_title = findViewById(R.id.tv_title);
          iv_icon = findViewById(R.id.iv_icon);
     }

     @Override protected void onStart() {
          super.onStart();
          // A zero dim amount leaves the screen behind the tip undimmed, and the two cancel flags
          // stop touches and the back key from closing it, leaving that to the timer.
          getWindow().setDimAmount(0f);
          setCanceledOnTouchOutside(false);
          setCancelable(false);
     }

     public void setTitle(String title) {
          tv_title.setText(title);
     }

     public void setImage(int drawableId) {
          iv_icon.setImageResource(drawableId);
     }

     public static void showDialog(Context context, int drawableId, String message){
          WCTipDialog dialog = new WCTipDialog(context);
          dialog.setImage(drawableId);
          dialog.setTitle(message);
          dialog.show();
     }
}
