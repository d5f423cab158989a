/*
 * Folds a long text to a set number of lines behind a clickable suffix. setOriginalText stores the
 * text and calls render. render builds the spannable through the optional handler and measures it
 * with a StaticLayout at the known width. It then shows the full text, the full text with a close
 * suffix, or a shortened text with an ellipsis and an open suffix. The suffixes are ClickableSpans
 * that flip the expanded flag and render again, which relies on the LinkMovementMethod set in
 * setOriginalText. Before layout the view's width is 0, so without initWidth the first render
 * shows the whole text unfolded.
 */
package com.ixvirio.app.xlove.dynamic.widget.expandabletext;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that shows at most maxLines lines of a post and ends them with "...全文"; tapping that
 * suffix shows the whole text, followed by "收起" (when hasClose) that folds it again. The width
 * the lines are measured against is given by initWidth.
 */
public class ExpandableTextView extends AppCompatTextView {

    public interface CharSequenceToSpannableHandler {
        @NonNull
        SpannableStringBuilder charSequenceToSpannable(CharSequence text);
    }

    private static final String ELLIPSIS = "...";
    private static final String OPEN_SUFFIX = "全文";
    private static final String CLOSE_SUFFIX = "收起";

    /**
     * Width in pixels used for measuring; 0 falls back to the view's width minus its padding.
     */
    private int initWidth;
    /**
     * Lines shown while folded; the TextView's own line limit stays unlimited.
     */
    private int maxLines = 3;
    private boolean hasAnimation;
    private boolean closeInNewLine;
    private boolean hasClose = true;
    private int openSuffixColor = Color.parseColor("#F23030");
    private int closeSuffixColor = Color.parseColor("#F23030");
    private CharSequenceToSpannableHandler handler;
    private CharSequence originalText;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initWidth(int width) {
        this.initWidth = width;
    }

    @Override
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        // The real limit is kept here and applied by render, so the TextView itself never cuts
        // lines off the text and its suffix. This does not re-render; the new limit shows on the
        // next setOriginalText or suffix tap.
        super.setMaxLines(Integer.MAX_VALUE);
    }

    public void setHasAnimation(boolean hasAnimation) {
        this.hasAnimation = hasAnimation;
    }

    public void setCloseInNewLine(boolean closeInNewLine) {
        this.closeInNewLine = closeInNewLine;
    }

    public void setHasClose(boolean hasClose) {
        this.hasClose = hasClose;
    }

    public void setOpenSuffixColor(int color) {
        this.openSuffixColor = color;
    }

    public void setCloseSuffixColor(int color) {
        this.closeSuffixColor = color;
    }

    public void setCharSequenceToSpannableHandler(CharSequenceToSpannableHandler handler) {
        this.handler = handler;
    }

    public void setOriginalText(CharSequence text) {
        // Null becomes an empty text, and each new text starts folded.
        this.originalText = text == null ? "" : text;
        this.expanded = false;
        setMovementMethod(LinkMovementMethod.getInstance());
        render();
    }

    private SpannableStringBuilder toSpannable(CharSequence text) {
        // Without a handler the text is copied as it is; a handler may add styled spans, and
        // measuring then uses its result.
        return handler != null ? handler.charSequenceToSpannable(text) : new SpannableStringBuilder(text);
    }

    private void render() {
        SpannableStringBuilder full = toSpannable(originalText);
        int width = initWidth > 0 ? initWidth : getWidth() - getPaddingLeft() - getPaddingRight();
        // With no layout yet and no initWidth, the whole text is shown with no suffix.
        if (width <= 0) {
            setText(full);
            return;
        }
        Layout layout = makeLayout(full, width);
        // A text that fits in maxLines gets no suffix at all, whether expanded or not.
        if (layout.getLineCount() <= maxLines) {
            setText(full);
            return;
        }
        if (expanded) {
            if (hasClose) {
                if (closeInNewLine) {
                    full.append("\n");
                }
                appendSuffix(full, CLOSE_SUFFIX, closeSuffixColor);
            }
            setText(full);
            return;
        }
        int end = layout.getLineEnd(maxLines - 1);
        SpannableStringBuilder folded;
        do {
            folded = new SpannableStringBuilder(full.subSequence(0, Math.max(end, 0)));
            while (folded.length() > 0 && folded.charAt(folded.length() - 1) == '\n') {
                folded.delete(folded.length() - 1, folded.length());
            }
            folded.append(ELLIPSIS);
            appendSuffix(folded, OPEN_SUFFIX, openSuffixColor);
            end--;
        } while (end > 0 && makeLayout(folded, width).getLineCount() > maxLines);
        setText(folded);
    }

    private Layout makeLayout(CharSequence text, int width) {
        TextPaint paint = getPaint();
        // Measured with the view's paint, line spacing and font padding, so the line count matches
        // what the view draws.
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
    }

    private void appendSuffix(SpannableStringBuilder builder, String suffix, int color) {
        int start = builder.length();
        builder.append(suffix);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Shared by both suffixes: a tap on either flips the state and rebuilds the text
                // from originalText.
                expanded = !expanded;
                render();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
