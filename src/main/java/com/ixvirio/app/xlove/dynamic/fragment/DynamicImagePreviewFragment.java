/*
 * Shows a post's pictures full screen in a swipeable pager, with a top bar holding back, a page
 * counter and a more menu, and a bottom panel holding the author, a follow or chat button, and
 * comment and like counts. The post arrives as JSON in the arguments and is parsed once in
 * onAttach into detailEntity, which every later handler reads and which the like and follow
 * callbacks change in place. onViewCreated registers for events, finds the views, binds listeners
 * and fills in data, in that order. The presenter reports like and follow results back through the
 * DynamicDetailView methods. Tapping an image toggles the bars, dragging hides them or closes the
 * screen, and the more menu saves the current picture with a watermark to the gallery through an
 * RxJava pipeline on a background thread.
 */
package com.ixvirio.app.xlove.dynamic.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideAppTools;
import com.dorrotro.common.glide.listener.ImageProgressListener;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.util.DisplayHelper;
import com.dorrotro.lib.ui.util.StatusBarHelper;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.Md5Utils;
import com.dorrotro.lib.utils.ToastUtils;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.R;
import com.ixvirio.app.common.utils.StatusBarUtil;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.utils.extras.PermissionJumpManagement;
import com.ixvirio.app.xlove.dynamic.DynamicCommon;
import com.ixvirio.app.xlove.dynamic.adapter.PreviewPagerAdapter;
import com.ixvirio.app.xlove.dynamic.dialog.TipsLoadDialog;
import com.ixvirio.app.xlove.dynamic.entity.DynamicDetailEntity;
import com.ixvirio.app.xlove.dynamic.entity.DynamicPicture;
import com.ixvirio.app.xlove.dynamic.entity.ReplyInfoEntity;
import com.ixvirio.app.xlove.dynamic.entity.ReplyListEntity;
import com.ixvirio.app.xlove.dynamic.entity.TopicLikeUsersEntity;
import com.ixvirio.app.xlove.dynamic.event.AttentionEvent;
import com.ixvirio.app.xlove.dynamic.event.DoLikeEvent;
import com.ixvirio.app.xlove.dynamic.presenter.DynamicDetailPresenter;
import com.ixvirio.app.xlove.dynamic.utils.RelativeNumberFormatUtils;
import com.ixvirio.app.xlove.dynamic.utils.WaterMaskTools;
import com.ixvirio.app.xlove.dynamic.view.DynamicDetailView;
import com.ixvirio.app.xlove.dynamic.widget.dragview.DragCloseListener;
import com.ixvirio.app.xlove.dynamic.widget.dragview.DragRelativeLayout;
import com.ixvirio.app.xlove.party.dialog.CommonBottomDialog;
import com.ixvirio.app.xlove.utils.WCHelper;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Acts as its own pager adapter listener, page listener, presenter view and event receiver, so all
 * callbacks land on the same fields.
 */
public class DynamicImagePreviewFragment extends BaseFragment implements PreviewPagerAdapter.PreviewImgListener, ViewPager.OnPageChangeListener, DynamicDetailView,AttentionEvent {
    private String detailsJson;
    private String previewFrom;
    /**
     * Zero-based page to open first, read from the arguments; after that, onPageSelected tracks
     * the pager position instead.
     */
    private int index = 0;
    private PreviewPagerAdapter pagerAdapter;
    /**
     * True while a drag has hidden the bars. It stops moveStart from replaying the hide animations
     * on every move and is cleared only when the drag rolls back.
     */
    private boolean isDrag = false;

    private View statusBar;
    private View actionBar;
    private ImageView iv_back;
    private ImageView iv_more;
    private TextView tv_pageNum;

    private DragRelativeLayout dragLayout;
    private ViewPager vp_img_preview;

    private View cl_bottom;
    private ImageView iv_head;
    private TextView tv_name;
    private TextView tv_action;
    private TextView tv_say;
    private View ll_comments;
    private TextView tv_comments;
    private View ll_good;
    private ImageView iv_good;
    private TextView tv_good;

