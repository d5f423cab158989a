/*
 * Gives pay screens one PayTask slot; PayTask keeps the activity and skips a step once it is
 * finishing.
 */
package com.ixvirio.app.classes.street.pay;

import com.ixvirio.app.classes.street.pay.state.PayTask;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;

/**
 * 带支付流程的页面基类：子类在发起支付时创建 mPayTask 并设置步骤。
 */
public abstract class StreetPayBaseActivity extends LoveTitleBarActivity {

    protected PayTask mPayTask;
}
