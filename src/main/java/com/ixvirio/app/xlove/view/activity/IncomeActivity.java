/*
 * Income screen. It builds a repository over the remote profit API and shows points and cash each
 * time the screen resumes. A title bar button, the withdraw text and two text links each start a
 * route to a URL read from app preferences. Each route start is wrapped in a try/catch that only
 * prints the exception, so a routing failure never leaves the click handler.
 */
package com.ixvirio.app.xlove.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.SPTools;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.xlove.repository.WCMyHomePageRepository;
import com.ixvirio.app.xlove.repository.api.WCMyHomePageApi;
import com.ixvirio.app.xlove.repository.datasource.WCMyHomePageRemoteDataSource;
import com.ixvirio.app.xlove.repository.entity.UserProfitEntity;

public class IncomeActivity extends LoveTitleBarActivity {
    private TextView mOver;
    private TextView mTake;
    private TextView mTakeMoney;
    private TextView mFriends;
    private TextView mQuestion;
    /**
     * Built once for each activity instance, and reused by onResume for every profit request.
     */
    private WCMyHomePageRepository repository = new WCMyHomePageRepository(new WCMyHomePageRemoteDataSource(new WCMyHomePageApi()));

    @Override
    protected int getContentLayout() {
        return R.layout.activity_income;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Button btnRight = topBarLayout.addRightTextButton("清单", R.id.topbar_right_btn_id);
        btnRight.setTextColor(getResources().getColor(R.color.color_999999));
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The URL is read from preferences at click time rather than cached, so a
                    // value updated later is used on the next tap.
                    Router.createStationWithUri(SPTools.getAppSP().getString("points_list_url"))
                            .start(IncomeActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mOver = findViewById(R.id.tv_over);
        mTake = findViewById(R.id.tv_take);
        mTakeMoney = findViewById(R.id.tv_take_money);
        mFriends = findViewById(R.id.tv_friend);
        mQuestion = findViewById(R.id.tv_question);

        mTakeMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Router.createStationWithUri(SPTools.getAppSP().getString("withdraw_url"))
                            .start(IncomeActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The whole friends text becomes one clickable span. It is drawn in the link color and
        // keeps the default underline.
        SpannableString spannableString = new SpannableString(mFriends.getText());
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                try {
                    Router.createStationWithUri(SPTools.getAppSP().getString("friend_skill_url"))
                            .start(IncomeActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#1e4888"));
            }
        }, 0, mFriends.getText().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is required for the ClickableSpan to receive taps. The spanned text
        // then replaces the plain text.
        mFriends.setMovementMethod(LinkMovementMethod.getInstance());
        mFriends.setText(spannableString);

        // Only the last four characters of the question text are clickable, so the layout text
        // needs at least four characters. For a 12-character text the span covers indices 8 to 12.
        SpannableString spannableString1 = new SpannableString(mQuestion.getText());
        spannableString1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                try {
                    Router.createStationWithUri(SPTools.getAppSP().getString("point_question"))
                            .start(IncomeActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Unlike the friends link, this link drops the underline.
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#1e4888"));
            }
        }, mQuestion.getText().length() - 4, mQuestion.getText().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        mQuestion.setMovementMethod(LinkMovementMethod.getInstance());
        mQuestion.setText(spannableString1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The profit is fetched on every resume, so the figures are reloaded when the user comes
        // back from any routed page.
        repository.obtainUserProfit(new DefaultSubscriber<UserProfitEntity>() {
            @Override
            public void onNext(UserProfitEntity userProfitEntity) {
                super.onNext(userProfitEntity);
                // The numbers are concatenated directly with their unit suffixes, with no
                // formatting applied.
                mOver.setText(userProfitEntity.getPoints() + "积分");
                mTake.setText(userProfitEntity.getCash() + "元");
            }
        });
    }
}
