/*
 * A ProgressBar whose indeterminate drawable is always the progress_gif_anim animation. All three
 * constructors set it, so views built in code and views inflated from XML both get it. hide uses
 * GONE rather than INVISIBLE, so a hidden indicator takes up no layout space.
 */
package com.ixvirio.app.classes.chat.messagelist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.ixvirio.app.R;

public class ProgressGifView extends ProgressBar {
    public ProgressGifView(Context context) {
        super(context);
        setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.progress_gif_anim));
    }

    public ProgressGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.progress_gif_anim));
    }

    public ProgressGifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.progress_gif_anim));
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
