/*
 * Shows gift UI over the activity's content view: it loads gift tabs and each tab's gift list,
 * opens a popup for picking gifts, and shows a combo button after each send. For the video-match
 * and 1v1 types it also shows a four-slot banner of sent and received gifts. Gift events from the
 * event bus go to an optional listener and then to showGift. showGift updates the slot holding the
 * same session, fills a free slot, or queues the gift. A Timer started once checks every second
 * and sends slots idle for over 2 s out. The end of each exit animation feeds the queue head back
 * into showGift. The constructor registers with the event bus, and unregister() must be called to
 * stop the timer and unregister.
 */
package com.example.gift;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.gift.customview.ComboView;
import com.example.gift.customview.JointBitmapUtils;
import com.example.gift.event.GiftSendEvent;
import com.example.gift.model.GiftListBean;
import com.example.gift.model.GiftTabsBean;
import com.example.gift.model.ItemBean;
import com.example.gift.repository.GiftRepository;
import com.example.gift.repository.api.GiftApi;
import com.example.gift.repository.datasource.GiftResource;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dorrotro.common.entity.Entity_V1_Profile_GetInfo;
import com.dorrotro.common.entity.GiftSendEntity;
import com.dorrotro.common.event.ReceiveGiftEvent;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.util.DisplayHelper;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds all gift state for one screen, and receives receive and send callbacks after registering
 * itself in the constructor.
 */
public class GiftView implements ReceiveGiftEvent, GiftSendEvent {


   /**
    * Chat type: no banner slots or timer are created, and the combo button sits higher (115 dp
    * instead of 75 dp).
    */
   public static int TYPE_CHAT = 1;

     //视频匹配
   public static int TYPE_VIDEO_MATCH = 0;
   //1v1通话
   public static  int TYPE_1V1 = 2;
   /**
    * Chooses whether the banner exists, whether events reach showGift, and the combo button's
    * bottom margin.
    */
   private int giftViewType;
   private Context context;
   private GiftRepository mRepository;
   private List<GiftTabsBean.listBean> tabList = new ArrayList<>();
   /**
    * Maps each tab id to that tab's gift list. It is filled asynchronously by initData, and
    * showGiftDialog does nothing while it is empty.
    */
   private Map<Integer, List<GiftListBean.ListBean>> map = new HashMap<>();
   private BasePopupView giftDialog;
   /**
    * The last tab and gift picked in the dialog, passed into the next dialog and updated when a
    * dialog is dismissed. -1 is what the first dialog receives.
    */
   private int tabPosition = -1;
   private int giftPosition = 0;
   private int userId;
   private String rName;
   private Entity_V1_Profile_GetInfo entity;
   private Timer timer;
   private NumberAnim giftNumberAnim;
   private NumberAnim2 giftNumberAnim2;

   private List<SVGAImageView> viewList = new ArrayList<>();
   /**
    * Root views of the four banner slots. Index i here matches index i in itemDataList.
    */
   private List<RelativeLayout> itemViewList = new ArrayList<>();

   /**
    * Synchronized because the Timer thread reads it while showGift and the posted cleanup tasks
    * read and write it. showGift treats a slot whose type is 0 as free and one whose type is 1 as
    * showing.
    */
   private List<ItemBean> itemDataList = Collections.synchronizedList(new ArrayList<>());

   /**
    * Gifts waiting because no slot matched their session and none was free. Each session appears
    * at most once, because showGift merges same-session gifts into the existing entry.
    */
   private List<ItemBean> queue = Collections.synchronizedList(new ArrayList<>());//维护一个数据列表
   private View giftListLayout;
   /**
    * The cast of its children's params to FrameLayout.LayoutParams in showComboView and
    * initGiftListView relies on this content container handing out FrameLayout params.
    */
   private final ViewGroup mRootView;
   private GiftListBean.ListBean giftBean;

   private OnGiftReceiveOrSendListener listener;

   /**
    * At most one combo button is kept. Each send removes the previous one before adding a new one.
    */
   private ComboView comboView;

