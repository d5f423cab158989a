/*
 * Shows a user's album as a full-screen swipeable banner where the viewer can like each photo or
 * send a heart to the album's owner, then returns the final photo index and the album to the
 * caller. onCreate wires two presenters to anonymous views, then calls initView to find the
 * widgets and initBanner to read the target uid, album and start offset from the intent. Page
 * changes keep mCurPosition, the like-count label and the "n/total" title in step. A like tap
 * plays a heart burst and requests a like for the current photo, and on success that photo's count
 * rises in the album object that back() returns.
 */
package com.ixvirio.app.xlove.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.wucai.MyHomePageHeartbeatStation;
import com.dorrotro.common.widget.OnCustomClickListener;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.widget.TopBarLayout;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.utils.ScreenUtils;
import com.ixvirio.app.xlove.presenter.WCHeartbeatPresenter;
import com.ixvirio.app.xlove.presenter.WCMyHomePagePresenter;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Heart_Do_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Photo_GetList;
import com.ixvirio.app.xlove.view.MyHeartbeatView;
import com.ixvirio.app.xlove.view.MyHomePageView;
import com.ixvirio.app.xlove.view.dialog.WCHeartbeatGiftAnimation;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MyHomePageHeartbeatActivity extends LoveTitleBarActivity {
    private TextView tv_zan_numbers;
    private ImageView mheartView;
    private WCHeartbeatPresenter wcHeartbeatPresenter = new WCHeartbeatPresenter();
    private WCMyHomePagePresenter wcMyHomePagePresenter = new WCMyHomePagePresenter();
    private LinearLayout ll_heartbeat_send;
    private List<String> banner_list = new ArrayList<>();
    private List<ImageView> heartImageViewList=new ArrayList<>();
    private ImageView iv_logo;
    private Banner mBanner;
    private TopBarLayout tl_topbar;
    /**
     * Zero-based index of the photo on screen; set from the intent offset and by every banner page
     * change, and returned by back().
     */
    private int mCurPosition;
    /**
     * Photo index captured when a like is sent, so the success callback updates that photo even if
     * the user has swiped on.
     */
    private int mLikePosition;
    /**
     * Album owner's uid, -1 until initBanner reads it from the intent; used for the heart and like
     * requests and to hide the heart button on one's own album.
     */
    private long mUid = -1;
    private Entity_V1_Photo_GetList entity_v1_photo_getList;
    /**
     * Rotation angles in degrees for like hearts, filled in initBanner with nine values from -20
     * to 20 in steps of 5.
     */
    private List<Integer> randomList=new ArrayList<>();
    private Random random=new Random();
    ViewGroup mRootView;
    private long lastTime;
    private int count;
    @Override
    public int getContentLayout() {
        return  R.layout.wucai_activity_my_home_page_heartbeat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a heart result, sets the gift animation's play flag to false and then animates the
        // response's gift icon from the heart icon view toward the bottom.
        wcHeartbeatPresenter.setView(new MyHeartbeatView.AbsMyHeartbeatView(){
            @Override
            public void on_V1_Heart_Do_Result_Success(Activity context, Entity_V1_Heart_Do_Resp data, long uid) {
                super.on_V1_Heart_Do_Result_Success(context,data,uid);
                WCHeartbeatGiftAnimation.setIsPlay(false);
                WCHeartbeatGiftAnimation.startHeartAnimation(MyHomePageHeartbeatActivity.this, data.gift.icon, mheartView, WCHeartbeatGiftAnimation.Direction.BOTTOM);
            }

            @Override
            public void updateHeartError() {

            }
        });
        wcMyHomePagePresenter.setView(new MyHomePageView.AbsMyHomePageView(){
            @Override
            public void doLikeSuccess(long targetId) {
                super.doLikeSuccess(targetId);
                // Bumps the photo at the position shown when the like was sent. back() hands the
                // changed count to the caller.
                entity_v1_photo_getList.list.get(mLikePosition).count += 1;
                // Only the visible photo's label is refreshed: if the user likes photo 2 and
                // swipes to 3 before the response arrives, photo 2's stored count rises while
                // photo 3's count stays on screen.
                if (mLikePosition == mCurPosition) {
                    tv_zan_numbers.setText(String.valueOf(entity_v1_photo_getList.list.get(mCurPosition).count));
                }
            }
        });
        // initView must run first, because initBanner uses mBanner, the top bar, the heart button
        // and the root view that it assigns.
        initView();
        initBanner();

    }

    private void  initView(){
        tv_zan_numbers = (TextView) findViewById(R.id.tv_zan_numbers);
        mheartView = (ImageView) findViewById(R.id.iv_icon);
        ll_heartbeat_send = (LinearLayout) findViewById(R.id.ll_heartbeat_send);
        // mUid is read at click time, so the request sends the value that initBanner sets later in
        // onCreate.
        ll_heartbeat_send.setOnClickListener(v -> wcHeartbeatPresenter.get_V1_Heart_Do(this, false, mUid));
        iv_logo = (ImageView) findViewById(R.id.iv_logo);
        mBanner = (Banner) findViewById(R.id.banner);
        tl_topbar = (TopBarLayout) findViewById(R.id.tl_topbar);
        tl_topbar.setBackgroundColor(Color.BLACK);
        // Title text is white at alpha 122 of 255, about 48% opaque, over the black bar.
        tl_topbar.setTitleTextColor(Color.argb(122, 255, 255, 255));
        tl_topbar.removeAllLeftViews();
        mRootView = (ViewGroup)findViewById(R.id.root_view);
    }

    /**
     * Sends the current photo index as "offset" together with the album, including local like
     * counts. Uses RESULT_OK on every exit path.
     */
    @Override
    public void back() {
        LogUtil.d("当前图片位置：{}", mBanner.getCurrentItem());
        Intent intent=new Intent();
        // The offset comes from mCurPosition, the zero-based photo index, not from the banner item
        // logged above.
        intent.putExtra("offset",mCurPosition);
        intent.putExtra("photo_data", entity_v1_photo_getList);
        setResult(RESULT_OK,intent);
        super.back();
    }

    private void initBanner(){
        // The router station in the launching intent supplies everything the viewer shows: target
        // uid, album and starting offset.
        MyHomePageHeartbeatStation myHomePageHeartbeatStation = Router.Wucai.getMyHomePageHeartbeatStation(getIntent());
        mUid=myHomePageHeartbeatStation.getTargetId();
        entity_v1_photo_getList= (Entity_V1_Photo_GetList) myHomePageHeartbeatStation.getAlbumData();
        mCurPosition=myHomePageHeartbeatStation.getOffset();
        LogUtil.d("当前图片位置开始：{}", mCurPosition);
        // The start item is set before setAdapter and is one past the photo index, while
        // mCurPosition stays zero-based; an offset of 2 starts the banner at item 3.
        mBanner.setStartPosition(mCurPosition+1);
        // The heart button is hidden when the target uid equals the signed-in account's uid, since
        // that means the user is viewing their own album.
        if (AccountManager.getAccount().getUid() == (mUid)) {
            ll_heartbeat_send.setVisibility(View.GONE);
        }
        // A null album, a null list or an empty list leaves banner_list empty and the banner
        // without images; later steps repeat this check before reading counts or pids.
        if (entity_v1_photo_getList!=null&&entity_v1_photo_getList.list!=null&&entity_v1_photo_getList.list.size()>0){
            for (Entity_V1_Photo_GetList._Photo photoEntity : entity_v1_photo_getList.list) {
                banner_list.add(photoEntity.url);
            }
        }
        tl_topbar.setTitle("1/" + banner_list.size());
            mBanner.setAdapter(new BannerImageAdapter<String>(banner_list) {
                @Override
                public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                    //图片加载自己实现
                    Glide.with(MyHomePageHeartbeatActivity.this)
                            .load(data)
                            .placeholder(R.drawable.avatar_default_loading)
                            .error(R.drawable.avatar_default_loading)
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(holder.imageView);

                }
            }).setIndicator(new CircleIndicator(this));
            mBanner.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // position indexes the album list directly, the same zero-based index that
                    // back() returns as "offset".
                    mCurPosition = position;
                    if (entity_v1_photo_getList!=null&&entity_v1_photo_getList.list!=null&&entity_v1_photo_getList.list.size()>0) {
                        tv_zan_numbers.setText(String.valueOf(entity_v1_photo_getList.list.get(position).count));
                    }
                    tl_topbar.setTitle(position + 1 + "/" + banner_list.size());

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Tapping a photo or any other part of the root view closes the viewer through back(),
            // so the result is set either way.
            mBanner.setOnBannerListener(((data, position) -> back()));
        mRootView.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onCustomClick(View view) {
                back();
            }
        });
        // Replaces the 1/n title set above with the starting photo; an offset of 2 in a five-photo
        // album shows 3/5.
        tl_topbar.setTitle(mCurPosition+1+ "/" + banner_list.size());
        LogUtil.d("当前图片位置开始相加后：{}", mCurPosition);
        if (entity_v1_photo_getList!=null&&entity_v1_photo_getList.list!=null&&entity_v1_photo_getList.list.size()>0) {
            tv_zan_numbers.setText(String.valueOf(entity_v1_photo_getList.list.get(mCurPosition).count));
        }
        //点赞动画
        randomList.add(0);
        randomList.add(5);
        randomList.add(10);
        randomList.add(15);
        randomList.add(20);
        randomList.add(-5);
        randomList.add(-10);
        randomList.add(-15);
        randomList.add(-20);
        // Each tap adds its own heart view, so rapid taps stack several hearts at once, and each
        // heart removes itself when its hide animation ends.
        findViewById(R.id.ll_zan).setOnClickListener(v -> {
            lastTime = System.currentTimeMillis();
            count++;
            if (count >=heartImageViewList.size()){
                count=0;
            }
            // Picks one of the nine angles uniformly; for example, nextInt returning 6 gives -10
            // degrees.
            int rotation = randomList.get(random.nextInt(randomList.size()));
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(R.drawable.wc_ic_my_home_page_heart);
            // The heart is 100 by 86 dp and constrained to all four sides of root_view, which
            // centers it over the root view; these params need root_view to be a ConstraintLayout.
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ScreenUtils.dip2px(100), ScreenUtils.dip2px(86));
            layoutParams.leftToLeft = R.id.root_view;
            layoutParams.rightToRight = R.id.root_view;
            layoutParams.topToTop = R.id.root_view;
            layoutParams.bottomToBottom = R.id.root_view;
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setAdjustViewBounds(true);
            mRootView.addView(imageView);
            imageView.setRotation(rotation);
            AnimatorSet animatorSetShow = obtainShowAnimSet(imageView);
            AnimatorSet animatorSetHide = obtainHideAnimSet(imageView);
            // Listeners are added after start(), which still works because the end callbacks fire
            // on later frames.
            animatorSetShow.start();
            animatorSetShow.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animatorSetHide.start();
                }
            });
            animatorSetHide.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Removing the view here keeps finished hearts from piling up in the root
                    // layout.
                    mRootView.removeView(imageView);
                }
            });
            // Without photos the animation still plays but no like request is sent.
            if (entity_v1_photo_getList!=null&&entity_v1_photo_getList.list!=null&&entity_v1_photo_getList.list.size()>0) {
                mLikePosition = mCurPosition;
                // The request carries the current photo's pid, and the success callback then reads
                // mLikePosition rather than mCurPosition.
                wcMyHomePagePresenter.get_v1_like_do(mUid, 2, entity_v1_photo_getList.list.get(mCurPosition).pid);
            }
        });

    }


    /**
     * Pop-in: scales from 1.2 down to 1 on both axes in 100 ms.
     */
    private AnimatorSet obtainShowAnimSet(ImageView imageView) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 1.2f, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 1.2f, 1);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setDuration(100);
        return animatorSet;
    }

    /**
     * Burst-out: after a 600 ms delay, grows to twice its size while fading to transparent over
     * 300 ms, so each heart lasts about one second from the tap.
     */
    private  AnimatorSet obtainHideAnimSet(ImageView imageView) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 2f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 2f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setStartDelay(600);
        animatorSet.playTogether(scaleX, scaleY, alpha);
        animatorSet.setDuration(300);
        return animatorSet;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches both presenter views, sets the gift animation's play flag back to true and
        // stops any gift animation on the heart icon.
        wcHeartbeatPresenter.setView(null);
        wcMyHomePagePresenter.setView(null);
        WCHeartbeatGiftAnimation.setIsPlay(true);
        WCHeartbeatGiftAnimation.stopHeartAnimation(mheartView);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only cl_header is matched, and its case does nothing.
        switch (view.getId()){
            case R.id.cl_header:
                break;
        }
    }
}