    /**
     * Filled at the end of initData; the listener bodies that play these animations run only on
     * later user input.
     */
    private TranslateAnimation dynamic_top_in;
    private TranslateAnimation dynamic_top_out;
    private TranslateAnimation dynamic_bottom_in;
    private TranslateAnimation dynamic_bottom_out;

    private DynamicDetailEntity detailEntity;
    private DynamicDetailPresenter presenter;

    /**
     * Loading popup for a save in progress, created just before downImg; each subscriber callback
     * dismisses it.
     */
    private BasePopupView savaPop;
    /**
     * URL and save-allowed flag of the picture on screen, kept in step by initData and
     * onPageSelected and read by the more menu.
     */
    private String imgUrl;
    private boolean isSave;

    /**
     * The only place arguments are set. onAttach reads the three keys written here, so a fragment
     * created without this method has null arguments and onAttach throws.
     */
    public static DynamicImagePreviewFragment newInstance(String detailsJson, String previewFrom, int index) {
        DynamicImagePreviewFragment fragment = new DynamicImagePreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("detailsJson", detailsJson);
        bundle.putString("previewFrom", previewFrom);
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        detailsJson = bundle.getString("detailsJson");
        previewFrom = bundle.getString("previewFrom");
        index = bundle.getInt("index");
        // Parsed once per attach. The like and follow handlers flip flags on this same object, so
        // later taps see the new state.
        detailEntity = AppTools.getGson().fromJson(detailsJson,DynamicDetailEntity.class);
    }

