/*
 * Shows centered toasts built from a custom layout with a status icon and a message, in success
 * and error variants. Each variant accepts either literal text or a string resource id. The Short
 * and Long helpers only fix the duration to Toast.LENGTH_SHORT or Toast.LENGTH_LONG before
 * delegating. Every call inflates a fresh view and creates a new Toast, so calls share no state.
 */
package com.ixvirio.app.xlove.dynamic.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvirio.app.R;

public class TipsToastTools {

    /**
     * 弹出成功提示窗
     *
     * @param context 上下文
     */
    public static void showOKToast(Context context, String text, int duration) {
        //加载提示视图
        View inflate = View.inflate(context, R.layout.view_toast, null);

        //获取视图中的ImageView
        ImageView imageView = inflate.findViewById(R.id.iv_status);
        //设置ImageView显示的图片
        imageView.setImageResource(R.drawable.ic_toast_suc);
        //获取视图中的TextView
        TextView textView = inflate.findViewById(R.id.tv_toast);
        //设置TextView的文本内容
        textView.setText(text);

        //实例化Toast对象并设置自定义视图
        Toast toast = Toast.makeText(context, text, duration);
        // Zero x and y offsets keep the toast exactly at the center of the screen.
        toast.setGravity(Gravity.CENTER, 0, 0);
        // makeText has already built a default view holding the same text. Replacing it with the
        // inflated view makes the status icon and custom layout appear instead.
        toast.setView(inflate);
        toast.show();
    }

    /**
     * 弹出成功提示窗
     *
     * @param context 上下文
     */
    public static void showOKToast(Context context, int textId, int duration) {
        //加载提示视图
        View inflate = View.inflate(context, R.layout.view_toast, null);

        //获取视图中的ImageView
        ImageView imageView = inflate.findViewById(R.id.iv_status);
        //设置ImageView显示的图片
        imageView.setImageResource(R.drawable.ic_toast_suc);
        //获取视图中的TextView
        TextView textView = inflate.findViewById(R.id.tv_toast);
        //设置TextView的文本内容
        textView.setText(textId);

        //实例化Toast对象并设置自定义视图
        Toast toast = Toast.makeText(context, textId, duration);
        // The centering matches the String overload; the message comes from textId, which both
        // setText and makeText resolve against the context's resources.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(inflate);
        toast.show();
    }

    /**
     * 弹出成功提示框 , 短时显示
     */
    public static void showOKToastShort(Context context, String text) {
        // duration goes straight to makeText, so direct callers of the three-argument overloads
        // should pass Toast.LENGTH_SHORT or Toast.LENGTH_LONG, as these wrappers do.
        showOKToast(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * 弹出成功提示框 , 短时显示
     */
    public static void showOKToastShort(Context context, int textId) {
        showOKToast(context, textId, Toast.LENGTH_SHORT);
    }

    /**
     * 弹出成功提示框 , 长时显示
     */
    public static void showOKToastLong(Context context, String text) {
        showOKToast(context, text, Toast.LENGTH_LONG);
    }

    /**
     * 弹出成功提示框 , 长时显示
     */
    public static void showOKToastLong(Context context, int textId) {
        // The Long wrappers work like the Short ones but pass Toast.LENGTH_LONG, and they keep the
        // String and resource-id overloads apart.
        showOKToast(context, textId, Toast.LENGTH_LONG);
    }

    /**
     * 弹出错误提示窗
     *
     * @param context 上下文
     */
    public static void showErrorToast(Context context, String text, int duration) {
        //加载提示视图
        View inflate = View.inflate(context, R.layout.view_toast, null);

        //获取视图中的ImageView
        ImageView imageView = inflate.findViewById(R.id.iv_status);
        //设置ImageView显示的图片
        imageView.setImageResource(R.drawable.ic_toast_error);
        //获取视图中的TextView
        TextView textView = inflate.findViewById(R.id.tv_toast);
        //设置TextView的文本内容
        textView.setText(text);

        //实例化Toast对象并设置自定义视图
        Toast toast = Toast.makeText(context, text, duration);
        // The error toast differs from the success toast only in its ic_toast_error icon; the
        // layout, centering and view replacement are the same.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(inflate);
        toast.show();
    }

    /**
     * 弹出错误提示窗
     *
     * @param context 上下文
     */
    public static void showErrorToast(Context context, int textId, int duration) {
        //加载提示视图
        View inflate = View.inflate(context, R.layout.view_toast, null);

        //获取视图中的ImageView
        ImageView imageView = inflate.findViewById(R.id.iv_status);
        //设置ImageView显示的图片
        imageView.setImageResource(R.drawable.ic_toast_error);
        //获取视图中的TextView
        TextView textView = inflate.findViewById(R.id.tv_toast);
        //设置TextView的文本内容
        textView.setText(textId);

        //实例化Toast对象并设置自定义视图
        Toast toast = Toast.makeText(context, textId, duration);
        // As in the String overload, setView replaces the default view that makeText built from
        // textId.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(inflate);
        toast.show();
    }

    /**
     * 弹出错误提示框 , 短时显示
     */
    public static void showErrorToastShort(Context context, String text) {
        // This fixes the duration and delegates to the three-argument String overload of the error
        // toast.
        showErrorToast(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * 弹出错误提示框 , 短时显示
     */
    public static void showErrorToastShort(Context context, int textId) {
        showErrorToast(context, textId, Toast.LENGTH_SHORT);
    }

    /**
     * 弹出错误提示框 , 长时显示
     */
    public static void showErrorToastLong(Context context, String text) {
        showErrorToast(context, text, Toast.LENGTH_LONG);
    }

    /**
     * 弹出错误提示框 , 长时显示
     */
    public static void showErrorToastLong(Context context, int textId) {
        showErrorToast(context, textId, Toast.LENGTH_LONG);
    }

    /**
     * 在屏幕正中间弹出在Toast信息提示框
     *
     * @param context 上下文
     * @param text    需要展示的信息
     */
    private void showCenterToast(Context context, String text, int duration) {
        // This uses a separate layout, view_toast_not_minized, which is given only the message
        // text; no status icon is set here.
        View inflate = View.inflate(context, R.layout.view_toast_not_minized, null);
        //设置TextView的文本内容
        TextView textView = inflate.findViewById(R.id.tv_toast);
        textView.setText(text);
        //实例化Toast对象
        Toast toast = Toast.makeText(context, text, duration);
        //对Toast的Gravity属性进行设置, 此处选择的居中的位置,并将偏移参数都设置为0
        toast.setGravity(Gravity.CENTER, 0, 0);
        // Being private and non-static, this method can only be called on an instance from inside
        // this class, unlike the public static helpers.
        toast.setView(inflate);
        toast.show();
    }
}
