/*
 * Full-screen popup that plays a fly-in, pulse and fly-out sequence on its own icon and dismisses
 * itself when the sequence ends. onCreate loads the URL into iv_icon, builds and starts the first
 * AnimatorSet, and starts the heartbeat sound. The end listener of each stage creates the next
 * set, stored in set1, set2 and set3 in turn. The sets are kept as fields so onDismiss can cancel
 * those still running when the popup closes. The direction given to the constructor decides
 * whether the icon enters from below or above.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.dorrotro.common.glide.GlideApp;
import com.ixvirio.app.R;
import com.ixvirio.app.utils.ScreenUtils;
import com.ixvirio.app.xlove.utils.WCMediaPlayer;

public class WCHeartbeatGiftDialog extends FullScreenPopupView {

     /**
      * The constructor replaces this default with its direction argument.
      */
     private Direction  direction = Direction.BOTTOM;

     private ImageView iv_icon;
     private String url;
     /**
      * set is created in onCreate, while set1, set2 and set3 are created only when the stage
      * before each of them ends.
      */
     private AnimatorSet set;
     private AnimatorSet set1;
     private AnimatorSet set2;
     private AnimatorSet set3;

     public WCHeartbeatGiftDialog(Context context, String url, Direction direction) {
          super(context);
          this.url = url;
          this.direction = direction;
     }

     @Override
     protected int getImplLayoutId() {
          return R.layout.wc_dialog_heartbeat_gift;
     }

     @Override
     protected void onCreate() {
          super.onCreate();
          iv_icon = findViewById(R.id.iv_icon);

          // The placeholder stays until Glide delivers the image, so the animation can begin
          // before the image has loaded.
          GlideApp.with(iv_icon.getContext())
                  .load(url)
                  .placeholder(R.drawable.avatar_loading)
                  .into(iv_icon);
          set = new AnimatorSet();
          // Entry stage: with a 1920-pixel screen, BOTTOM starts the icon at translationY 960 and
          // TOP at -960. It slides to 0 while growing from 0 to full size over 950 ms.
          set.playTogether(ObjectAnimator.ofFloat(iv_icon ,"translationY", (direction == Direction.BOTTOM ? ScreenUtils.getScreenHeight() : -ScreenUtils.getScreenHeight()) / 2, 0),
                  ObjectAnimator.ofFloat(iv_icon ,"scaleX",0,1f),
                  ObjectAnimator.ofFloat(iv_icon ,"scaleY",0,1f));
          set.setDuration(950).start();
          // Each stage's end listener builds and starts the next stage, so the nesting fixes the
          // order: fly in, grow, shrink, fly out.
          set.addListener(new AnimatorListenerAdapter() {
               @Override
               public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Pulses up to 1.2 times size over 600 ms; set2 then brings it back to 1 over
                    // another 600 ms.
                    set1 = new AnimatorSet();
                    set1.playTogether(ObjectAnimator.ofFloat(iv_icon ,"scaleX",1,1.2f),
                            ObjectAnimator.ofFloat(iv_icon ,"scaleY",1,1.2f));
                    set1.setDuration(600).start();
                    set1.addListener(new AnimatorListenerAdapter() {
                         @Override
                         public void onAnimationEnd(Animator animation) {
                              super.onAnimationEnd(animation);
                              set2 = new AnimatorSet();
                              set2.playTogether(ObjectAnimator.ofFloat(iv_icon ,"scaleX",1.2f,1),
                                      ObjectAnimator.ofFloat(iv_icon ,"scaleY",1.2f,1));
                              set2.setDuration(600).start();
                              set2.addListener(new AnimatorListenerAdapter() {
                                   @Override
                                   public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        set3 = new AnimatorSet();
                                        // The exit goes toward the opposite edge: BOTTOM ends at
                                        // minus half the screen height and TOP at plus half, while
                                        // shrinking to 0 over 950 ms.
                                        set3.playTogether(ObjectAnimator.ofFloat(iv_icon ,"translationY", 0, (direction == Direction.BOTTOM ?  -ScreenUtils.getScreenHeight() : ScreenUtils.getScreenHeight()) / 2),
                                                ObjectAnimator.ofFloat(iv_icon ,"scaleX",1,0f),
                                                ObjectAnimator.ofFloat(iv_icon ,"scaleY",1,0f));
                                        set3.setDuration(950).start();
                                        set3.addListener(new AnimatorListenerAdapter() {
                                             @Override
                                             public void onAnimationEnd(Animator animation) {
                                                  super.onAnimationEnd(animation);
                                                  // The icon is hidden first, then the popup closes
                                                  // itself, which leads to onDismiss. By then set3 has
                                                  // ended, so its running check is false.
                                                  iv_icon.setVisibility(View.INVISIBLE);
                                                  dismiss();
                                             }
                                        });
                                   }
                              });
                         }
                    });
               }
          });
          // The heartbeat sound starts together with the entry stage.
          WCMediaPlayer.playHeartbeatSound(getContext());
     }

     @Override
     protected void onDismiss() {
          super.onDismiss();
          // Sets that are still running are cancelled and their fields cleared; sets that have
          // finished are left as they are.
          if(set.isRunning()){
               set.cancel();
               set = null;
          }
          if(set1.isRunning()){
               set1.cancel();
               set1 = null;
          }
          if(set2.isRunning()){
               set2.cancel();
               set2 = null;
          }
          if(set3.isRunning()){
               set3.cancel();
               set3 = null;
          }
     }

     /**
      * Picks the edge the icon enters from; it leaves toward the opposite one.
      */
     public enum Direction{
          TOP,BOTTOM
     }
}