    @Nullable
    @Override
    protected View createView(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dynamic_image_preview, container,false);
    }

    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        StatusBarHelper.setStatusBarDarkMode(getActivity());

        // Registered here and released in onDestroy, which lets attentionSuccess receive follow
        // events while the fragment exists.
        EventBus.register(this);

        // Order matters: bindListener needs the views found by initView, and initData creates the
        // presenter and animations that those listeners use once the user taps.
        initView(view);
        bindListener();
        initData();
    }

    @Override
    protected void onVisibleToUserChanged(boolean visible) {
        super.onVisibleToUserChanged(visible);
        if(visible){
            // Re-applies the dark status bar each time the page turns visible, not only on first
            // creation.
            StatusBarHelper.setStatusBarDarkMode(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
    }

    private void initView(View view) {
        statusBar = view.findViewById(R.id.statusBar);
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), statusBar);

        actionBar = view.findViewById(R.id.actionBar);
        iv_back = view.findViewById(R.id.iv_back);
        iv_more = view.findViewById(R.id.iv_more);
        tv_pageNum = view.findViewById(R.id.tv_pageNum);

        dragLayout = view.findViewById(R.id.dragLayout);
        vp_img_preview = view.findViewById(R.id.vp_img_preview);

        cl_bottom = view.findViewById(R.id.cl_bottom);
        iv_head = view.findViewById(R.id.iv_head);
        tv_name = view.findViewById(R.id.tv_name);
        tv_action = view.findViewById(R.id.tv_action);
        tv_say = view.findViewById(R.id.tv_say);
        ll_comments = view.findViewById(R.id.ll_comments);
        tv_comments = view.findViewById(R.id.tv_comments);
        ll_good = view.findViewById(R.id.ll_good);
        iv_good = view.findViewById(R.id.iv_good);
        tv_good = view.findViewById(R.id.tv_good);
    }

    private void bindListener() {
        vp_img_preview.addOnPageChangeListener(this);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreDialog();
            }
        });

        dragLayout.setOnDragCloseListener(new DragCloseListener() {
            @Override
            public void moveStart() {
                if (isDrag) return;
                isDrag = true;
                LogUtil.d("dragLayout:moveStart");
                // Visibility is set before the out animations start. actionBar goes INVISIBLE and
                // keeps its space, while the bottom panel goes GONE.
                actionBar.setVisibility(View.INVISIBLE);
                cl_bottom.setVisibility(View.GONE);
                actionBar.startAnimation(dynamic_top_out);
                cl_bottom.startAnimation(dynamic_bottom_out);
            }

            @Override
            public void onCloseAnimationStart() {
            }

            @Override
            public void onCloseAnimationEnd() {
                // The close animation has finished, so the whole host activity closes, not just
                // this fragment.
                getActivity().finish();
            }

            @Override
            public void onRollBackToNormalAnimationEnd() {
                // The drag was released without closing: clear the guard and bring both bars back,
                // mirroring moveStart.
                isDrag = false;
                LogUtil.d("dragLayout:onRollBackToNormalAnimationEnd");
                actionBar.setVisibility(View.VISIBLE);
                cl_bottom.setVisibility(View.VISIBLE);
                actionBar.startAnimation(dynamic_top_in);
                cl_bottom.startAnimation(dynamic_bottom_in);
            }

            @Override
            public boolean contentViewNeedTouchEvent() {
                return false;
            }
        });


        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the author's home page; the avatar and the name share this target.
                Router.Wucai.createMyHomePageStation().setTargetId(detailEntity.getTopicInfo().getPublicUid()).start(getActivity());
            }
        });

        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.Wucai.createMyHomePageStation().setTargetId(detailEntity.getTopicInfo().getPublicUid()).start(getActivity());
            }
        });

        tv_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // The same button opens a chat or sends a follow, depending on isIsFollow.
                    // After a follow, the label changes only when attentionSuccess gets the event
                    // that adoreResult posts.
                    if(detailEntity.getTopicInfo().isIsFollow()){
                        DynamicCommon.goToChat(getActivity(), detailEntity.getTopicInfo().getPublicUid());
                    }else{
                        presenter.get_V1_Adore_Do(detailEntity.getTopicInfo().getPublicUid(), 1);
                    }

            }
        });

        tv_say.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When opened from the details screen, this returns result code 111 to the caller
                // and finishes instead of opening another details screen. Otherwise it opens
                // details with from set to dynamic_comment. previewFrom must be non-null here.
                if(previewFrom.equals("dynamic_details")){
                    getActivity().setResult(111);
                    getActivity().finish();
                }else{
                    Router.Xlove.createDynamicDetailsActivityStation().setTopicId(detailEntity.getTopicInfo().getTopicId()).setFrom("dynamic_comment").start(getActivity());
                }

            }
        });

        ll_comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same routing as tv_say.
                if(previewFrom.equals("dynamic_details")){
                    getActivity().setResult(111);
                    getActivity().finish();
                }else{
                    Router.Xlove.createDynamicDetailsActivityStation().setTopicId(detailEntity.getTopicInfo().getTopicId()).setFrom("dynamic_comment").start(getActivity());
                }
            }
        });

        ll_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // The second argument is 1 when the post is already liked and 0 otherwise. The
                 // local flag is not changed here; showLikeResult flips it once the presenter
                 // reports back.
                 if(detailEntity.getTopicInfo().isIsLike()){
                     presenter.doLike(1, 1,detailEntity.getTopicInfo().getTopicId(),0);
                 }else{
                     presenter.doLike(1, 0,detailEntity.getTopicInfo().getTopicId(),0);
                 }
            }
        });

    }

    private void initData() {
        // The presenter must exist before any bottom panel tap, because the listeners call it
        // without a null check.
        presenter = new DynamicDetailPresenter();
        presenter.setView(this);
        // The post needs at least one picture, since get(current) below reads the list with no
        // empty check.
        pagerAdapter = new PreviewPagerAdapter(getActivity(), detailEntity.getTopicInfo().getPics(),this);
        vp_img_preview.setAdapter(pagerAdapter);

        vp_img_preview.setCurrentItem(index);
        // The counter is 1-based: index 0 of 5 pictures shows 1/5.
        tv_pageNum.setText((index+1)+"/"+detailEntity.getTopicInfo().getPics().size());

        // The pager clamps the start index, so read the picture it actually shows
        int current = vp_img_preview.getCurrentItem();
        imgUrl = detailEntity.getTopicInfo().getPics().get(current).getUrl();
        isSave = detailEntity.getTopicInfo().getPics().get(current).isSave();

        GlideApp.with(AppUtils.currentActivity()).load(detailEntity.getTopicInfo().getAvatar()).placeholder(R.drawable.party_room_icon_placeholder).into(iv_head);
        tv_name.setText(detailEntity.getTopicInfo().getPublicName());
        // VIP authors get an orange name, others white.
        tv_name.setTextColor(Color.parseColor(detailEntity.getTopicInfo().isIsVip()? "#F35B2C":"#FFFFFFFF"));
        tv_action.setText(detailEntity.getTopicInfo().isIsFollow()?"私聊":"关注");
        // Hidden on the viewer's own posts, where neither follow nor chat applies.
        tv_action.setVisibility(detailEntity.getTopicInfo().getPublicUid() == AccountManager.getAccount().getUid() ? View.GONE :View.VISIBLE);
        iv_good.setImageResource(detailEntity.getTopicInfo().isIsLike()? R.drawable.ic_dynamic_love: R.drawable.ic_dynamic_love_empty);
        // A zero count shows a plain label instead of a number. Non-zero counts go through
        // relativeNumberFormat with the PY option.
        tv_good.setText(detailEntity.getTopicInfo().getLikeCnt()==0?"赞": RelativeNumberFormatUtils.relativeNumberFormat(detailEntity.getTopicInfo().getLikeCnt(),"PY"));
        tv_comments.setText(detailEntity.getTopicInfo().getReplyCnt()==0?"评论": RelativeNumberFormatUtils.relativeNumberFormat(detailEntity.getTopicInfo().getReplyCnt(),"PY"));

        // Each cast assumes the anim resource is a single translate animation.
        dynamic_top_in = (TranslateAnimation) AnimationUtils.loadAnimation(getActivity(),R.anim.dynamic_top_in);
        dynamic_top_out = (TranslateAnimation) AnimationUtils.loadAnimation(getActivity(),R.anim.dynamic_top_out);
        dynamic_bottom_in = (TranslateAnimation) AnimationUtils.loadAnimation(getActivity(),R.anim.dynamic_bottom_in);
        dynamic_bottom_out = (TranslateAnimation) AnimationUtils.loadAnimation(getActivity(),R.anim.dynamic_bottom_out);
    }

    @Override
    public void onImageClick(String url) {
        // actionBar's visibility decides which way to toggle; cl_bottom is switched together with
        // it here, in moveStart and on rollback.
        if(actionBar.getVisibility() == View.VISIBLE){
            actionBar.setVisibility(View.INVISIBLE);
            cl_bottom.setVisibility(View.GONE);
            actionBar.startAnimation(dynamic_top_out);
            cl_bottom.startAnimation(dynamic_bottom_out);
        }else{
            actionBar.setVisibility(View.VISIBLE);
            cl_bottom.setVisibility(View.VISIBLE);
            actionBar.startAnimation(dynamic_top_in);
            cl_bottom.startAnimation(dynamic_bottom_in);
        }

    }

    @Override
    public void onImageLongClick(String url) {
        // A long press opens the same menu as the more button, which acts on imgUrl rather than
        // the url passed in.
        showMoreDialog();
    }

    /**
     * onLoadImage, onBindContainer and onDestroyItem return false or null and add no loading or
     * binding of their own. onLoadImage only logs the index and whether view is null.
     */
    @Override
    public boolean onLoadImage(View view, int index, ImageProgressListener listener) {
        LogUtil.d("onLoadImage index:{} {}",index,view == null);
        return false;
    }

    @Override
    public View onBindContainer(ViewGroup container, int position) {
        return null;
    }

    @Override
    public boolean onDestroyItem(View container) {
        return false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the counter and the save target on the newly selected page. position is 0-based,
        // so position 2 of 4 shows 3/4.
        tv_pageNum.setText((position+1)+"/"+detailEntity.getTopicInfo().getPics().size());
        imgUrl = detailEntity.getTopicInfo().getPics().get(position).getUrl();
        isSave = detailEntity.getTopicInfo().getPics().get(position).isSave();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void showMoreDialog() {
        // Item 0 saves the picture; any other item reports the post.
        CommonBottomDialog dialog = new CommonBottomDialog(getActivity(),"保存至本地","举报");
        dialog.setItemClickListener(new CommonBottomDialog.ItemClickListener() {
            @Override
            public void itemClick(CommonBottomDialog dialog, List<CommonBottomDialog.TextBean> data, int pos) {
                if(pos == 0){
                    // Checked before dismissing, so a picture that may not be saved leaves the
                    // menu open with a toast.
                    if(!isSave) {
                        ToastUtils.showShort("不支持保存");
                        return;
                    }
                    dialog.dismiss();
                  //保存到本地
                    if(!checkPermissionStorage()){
                        requestPermissionStorage();
                        return;
                    }
                     // Blocking popup that ignores touches outside and back, so only the
                     // subscriber callbacks in downImg close it.
                     savaPop = new XPopup.Builder(getActivity())
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .isLightStatusBar(true)
                            .asCustom(new TipsLoadDialog(getActivity(),"正在保存…")).show();
                    // Saves imgUrl, the page on screen. The image view from the adapter is only a
                    // fallback source inside downImg.
                    downImg(pagerAdapter.getImageView(),imgUrl);

                }else{
                    WCHelper.jumpToReport(getActivity(),detailEntity.getTopicInfo().getPublicUid(), 3,detailEntity.getTopicInfo().getTopicId(),-1);
                }
            }
        });

        new XPopup.Builder(getActivity())
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .asCustom(dialog)
                .show();
    }

    /**
     * 下载图片
     */
    private void downImg(ImageView imageView, String url ) {
        // Three steps run on the io scheduler: get a bitmap, stamp the watermark, write the file.
        // Results come back on the main thread. Each step passes null or false along, so a missing
        // bitmap ends in onNext(false) with no toast.
        Observable.just(imageView).map(new Func1<ImageView, Bitmap>() {
            @Override
            public Bitmap call(ImageView imageView1) {

                // The full-size file in the disk cache comes first. The drawable shown in the view
                // is used only when the cache yields no decodable bitmap.
                Bitmap bitmap = BitmapFactory.decodeFile(GlideAppTools.getDiskCacheFilePath(url));
                if(bitmap != null){
                    return bitmap;
                }
                if(imageView1 == null) return null;
                // The cast assumes the view currently holds a BitmapDrawable.
                BitmapDrawable bd = (BitmapDrawable) imageView1.getDrawable();
                return bd.getBitmap();
            }
        }).map(new Func1<Bitmap, Bitmap>() {
            @Override
            public Bitmap call(Bitmap bitmap) {
                if(bitmap == null) return null;

                Bitmap wmBitmap = BitmapFactory.decodeResource(Utils.getApp().getResources(), R.drawable.ic_add_water_mask);
                //设置水印图片大小
                //计算相对缩放率
                double scale = (double)Math.round(bitmap.getWidth()*100 / DisplayHelper.getScreenWidth(getActivity())) / 100;
                LogUtil.d("比例:{}",scale);
                int pos = 14;
                // Narrow pictures keep the base mark size but get a smaller margin. Width 540 on a
                // 1080 screen gives 0.5, so the margin is (int)(14 * 0.5) = 7; scale then resets
                // to 1 and the mark stays 90 by 31.
                if(scale < 1){
                    pos = (int) (14 * scale);
                    scale = 1;
                }

                double seekX = 90 * scale;
                double seekY = 31 * scale;
                int offsetX = pos;
                int offsetY = pos;
                // The mark is resized to the scaled box, then drawn at the bottom right inset by
                // the offsets.
                wmBitmap = ImageTools.zoomBitmap(wmBitmap, (int) seekX, (int)seekY);
                bitmap = WaterMaskTools.createWaterMaskRightBottom(bitmap, wmBitmap, offsetX, offsetY);
                LogUtil.d("createWaterMaskRightBottom");
                return bitmap;
            }
        }).map(new Func1<Bitmap, Boolean>() {
            @Override
            public Boolean call(Bitmap bitmap) {
                if(bitmap == null) return false;

                // The file name is the MD5 of the URL, so saving the same picture again writes to
                // the same name.
                String fileName = Md5Utils.encrypt(url) + ".jpg";
                new File(AppTools.getDCIMPath());
                boolean success = DynamicCommon.saveImage(bitmap, AppTools.getDCIMPath() + File.separator + fileName);
                LogUtil.d("createWaterMaskRightBottom:{}",success);
                if (success ) {
                    // The file is registered with the system gallery only after the write
                    // succeeds.
                    ImageTools.addImageToGallery(new File(AppTools.getDCIMPath(), fileName));
                    return true;
                }

                return false;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                LogUtil.d("createWaterMaskRightBottom onCompleted");
                if (savaPop != null)savaPop.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.d("createWaterMaskRightBottom onError");
                if (savaPop != null)savaPop.dismiss();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                LogUtil.d("createWaterMaskRightBottom onNext:{} success:{}",savaPop != null,aBoolean);
                if (savaPop != null)savaPop.dismiss();
                if(aBoolean){
                    ToastUtils.showShort("已保存到系统相册");
                }
            }
        });

    }

    /**
     * Of the DynamicDetailView callbacks, only showLikeResult and adoreResult act here. The
     * presenter is only asked to like or follow, so the display callbacks stay empty.
     */
    @Override
    public boolean isRefreshing() {
        return false;
    }

    @Override
    public void showDynamicDetail(DynamicDetailEntity result) {
    }

    @Override
    public void showDynamicReplies(ReplyListEntity result) {

    }

    @Override
    public void showDynamicGone() {

    }

    @Override
    public void showDynamicLikeUsers(TopicLikeUsersEntity result) {

    }

    @Override
    public void showDynamicReplyInfo(ReplyInfoEntity result) {

    }

    @Override
    public void showLikeResult(long likes, int lastAction) {

        // The local like flag is flipped rather than read from lastAction, and the count comes
        // straight from likes. DoLikeEvent then carries the new state to other listeners.
        boolean isLike = !detailEntity.getTopicInfo().isIsLike();
        detailEntity.getTopicInfo().setIsLike(isLike);
        iv_good.setImageResource(detailEntity.getTopicInfo().isIsLike()? R.drawable.ic_dynamic_love: R.drawable.ic_dynamic_love_empty);
        tv_good.setText(likes == 0?"赞": RelativeNumberFormatUtils.relativeNumberFormat(likes,"PY"));

        EventBus.postMain(DoLikeEvent.class).doLike(detailEntity.getTopicInfo().getTopicId(),isLike);

    }

    @Override
    public void replyTopicSuccess() {

    }

    @Override
    public void adoreResult(int followState) {
        // Leaves the label alone and posts AttentionEvent. This fragment implements that event and
        // is registered, and the label is updated in attentionSuccess when the event arrives.
        EventBus.postMain(com.ixvirio.app.xlove.dynamic.event.AttentionEvent.class).attentionSuccess(detailEntity.getTopicInfo().getPublicUid(),followState);
    }

    @Override
    public void onPermissionDeniedAndNeverAskWithStorage() {
        super.onPermissionDeniedAndNeverAskWithStorage();
        // Once the system will no longer show the permission prompt, the user is sent to settings
        // to grant storage access.
        PermissionJumpManagement.goToSetting(getActivity());
    }

    @Override
    public void modifyStatusSuccess(int status, int groupId, int userId, boolean isShield) {

    }

    @Override
    public void attentionSuccess(long uid, int followState) {
        // Events for other users are ignored. followState 1 means followed; any other value resets
        // the button to the follow label.
        if(uid != detailEntity.getTopicInfo().getPublicUid()) return;
        if(followState == 1){
            detailEntity.getTopicInfo().setIsFollow(true);
            tv_action.setText("私聊");
        }else{
            detailEntity.getTopicInfo().setIsFollow(false);
            tv_action.setText("关注");
        }
    }

}