   /**
    * @param context     上下文
    * @param userId      对方用户Id
    * @param rName       对方用户名
    * @param giftViewType 礼物View类型
    */
   public GiftView(Context context, int userId, String rName,int giftViewType) {
   // Registration happens before anything else. Pair every instance with unregister() so the bus
   // and the timer release it.
   EventBus.register(this);
      this.context = context;
      this.userId = userId;
      this.rName = rName;
      this.giftViewType = giftViewType;
      // 获取content
      mRootView = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
      // 获取rootView的可见区域
      Rect frame = new Rect();
      mRootView.getGlobalVisibleRect(frame);
      initData();
      // For TYPE_CHAT the slots and timer are never created. receive and send skip showGift for
      // that type, so nothing touches them.
      if(giftViewType != TYPE_CHAT) {
         // 初始化礼物列表
         initGiftListView();
      }
   }

   /**
    * Parses the saved profile JSON into entity, then requests the tab list and, for each tab, one
    * gift-list request whose result lands in map.
    */
   public void initData() {
      String entity_v1_getinfo = SPTools.getUserSP().getString("sp_wc_profile_data");
      entity = AppTools.getGson().fromJson(entity_v1_getinfo, Entity_V1_Profile_GetInfo.class);
      mRepository = new GiftRepository(new GiftResource(new GiftApi()));
      // Once any tab's list has arrived, a later call skips both requests.
      if (map.isEmpty()) {
         mRepository.obtainGiftTabs(new DefaultSubscriber<GiftTabsBean>() {
            @Override
            public void onNext(GiftTabsBean giftTabsBean) {
               super.onNext(giftTabsBean);
               LogUtil.d("ming giftTabsBean:" + giftTabsBean);
               // 首先获取礼物列表的分组信息
               tabList = giftTabsBean.getList();
               for (int i = 0; i < tabList.size(); i++) {
                  // Copied into a local that the callback can capture, because i keeps changing.
                  int tabIndex = i;
                  mRepository.obtainGiftList(tabList.get(i).getTab_id(), new DefaultSubscriber<GiftListBean>() {
                     @Override
                     public void onNext(GiftListBean bean) {
                        super.onNext(bean);
                        LogUtil.d("ming giftListBean:" + tabIndex + " --- " + bean);
                        // Keyed by tab id, not by position, so responses can arrive in any order.
                        // A tab whose request never succeeds is simply absent from map.
                        map.put(tabList.get(tabIndex).getTab_id(), bean.getListBean());
                        LogUtil.d("ming map:" + map.isEmpty());
                     }
                  });
               }
            }


            @Override
            public void onError(Throwable t) {
               super.onError(t);
            }
         });
      }
   }


   /**
    * 展示礼物弹窗
    */
   public void showGiftDialog() {
      // No dialog until at least one tab's list has been stored.
      if (map.isEmpty()) return;
      // Passes the remembered selection so the dialog reopens on the gift picked last time.
      GiftDialog gift = new GiftDialog(this.context, userId, rName, tabList, map, tabPosition, giftPosition,giftViewType);
      giftDialog = new XPopup.Builder(context)
              .dismissOnBackPressed(true)
              //再次点击是否消失
              .dismissOnTouchOutside(true)
              .hasShadowBg(false)
              .hasStatusBarShadow(false)
              .asCustom(gift).show();
      gift.setOnListener(new GiftDialog.OnListener() {
         @Override
         public void onDismiss() {
            // The selection is read back only on dismiss, so it persists across dialogs of this
            // instance.
            tabPosition = gift.getTabPosition();
            giftPosition = gift.getGiftPosition();
            LogUtil.d("ming position:" + tabPosition + " --- " + giftPosition);
         }

         @Override
         public void onSendClick(String giftInfo, GiftListBean.ListBean bean) {
            // 发送礼物，弹出comboView
            if (comboView != null) {
               comboView.stopCountDown();
               mRootView.removeView(comboView);
            }
            showComboView(giftInfo, bean);
         }
         @Override
         public void onComboClick(int num) {
            // Ignored when no combo button is on screen.
            if(comboView != null){
               comboView.addNum(num);
            }
         }
      });


   }


