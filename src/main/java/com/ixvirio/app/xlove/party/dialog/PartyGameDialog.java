/*
 * Bottom popup that lists the room's mini games in a grid, shows one game's name, icon and rules
 * when a game is tapped, and on confirm asks the room to open that game. onCreate finds the views,
 * starts a presenter that fetches the game list, then wires the buttons. The presenter calls back
 * into showGameList through the PartyGameView interface. The list panel and the content panel
 * share the dialog and are swapped by visibility. mg_id carries the chosen game's id from the grid
 * tap to the confirm button.
 */
package com.ixvirio.app.xlove.party.dialog;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.core.BottomPopupView;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.party.PartyConstant;
import com.ixvirio.app.xlove.party.PartyGameConstant;
import com.ixvirio.app.xlove.party.adapter.GridViewGameAdapter;
import com.ixvirio.app.xlove.party.adapter.PartyGameListAdapter;
import com.ixvirio.app.xlove.party.entity.GameInfoEntity;
import com.ixvirio.app.xlove.party.entity.game.PartyGameListEntity;
import com.ixvirio.app.xlove.party.event.PartyRoomEvent;
import com.ixvirio.app.xlove.party.presenter.game.PartyGamePresenter;
import com.ixvirio.app.xlove.party.view.game.PartyGameView;
import com.ixvirio.app.xlove.utils.html.HtmlUtil;

import java.util.ArrayList;
import java.util.List;

public class PartyGameDialog extends BottomPopupView implements PartyGameView {

    private TextView ivGameContentCancel, ivGameContentEnsure;
    private TextView tv_gameName;
    private ImageView iv_game_icon;
    private TextView tv_html;
    private String mg_id;
    private RecyclerView recyclerViewGames;
    private PartyGameListAdapter gameListAdapter;

    /**
     * Holds the same entries, in the same order, as the last non-empty list handed to the grid
     * adapter, so a grid position can be used as an index here.
     */
    private List<PartyGameListEntity.ListBean> gameList = new ArrayList<>();
    private PartyGamePresenter gamePresenter;
    private RelativeLayout rlGameContent,rlGameList;
    private GridView gv_games;
    private GridViewGameAdapter gridViewGameAdapter;
    /**
     * Room id given by the caller and sent with the open-game event; the list request instead uses
     * PartyConstant.getRoomRid().
     */
    private int rid;

    public PartyGameDialog(@NonNull Context context,int room_rid) {
        super(context);
        this.rid=room_rid;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_party_game;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        initView();
        initData();
        bindListen();
    }

    private void initView() {
        rlGameList = (RelativeLayout) findViewById(R.id.rl_game);
        gv_games = (GridView) findViewById(R.id.gv_games);
        gameList = new ArrayList<>();
        gridViewGameAdapter = new GridViewGameAdapter(getContext());
        gridViewGameAdapter.setClickListener(new GridViewGameAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // mg_id is saved here so the confirm button, which sits on the content panel,
                // knows which game was picked.
                mg_id=gameList.get(position).getMg_id();
                //进入小游戏
                jumpGameContent(gameList.get(position));
            }
        });
        gv_games.setAdapter(gridViewGameAdapter);
        //小游戏内容
        rlGameContent = (RelativeLayout) findViewById(R.id.rl_gameContent);
        tv_gameName =  (TextView) findViewById(R.id.tv_gameName);
        iv_game_icon = (ImageView) findViewById(R.id.iv_game_icon);
        tv_html =  (TextView) findViewById(R.id.tv_html);
        ivGameContentCancel =  (TextView)findViewById(R.id.tvGameContentCancel);
        ivGameContentEnsure =  (TextView)findViewById(R.id.tvGameContentEnsure);
    }



    private void initData() {
        // The presenter keeps this dialog as its view and reports the list through showGameList;
        // the other three view callbacks are left empty in this dialog.
        gamePresenter = new PartyGamePresenter();
        gamePresenter.setView(this);
        gamePresenter.getGameList(PartyConstant.getRoomRid());
    }

    /**
     * 跳转到游戏内容界面
     *
     */
    private void jumpGameContent(PartyGameListEntity.ListBean bean) {

        tv_gameName.setText(bean.getName());
        GlideApp.with(getContext()).asBitmap().apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .load(bean.getIcon()).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_game_icon);
        //游戏规则
        tv_html.setText(HtmlUtil.fromHtml(bean.getRule_desc()));
        // Hides the grid and shows the content panel; the cancel button reverses this swap.
        rlGameList.setVisibility(View.GONE);
        rlGameContent.setVisibility(View.VISIBLE);
    }

    private void bindListen() {

        findViewById(R.id.iv_dialogClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ivGameContentCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlGameContent.setVisibility(View.GONE);
                rlGameList.setVisibility(View.VISIBLE);
            }
        });

        ivGameContentEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the check. When a game is already running, the error
                // tip appears after the dialog is gone. Otherwise an event posted on the main
                // thread asks the room to open game mg_id in room rid.
                dismiss();
                if (!PartyGameConstant.isGameStart) {
                    EventBus.postMain(PartyRoomEvent.class).openGameModel(rid, mg_id);
                }else{
                    TipDialogTools.showError(getContext(), "正在游戏中，无法切换游戏");
                }

            }
        });
    }


    @Override
    public void showGameList(PartyGameListEntity entity) {
        // A null entity, a null list or an empty list leaves both gameList and the grid as they
        // were. Otherwise gameList is refilled and the adapter receives the whole entity.
        if(entity!=null && null!=entity.getList() && entity.getList().size()>0){
            gameList.clear();
            gameList.addAll(entity.getList());
            gridViewGameAdapter.setData(entity);
        }
    }

    @Override
    public void showGameInfo(int from, GameInfoEntity entity, int value) {

    }

    @Override
    public void gameStartSuccess(GameInfoEntity entity) {

    }

    @Override
    public void gameEndSuccess(int value) {

    }

}
