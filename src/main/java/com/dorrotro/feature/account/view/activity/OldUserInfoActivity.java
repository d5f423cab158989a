/*
 * Collects the user's sex and birthday, but only the ones the launching router station asks for,
 * and stores each choice in a fresh Account.MetaBean. It then sends that bean, with the list of
 * requested field names, through AccountPresenter.baseUpdate. The sex buttons and the three
 * birthday pickers share the selection fields, the birthday text view and metaBean. Every accepted
 * birthday is shown as text first and then converted to seconds from that text. On success, the
 * requested values are copied into the stored account, and the screen moves on to tag selection or
 * spouse search depending on the account's label flag.
 */
package com.dorrotro.feature.account.view.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.account.CompleteInfoStation;
import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.common.widget.BirthdayDialog;
import com.dorrotro.feature.account.R;
import com.dorrotro.feature.account.presenter.AccountPresenter;
import com.dorrotro.feature.account.repository.AccountRepository;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.repository.datasoure.LocalDatasource;
import com.dorrotro.feature.account.repository.datasoure.RemoteDatasource;
import com.dorrotro.feature.account.view.SuccessView;
import com.dorrotro.lib.ui.util.DisplayHelper;
import com.dorrotro.lib.ui.util.StatusBarHelper;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import com.dorrotro.common.router.AnimalStation;

public class OldUserInfoActivity extends BaseCompatActivity implements SuccessView {

    /**
     * Container for the sex buttons; it is visible only when the station asks for sex.
     */
    private View ll_sex;

    private RelativeLayout btnMale;
    private RelativeLayout btnFemale;

    private View mViewWomen;
    private View mViewMan;

    private RelativeLayout mBirthdayLayout;

    private TextView mTvBirthday;
    private Button btn_save;

    /**
     * Flags from the router station saying whether birthday and sex must be collected; they decide
     * which rows show and which names go into fields.
     */
    private boolean isSetBir;
    private boolean isSetSex;

    /**
     * Set to 1 by the male button and 0 by the female button; it also picks the picker's default
     * year and which underline is highlighted.
     */
    private int sex = 1;
    /**
     * Parts of the last accepted birthday, 0 until a pick passes the age check; they are used to
     * reopen the picker at that date.
     */
    private int selectYear = 0;
    private int selectMonth = 0;
    private int selectDay = 0;
    /**
     * Gate for saving: it starts true when sex is not requested, so only a requested sex has to be
     * chosen by a tap.
     */
    private boolean isSelectSex;

    private Account.MetaBean metaBean;


