/*
 * Implements the UIListener callbacks with Android widgets. A full-screen FrameLayout overlay,
 * added to the game's root layout, holds a progress bar, title text and transparent mask button
 * that are created on first use and afterwards only shown or hidden. Toasts, action sheets and
 * modal dialogs are shown directly. Loading, toast and menu-style handlers settle their promise at
 * once, while dialogs settle it from their button or cancel listeners.
 */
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

public class a implements UIListener {

    private final Activity activity;
    private final WXGame game;

    /**
     * Created once in the constructor and reused for every loading call.
     */
    private final FrameLayout loadingOverlay;
    
    /**
     * Created lazily by onShowLoading and null until a call needs them, which is why hideLoading
     * checks each for null.
     */
    private Button maskButton;
    private ProgressBar progressBar;
    private TextView titleView;

    /**
     * Holds the toast from the latest onShowToast call so that onHideToast can cancel it.
     */
    private Toast toast;

    public a(Activity activity, WXGame game) {
        this.activity = activity;
        this.game = game;
        this.loadingOverlay = new FrameLayout(activity);

        // The overlay is sized to fill the root layout; the following hideLoading keeps it
        // invisible until onShowLoading.
        game.getRootFrameLayout().addView(this.loadingOverlay, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        hideLoading();
    }

    // Hides the loading overlay together with its title and mask
    private void hideLoading() {
        if (null != this.titleView) {
            this.titleView.setText("");
            this.titleView.setVisibility(View.INVISIBLE);
        }

        if (null != this.maskButton) {
            this.maskButton.setVisibility(View.INVISIBLE);
        }

        // The progress bar is left as is; hiding the overlay hides it along with every other
        // child.
        loadingOverlay.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onHideLoading(final HideLoadingPromise promise) {
        hideLoading();
        promise.success();
    }

    @Override
    public void onHideToast(final HideToastPromise promise) {
        if (null != toast) {
            toast.cancel();
            // Clearing the reference makes a repeated hide a no-op that still succeeds.
            toast = null;
        }

        promise.success();
    }

    @Override
    public void onSetMenuStyle(SetMenuStylePromise promise) {
        // Nothing is styled; the promise succeeds immediately.
        promise.success();
    }

    @Override
    public void onShowActionSheet(final ShowActionSheetPromise promise) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_Holo_Light_Dialog);
        builder.setItems(promise.itemList, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the zero-based position of the tapped entry in promise.itemList.
                promise.success(which);
            }

        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                promise.fail();
            }
        });
        // Back presses and outside touches do not dismiss the sheet, so it is normally closed by
        // choosing an item.
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void onShowLoading(final ShowLoadingPromise promise) {
        // Starting from the hidden state means a title or mask from an earlier call does not
        // linger when this call omits them.
        hideLoading();
        // Raises the overlay above any views added to the root layout since construction.
        loadingOverlay.bringToFront();

        int width = loadingOverlay.getWidth();
        int height = loadingOverlay.getHeight();

        if (null == progressBar) {
            // The bar is a tenth of the overlay each way, e.g. 1080x1920 gives 108x192; this size
            // is fixed when the bar is first created.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width / 10, height / 10, Gravity.CENTER);
            progressBar = new ProgressBar(activity);
            loadingOverlay.addView(progressBar, layoutParams);
        }
        progressBar.setVisibility(View.VISIBLE);

        // An empty title leaves the title view hidden, as hideLoading left it.
        if (!promise.title.isEmpty()) {
            if (null == titleView) {
                titleView = new TextView(activity);

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                // Places the title just below centre: for a height of 1920, 55 * 1920 / 100 = 1056
                // pixels from the top; multiplying first keeps integer precision.
                layoutParams.topMargin = 55 * height / 100;

                loadingOverlay.addView(titleView, layoutParams);
            }

            titleView.setText(promise.title);
            titleView.setVisibility(View.VISIBLE);
        }

        if (promise.mask) {
            // transparent full-size button that keeps touches from reaching the views below
            if (null == maskButton) {
                maskButton = new Button(activity);

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                // The index argument is MATCH_PARENT, which is -1, so the button is appended as
                // the last child and drawn above the children added before it.
                loadingOverlay.addView(maskButton, FrameLayout.LayoutParams.MATCH_PARENT, layoutParams);

                maskButton.setBackgroundColor(Color.TRANSPARENT);
            }
            maskButton.setVisibility(View.VISIBLE);
        }
        // The overlay becomes visible only after its children are set up.
        loadingOverlay.setVisibility(View.VISIBLE);
        promise.success();
    }

    @Override
    public void onShowModal(final ShowModalPromise promise) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(promise.title);
        builder.setMessage(promise.content);

        // While a cancel button is shown, back presses and outside touches cannot close the
        // dialog; otherwise they can, and that cancel reports the same result as the cancel
        // button.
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
                // Confirming reports (true, false); the cancel button and a cancel both report
                // (false, true).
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
        // The duration is always LENGTH_LONG, and the promise succeeds once the toast is shown,
        // not when it disappears.
        toast = Toast.makeText(activity, promise.title, Toast.LENGTH_LONG);
        toast.show();

        promise.success();
    }
}
