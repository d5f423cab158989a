/*
 * Shows whether teenager mode is on, judged by a non-empty stored password, and offers one button
 * that opens the password edit screen at the matching step. When the mode is on, it also stops the
 * party room service and hides the floating windows as the screen opens. The on/off flag is read
 * once, in initTitleBar. It then drives the title, which layout is shown, the button text and the
 * click action.
 */
package com.ixvirio.app.xlove.party.teenager;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrotro.common.router.Router;
import com.dorrotro.lib.ui.floatwindow.FloatingView;
import com.dorrotro.lib.utils.ServiceUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.xlove.party.PartyRoomService;
import com.ixvirio.app.xlove.party.view.PartyFloatingUtils;

public class TeenagerModeActivity extends LoveTitleBarActivity{

    private RelativeLayout relativeLayoutClosed;
    private RelativeLayout relativeLayoutOpened;

    /**
     * This flag is assigned only in initTitleBar. onCreate and initView read it after
     * super.onCreate, so they depend on the base class calling initTitleBar during super.onCreate;
     * otherwise the flag stays false.
     */
    private boolean openTeenagerMode;
    private Button textViewModeBtn;


    @Override
    protected int getContentLayout() {
        return R.layout.activity_teenager_mode;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The closed-state title is set first and held in title, then replaced when the mode is
        // on. The colour and bold styling below therefore apply to whichever title is current.
        TextView title = topBarLayout.setTitle("青少年模式未开启");

        openTeenagerMode = !TeenagerMode.getTeenagerModePwd().isEmpty();
        if (openTeenagerMode){
            title = topBarLayout.setTitle("青少年模式");
            topBarLayout.removeAllLeftViews();
        }

        title.setTextColor(Color.BLACK);
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

        if (openTeenagerMode){
            stopLogic();    //关闭看聊房相关控制
        }
    }

    /**
     * 停止看聊房相关控制
     */
    private void stopLogic() {
        ServiceUtils.stopService(PartyRoomService.class);
        PartyFloatingUtils.removeFloatingView();
        FloatingView.get().hide();
    }

    private void initView() {
        relativeLayoutClosed = (RelativeLayout) findViewById(R.id.rl_teenagerModeClosed);
        relativeLayoutOpened = (RelativeLayout) findViewById(R.id.rl_teenagerModeOpened);
        textViewModeBtn = (Button) findViewById(R.id.btn_teenagerModeAction);

        if (openTeenagerMode){
            relativeLayoutClosed.setVisibility(View.GONE);
            relativeLayoutOpened.setVisibility(View.VISIBLE);
        }else {
            relativeLayoutClosed.setVisibility(View.VISIBLE);
            relativeLayoutOpened.setVisibility(View.GONE);
        }

        if (openTeenagerMode){
            textViewModeBtn.setText("关闭青少年模式");
        }else {
            textViewModeBtn.setText("开启青少年模式");
        }

        textViewModeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Turning the mode off requires verifying the stored password, while turning it on
                // starts by setting a new one.
                if (openTeenagerMode){
                    Router.Party.createTeenagerModeEditActivityStation()
                            .setLogic(TeenagerMode.TEENAGER_LOGIC_VERIFY_PWD)
                            .start(TeenagerModeActivity.this);
                }else {
                    Router.Party.createTeenagerModeEditActivityStation()
                            .setLogic(TeenagerMode.TEENAGER_LOGIC_SET_PWD)
                            .start(TeenagerModeActivity.this);
                }

            }
        });

    }
}
