/*
 * Centered popup that shows a warning title and text taken from an AudioVoiceIllegalEntity, with
 * one confirm button. onCreate copies the entity's title and content into the layout when they are
 * present, and sets the button text from the constructor's title argument. A tap dismisses the
 * popup and then calls the ClickListener.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dorrotro.common.entity.AudioVoiceIllegalEntity;
import com.ixvirio.app.R;

public class WarningDialog extends CenterPopupView {

     private AudioVoiceIllegalEntity mEntity;
     private String title;
     private String content;
     private String okContent;
     private ClickListener listener;

     public WarningDialog(@NonNull Context context) {
          super(context);
     }

     /**
      * The title argument becomes the button text through okContent; the title and content fields
      * are not set here, and the texts shown come from the entity.
      */
     public WarningDialog(@NonNull Context context, AudioVoiceIllegalEntity entity,String title,ClickListener listener) {
          super(context);
          this.mEntity = entity;
          this.okContent = title;
          this.listener = listener;
     }

     @Override
     protected int getImplLayoutId() {
          return R.layout.dialog_warning;
     }

     @Override
     protected void onCreate() {
          super.onCreate();
          TextView tv_title = findViewById(R.id.tv_title);
          TextView tv_content = findViewById(R.id.tv_content);
          TextView tv_ok = findViewById(R.id.tv_ok);
          // A null entity, or a null title or content, leaves the layout's default text in place.
          if(mEntity != null && mEntity.title != null) {
               tv_title.setText(mEntity.title);
          }
          if(mEntity != null && mEntity.content != null) {
               tv_content.setText(mEntity.content);
          }
          // An empty or null okContent keeps the layout's default button label.
          if(!TextUtils.isEmpty(okContent)) {
               tv_ok.setText(okContent);
          }
          tv_ok.setOnClickListener(new OnClickListener() {
               @Override
               public void onClick(View v) {
                    // dismiss runs before the callback, so the listener is called once the popup
                    // has already started closing.
                    dismiss();
                    if(listener != null){
                         listener.click();
                    }
               }
          });
     }

     public interface ClickListener{
          public void click();
     }
}
