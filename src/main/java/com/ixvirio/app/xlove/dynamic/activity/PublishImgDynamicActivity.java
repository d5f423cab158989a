/*
 * Builds an image post from a text field tied to an input panel, a three-column grid of photos
 * that can be reordered or dragged onto a delete strip, and a visibility picker. initData fills
 * the grid from the launch intent, then sets it again from a stored type-2 draft when one exists.
 * listSizeChange switches the publish button between its clickable and greyed styles by whether
 * the grid is empty. Publishing sends the body, the visibility and the grid's list through the
 * event bus and closes. Cancel or Back with any text or photo opens a save-or-discard sheet, and
 * deletions made in the photo preview come back as indices that are removed from the grid.
 */
package com.ixvirio.app.xlove.dynamic.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.util.StatusBarHelper;
import com.ixvirio.app.R;
import com.ixvirio.app.common.utils.StatusBarUtil;
import com.ixvirio.app.common.view.activity.BaseActivity;
import com.ixvirio.app.feature.photoalbum.preview.PhotoPreviewActivity;
import com.ixvirio.app.utils.extras.KeyboardUtils;
import com.ixvirio.app.xlove.dynamic.DynamicCommon;
import com.ixvirio.app.xlove.dynamic.adapter.RvAddPhotoAdapter;
import com.ixvirio.app.xlove.dynamic.adapter.SimpleItemTouchHelperCallback;
import com.ixvirio.app.xlove.dynamic.dialog.DynamicDetailOwnerActionDialog;
import com.ixvirio.app.xlove.dynamic.entity.DynamicPicture;
import com.ixvirio.app.xlove.dynamic.entity.PublishBody;
import com.ixvirio.app.xlove.dynamic.entity.SquareConfigEntity;
import com.ixvirio.app.xlove.dynamic.event.PublishEvent;
import com.ixvirio.app.xlove.dynamic.widget.DampScrollView;
import com.ixvirio.app.xlove.dynamic.widget.ReplyInputEditText;
import com.ixvirio.app.xlove.dynamic.widget.input.DynamicInputLayoutView;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.dialog.CommonBottomDialog;

import java.util.ArrayList;
import java.util.List;

public class PublishImgDynamicActivity extends BaseActivity {
    /**
     * Working list of photo paths, filled from the draft in initData and rebuilt from the adapter
     * in onActivityResult; publishing and draft saving read the adapter's list instead.
     */
    private List<String> imgPath = new ArrayList<>();
    private DynamicInputLayoutView mIlvRoot;
    private int mMaxInputLength = 500;
    private int emojiSizeInterpolation = 6;
    private ReplyInputEditText etContent;
    private DampScrollView dampScroll;
    private RvAddPhotoAdapter rvAddPhotoAdapter;
    private RecyclerView rv_add;
    private RelativeLayout actionBar;
    private TextView tvCancel, tvPublish;
    private ConstraintLayout cl_parent;

    private ConstraintLayout clSee;
    private TextView tvSee;
    /**
     * Visibility type sent with the post; starts at 1 and is replaced by the type of whichever
     * entry is picked in the owner-action dialog.
     */
    private int visible = 1; // 可见度

    private ImageView iv_tips;
    private LinearLayout ll_delete;
    private TextView tv_delete;
    private TranslateAnimation dynamic_bottom_in;
    private TranslateAnimation dynamic_bottom_out;
    /**
     * Request code for the photo preview; onActivityResult acts only on results carrying this
     * code.
     */
    public static final int DELETECODE = 0;

