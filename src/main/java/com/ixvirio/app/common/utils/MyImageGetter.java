/*
 * Supplies drawables for image sources while Html.fromHtml parses text for one TextView. Sources
 * containing "http" are fetched asynchronously with Glide into a LevelListDrawable that is
 * returned empty and is filled and sized when the bitmap arrives; any other source is matched
 * against the default party emoji tags and resolved to a 20dp drawable resource. In both cases the
 * TextView's own text is set again so it re-measures the image spans. The fields resName and
 * decode are rewritten on each call rather than kept per image.
 */
package com.ixvirio.app.common.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.net.Uri;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.SizeUtils;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.common.view.Emoji;
import com.ixvirio.app.common.view.partyemoji.PartyEmojiManager;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.List;
import java.util.Set;

public class MyImageGetter implements Html.ImageGetter {

    private String resName;
    private TextView tv;
    private String decode;

    public MyImageGetter(TextView tv) {
        this.tv = tv;
    }

    @Override
    public Drawable getDrawable(String source) {
        LogUtil.d("MyImageGetter source:{}", source);
        // The match is a plain substring test, so both http and https sources, or any name
        // containing "http", take the network path.
        if (source.contains("http")) {
            return getDrawableByUrl(source);
        } else {
            return getDrawableByName(source);
        }
    }

    private Drawable getDrawableByUrl(String source) {
      return loadImageFromHttp(source);
    }

    private Drawable loadImageFromHttp(String url) {
        try {
            // The decoded string feeds both the size parsing and the Glide load below.
            decode = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        LogUtil.d("MyImageGetter decodeUrl:{}", decode);
        // A size stays 0 when its parameter is absent; a non-numeric value throws inside the loop
        // and stops any remaining parameters from being read. For example "?xw=40&xh=20" gives 40
        // by 20 dp, converted to pixels for the override.
        int width = 0;
        int height = 0;
        try {
            // the target size in dp is carried in the "xw" and "xh" query parameters
            Uri uri = Uri.parse(decode);
            Set<String> names = uri.getQueryParameterNames();
            for (String key : names) {
                if ("xw".equals(key)) {
                    width = Integer.parseInt(uri.getQueryParameter(key));

                } else if ("xh".equals(key)) {
                    height = Integer.parseInt(uri.getQueryParameter(key));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned before the load finishes, at level 0 with no levels and zero bounds, so the
        // span takes no space until the callback runs.
        final LevelListDrawable listDrawable = new LevelListDrawable();
        GlideApp.with(tv.getContext())
                .asBitmap()
                .load(decode)
                .override(SizeUtils.dp2px(width), SizeUtils.dp2px(height))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Drawable bd = new BitmapDrawable(tv.getResources(), resource);
                        // Level 1 is the only level added, so setting the level to 1 below is what
                        // makes the bitmap visible.
                        listDrawable.addLevel(1, 1, bd);
                        LogUtil.d("decodeUrl:{} bitmap width:{} height:{}", decode, resource.getWidth(), resource.getHeight());
                        // Bounds use the bitmap's pixel size, which Glide has already scaled to
                        // the requested override.
                        listDrawable.setBounds(0, 0, resource.getWidth(), resource.getHeight());
                        listDrawable.setLevel(1);
                        tv.invalidate();
                        // Re-setting the current text makes the TextView lay out the image span
                        // again with the new bounds.
                        tv.setText(tv.getText());
                        tv.invalidate();
                    }
                });
        return listDrawable;
    }

    /**
     * Loads synchronously from the stream and returns null on any exception; the height is fixed
     * at 20dp while the width is the drawable's minimum width.
     */
    private Drawable getDrawableByUrl2(String url) {
        Drawable drawable;
        try {
            InputStream is = new URL(url).openStream();
            drawable = Drawable.createFromStream(is, "");
        } catch (Exception e) {
            return null;
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), SizeUtils.dp2px(20));
        return drawable;
    }

    /**
     * The first emoji whose tag contains source wins; with no match there is no drawable.
     */
    private Drawable getDrawableByName(String source) {
        // Cleared first so a match from an earlier call cannot carry over.
        resName = null;
        List<Emoji> emojiList = PartyEmojiManager.getDefaultEmojiList();
        for (int i = 0; i < emojiList.size(); i++) {
            String tag = emojiList.get(i).getTag();
            LogUtil.d("MyImageGetter tag:{}", tag);
            // Tags are searched in list order, so for a short source several tags may contain it
            // and the earliest one is used.
            if (tag.contains(source)) {
                resName = emojiList.get(i).getFile();
                LogUtil.d("MyImageGetter resName{}", resName);
                break;
            }
        }
        if (resName == null) {
            return null;
        }
        int resId = Utils.getApp().getResources()
                .getIdentifier(resName, "drawable", Utils.getApp().getPackageName());
        LogUtil.d("ImageGetter resId{}", resId);
        // getIdentifier returns 0 when no drawable with that name exists in the app package.
        if (resId == 0) {
            return null;
        }
        Drawable drawable = Utils.getApp().getResources().getDrawable(resId);
        // Every emoji is drawn at 20 by 20 dp, whatever its intrinsic size.
        drawable.setBounds(0, 0, SizeUtils.dp2px(20), SizeUtils.dp2px(20));
        tv.invalidate();
        tv.setText(tv.getText());
        return drawable;
    }

}
