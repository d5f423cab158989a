/*
 * Displays the entered name and identity number for a final check, and on submit sends them with
 * cert_type as a real-name report. Submit dismisses this popup, shows a blocking loading popup,
 * and builds WCAuthRepository over WCAuthRemoteDataSource and WCAuthApi for a single request. The
 * DefaultSubscriber callback closes the loading popup on both success and error. Success posts
 * EventBus notices and shows RealNameSucDialog; failure shows either a network tip or an error
 * dialog built from the server's message.
 */
package com.ixvirio.app.xlove.view.dialog.realcheck;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.http.BizErrorData;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.AppUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.event.MyAuthEvent;
import com.ixvirio.app.xlove.party.event.RealNameCheckEvent;
import com.ixvirio.app.xlove.repository.WCAuthRepository;
import com.ixvirio.app.xlove.repository.api.WCAuthApi;
import com.ixvirio.app.xlove.repository.datasource.WCAuthRemoteDataSource;

import org.json.JSONException;
import org.json.JSONObject;

public class RealNameHintDialog extends CenterPopupView {

    private TextView tv_name;
    private TextView tv_tips;
    private TextView tv_idCard;
    private TextView tv_return;
    private TextView tv_submit;

    private Context context;
    private int cert_type;
    private String name;
    private String idCard;
    private String title;
    private String content;
    /**
     * Built from a business error's JSON message and kept in the field across callbacks; it stays
     * null until such a message parses.
     */
    private RealNameErrorDialog errorDialog;

    public RealNameHintDialog(@NonNull Context context, int cert_type, String name, String idCard) {
        super(context);
        this.context = context;
        this.cert_type = cert_type;
        this.name = name;
        this.idCard = idCard;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_real_name_hint;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        tv_idCard = (TextView) findViewById(R.id.tv_idCard);
        tv_return = (TextView) findViewById(R.id.tv_return);
        tv_submit = (TextView) findViewById(R.id.tv_submit);

        tv_name.setText(name);
        tv_idCard.setText(idCard);
        // The span covers indices 0 to 11, the twelve characters before the first comma, so only
        // that opening clause is drawn in #F95051 and the rest keeps the view's color.
        SpannableString spannableString = new SpannableString("每个证件只能绑定一个帐号，一经提交将不能修改，系统会根据您的证件信息更正您的生日和性别，请认真核对以下信息是否准确：");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F95051"));
        spannableString.setSpan(colorSpan, 0, 12, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_tips.setText(spannableString);


        tv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This popup is closed before the request starts; the popups that follow are shown
                // on AppUtils.currentActivity() rather than on the stored context.
                dismiss();
                // The loading popup has no shadow and ignores outside taps and the back key, so it
                // stays up until a callback dismisses it.
                BasePopupView loadingPopupView = new XPopup.Builder(AppUtils.currentActivity()).hasShadowBg(false)
                        .dismissOnTouchOutside(false).dismissOnBackPressed(false)
                        .asLoading().setTitle("请稍后...");
                loadingPopupView.show();

                new WCAuthRepository(new WCAuthRemoteDataSource(new WCAuthApi()))
                        .postRealNameReport(cert_type, name, idCard, new DefaultSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                loadingPopupView.dismiss();
                                // Posts dismiss() to RealNameCheckEvent and realNameCheckSuccess()
                                // to MyAuthEvent before the success popup is shown.
                                EventBus.postMain(RealNameCheckEvent.class).dismiss();
                                EventBus.postMain(MyAuthEvent.class).realNameCheckSuccess();
                                new XPopup.Builder(AppUtils.currentActivity()).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(new RealNameSucDialog(AppUtils.currentActivity())).show();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                loadingPopupView.dismiss();
                                // Any failure that is not a BizException only shows a generic tip,
                                // through the stored context.
                                if(!(e instanceof BizException)){
                                    TipDialogTools.showError(context,"网络不给力，请稍后再试");
                                }else {
                                    LogUtil.d("realNameReport:" + e.getMessage());
                                    BizErrorData bizErrorData = ((BizException) e).getErrorBean();
                                    int code = bizErrorData.getCode();
                                    // For a business error, the message is read as JSON with title
                                    // and content keys; optString yields an empty string for a
                                    // missing key, and RealNameErrorDialog then keeps its layout
                                    // text for it.
                                    String jsonMsg = bizErrorData.getMessage();
                                    if(!TextUtils.isEmpty(jsonMsg)){
                                        try {
                                            final JSONObject obj = new JSONObject(jsonMsg);
                                            title = obj.optString("title");
                                            content = obj.optString("content");
                                            errorDialog = new RealNameErrorDialog(AppUtils.currentActivity(),title,content);
                                        } catch (JSONException ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                    // Only codes 663601 and 663612 show the error dialog, and only
                                    // if one has been built; for other codes the loading popup
                                    // closes and nothing else is shown.
                                    if(code == 663601 || code == 663612){
                                       if(errorDialog != null){
                                           new XPopup.Builder(AppUtils.currentActivity()).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(errorDialog).show();
                                       }
                                    }
                                }
                            }
                        });
            }
        });

    }

    /**
     * Width is capped at popupWidth from the popup options.
     */
    @Override
    protected int getMaxWidth() {
        return popupInfo.popupWidth;
    }
}