   /**
    * 取消弹出
    */
   public void dismissGiftDialog() {
      // giftDialog stays null until the first successful showGiftDialog.
      if (giftDialog != null) {
         if (giftDialog.isShow()) {
            giftDialog.dismiss();
         }
      }
   }


   /**
    * 取消注册
    */
   public void unregister() {
      // timer is null for TYPE_CHAT, because cleanView only runs from initGiftListView.
      if (timer != null) {
         timer.cancel();
      }
      EventBus.unregister(this);
   }


   /**
    * 展示comboView
    * @param giftInfo 礼物信息
    * @param bean 礼物数据
    */
   private void showComboView(String giftInfo, GiftListBean.ListBean bean) {
      // Builds a combo button with this screen's user and view type. The button removes itself
      // from the root when its countdown reports finished.
      comboView = new ComboView(context);
      // 设置文本和礼物信息
      comboView.setData(userId,rName,giftInfo,bean,this.giftViewType);
      mRootView.addView(comboView);
      // 监听Combo倒计时结束
      comboView.setOnComboFinishListener(new ComboView.OnComboFinishListener() {
         @Override
         public void comboFinish() {
            LogUtil.d("ming OnComboFinish");
            comboView.stopCountDown();
            mRootView.removeView(comboView);
         }
      });
      // 设置布局
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) comboView.getLayoutParams();
      layoutParams.width = DisplayHelper.dp2px(context,70);
      layoutParams.height = DisplayHelper.dp2px(context,70);
      layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
      layoutParams.rightMargin = DisplayHelper.dp2px(context,10);
      // 根据位置设置底部边距
      if(this.giftViewType==TYPE_VIDEO_MATCH || this.giftViewType== TYPE_1V1){
         layoutParams.bottomMargin = DisplayHelper.dp2px(context,75);
      }
      if(this.giftViewType == TYPE_CHAT){
         layoutParams.bottomMargin = DisplayHelper.dp2px(context,115);
      }
      comboView.setLayoutParams(layoutParams);
   }

   /**
    * 初始化滚动条礼物列表
    */
   private void initGiftListView() {
      // Inflated without a parent, so it is added first and its FrameLayout params are then
      // adjusted. The list sits 391 dp above the bottom edge.
      giftListLayout = LayoutInflater.from(context).inflate(R.layout.layout_gift_list, null);
      mRootView.addView(giftListLayout);
      // 设置布局
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) giftListLayout.getLayoutParams();
      layoutParams.gravity = Gravity.BOTTOM ;
      layoutParams.bottomMargin = DisplayHelper.dp2px(context,391);
      giftListLayout.setLayoutParams(layoutParams);
      // 获取RelativeLayout分组和 itemView
      itemViewList.add(giftListLayout.findViewById(R.id.item1).findViewById(R.id.root_layout));
      itemViewList.add(giftListLayout.findViewById(R.id.item2).findViewById(R.id.root_layout));
      itemViewList.add(giftListLayout.findViewById(R.id.item3).findViewById(R.id.root_layout));
      itemViewList.add(giftListLayout.findViewById(R.id.item4).findViewById(R.id.root_layout));


      // 初始化itemView数据
      for (int i = 0; i < itemViewList.size(); i++) {
         // One placeholder per slot keeps itemDataList the same size as itemViewList, so the two
         // can be indexed together.
         itemDataList.add(new ItemBean(0, 1, "", 0, "", "", "", "", -1));
      }
      LogUtil.d("ming itemViewListSize:" + itemViewList.size());

      giftNumberAnim = new NumberAnim();
      giftNumberAnim2 = new NumberAnim2();
      // 移除
      cleanView();

   }

   /**
    * Forwards every event to the listener for all view types. Only the video-match and 1v1 types
    * animate it in the banner.
    */
   @Override
   public void receive(GiftSendEntity entity) {
      LogUtil.d("JSONObject entity:" + entity.toString());
      if(listener!=null){
         listener.receive(entity);
      }
      if ( this.giftViewType ==TYPE_VIDEO_MATCH || this.giftViewType ==TYPE_1V1) {

         String session_id = entity.getSession_id();
         int s_uid = entity.getS_uid();
         String avatar = entity.getAvatar();
         String nickname = entity.getNickname();
         String rName = entity.getTarget_nick();
         String icon = entity.getIcon();
         int count = entity.getCount();

         // The final argument is 1 here and 0 in send. showGift branches on identity to either
         // replace a count or add to it.
         showGift(new ItemBean(1, count, session_id, s_uid, avatar, nickname, rName, icon, 1));
      }
   }

   @Override
   public void send(GiftSendEntity entity) {
      if(listener!=null){
         listener.send(entity);
      }
      if (this.giftViewType ==TYPE_VIDEO_MATCH || this.giftViewType ==TYPE_1V1) {

         String session_id = entity.getSession_id();
         int s_uid = entity.getS_uid();
         String avatar = entity.getAvatar();
         String nickname = entity.getNickname();
         String rName = entity.getTarget_nick();
         String icon = entity.getIcon();
         int count = entity.getCount();
         // Same mapping as receive, but with the final argument 0, so repeated sends for one
         // session add up.
         showGift(new ItemBean(1, count, session_id, s_uid, avatar, nickname, rName, icon, 0));
      }

   }

   /**
    * Makes three passes. First, a slot already holding this session is updated. Next, the first
    * free slot takes the bean. Otherwise the gift is queued. Example: slot 0 shows session "a"
    * with count 3. A send of 2 for "a" makes it 5 and pops the number. A receive carrying count 7
    * sets it to 7. Counts of 10 or more switch the slot background.
    */
   private void showGift(ItemBean bean) {
      for (int i = 0; i < itemDataList.size(); i++) {
         ItemBean item = itemDataList.get(i);
         // A slot the cleaner has freed keeps its old data. If that data is this session, the slot
         // is revived with its running count and slides in again. This happens, for example, while
         // its exit animation is still playing.
         if (item.type == 0 && item.session_id.equals(bean.session_id)) {

            if (bean.identity == 1) {
               item.count = bean.count;
            } else {
               item.count += bean.count;
            }
            // A fresh timestamp keeps the cleaner from expiring the slot for the next 2 s.
            item.time = System.currentTimeMillis();
            item.type = 1;
            itemDataList.set(i, item);
            RelativeLayout view = itemViewList.get(i);
            ImageView iv_head = (ImageView) itemViewList.get(i).findViewById(R.id.iv_head);
            TextView tv_sendName = (TextView) itemViewList.get(i).findViewById(R.id.tv_sendName);
            TextView tv_receiveName = (TextView) itemViewList.get(i).findViewById(R.id.tv_receiveName);
            ImageView iv_gift = (ImageView) itemViewList.get(i).findViewById(R.id.iv_gift);
            ImageView iv_num = (ImageView) itemViewList.get(i).findViewById(R.id.iv_num);
            ImageView iv_gift_bg = (ImageView) itemViewList.get(i).findViewById(R.id.iv_gift_bg);
            iv_gift_bg.setImageResource(R.mipmap.ic_bg_gift_normal);
            iv_num.setVisibility(View.INVISIBLE);


            // Captured now for the animation callback that loads the gift image later.
            String url = itemDataList.get(i).giftUrl;

            LogUtil.e("ming headUrl:" + itemDataList.get(i).headUrl);
            Glide.with(context).asBitmap().apply(RequestOptions.bitmapTransform(new CircleCrop())).load(itemDataList.get(i).headUrl).into(iv_head);
            tv_sendName.setText(itemDataList.get(i).sName);
            tv_receiveName.setText(itemDataList.get(i).rName);
            // Cleared so the previous gift icon is not seen before the slide-in finishes.
            iv_gift.setImageDrawable(null);

            Bitmap bitmap = JointBitmapUtils.giftNumImage(context, String.valueOf(itemDataList.get(i).count));
            Bitmap numBitmap = JointBitmapUtils.combineGiftBitmap(bitmap);
            iv_num.setImageBitmap(numBitmap);
            if (item.count >= 10) {
               iv_gift_bg.setImageResource(R.mipmap.ic_bg_gift_more);
            }
            // Chain: the slot slides in with gift_in, then the gift image loads and plays img_in,
            // then the count pops with the short NumberAnim and becomes visible.
            TranslateAnimation trnAnimIn = (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.gift_in);

            TranslateAnimation img_in = (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.img_in);
            view.startAnimation(trnAnimIn);
            trnAnimIn.setAnimationListener(new Animation.AnimationListener() {
               @Override
               public void onAnimationStart(Animation animation) {
                  // Made visible here because cleanView leaves exited slots INVISIBLE.
                  view.setVisibility(View.VISIBLE);
               }

               @Override
               public void onAnimationEnd(Animation animation) {
                  Glide.with(context).load(url).into(iv_gift);
                  iv_gift.startAnimation(img_in);
               }

               @Override
               public void onAnimationRepeat(Animation animation) {
               }
            });


            img_in.setAnimationListener(new Animation.AnimationListener() {
               @Override
               public void onAnimationStart(Animation animation) {

               }

               @Override
               public void onAnimationEnd(Animation animation) {
                  try {
                     Thread.sleep(10L);
                  } catch (InterruptedException e) {
                     e.printStackTrace();
                  }
                  giftNumberAnim.showAnimator(iv_num);
                  iv_num.setVisibility(View.VISIBLE);

               }

               @Override
               public void onAnimationRepeat(Animation animation) {

               }
            });

            // Only the first matching slot is touched.
            return;
         } else {
            // Session already on screen: only the count image is redrawn and popped with the
            // slower NumberAnim2, with no re-entry animation.
            if (item.type == 1 && item.session_id.equals(bean.session_id)) {
               if (bean.identity == 1) {
                  item.count = bean.count;
               } else {
                  item.count += bean.count;
               }
               ImageView iv_num = (ImageView) itemViewList.get(i).findViewById(R.id.iv_num);
               ImageView iv_gift_bg = (ImageView) itemViewList.get(i).findViewById(R.id.iv_gift_bg);

               Bitmap bitmap = JointBitmapUtils.giftNumImage(context, String.valueOf(itemDataList.get(i).count));
               Bitmap numBitmap = JointBitmapUtils.combineGiftBitmap(bitmap);
               iv_num.setImageBitmap(numBitmap);
               // Takes the timestamp from the incoming bean, not from the clock as the other
               // branches do.
               item.time = bean.time;
               giftNumberAnim2.showAnimator(iv_num);
               if (item.count >= 10) {
                  iv_gift_bg.setImageResource(R.mipmap.ic_bg_gift_more);
               }
               return;
            } else {
               continue;
            }
         }
      }


      // No slot holds this session. The bean object itself replaces the first free slot's data, so
      // later merges change it in place.
      for (int i = 0; i < itemDataList.size(); i++) {
         ItemBean item = itemDataList.get(i);
         LogUtil.d("ming ItemBean:" + item.toString());
         // 填充页面
         if (item.type == 0) {
            Log.e("TAG", "addItem: 来添加数据");
            itemDataList.set(i, bean);
            RelativeLayout view = itemViewList.get(i);
            ImageView iv_head = (ImageView) itemViewList.get(i).findViewById(R.id.iv_head);
            TextView tv_sendName = (TextView) itemViewList.get(i).findViewById(R.id.tv_sendName);
            TextView tv_receiveName = (TextView) itemViewList.get(i).findViewById(R.id.tv_receiveName);
            ImageView iv_gift = (ImageView) itemViewList.get(i).findViewById(R.id.iv_gift);
            ImageView iv_num = (ImageView) itemViewList.get(i).findViewById(R.id.iv_num);
            ImageView iv_gift_bg = (ImageView) itemViewList.get(i).findViewById(R.id.iv_gift_bg);
            iv_gift_bg.setImageResource(R.mipmap.ic_bg_gift_normal);
            iv_num.setVisibility(View.INVISIBLE);

            String url = itemDataList.get(i).giftUrl;
            LogUtil.e("ming headUrl:" + itemDataList.get(i).headUrl);
            Glide.with(context).asBitmap().apply(RequestOptions.bitmapTransform(new CircleCrop())).load(itemDataList.get(i).headUrl).into(iv_head);
            tv_sendName.setText(itemDataList.get(i).sName);
            tv_receiveName.setText(itemDataList.get(i).rName);
            iv_gift.setImageDrawable(null);

            Bitmap bitmap = JointBitmapUtils.giftNumImage(context, String.valueOf(itemDataList.get(i).count));
            Bitmap numBitmap = JointBitmapUtils.combineGiftBitmap(bitmap);
            iv_num.setImageBitmap(numBitmap);
            // bean is now the slot's data, so this is the same count just drawn.
            if (bean.count >= 10) {
               iv_gift_bg.setImageResource(R.mipmap.ic_bg_gift_more);
            }
            TranslateAnimation trnAnimIn = (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.gift_in);

            TranslateAnimation img_in = (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.img_in);
            view.startAnimation(trnAnimIn);
            trnAnimIn.setAnimationListener(new Animation.AnimationListener() {
               @Override
               public void onAnimationStart(Animation animation) {
                  view.setVisibility(View.VISIBLE);
               }

               @Override
               public void onAnimationEnd(Animation animation) {
                  Glide.with(context).load(url).into(iv_gift);
                  iv_gift.startAnimation(img_in);
               }

               @Override
               public void onAnimationRepeat(Animation animation) {
               }
            });


            img_in.setAnimationListener(new Animation.AnimationListener() {
               @Override
               public void onAnimationStart(Animation animation) {

               }

               @Override
               public void onAnimationEnd(Animation animation) {
                  try {
                     Thread.sleep(10L);
                  } catch (InterruptedException e) {
                     e.printStackTrace();
                  }
                  giftNumberAnim.showAnimator(iv_num);
                  iv_num.setVisibility(View.VISIBLE);

               }

               @Override
               public void onAnimationRepeat(Animation animation) {

               }
            });

            return;
         }
      }


      //如果没有满足要求的，放到队列里面
      Iterator<ItemBean> iterator = queue.iterator();
      while (iterator.hasNext()) {
         ItemBean item = iterator.next();
         if (item.session_id.equals(bean.session_id)) {
            // A received gift replaces the queued count, a sent gift adds to it.
            if (bean.identity == 1) {
               item.count = bean.count;
            } else {
               item.count += bean.count;
            }
            // The timestamp only changes here. A queued entry leaves the queue in order, not by
            // time.
            item.time = System.currentTimeMillis();
            Log.e("TAG", "showGift: 更新了");
            return;
         }

      }
      // Added at the tail, while removeGiftView takes from the head, so waiting sessions are shown
      // first in, first out.
      queue.add(bean);

   }


   // 清理View
   private void cleanView() {
      // Runs on a Timer thread every 1000 ms from the start. All view work is posted to the UI
      // thread through giftListLayout.
      timer = new Timer();
      timer.schedule(new TimerTask() {
         @Override
         public void run() {
            // 移除itemView
            for (int i = 0; i < itemDataList.size(); i++) {
               // A slot expires more than 2 s after its last update. With ticks 1 s apart, it
               // leaves between 2 and about 3 s after that update.
               ItemBean item = itemDataList.get(i);
               if (System.currentTimeMillis() - item.time > 2000) {
                  int finalI = i;
                  giftListLayout.post(() -> {
                     // The slot is checked again when the posted task runs. A slot filled or
                     // revived in between is left alone.
                     if (itemDataList.get(finalI) != item || System.currentTimeMillis() - item.time <= 2000) {
                        return;
                     }
                     // A showing slot slides out. A free one, placeholders included, is only
                     // hidden again.
                     if (item.type == 1) {
                        removeGiftView(finalI);
                     } else {
                        itemViewList.get(finalI).setVisibility(View.INVISIBLE);
                     }

                     // Freed before the exit animation ends. A gift for this session during the
                     // animation therefore takes showGift's revive branch, and any other gift can
                     // claim the slot as free.
                     item.type = 0;

                  });
               }
            }
         }
      }, 0, 1000);

   }

   /**
    * 移除ItemView
    *
    * @param finalI itemView的位置
    */
   private void removeGiftView(int finalI) {
      //锁定view
      View view = itemViewList.get(finalI);
      // When the slide-out ends, the slot is hidden and one queued gift is offered to the slots.
      Animation anim_out = AnimationUtils.loadAnimation(context, R.anim.gift_out);
      anim_out.setAnimationListener(new Animation.AnimationListener() {
         @Override
         public void onAnimationStart(Animation animation) {

         }

         @Override
         public void onAnimationEnd(Animation animation) {
            //动画结束时view设置为隐藏，并检查是否有新数据
            view.setVisibility(View.INVISIBLE);
            Log.e("TAG", "onAnimationEnd: 展示新数据" + queue.size());

            // Only the queue head is shown, one per slot exit. It is taken off the queue before
            // showGift and put back at the head if no slot takes it.
            if (!queue.isEmpty()) {
               Log.e("TAG", "onAnimationEnd: 展示新数据" + queue.get(0).count);
               ItemBean head = queue.remove(0);
               showGift(head);
               // showGift cannot merge head into the queue because it was removed first. If no
               // slot takes it, showGift appends it to the tail, remove then succeeds, and it goes
               // back to the front to keep its place.
               if (queue.remove(head)) {
                  queue.add(0, head);
               }
            }
         }

         @Override
         public void onAnimationRepeat(Animation animation) {

         }
      });

      view.startAnimation(anim_out);


   }


   /**
    * Scale pop of the count from 1.5x to 1.0x over 20 ms, used when a slot first shows its number.
    * One instance serves all four slots.
    */
   private class NumberAnim {
      private Animator lastAnimator;

      public void showAnimator(final View target) {

         // Ends the previous pop before starting a new one, even on another slot, so its view
         // snaps to 1.0x scale.
         if (lastAnimator != null) {
            lastAnimator.removeAllListeners();
            lastAnimator.cancel();
            lastAnimator.end();
         }

         ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1.5f, 1.0f);
         ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1.5f, 1.0f);

         AnimatorSet animatorSet = new AnimatorSet();
         animatorSet.playTogether(scaleX, scaleY);
         animatorSet.setDuration(20);
         lastAnimator = animatorSet;
         animatorSet.start();
      }

   }

   /**
    * Same pop as NumberAnim, but over 80 ms. showGift uses it when a visible slot's count changes.
    */
   private class NumberAnim2 {
      private Animator lastAnimator;

      public void showAnimator(final View target) {

         if (lastAnimator != null) {
            lastAnimator.removeAllListeners();
            lastAnimator.cancel();
            lastAnimator.end();
         }

         ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1.5f, 1.0f);
         ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1.5f, 1.0f);

         AnimatorSet animatorSet = new AnimatorSet();
         animatorSet.playTogether(scaleX, scaleY);
         animatorSet.setDuration(80);
         lastAnimator = animatorSet;
         animatorSet.start();
      }

   }
   /**
    * Optional. receive and send check it for null before forwarding.
    */
   public void setOnGiftReceiveOrSendListener(GiftView.OnGiftReceiveOrSendListener l){
      listener=l;
   }
   /**
    * Gets every send and receive event before any banner handling, whatever the view type.
    */
   public interface OnGiftReceiveOrSendListener {
      public void receive(GiftSendEntity entity);

      public void send(GiftSendEntity entity);
   }
}
