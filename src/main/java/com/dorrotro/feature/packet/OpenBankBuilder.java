/*
 * Builds the body of a bottom sheet for picking a payment channel, showing a title with an
 * optional tappable link, a price, an optional supplement line and up to two channel rows. The
 * comma-separated channel string decides which rows are made visible and stores the exact channel
 * value in each row's tag. A click reads that tag back and hands it, with the dialog, to the
 * ActionListener. The setters only store fields, so they must all be called before buildViews
 * runs, because it reads each field once.
 */
package com.dorrotro.feature.packet;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.widget.dialog.BottomSheet;
import com.dorrotro.lib.utils.StringUtils;

public class OpenBankBuilder extends BottomSheet.BottomSheetBuilder<OpenBankBuilder> implements View.OnClickListener {

    public interface ActionListener {
        /**
         *  @param dialog dialog
         *  @param channel 支付类型 wx、alipay,native_wx、native_alipay
         */
        void onAction(BottomSheet dialog, String channel);
    }

    /**
     * Optional; while it is unset, taps on the channel rows do nothing.
     */
    protected ActionListener listener;

    private ConstraintLayout clWxpay, clAlipay;
    private TextView tvTitle, tvPrice, tvSupplement;
    protected String title, channel, linkText, linkUrl, supplement, amount;

    public OpenBankBuilder(Context context) {
        super(context);
    }

    protected int getContentViewLayoutId() {
        return R.layout.dialog_open_bank;
    }

    @Override
    protected View buildViews() {
        ViewGroup view = (ViewGroup) View.inflate(mContext, getContentViewLayoutId(), null);
        tvTitle = view.findViewById(R.id.tv_title);
        tvPrice = view.findViewById(R.id.tv_price);
        tvSupplement = view.findViewById(R.id.tv_supplement);
        clWxpay = view.findViewById(R.id.cl_wxpay);
        clAlipay = view.findViewById(R.id.cl_alipay);

        // The link is only added when a title is present, so a link without a title is never
        // shown.
        if (!StringUtils.isEmpty(title)) {
            /**设置标题*/
            tvTitle.setText(title);
            /**设置链接*/
            if (!StringUtils.isEmpty(linkText) && !StringUtils.isEmpty(linkUrl)) {
                tvTitle.setHighlightColor(tvTitle.getResources().getColor(android.R.color.transparent));//防止点击的时候出现黑色背景
                tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
                // The span covers only the appended link text: with title "Agree " (6 chars) and
                // linkText "Terms" (5 chars), the span runs from 6 to 11.
                SpannableString spanableInfo = new SpannableString(title + linkText);
                spanableInfo.setSpan(new ServiceAgreementSpan(tvTitle.getContext(), linkUrl), spanableInfo.length() - linkText.length(), spanableInfo.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvTitle.setText(spanableInfo);
            }
        }
        /**设置价格*/
        tvPrice.setText(amount);
        if (!StringUtils.isEmpty(supplement)) {
            tvSupplement.setText(supplement);
        } else {
            // GONE rather than INVISIBLE, so an empty supplement takes no space.
            tvSupplement.setVisibility(View.GONE);
        }

        /**设置支付渠道*/
        if (!StringUtils.isTrimEmpty(channel)) {
            // Entries are not trimmed, so "wx, alipay" yields " alipay", which matches neither row
            // and is ignored.
            String[] split = channel.split(",");
            // In develop builds the real values are overwritten by position: the first entry
            // becomes "wx" and every later one "alipay", so "native_alipay" alone ends up showing
            // the WeChat row.
            if (AppTools.getBuildType().equals("develop")) {
                for (int i = 0; i < split.length; i++) {
                    // 用于开发阶段测试，强制对应微信支付、支付宝支付两个渠道
                    if (i == 0) {
                        split[i] = "wx";
                    } else {
                        split[i] = "alipay";
                    }
                }
            }
            // Unknown values are skipped; if two entries map to the same row, the later one's tag
            // wins. A row that no entry matches keeps the visibility the layout gives it and has
            // no tag.
            for (String s : split) {
                if ("alipay".equals(s) || "native_alipay".equals(s)) {
                    clAlipay.setVisibility(View.VISIBLE);
                    clAlipay.setTag(s);
                } else if ("wx".equals(s) || "native_wx".equals(s)) {
                    clWxpay.setVisibility(View.VISIBLE);
                    clWxpay.setTag(s);
                }
            }
        }

        // Listeners are attached to both rows even when a row stays hidden.
        clWxpay.setOnClickListener(this);
        clAlipay.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (listener != null) {
            // Stays null for a row whose tag was never set, and the empty check below then keeps
            // the listener from being called.
            String channel = null;
            if (viewId == R.id.cl_wxpay) {
                channel = (String) clWxpay.getTag();
            } else if (viewId == R.id.cl_alipay) {
                channel = (String) clAlipay.getTag();
            }
            LogUtil.d("selected channel : {}", channel);
            if (!StringUtils.isEmpty(channel)) {
                listener.onAction(mDialog, channel);
            }
        }
    }

    public OpenBankBuilder title(String title) {
        this.title = title;
        return this;
    }

    public OpenBankBuilder channel(String channel) {
        this.channel = channel;
        return this;
    }

    public OpenBankBuilder linkText(String linkText) {
        this.linkText = linkText;
        return this;
    }

    public OpenBankBuilder linkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
        return this;
    }

    public OpenBankBuilder supplement(String supplement) {
        this.supplement = supplement;
        return this;
    }

    public OpenBankBuilder amount(String amount) {
        this.amount = amount;
        return this;
    }

    public OpenBankBuilder setActionListener(ActionListener listener) {
        this.listener = listener;
        return this;
    }
}
