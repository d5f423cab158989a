/*
 * Drop-down popup that lists action items, each a title with an optional icon, in a ListView and
 * reports a tap to a listener. Callers add or clear items with addAction and cleanAction, which
 * only mark the list dirty. show rebuilds the adapter when the list is dirty and then opens the
 * popup under an anchor view. A tap dismisses the popup before calling the listener with the item
 * and its position.
 */
package com.ixvirio.app.presentation.home.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvirio.app.R;

import java.util.ArrayList;

public class CustomPopupWindowView extends PopupWindow {
    protected final int LIST_PADDING = 10;
    private Rect mRect = new Rect();
    private final int[] mLocation = new int[2];
    private int popupGravity = Gravity.NO_GRAVITY;
    /**
     * Set by addAction and cleanAction and cleared by populateActions, so show does not rebuild
     * the adapter when nothing changed.
     */
    private boolean mIsDirty;
    private Context mContext;
    private int mScreenWidth;
    private int mScreenHeight;
    private ListView mListView;
    private ArrayList<ActionItem> mActionItems = new ArrayList<ActionItem>();
    private OnItemOnClickListener mItemOnClickListener;

    public CustomPopupWindowView(Context context, int width, int height) {
        mContext = context;
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        // Screen size in pixels, read once at construction; only the width is used, by show.
        mScreenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = mContext.getResources().getDisplayMetrics().heightPixels;
        setWidth(width);
        setHeight(height);

        this.setBackgroundDrawable(new BitmapDrawable());
        // The layout must hold a ListView with id title_list, which initUI looks up right after.
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_window_layout, null);
        setContentView(view);
        initUI();
    }

    public CustomPopupWindowView(Context context) {
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initUI() {
        mListView = (ListView) getContentView().findViewById(R.id.title_list);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The popup is closed before the listener runs. position indexes mActionItems,
                // which matches the rows only while the list has not changed since the last show.
                dismiss();
                if (mItemOnClickListener != null) {
                    mItemOnClickListener.onItemClick(mActionItems.get(position), position);
                }
            }
        });
    }

    public void show(View anchor, boolean right) {
        // If no item has ever been added, the flag is false and no adapter is set, so the list
        // shows nothing.
        if (mIsDirty) {
            populateActions();
        }
        if (right) {
            // x shifts the popup left from the anchor's left edge by the distance from
            // anchor.getLeft() to the screen's right edge. With a 1080-pixel screen and getLeft()
            // of 900, x is -180. getLeft() is relative to the anchor's parent, not the screen.
            int x = -(mScreenWidth - anchor.getLeft());
            showAsDropDown(anchor, x, 0);
        } else {
            showAsDropDown(anchor);
        }
    }

    private void populateActions() {
        mIsDirty = false;
        // A new adapter is created each time, reading mActionItems live through getCount and
        // getView.
        mListView.setAdapter(new BaseAdapter() {
            @Override
            public View getView(int position, View view, ViewGroup viewGroup) {
                ViewHolder holder;
                // Rows are inflated once and reused, with their ViewHolder stored as the view's
                // tag.
                if (view == null) {
                    view = LayoutInflater.from(mContext).inflate(R.layout.popup_window_item, null);
                    holder = new ViewHolder();
                    holder.iconImage = view.findViewById(R.id.pop_item_icon);
                    holder.iconContent = view.findViewById(R.id.pop_item_content);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }
                ActionItem action = mActionItems.get(position);
                holder.iconContent.setText(action.mTitle);
                // Items without a drawable hide the icon, so a reused row that showed one before
                // gets it hidden again.
                if (action.mDrawable != null) {
                    holder.iconImage.setVisibility(View.VISIBLE);
                    holder.iconImage.setImageDrawable(action.mDrawable);
                } else {
                    holder.iconImage.setVisibility(View.GONE);
                }
                return view;
            }

            @Override
            public Object getItem(int i) {
                return mActionItems.get(i);
            }

            @Override
            public int getCount() {
                return mActionItems.size();
            }

            @Override
            public long getItemId(int i) {
                return i;
            }
        });
    }

    public void addAction(ActionItem action) {
        if (action != null) {
            mActionItems.add(action);
            mIsDirty = true;
        }
    }

    public void cleanAction() {
        // Clearing an already empty list leaves the flag as it was.
        if (!mActionItems.isEmpty()) {
            mActionItems.clear();
            mIsDirty = true;
        }
    }

    public ActionItem getAction(int position) {
        // Out-of-range positions return null instead of throwing.
        if (position < 0 || position >= mActionItems.size()) return null;
        return mActionItems.get(position);
    }

    public void setItemOnClickListener(OnItemOnClickListener listener) {
        this.mItemOnClickListener = listener;
    }

    /**
     * Some constructors take a Context only to resolve string or drawable resources; the one
     * taking a Context and a title ignores the Context.
     */
    public static class ActionItem {
        public Drawable mDrawable;
        public CharSequence mTitle;

        public ActionItem(Context context, CharSequence title) {
            this.mTitle = title;
        }

        public ActionItem(Context context, int resId) {
            this.mTitle = context.getResources().getText(resId);
        }

        public ActionItem(Drawable drawable, CharSequence title) {
            this.mDrawable = drawable;
            this.mTitle = title;
        }

        public ActionItem(Context context, int resId, int drawableId) {
            this.mTitle = context.getResources().getText(resId);
            this.mDrawable = context.getResources().getDrawable(drawableId);
        }

        public ActionItem(Context context, CharSequence title, int drawableId) {
            this.mTitle = title;
            this.mDrawable = context.getResources().getDrawable(drawableId);
        }
    }

    public interface OnItemOnClickListener {
        void onItemClick(ActionItem item, int position);
    }

    public final class ViewHolder {
        public ImageView iconImage;
        public TextView iconContent;
    }

}
