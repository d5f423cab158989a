/*
 * Provides a clickable span that opens its url in the settings web page screen with the service
 * agreement title. It draws the linked text in a fixed color with no underline and no shadow.
 */
package com.dorrotro.feature.packet;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dorrotro.common.router.Router;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;

public class ServiceAgreementSpan extends ClickableSpan {

    private Context context;
    private String url;

    public ServiceAgreementSpan(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        LogUtil.d("openWebPage url:{}", url);
        // With an empty url the click only logs and opens nothing.
        if (!StringUtils.isEmpty(url)) {
            // FLAG_ACTIVITY_NEW_TASK lets the screen start from a context that is not an Activity.
            Router.Settings.createSettingWebPageStation()
                    .setUrl(url)
                    .setTitle(context.getString(R.string.service_agreement_title))
                    .setLeftButtonType(1)
                    .setFrom("1")
                    .addIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .start(context);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(ContextCompat.getColor(context, R.color.service_agreement_text_color));
        // Clears the default underline that the parent span just applied.
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }
}
