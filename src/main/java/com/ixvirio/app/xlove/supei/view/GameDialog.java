/*
 * Shows a bottom popup with the games from entity as a grid paged six items at a time, then a
 * detail pane for the game that was tapped. Tapping a grid item saves its index, hides the list
 * and fills the detail pane with the game's name, a circle-cropped icon and its rule text rendered
 * from HTML; the back text swaps the panes again. The confirm text passes the chosen game's mg_id
 * to the BtnClickListener and closes the popup. The grid is filled only after show(), through a
 * message to the handler, and clickPosition is the state shared by the grid click and the confirm
 * handler.
 */
package com.ixvirio.app.xlove.supei.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.dorrotro.common.glide.GlideApp;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.supei.entity.GameListEntity;
import com.ixvirio.app.xlove.supei.view.gridviewpager.GridItemClickListener;
import com.ixvirio.app.xlove.supei.view.gridviewpager.GridViewPager;
import com.ixvirio.app.xlove.utils.html.HtmlUtil;

/**
 * 游戏dialog列表
 */
public class GameDialog extends BottomPopupView {
    private Context context;
    private ImageView iv_close;
    private GridViewPager gvp;
    private View rl_gameList;//游戏列表
    private View rl_gameContent;//游戏内容
    private TextView tv_gameName;
    private ImageView iv_game_icon;
    private ImageView iv_close2;
    private TextView tv_html;
    private GameDialog.BtnClickListener clickListener;
    private TextView tv_back;
    private TextView tv_ensure;
    /**
     * Stays -1 until a grid item is tapped; the confirm handler indexes entity.getList() with it,
     * and get(-1) would throw, so confirm must only be reachable after a tap.
     */
    private int clickPosition = -1;
    private GameListEntity entity;
    /**
     * Bound to the looper of the thread that builds the dialog; message 0 is the only message
     * acted on, and it triggers the grid setup.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 0) {
                setDataToGVP();
            }
            return false;
        }
    });

    public GameDialog(@NonNull Context context, GameListEntity entity, GameDialog.BtnClickListener clickListener) {
        super(context);
        this.context = context;
        this.entity = entity;
        this.clickListener = clickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_game_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rl_gameList = findViewById(R.id.rl_gameList);
        gvp = findViewById(R.id.gvp);
        iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        rl_gameContent = findViewById(R.id.rl_gameContent);
        tv_gameName = findViewById(R.id.tv_gameName);
        iv_game_icon = findViewById(R.id.iv_game_icon);
        iv_close2 = findViewById(R.id.iv_close2);
        tv_html = findViewById(R.id.tv_html);
        tv_back = findViewById(R.id.tv_back);
        tv_ensure = findViewById(R.id.tv_ensure);
        iv_close2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_gameContent.setVisibility(View.INVISIBLE);
                rl_gameList.setVisibility(View.VISIBLE);
            }
        });

        tv_ensure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the game id rather than the index, using the index saved by the most
                // recent grid tap, and then closes.
                clickListener.onClick(entity.getList().get(clickPosition).getMg_id());
                dismiss();
            }
        });
    }

    /**
     * Runs once per show() message; each run sets the page size, installs the click handler and
     * initialises the grid with the whole entity list.
     */
    private void setDataToGVP() {
        gvp.setPageSize(6).setGridItemClickListener(new GridItemClickListener() {
            @Override
            public void click(int position, int childPosition) {
                // childPosition is used directly as the index into entity.getList(), both here and
                // later by the confirm text through the saved value.
                clickPosition = childPosition;
                rl_gameList.setVisibility(View.INVISIBLE);
                String name = entity.getList().get(childPosition).getName();
                String icon = entity.getList().get(childPosition).getIcon();
                String rule = entity.getList().get(childPosition).getRule_desc();
                tv_gameName.setText(name);
                // Circle-crops the icon, and DiskCacheStrategy.ALL keeps both the source and the
                // transformed bitmap in the disk cache.
                GlideApp.with(context)
                        .asBitmap()
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .load(icon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(iv_game_icon);
                tv_html.setText(HtmlUtil.fromHtml(rule));
                rl_gameContent.setVisibility(View.VISIBLE);

            }
        }).init(entity.getList());
    }


    @Override
    public BasePopupView show() {
        BasePopupView basePopupView = super.show();
        // Queues the grid fill instead of calling it inline, so it runs after super.show()
        // returns; each show() call queues one more fill.
        handler.sendEmptyMessage(0);
        return basePopupView;
    }

    /**
     * Receives the mg_id of the game confirmed in the detail pane.
     */
    public interface BtnClickListener {
        public void onClick(long gameId);
    }
}