    /**
     * savePop is built once in initSaveTipsDialog; popupViewOwnerAction is built in
     * initOwnerActionDialog only while it is still null.
     */
    private BasePopupView savePop, popupViewOwnerAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_push_up_in, R.anim.activity_push_up_out);
        setContentView(R.layout.activity_publish_photo_dynamic);
        // initView must run first, because bindClick and initData both use the views and the
        // adapter it creates.
        initView();
        bindClick();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarHelper.setStatusBarLightMode(this);
    }

    @Override
    public void finish() {
        // Resets the input panel before the activity finishes, and the same push-up transition
        // used on entry is applied on exit.
        mIlvRoot.reset();
        super.finish();
        overridePendingTransition(R.anim.activity_push_up_in, R.anim.activity_push_up_out);
    }

    private void initView() {
        mIlvRoot = findViewById(R.id.ilv_root);
        cl_parent = findViewById(R.id.cl_parent);
        actionBar = findViewById(R.id.actionBar);
        StatusBarUtil.setTransparentForImageViewInFragment(this, actionBar);
        tvCancel = findViewById(R.id.tv_cancel);
        tvPublish = findViewById(R.id.tv_publish);
        tvSee = findViewById(R.id.tv_see);
        etContent = findViewById(R.id.et_content);
        // Puts focus in the text field as soon as the screen opens.
        etContent.requestFocus();
        clSee = findViewById(R.id.cl_see);
        dampScroll = findViewById(R.id.dampScroll);
        iv_tips = findViewById(R.id.iv_tips);
        ll_delete = findViewById(R.id.ll_delete);
        tv_delete = findViewById(R.id.tv_delete);
        // The panel gets a limit of 1000 and is bound to etContent and this activity; the
        // mMaxInputLength field is not what is passed here.
        mIlvRoot.setMaxInputLength(1000);
        mIlvRoot.setEditText(etContent);
        mIlvRoot.attachActivity(this);

        initPhotoRv();

        initSaveTipsDialog();
        initOwnerActionDialog();
    }

    private void initPhotoRv() {
        rv_add = findViewById(R.id.rv_add);
        RecyclerView.ItemAnimator animator = rv_add.getItemAnimator();
        // Change animations are switched off and their duration set to zero, so items rebound
        // after a reorder or a setData call are redrawn in place without a cross-fade.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        rv_add.getItemAnimator().setChangeDuration(0);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rv_add.setLayoutManager(gridLayoutManager);
        rvAddPhotoAdapter = new RvAddPhotoAdapter(this);
        // Stable ids let RecyclerView match existing item views to items across
        // notifyDataSetChanged, which relies on the adapter giving each item its own id.
        rvAddPhotoAdapter.setHasStableIds(true);
        rv_add.setAdapter(rvAddPhotoAdapter);

        // The callback is given the adapter and the delete strip view; drag progress is reported
        // back through the DragListener below.
        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(rvAddPhotoAdapter, ll_delete);
        callback.setDragListener(new SimpleItemTouchHelperCallback.DragListener() {
            @Override
            public void onDragStart() {
                // While dragging, the scroll view is flagged as being in a long press, the delete
                // strip slides in, and both the soft keyboard and the input panel are closed.
                dampScroll.setRvLongPress(true);
                ll_delete.setVisibility(View.VISIBLE);
                ll_delete.startAnimation(dynamic_bottom_in);
                KeyboardUtils.closeSoftKeyboard(etContent);
                mIlvRoot.reset();
            }

            @Override
            public void onDragFinish(boolean isDeleteItem) {
                // After a drop the flag is cleared and the strip slides out; listSizeChange runs
                // because a drop that deleted a photo may have emptied the grid.
                dampScroll.setRvLongPress(false);
                ll_delete.startAnimation(dynamic_bottom_out);
                ll_delete.setVisibility(View.GONE);
                listSizeChange();
            }

            @Override
            public void onDragAreaChange(boolean isDelete, boolean isAnIn) {
                // When isAnIn is true nothing changes; otherwise isDelete true shows the drag-here
                // prompt and false shows the release-to-delete prompt.
                if (isAnIn) return;
                if (isDelete) {
                    tv_delete.setText("拖动到此处删除");
                } else {
                    tv_delete.setText("松手即可删除");
                }
            }
        });
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(rv_add);

        rvAddPhotoAdapter.notifyDataSetChanged();
        rvAddPhotoAdapter.setClickListener(new RvAddPhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                mIlvRoot.reset();
                //预览页
                Intent intent = new Intent(PublishImgDynamicActivity.this, PhotoPreviewActivity.class);
                // The preview receives the whole current list as an array plus the tapped index,
                // the post source and show_origin true; its result comes back under DELETECODE.
                List<String> urls = rvAddPhotoAdapter.getDataList();
                LogUtil.d("refreshWhenDelete onItemClick size:{}", rvAddPhotoAdapter.getDataList().size());
                intent.putExtra("mImageUrls", urls.toArray(new String[urls.size()]));
                intent.putExtra("position", pos);
                intent.putExtra(PhotoPreviewActivity.KEY_FROM, PhotoPreviewActivity.FROM_POST);
                intent.putExtra("show_origin", true);
                startActivityForResult(intent, DELETECODE);
            }

            @Override
            public void onListSizeChange() {
                listSizeChange();
            }
        });
    }

    /**
     * Empty grid gives grey text, the "no" background and an unclickable button; any photo gives
     * white text, the "yes" background and a clickable one. Called after drags, after preview
     * deletions and when the adapter reports a size change.
     */
    public void listSizeChange() {
        if (rvAddPhotoAdapter.getDataList().size() == 0) {
            tvPublish.setClickable(false);
            tvPublish.setTextColor(Color.parseColor("#C2C2C2"));
            tvPublish.setBackgroundResource(R.drawable.square_publish_no_btn);
        } else {
            tvPublish.setClickable(true);
            tvPublish.setTextColor(Color.WHITE);
            tvPublish.setBackgroundResource(R.drawable.square_publish_yes_btn);
        }
    }

    /**
     * Replaces the last entry with the EMPTY_ADD marker, or just appends it when the list is
     * empty; for example [a, b] becomes [a, EMPTY_ADD].
     */
    private void addEmpty() {
        if (imgPath.size() > 0) {
            imgPath.remove(imgPath.size() - 1);
        }
        imgPath.add("EMPTY_ADD");
    }

    private void initSaveTipsDialog() {
        // Index 0 is the save-draft item; index 1, shown in red, discards.
        List<CommonBottomDialog.TextBean> textBeans = new ArrayList<>();
        textBeans.add(new CommonBottomDialog.TextBean("保存草稿"));
        textBeans.add(new CommonBottomDialog.TextBean("不保存", "#F95051"));
        CommonBottomDialog dialog = new CommonBottomDialog(textBeans, this);
        dialog.setItemClickListener(new CommonBottomDialog.ItemClickListener() {
            @Override
            public void itemClick(CommonBottomDialog commonBottomDialog, List<CommonBottomDialog.TextBean> data, int position) {
                //保存草稿
                PublishBody publishBody = new PublishBody();
                publishBody.setType(2);//图片
                // Position 0 stores a type-2 draft holding the typed text and one DynamicPicture
                // per grid path; any other position calls saveDraft with null to clear the stored
                // draft. Both branches then dismiss the sheet and finish.
                if (position == 0) {
                    publishBody.setContent(etContent.getText().toString());
                    List<String> imgPath = rvAddPhotoAdapter.getDataList();
                    List<DynamicPicture> saveDynamicPictures = new ArrayList<>();
                    if (imgPath.size() > 0) {
                        for (int i = 0; i < imgPath.size(); i++) {
                            DynamicPicture dynamicPicture = new DynamicPicture();
                            dynamicPicture.setUrl(imgPath.get(i));
                            saveDynamicPictures.add(dynamicPicture);
                        }
                    }
                    publishBody.setImages(saveDynamicPictures);
                    DynamicCommon.saveDraft(publishBody, 2);
                } else {
                    DynamicCommon.saveDraft(null, 2);//删除草稿
                }
                commonBottomDialog.dismiss();
                finish();
            }
        });
        // Built once here; cancel only shows it.
        savePop = new XPopup.Builder(this).asCustom(dialog);
    }

    private void initOwnerActionDialog() {
        if (popupViewOwnerAction == null) {
            DynamicDetailOwnerActionDialog ownerDialog = new DynamicDetailOwnerActionDialog(this, new DynamicDetailOwnerActionDialog.DetailOwnerActionListener() {
                @Override
                public void onClick(SquareConfigEntity.VisibleList visibleList) {
                    // The chosen entry's type becomes the post visibility and its title is shown
                    // in the picker row.
                    visible = visibleList.getType();
                    tvSee.setText(visibleList.getTitle());
                }
            }, 0);

            popupViewOwnerAction = new XPopup.Builder(this)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(true)
                    .hasShadowBg(true)
                    .hasStatusBarShadow(false)
                    .popupAnimation(PopupAnimation.TranslateAlphaFromBottom)
                    .asCustom(ownerDialog);
        }
    }

    private void initData() {
        Intent intent = getIntent();
        // Photos chosen before this screen opened, read from the launch intent through the router.
        List<String> selectPhoto = Router.Xlove.getPublishImgDynamicActivityStation(intent).getSelectedImageUrl();
        if (selectPhoto != null && selectPhoto.size() > 0) {
            rvAddPhotoAdapter.setData(selectPhoto);
        }

        // Draft type 2 is the image draft. When a draft exists, its text is restored with the
        // cursor at the end. Its picture urls are appended to imgPath, and the grid is set to
        // imgPath even when the draft holds no pictures.
        PublishBody publishBody = DynamicCommon.getDraft(2);//草稿
        if (publishBody != null) {
            String content = publishBody.getContent();
            if (!TextUtils.isEmpty(content)) {
                etContent.setText(content);
                etContent.setSelection(content.length());
            }
            List<DynamicPicture> saveDynamicPictures = publishBody.getImages();
            if (saveDynamicPictures != null && saveDynamicPictures.size() > 0) {
                for (int i = 0; i < saveDynamicPictures.size(); i++) {
                    String url = saveDynamicPictures.get(i).getUrl();
                    imgPath.add(url);
                }
            }
            rvAddPhotoAdapter.setData(imgPath);
        }

        // The first-use hint uses a user preference that defaults to true; it is shown once and
        // the flag is written false, so later opens hide it.
        boolean isFirst = SPTools.getUserSP().getBoolean("sp_dynamic_first_photo", true);
        if (isFirst) {
            iv_tips.setVisibility(View.VISIBLE);
            SPTools.getUserSP().put("sp_dynamic_first_photo", false);
        } else {
            iv_tips.setVisibility(View.GONE);
        }

        // The casts assume both animation resources are translate animations, otherwise a
        // ClassCastException is thrown. The drag listener reads these fields when a drag starts or
        // ends.
        dynamic_bottom_in = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.dynamic_bottom_in);
        dynamic_bottom_out = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.dynamic_bottom_out);
    }

    private void bindClick() {
        // Any touch on the hint hides it and consumes the event.
        iv_tips.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                iv_tips.setVisibility(View.GONE);
                return true;
            }
        });
        // Any scroll of the page closes the input panel.
        dampScroll.setMoveListener(new DampScrollView.MoveListener() {
            @Override
            public void moving() {
                mIlvRoot.reset();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        tvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etContent.getText().toString();

                // The word filter runs only on non-empty text; on a match an error is shown and
                // the screen stays open with nothing sent.
                if (!TextUtils.isEmpty(content) && PartyCommon.checkWordFilter(content)) {
                    TipDialogTools.showError(PublishImgDynamicActivity.this, "发表内容包含违规词语，无法发表");
                    return;
                }
                //发布==》跳转上传中列表
                PublishBody publishBody = new PublishBody();
                publishBody.setType(2);
                publishBody.setContent(content);
                publishBody.setVisible(visible);

                LogUtil.d("publishDynamic PublishBody:{}", AppTools.getGson().toJson(publishBody));

                EventBus.postMain(PublishEvent.class).jumpDynamicList(publishBody, 1, rvAddPhotoAdapter.getDataList());
                finish();
            }
        });
        clSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the visibility sheet only when it exists and is currently dismissed, so
                // repeated taps do not show it again while it is open.
                if (popupViewOwnerAction != null && popupViewOwnerAction.isDismiss()) {
                    popupViewOwnerAction.show();
                }
            }
        });
        etContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On down or move, the parent is told not to intercept and the scroll view is
                // flagged, so the text field keeps the gesture. Any other action releases both.
                // Returning false leaves the EditText to handle the event as usual.
                if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN) {
                    //滑动的时候,禁止父容器拦截事件
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    dampScroll.setRvLongPress(true);
                } else {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    dampScroll.setRvLongPress(false);
                }
                return false;
            }
        });
    }


    private void cancel() {
        // The text is trimmed, so whitespace-only text with no photos closes straight away without
        // touching the stored draft.
        if (!TextUtils.isEmpty(etContent.getText().toString().trim()) || rvAddPhotoAdapter.getDataList().size() > 0) {
            //有内容时弹出保存草稿弹窗
            savePop.show();
        } else {
            mIlvRoot.reset();
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the same cancel check as the cancel button and is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancel();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for DELETECODE is handled. data is read without a null check,
        // and a missing or empty index array changes nothing.
        if (resultCode == RESULT_OK && requestCode == DELETECODE) {
            int[] positions = data.getIntArrayExtra("delete_photo");
            if (positions == null || positions.length == 0) {
                return;
            }
            // imgPath is rebuilt from the adapter's current list before removing, so earlier
            // contents of imgPath do not carry over.
            imgPath.clear();
            imgPath.addAll(rvAddPhotoAdapter.getDataList());
            LogUtil.d("refreshWhenDelete positions getDataList size:{}", rvAddPhotoAdapter.getDataList().size());
            LogUtil.d("refreshWhenDelete positions imgPath size:{}", imgPath.size());
            if (imgPath.size() == 0) {
                return;
            }
            // positions[i] is an int, so remove(int) removes by index, and each index applies to
            // the list left by the removals before it. For example, [a, b, c] with positions [0,
            // 1] becomes [b, c], then [b].
            for (int i = 0; i < positions.length; i++) {
                LogUtil.d("positions:{}", positions[i]);
                imgPath.remove(positions[i]);
            }
            rvAddPhotoAdapter.setData(imgPath);
            listSizeChange();
        }
    }
}
