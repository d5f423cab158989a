/*
 * Plays a fly-in, pulse and fly-out animation with a heartbeat sound on an ImageView the caller
 * supplies, and hides the view at the end. startHeartAnimation loads the image with Glide, then
 * chains AnimatorSets through onAnimationEnd listeners. The stages are: fly in while growing from
 * 0 to 1, grow to 1.2, shrink back to 1, then fly out while shrinking to 0. The static isPlay flag
 * only gates starting; nothing here sets it, so callers toggle it through setIsPlay.
 * stopHeartAnimation hides the view and stops the sound.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dorrotro.common.glide.GlideApp;
import com.ixvirio.app.R;
import com.ixvirio.app.utils.ScreenUtils;
import com.ixvirio.app.xlove.utils.WCMediaPlayer;

public class WCHeartbeatGiftAnimation {

     /**
      * Shared across all calls; while it is true, startHeartAnimation returns without doing
      * anything.
      */
     private static boolean isPlay; //是否在播放动画

     public static void setIsPlay(boolean isPlay) {
          WCHeartbeatGiftAnimation.isPlay = isPlay;
     }

     //心动值飘屏效果(上下飞满屏效果)
     public static void startHeartAnimation(Context context, String url, final ImageView animationView, Direction direction){
          // The view is made visible and its image requested before the animation starts, and
          // avatar_loading is shown until the image arrives.
          if(!isPlay){
               animationView.setVisibility(View.VISIBLE);
               GlideApp.with(animationView.getContext())
                       .load(url)
                       .placeholder(R.drawable.avatar_loading)
                       .into(animationView);
               AnimatorSet animatorSet1 = new AnimatorSet();
               // The start offset is half the screen height, below the view for BOTTOM and above
               // it for TOP. With a 1920-pixel screen, for example, the view starts at
               // translationY 960 for BOTTOM or -960 for TOP and slides to 0 in 950 ms.
               animatorSet1.playTogether(ObjectAnimator.ofFloat(animationView ,"translationY", (direction == Direction.BOTTOM ? ScreenUtils.getScreenHeight() : -ScreenUtils.getScreenHeight()) / 2, 0),
                               ObjectAnimator.ofFloat(animationView ,"scaleX",0,1),
                               ObjectAnimator.ofFloat(animationView ,"scaleY",0,1));
               // The listener is added after start, which still works because the set runs for 950
               // ms after start returns.
               animatorSet1.setDuration(950).start();
               animatorSet1.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                         super.onAnimationEnd(animation);
                         AnimatorSet animatorSet = new AnimatorSet();
                         // This stage pulses the view to 1.2 times its size over 600 ms, and the
                         // next listener shrinks it back to 1 over another 600 ms.
                         animatorSet.playTogether(ObjectAnimator.ofFloat(animationView ,"scaleX",1,1.2f),
                                 ObjectAnimator.ofFloat(animationView ,"scaleY",1,1.2f));
                         animatorSet.setDuration(600).start();
                         animatorSet.addListener(new AnimatorListenerAdapter() {
                              @Override
                              public void onAnimationEnd(Animator animation) {
                                   super.onAnimationEnd(animation);
                                   AnimatorSet animatorSet = new AnimatorSet();
                                   animatorSet.playTogether(ObjectAnimator.ofFloat(animationView ,"scaleX",1.2f,1),
                                           ObjectAnimator.ofFloat(animationView ,"scaleY",1.2f,1));
                                   animatorSet.setDuration(600).start();
                                   animatorSet.addListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                             super.onAnimationEnd(animation);
                                             AnimatorSet animatorSet = new AnimatorSet();
                                             // The exit mirrors the entry: BOTTOM flies up to
                                             // minus half the screen height and TOP flies down to
                                             // plus half, while scaling to 0 over 950 ms. The
                                             // whole run takes 950 + 600 + 600 + 950 = 3100 ms.
                                             animatorSet.playTogether(ObjectAnimator.ofFloat(animationView ,"translationY", 0, (direction == Direction.BOTTOM ?  -ScreenUtils.getScreenHeight() : ScreenUtils.getScreenHeight()) / 2),
                                                     ObjectAnimator.ofFloat(animationView ,"scaleX",1,0),
                                                     ObjectAnimator.ofFloat(animationView ,"scaleY",1,0));
                                             animatorSet.setDuration(950).start();
                                             animatorSet.addListener(new AnimatorListenerAdapter() {
                                                  @Override
                                                  public void onAnimationEnd(Animator animation) {
                                                       super.onAnimationEnd(animation);
                                                       // Set to GONE after the last stage so the view takes
                                                       // no layout space once the animation has finished.
                                                       animationView.setVisibility(View.GONE);
                                                  }
                                             });
                                        }
                                   });
                              }
                         });
                    }
               });
               // The sound starts right after the first animator, so it begins together with the
               // fly-in stage.
               WCMediaPlayer.playHeartbeatSound(context);
          }
     }

     public static void stopHeartAnimation(final View view){
          // Only hides the view and stops the sound; isPlay is left unchanged.
          view.setVisibility(View.GONE);
          WCMediaPlayer.stopHeartbeatSound();
     }

     /**
      * Chooses which screen edge the view enters from; it leaves toward the opposite edge.
      */
     public enum Direction{
          TOP,BOTTOM
     }
}
