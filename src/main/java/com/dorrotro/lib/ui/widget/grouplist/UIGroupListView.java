/*
 * Builds a vertical settings-style list out of sections. Callers create a Section with newSection,
 * add item views to it with optional click listeners, then call addTo to append the section's rows
 * to this layout. Each addTo call first inserts an empty spacer whose height depends on the
 * section's spacing flag, then the queued items, with a gap of at least one pixel between rows.
 * The order of addTo calls decides the order of the sections on screen.
 */
package com.dorrotro.lib.ui.widget.grouplist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dorrotro.lib.ui.util.DisplayHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组列表：纵向排列的若干 Section，每个 Section 是一组列表项
 */
public class UIGroupListView extends LinearLayout {

    public UIGroupListView(Context context) {
        this(context, null);
    }

    public UIGroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical orientation is what stacks spacers and rows from top to bottom, and addTo
        // relies on it.
        setOrientation(VERTICAL);
    }

    public static Section newSection(Context context) {
        return new Section(context);
    }

    /**
     * @param orientation   标题与详情的排列（{@link UICommonListItemView#HORIZONTAL} 等）
     * @param accessoryType 右侧附件（{@link UICommonListItemView#ACCESSORY_TYPE_CHEVRON} 等）
     */
    public UICommonListItemView createSimpleItemView(CharSequence title, CharSequence detail, int orientation, int accessoryType) {
        // The returned view is not attached to this list; pass it to Section.addItemView and then
        // call addTo to show it.
        UICommonListItemView itemView = new UICommonListItemView(getContext());
        itemView.setText(title);
        itemView.setDetailText(detail);
        itemView.setAccessoryType(accessoryType);
        return itemView;
    }

    public static class Section {
        private final Context context;
        /**
         * Items keep their insertion order and only become children of a list when addTo runs.
         */
        private final List<UICommonListItemView> items = new ArrayList<>();
        private boolean useTitleViewForSectionSpace = true;

        Section(Context context) {
            this.context = context;
        }

        /**
         * A null listener leaves any listener already set on the view untouched.
         */
        public Section addItemView(UICommonListItemView itemView, View.OnClickListener listener) {
            if (listener != null) {
                itemView.setOnClickListener(listener);
            }
            items.add(itemView);
            return this;
        }

        /** 为 false 时 Section 之间不留标题高度的空隙，只留窄间隔 */
        public Section setUseTitleViewForSectionSpace(boolean use) {
            useTitleViewForSectionSpace = use;
            return this;
        }

        public void addTo(UIGroupListView groupListView) {
            // The spacer is 20dp by default and 10dp when the flag is off, converted to pixels for
            // its height.
            int space = DisplayHelper.dp2px(context, useTitleViewForSectionSpace ? 20 : 10);
            View spacer = new View(context);
            groupListView.addView(spacer, new LayoutParams(LayoutParams.MATCH_PARENT, space));
            // The gap between rows is half a dp, and Math.max keeps it at 1px or more even if the
            // converted value comes out as 0.
            int divider = Math.max(1, DisplayHelper.dp2px(context, 0.5f));
            for (int i = 0; i < items.size(); i++) {
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // The first row sits directly under the spacer, and every later row gets the gap
                // above it.
                lp.topMargin = i == 0 ? 0 : divider;
                groupListView.addView(items.get(i), lp);
            }
        }
    }
}
