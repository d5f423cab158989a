/*
 * Blurs a bitmap by shrinking each side to a tenth and running RenderScript's intrinsic Gaussian
 * blur over the small copy; the result is that small blurred bitmap, not one restored to the
 * source size.
 */
package com.ixvirio.app.utils.extras;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.FloatRange;
import androidx.renderscript.Allocation;
import androidx.renderscript.Element;
import androidx.renderscript.RenderScript;
import androidx.renderscript.ScriptIntrinsicBlur;
import androidx.renderscript.Type;

public class BlurBitmapUtil {

    private static int scaleRatio = 10;

    /**
     * 高斯模糊工具方法
     * @param radius     模糊半径
     */
    public static Bitmap blurBitmap(Context context, Bitmap image, @FloatRange(from = 1, to = 25) float radius) {

        // 计算图片缩小后的长宽
        int width = Math.round(image.getWidth() / scaleRatio);
        // The division is integer, so Math.round has nothing to round. For example, 1080 by 1920
        // becomes 108 by 192, and a side under 10 pixels becomes 0, which createScaledBitmap
        // rejects.
        int height = Math.round(image.getHeight() / scaleRatio);

        //将缩小后的图片做为预渲染的图片
        Bitmap inputBitmap = Bitmap.createScaledBitmap(image, width, height, false);
        RenderScript renderScript = RenderScript.create(context);
        //创建高斯模糊脚本
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation tmpIn = Allocation.createFromBitmap(renderScript, inputBitmap);
        Type t = tmpIn.getType();
        Allocation tmpOut = Allocation.createTyped(renderScript, t);
        //设置渲染的模糊程度, 25f是最大模糊度
        scriptIntrinsicBlur.setRadius(radius);
        //设置要对原始Bitmap进行模糊
        scriptIntrinsicBlur.setInput(tmpIn);
        scriptIntrinsicBlur.forEach(tmpOut);
        // The blurred pixels overwrite inputBitmap, which is why that scaled copy, not image, is
        // returned.
        tmpOut.copyTo(inputBitmap);
        // 释放内存
        tmpIn.destroy();
        tmpOut.destroy();
        scriptIntrinsicBlur.destroy();
        renderScript.destroy();
        // Every RenderScript object is destroyed before returning; the returned bitmap does not
        // depend on them.
        t.destroy();
        return inputBitmap;
    }
}
