/*
 * Binds a sticker message row: after the shared base binding, a full bind loads the sticker URL
 * from the message media into the holder's image view with Glide, center-cropped whether it
 * decodes as a static image or an animated WebP.
 */
package com.ixvirio.app.xlove.chat.model.displayhelper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.xlove.chat.model.MessageModel;
import com.ixvirio.app.xlove.chat.viewholders.FaceViewHolder;
import com.ixvirio.recycleradapter.AbsRegisterRecyclerViewAdapter;

import java.util.List;

/**
 * 表情抽象
 *
 */
public abstract class FaceMessage<T extends FaceViewHolder> extends BaseMessage<T> {


    @Override
    public void onBindViewHolder(@NonNull Context context, @NonNull T viewHolder, MessageModel data, int pos, @NonNull AbsRegisterRecyclerViewAdapter<T> adapter, @NonNull List<Object> payloads) {
        super.onBindViewHolder(context, viewHolder, data, pos, adapter, payloads);
        // A non-empty payload list means a partial rebind, so returning here keeps the sticker
        // already loaded instead of restarting the load.
        if(!payloads.isEmpty()){
            return;
        }
        String faceUrl = data.getMessageObject().getMedia().getFace().getUrl();
        LogUtil.d("wcchat gif图片加载地址:{}", faceUrl);


        // One CenterCrop serves both paths: optionalTransform applies it to ordinary drawables,
        // and the WebpDrawableTransformation wrapper applies it to animated WebP; an unsupported
        // type is skipped rather than failing.
        CenterCrop centerCrop = new CenterCrop();
        GlideApp.with(context)
                .load(faceUrl)
                .optionalTransform(centerCrop)
                .optionalTransform(WebpDrawable.class,new WebpDrawableTransformation(centerCrop))
                .into(viewHolder.mIvFaceView);

    }

}
