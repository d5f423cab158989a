/*
 * Turns span tags met while HTML is parsed into styling on the output text. startHandleTag reads
 * the color, font-size and opacity declarations of the style attribute, plus any href, and pushes
 * a record that holds the current output length. endHandleTag pops the newest record and styles
 * the text appended since then. The stack is the only state the two calls share, so nested tags
 * close in last-opened, first-closed order.
 */
package com.ixvirio.app.common.utils;

import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.Attributes;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * &lt;span style="color:#ff0000;font-size:14px"&gt;: colours and sizes the text it holds; with an href
 * (&lt;span href="..." style="color:#ff0000;opacity:0.8"&gt;) it is a link, a CustomUrlSpan the screens
 * make clickable.
 */
public class CustomSpanTag extends CustomHtmlTagHandler.Tag {

    /**
     * Everything one open tag needs between its start and end calls; color and size stay null when
     * the style does not set them.
     */
    private static final class Open {
        final int start;
        final Integer color;
        final Integer size;
        String href;
        String colorText;
        float alpha = 1f;

        Open(int start, Integer color, Integer size) {
            this.start = start;
            this.color = color;
            this.size = size;
        }
    }

    /**
     * Tags still open, newest on top, matching the order in which nested tags close.
     */
    private final Deque<Open> open = new ArrayDeque<>();

    @Override
    public void startHandleTag(Editable output, Attributes attributes) {
        Integer color = null;
        Integer size = null;
        String colorText = null;
        float alpha = 1f;
        String style = attributes.getValue("style");
        if (style != null) {
            // For example "color:#ff0000;font-size:14px" splits into two declarations; a piece
            // with no colon, such as an empty one after a trailing semicolon, is skipped.
            for (String declaration : style.split(";")) {
                int colon = declaration.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                // Names are lower-cased so "Color" also matches; values are only trimmed.
                String name = declaration.substring(0, colon).trim().toLowerCase();
                String value = declaration.substring(colon + 1).trim();
                try {
                    if ("color".equals(name)) {
                        color = Color.parseColor(value);
                        // The raw colour text is kept beside the parsed int because CustomUrlSpan
                        // takes the text.
                        colorText = value;
                    } else if ("font-size".equals(name)) {
                        // Every non-digit is stripped, so "14px" gives 14; a value with no digits
                        // fails to parse and the catch below leaves size null.
                        size = Integer.parseInt(value.replaceAll("[^0-9]", ""));
                    } else if ("opacity".equals(name)) {
                        alpha = Float.parseFloat(value);
                    }
                } catch (IllegalArgumentException ignored) {
                    // an unreadable value leaves that property unset
                }
            }
        }
        // The start is the output length now, so the span covers only text appended after this
        // tag.
        Open span = new Open(output.length(), color, size);
        span.href = attributes.getValue("href");
        span.colorText = colorText;
        span.alpha = alpha;
        open.push(span);
    }

    @Override
    public void endHandleTag(Editable output) {
        // An end with no matching start is ignored.
        if (open.isEmpty()) {
            return;
        }
        Open span = open.pop();
        int end = output.length();
        // Nothing was appended inside the tag, so no span is set on an empty range.
        if (end <= span.start) {
            return;
        }
        if (span.color != null) {
            output.setSpan(new ForegroundColorSpan(span.color), span.start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (span.size != null) {
            // The true flag makes the size count in dip rather than raw pixels.
            output.setSpan(new AbsoluteSizeSpan(span.size, true), span.start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (span.href != null) {
            // A size of 0 is passed when the style gave no font-size.
            output.setSpan(new CustomUrlSpan(span.href, span.colorText, span.alpha, span.size == null ? 0 : span.size),
                    span.start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
