/*
 * Shows the user's coin balance and a list of recharge packages, and opens a pay dialog when a
 * package is tapped. initData fires two independent repository requests: one fills the balance
 * text from a JSON string, the other replaces the package list behind the adapter. A successful
 * payment calls initData again, so both balance and list are refreshed. The top-bar button and the
 * tail of the agreement text each open a route whose URI is read from app preferences.
 */
package com.ixvirio.app.xlove.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.widget.adapter.BaseRecyclerAdapter;
import com.ixvirio.app.widget.adapter.BaseRecyclerHolder;
import com.ixvirio.app.xlove.party.event.RealNameCheckEvent;
import com.ixvirio.app.xlove.repository.WCMyHomePageRepository;
import com.ixvirio.app.xlove.repository.api.WCMyHomePageApi;
import com.ixvirio.app.xlove.repository.datasource.WCMyHomePageRemoteDataSource;
import com.ixvirio.app.xlove.repository.entity.CoinListEntity;
import com.ixvirio.app.xlove.utils.WCAuthHelper;
import com.ixvirio.app.xlove.view.dialog.WcPayDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 充值金币
 */
public class RechargeCoinActivity extends LoveTitleBarActivity {

  // 金币
  private TextView mCoin;
  // 充值协议
  private TextView      mQuestion;
  private RecyclerView  mRecyclerView;
  /**
   * Backing list shared with mAdapter by reference, so updates must clear and refill this same
   * list rather than assign a new one, or the adapter keeps showing the old rows.
   */
  private List<CoinListEntity.ListBean> mData    = new ArrayList<>();
  private BaseRecyclerAdapter<CoinListEntity.ListBean> mAdapter;
  private WCMyHomePageRepository repository = new WCMyHomePageRepository(new WCMyHomePageRemoteDataSource(new WCMyHomePageApi()));

  @Override
  protected int getContentLayout() {
    return R.layout.activity_recharge_coin;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Records an analytics event each time the screen is created; a second event is sent at the
    // end of onCreate.
    MobclickAgent.onEvent(Utils.getApp(), "B0201_Me_Recharge");
    mRecyclerView = findViewById(R.id.recyclerView);
    mQuestion = findViewById(R.id.tv_question);
    mCoin = findViewById(R.id.tv_coin);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    initData();
    Button rightBtn = topBarLayout.addRightTextButton("收支记录", R.id.topbar_right_btn_id);
    rightBtn.setTextColor(getResources().getColor(R.color.color_999999));
    rightBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        try {
          // The target URI comes from preferences; any exception from building or starting the
          // route is printed and swallowed, so a bad or missing value leaves the user on this
          // screen instead of crashing.
          Router.createStationWithUri(SPTools.getAppSP().getString("coin_list_url"))
              .start(RechargeCoinActivity.this);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
    mAdapter = new BaseRecyclerAdapter<CoinListEntity.ListBean>(this, mData, R.layout.item_recharge_wc_coin) {
      @Override
      public void convert(BaseRecyclerHolder holder, CoinListEntity.ListBean o, int position, boolean isScrolling) {
        // Each row shows count plus the coin suffix (count 60 gives "60金币") and the price after a
        // yuan sign; the description view is hidden when the description is empty, so rows without
        // one collapse.
        holder.setText(R.id.tv_coin, o.getCount() + "金币");
        holder.setText(R.id.tv_content, o.getDesc());
        holder.getView(R.id.tv_content).setVisibility(TextUtils.isEmpty(o.getDesc()) ? View.GONE: View.VISIBLE);
        holder.setText(R.id.tv_price, "¥ " + o.getPrice());
      }
    };
    mRecyclerView.setAdapter(mAdapter);
    mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(RecyclerView parent, View view, final int position) {
        // Gate: when the recharge-certification flag is set in preferences and real-name auth has
        // not succeeded, a RealNameCheckEvent is posted on the main thread and no pay dialog
        // opens.
        if(SPTools.getAppSP().getBoolean("cert_config_recharge") && !WCAuthHelper.isSuccessRealNameAuth()){
          EventBus.postMain(RealNameCheckEvent.class).realName();
          return;
        }

        // The dialog gets the tapped package from mData; only success triggers a reload, and
        // failure does nothing.
        new XPopup.Builder(RechargeCoinActivity.this).asCustom(new WcPayDialog(RechargeCoinActivity.this, mData.get(position), new WcPayDialog.onPayListener() {
          @Override
          public void onPaySuccess() {
            initData();
          }

          @Override
          public void onPayFail() {

          }
        })).show();
      }
    });

    // Makes the last 8 characters of the agreement text a link; for a 20-character text the span
    // covers 12 to 20. The text must have at least 8 characters, since a negative start makes
    // setSpan throw.
    SpannableString spannableString = new SpannableString(mQuestion.getText());
    ClickableSpan clickableSpan = new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        try {
          Router.createStationWithUri(SPTools.getAppSP().getString("recharge_agree"))
              .start(RechargeCoinActivity.this);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // Drops the default underline and applies a fixed link colour.
        ds.setUnderlineText(false);
      ds.setColor(Color.parseColor("#1e4888"));
      }
    };
    spannableString.setSpan(clickableSpan, mQuestion.getText().length() - 8, mQuestion.getText().length(),
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, so the
    // link would not respond.
    mQuestion.setMovementMethod(LinkMovementMethod.getInstance());
    mQuestion.setText(spannableString);


    MobclickAgent.onEvent(Utils.getApp(), "com.xiaoenailove.recharge" );
  }

  private void initData() {
    repository.obtainUserCoin(new DefaultSubscriber<String>() {
      @Override
      public void onNext(String s) {
        super.onNext(s);
        // An empty response leaves the balance text as it was; optLong yields 0 when "coin" is
        // missing or not numeric, so a malformed body shows 0.
        if (!StringUtils.isEmpty(s)){
          try {
            JSONObject jsonObject = new JSONObject(s);
            long coin = jsonObject.optLong("coin");
            mCoin.setText(String.valueOf(coin));
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      }
    });

    repository.obtainCoinList(new DefaultSubscriber<CoinListEntity>() {
      @Override
      public void onNext(CoinListEntity coinListEntity) {
        super.onNext(coinListEntity);
        if (coinListEntity != null) {
          // Replaces the list in place and notifies the adapter; a null entity leaves the current
          // list shown.
          mData.clear();
          mData.addAll(coinListEntity.getList());
          mAdapter.notifyDataSetChanged();
        }
      }
    });
  }
}