    private AccountPresenter accountPresenter;
    /**
     * Names of the fields sent to baseUpdate and checked again in success; it is filled once in
     * initView.
     */
    private List<String> fields = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_user_info);
        // The station is read before initView because initView uses both flags to set visibility
        // and fill fields.
        CompleteInfoStation completeInfoStation = Router.Account.getCompleteInfoStation(getIntent());
        isSetBir = completeInfoStation.getIsSetBir();
        isSetSex = completeInfoStation.getIsSetSex();
        initView();
        bindListener();
        accountPresenter = new AccountPresenter(this,
                new AccountRepository(
                        new RemoteDatasource(new AccountApi()),
                        new LocalDatasource()
                ));
        // Created after the listeners are bound, which works because they touch metaBean only
        // inside click handlers, and those run after onCreate returns.
        metaBean = new Account.MetaBean();
    }

    private void initView() {

        StatusBarHelper.setStatusBarLightMode(OldUserInfoActivity.this);
        View statusView = findViewById(R.id.status_view);
        ViewGroup.LayoutParams lp = statusView.getLayoutParams();
        // Sizes the placeholder view to the status bar height so the content starts below the
        // light-mode status bar.
        lp.height = DisplayHelper.getStatusBarHeight(OldUserInfoActivity.this);
        statusView.setLayoutParams(lp);

        ll_sex = findViewById(R.id.ll_sex);
        btnMale = findViewById(R.id.btn_male);
        btnFemale = findViewById(R.id.btn_female);
        mViewWomen = findViewById(R.id.view_women);
        mViewMan = findViewById(R.id.view_man);

        mBirthdayLayout = findViewById(R.id.re_birthday);
        mTvBirthday = findViewById(R.id.tv_bir);
        btn_save = findViewById(R.id.btn_save);

        isSelectSex = !isSetSex;
        ll_sex.setVisibility(isSetSex ? View.VISIBLE : View.GONE);

        mBirthdayLayout.setVisibility(!isSetBir ? View.GONE : View.VISIBLE);

        // The order here fixes the order of the names sent to baseUpdate: sex before birthday.
        if (isSetSex) fields.add("sex");
        if (isSetBir) fields.add("birthday");
    }

    private void bindListener() {
        btnMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelectSex = true;
                btnFemale.setSelected(false);
                btnMale.setSelected(true);
                // metaBean is written only when sex changes from 0 to 1; a tap while sex is
                // already 1 only updates the selection and the underlines.
                if (sex != 1) {
                    sex = 1;
                    metaBean.setSex(sex);
                }
                updateViewHeight(sex);
            }
        });

        btnFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelectSex = true;
                btnMale.setSelected(false);
                btnFemale.setSelected(true);
                // Unlike the male branch, this one writes metaBean on every tap, even repeated
                // ones.
                sex = 0;
                metaBean.setSex(sex);
                updateViewHeight(sex);
            }
        });

        mBirthdayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty birthday text means no pick has been accepted yet, so the picker opens at
                // a default year (1990 when sex is 1, 1995 otherwise) on today's month and day.
                if (StringUtils.isEmpty(mTvBirthday.getText().toString())) {
                    int year = sex == 1 ? 1990 : 1995;
                    int month = getMonth();
                    int day = getDay();
                    BirthdayDialog.OnSelectedWheelView selectedWheelView = (selectYear, selectMonth, selectDay) -> {
                        // A true result from BirthdayToAge rejects the pick with a toast and
                        // leaves the previous selection and text unchanged.
                        boolean ageOutOfRange = TimeTools.BirthdayToAge(selectYear + "-" + selectMonth + "-" + selectDay);
                        if (ageOutOfRange) {
                            ToastUtils.showShort("\u5e74\u9f84\u5e94\u572818\u5c81-80\u5c81\u4e4b\u95f4\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9");
                        } else {

                            // The text is set first because metaBean's birthday is parsed back
                            // from it. The parts are joined without zero padding, so month 3 and
                            // day 7 end in "-3-7", which the yyyy-MM-dd parse still accepts.
                            mTvBirthday.setText(selectYear + "-" + selectMonth + "-" + selectDay);
                            OldUserInfoActivity.this.selectYear = selectYear;
                            OldUserInfoActivity.this.selectMonth = selectMonth;
                            OldUserInfoActivity.this.selectDay = selectDay;

                            metaBean.setBirthday(dateTimeToSecond(mTvBirthday.getText().toString()));
                        }
                    };
                    BirthdayDialog dialog = new BirthdayDialog(OldUserInfoActivity.this, year, month, day, selectedWheelView);

                    new XPopup.Builder(OldUserInfoActivity.this)
                            .asCustom(dialog)
                            .show();
                } else {
                    // A birthday was already accepted, so the picker reopens on the stored year,
                    // month and day instead of the defaults.
                    int year = selectYear;
                    int month = selectMonth;
                    int day = selectDay;
                    BirthdayDialog.OnSelectedWheelView selectedWheelView = (selectYear, selectMonth, selectDay) -> {

                        boolean ageOutOfRange = TimeTools.BirthdayToAge(selectYear + "-" + selectMonth + "-" + selectDay);
                        if (ageOutOfRange) {
                            ToastUtils.showShort("\u5e74\u9f84\u5e94\u572818\u5c81-80\u5c81\u4e4b\u95f4\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9");
                        } else {
                            mTvBirthday.setText(selectYear + "-" + selectMonth + "-" + selectDay);
                            OldUserInfoActivity.this.selectYear = selectYear;
                            OldUserInfoActivity.this.selectMonth = selectMonth;
                            OldUserInfoActivity.this.selectDay = selectDay;

                            metaBean.setBirthday(dateTimeToSecond(mTvBirthday.getText().toString()));
                        }

                    };
                    BirthdayDialog dialog = new BirthdayDialog(OldUserInfoActivity.this, year, month, day, selectedWheelView);

                    new XPopup.Builder(OldUserInfoActivity.this)
                            .asCustom(dialog)
                            .show();
                }


            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving is blocked with a toast until a sex button has been tapped, unless sex
                // was not requested.
                if (!isSelectSex) {
                    ToastUtils.showShort("\u8bf7\u9009\u62e9\u6027\u522b");
                    return;
                }
                // A requested but still empty birthday opens the same picker as the birthday row
                // and returns without saving; the user must tap save again after picking.
                if (isSetBir && StringUtils.isEmpty(mTvBirthday.getText().toString())  ) {
                    int year = sex == 1 ? 1990 : 1995;
                    int month = getMonth();
                    int day = getDay();
                    BirthdayDialog.OnSelectedWheelView selectedWheelView = (selectYear, selectMonth, selectDay) -> {

                        boolean ageOutOfRange =  TimeTools.BirthdayToAge(selectYear + "-" + selectMonth + "-" + selectDay);
                        if (ageOutOfRange) {
                            ToastUtils.showShort("\u5e74\u9f84\u5e94\u572818\u5c81-80\u5c81\u4e4b\u95f4\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9");
                        } else {
                            mTvBirthday.setText(selectYear + "-" + selectMonth + "-" + selectDay);
                            OldUserInfoActivity.this.selectYear = selectYear;
                            OldUserInfoActivity.this.selectMonth = selectMonth;
                            OldUserInfoActivity.this.selectDay = selectDay;
                            metaBean.setBirthday(dateTimeToSecond(mTvBirthday.getText().toString()));
                        }

                    };
                    BirthdayDialog dialog = new BirthdayDialog(OldUserInfoActivity.this, year, month, day, selectedWheelView);
                    new XPopup.Builder(OldUserInfoActivity.this).asCustom(dialog).show();
                    return;

                }
                    // Sends the requested field names together with metaBean, which carries the
                    // values picked on this screen.
                    accountPresenter.baseUpdate(fields, metaBean);


            }
        });
    }

    /**
     * Shows a confirm dialog whose message embeds the given sex label; both cancel and confirm
     * only dismiss it, with no other effect.
     */
    private void showSexConfirmDialog(String sex) {
        ConfirmDialog dialog = new ConfirmDialog(OldUserInfoActivity.this);
        dialog.setMessage("\u5f53\u524d\u9009\u62e9\uff1a" + sex + "\uff0c\u6027\u522b\u6ce8\u518c\u540e\u4e0d\u53ef\u66f4\u6539");
        dialog.setConfirmText("\u6211\u77e5\u9053\u4e86");
        dialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onCancel(Dialog dia) {
                dia.dismiss();
            }

            @Override
            public void onConfirm(Dialog dia) {
                dia.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Thickens the chosen sex's underline to 3dp and thins the other to about half a dp, rounded
     * to pixels; any value other than 1 or 0 changes nothing.
     */
    private void updateViewHeight(int isMan) {

        float density = OldUserInfoActivity.this.getResources().getDisplayMetrics().density;
        // Half a dp rounded to the nearest pixel: density 2.0 gives (int)1.5 = 1px, and density
        // 3.0 gives (int)2.0 = 2px.
        int minusHeight = (int) (density * 0.5 + 0.5);
        if (isMan == 1) {
            // update the underline heights
            mViewMan.getLayoutParams().height = DisplayHelper.dpToPx(3);
            // Reassigning the same params object requests a new layout after the height was
            // changed in place.
            mViewMan.setLayoutParams(mViewMan.getLayoutParams());
            mViewWomen.getLayoutParams().height = minusHeight;
            mViewWomen.setLayoutParams(mViewWomen.getLayoutParams());

        } else if (isMan == 0) {
            // update the underline heights
            mViewMan.getLayoutParams().height = minusHeight;
            mViewMan.setLayoutParams(mViewMan.getLayoutParams());
            mViewWomen.getLayoutParams().height = DisplayHelper.dpToPx(3);
            mViewWomen.setLayoutParams(mViewWomen.getLayoutParams());
        }
    }

    /**
     * Returns the current month (1-12).
     */
    public static int getMonth() {
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1.
        return cal.get(Calendar.MONTH) + 1;
    }

    /**
     * Returns the current day of the month.
     */
    public static int getDay() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Converts yyyy-MM-dd text to whole seconds since the epoch at midnight of that day in the
     * default time zone; empty or unparsable text gives 0. The division by 1000 drops
     * milliseconds, which are zero at midnight.
     */
    public long dateTimeToSecond(String dateTime) {

        if (TextUtils.isEmpty(dateTime)) {
            return 0;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = format.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }

        return date.getTime() / 1000;
    }

    @Override
    public void success() {
        // Updates the stored account rather than the request bean, and only for requested fields,
        // so unrequested values stay as stored.
        Account account = AccountManager.getAccount();
        if (fields.contains("sex")) {
            account.getMeta().setSex(sex);
        }
        if (fields.contains("birthday")) {
            // The birthday is parsed again from the shown text, giving the same seconds value that
            // was put into metaBean.
            account.getMeta().setBirthday(dateTimeToSecond(mTvBirthday.getText().toString()));
        }
        // The account is saved before the label flag is read and the next screen is started.
        AccountManager.update(account);
        // Accounts without the label flag go to tag selection with a fade transition; the others
        // go to spouse search with the account activity's class name as the origin.
        if (!account.getMeta().isIs_label()) {
            Router.Account.createSelectTagStation()
                    .setAnimal(AnimalStation.ANIMAL_FADE, AnimalStation.ANIMAL_FADE)
                    .start(OldUserInfoActivity.this);
        } else {
            Router.Singleton.createSpouseSearchStation()
                    .setFrom("com.dorrotro.feature.account.view.activity.AccountActivity").start(OldUserInfoActivity.this);

        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

}
