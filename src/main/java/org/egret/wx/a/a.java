package org.egret.wx.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import org.egret.wx.WXGame;
import org.egret.wx.ui.HideLoadingPromise;
import org.egret.wx.ui.HideToastPromise;
import org.egret.wx.ui.SetMenuStylePromise;
import org.egret.wx.ui.ShowActionSheetPromise;
import org.egret.wx.ui.ShowLoadingPromise;
import org.egret.wx.ui.ShowModalPromise;
import org.egret.wx.ui.ShowToastPromise;
import org.egret.wx.ui.UIListener;

/**
 * UI callbacks backed by Android widgets. The loading overlay's children are created when first
 * needed and then reused.
 */
public class a implements UIListener {

    private final Activity a;
    private final WXGame b;

    private final FrameLayout d;
    
    private Button g;
    private ProgressBar e;
    private TextView f;

    private Toast c;

    public a(Activity activity, WXGame game) {
        this.a = activity;
        this.b = game;
        this.d = new FrameLayout(activity);

        // The overlay fills the game root and starts hidden, so it blocks nothing until loading is
        // shown.
        game.getRootFrameLayout().addView(this.d, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        a();
    }

    // Hides the loading overlay together with its title and mask
    private void a() {
        if (null != this.f) {
            this.f.setText("");
            this.f.setVisibility(View.INVISIBLE);
        }

        if (null != this.g) {
            this.g.setVisibility(View.INVISIBLE);
        }

        // The progress bar stays visible, but hiding the container hides it too.
        d.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onHideLoading(final HideLoadingPromise promise) {
        a();
        promise.success();
    }

    @Override
    public void onHideToast(final HideToastPromise promise) {
        // Dropping the reference makes a second hide do nothing but still report success.
        if (null != c) {
            c.cancel();
            c = null;
        }

        promise.success();
    }

    @Override
    public void onSetMenuStyle(SetMenuStylePromise promise) {
        promise.success();
    }

    @Override
    public void onShowActionSheet(final ShowActionSheetPromise promise) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(a, android.R.style.Theme_Holo_Light_Dialog);
        builder.setItems(promise.itemList, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                promise.success(which);
            }

        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                promise.fail();
            }
        });
        // Back presses and outside touches won't dismiss the sheet, so an item click, which
        // reports its index, settles it.
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void onShowLoading(final ShowLoadingPromise promise) {
        // Clears the previous title and mask first, so a show without a title or mask leaves
        // neither visible.
        a();
        // Keeps the overlay above views added to the root after it.
        d.bringToFront();

        int width = d.getWidth();
        int height = d.getHeight();

        if (null == e) {
            // Sized once, on the first show, to a tenth of the overlay: 1080x1920 gives 108x192.
            // Later shows keep that size.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width / 10, height / 10, Gravity.CENTER);
            e = new ProgressBar(a);
            d.addView(e, layoutParams);
        }
        e.setVisibility(View.VISIBLE);

        if (!promise.title.isEmpty()) {
            if (null == f) {
                f = new TextView(a);

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                // Places the title 55% of the way down, just below the centred spinner: a height
                // of 1920 gives 1056.
                layoutParams.topMargin = 55 * height / 100;

                d.addView(f, layoutParams);
            }

            f.setText(promise.title);
            f.setVisibility(View.VISIBLE);
        }

        if (promise.mask) {
            // transparent full-size button that keeps touches from reaching the views below
            if (null == g) {
                g = new Button(a);

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                // Index MATCH_PARENT is -1, meaning append at the end, above the children added
                // before it.
                d.addView(g, FrameLayout.LayoutParams.MATCH_PARENT, layoutParams);

                g.setBackgroundColor(Color.TRANSPARENT);
            }
            g.setVisibility(View.VISIBLE);
        }
        d.setVisibility(View.VISIBLE);
        promise.success();
    }

    @Override
    public void onShowModal(final ShowModalPromise promise) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(a);
        builder.setTitle(promise.title);
        builder.setMessage(promise.content);

        // Back or outside dismissal is allowed only when showCancel is false.
        builder.setCancelable(!promise.showCancel);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                promise.success(false, true);
            }
        });

        builder.setPositiveButton(promise.confirmText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                promise.success(true, false);
            }
        });

        builder.setNegativeButton(promise.cancelText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                promise.success(false, true);
            }
        });

        final AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onShowToast(final ShowToastPromise promise) {
        // A previous toast is not cancelled. Only the latest one can be hidden by onHideToast.
        c = Toast.makeText(a, promise.title, Toast.LENGTH_LONG);
        c.show();

        promise.success();
    }
}
