/*
 * Keeps one floating magnet view for the whole process and moves it between activities.
 * Configuration calls such as customView, icon and layoutParams come first. add() builds the view,
 * and attach or detach puts it into an activity's content frame or takes it out. mContainer
 * remembers the last container passed to attach, so calling attach before add still makes add
 * place the new view there. remove() ends the view so that a later add() builds a fresh one.
 */
package com.valletro.floatingview;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

import com.dorrotro.lib.utils.Utils;

/**
 * Holds the one floating party room view of the app and moves it into the content frame of each
 * activity that attaches it.
 */
public class PartyFloatingManager implements IFloatingManager {

    /**
     * The field is volatile so that the double-checked locking in get() never hands out a
     * half-built instance.
     */
    private static volatile PartyFloatingManager mInstance;
    private PartyFloatingMagnetView mEnFloatingView;
    /**
     * This is the container the view should live in. attach records it even while no view exists
     * yet, and add() uses it.
     */
    private FrameLayout mContainer;
    @LayoutRes
    private int mLayoutId;
    @DrawableRes
    private int mIconRes;
    private ViewGroup.LayoutParams mLayoutParams;

    private PartyFloatingManager() {
    }

    public static PartyFloatingManager get() {
        if (mInstance == null) {
            synchronized (PartyFloatingManager.class) {
                if (mInstance == null) {
                    mInstance = new PartyFloatingManager();
                }
            }
        }
        return mInstance;
    }

    @Override
    public PartyFloatingManager customView(@LayoutRes int layoutResId) {
        mLayoutId = layoutResId;
        return this;
    }

    @Override
    public PartyFloatingManager customView(PartyFloatingMagnetView magnetView) {
        mEnFloatingView = magnetView;
        return this;
    }

    /**
     * The params are stored for the next add() and are also applied at once if the view already
     * exists.
     */
    @Override
    public PartyFloatingManager layoutParams(ViewGroup.LayoutParams layoutParams) {
        mLayoutParams = layoutParams;
        if (mEnFloatingView != null) {
            mEnFloatingView.setLayoutParams(layoutParams);
        }
        return this;
    }

    @Override
    public PartyFloatingManager listener(PartyMagnetViewListener magnetViewListener) {
        // The listener is not stored, so it reaches the view only if the view already exists,
        // either after add() or after customView(magnetView).
        if (mEnFloatingView != null) {
            mEnFloatingView.setMagnetViewListener(magnetViewListener);
        }
        return this;
    }

    @Override
    public PartyFloatingManager attach(FrameLayout container) {
        // A null container, or no view yet, only records the container. A later add() then adds
        // the view into that container.
        if (container == null || mEnFloatingView == null) {
            mContainer = container;
            return this;
        }
        // The view is already in this container, so nothing needs to move.
        if (mEnFloatingView.getParent() == container) {
            return this;
        }
        // A view can have only one parent, so it is taken out of its old activity before being
        // added here.
        if (mEnFloatingView.getParent() != null) {
            ((ViewGroup) mEnFloatingView.getParent()).removeView(mEnFloatingView);
        }
        mContainer = container;
        container.addView(mEnFloatingView);
        return this;
    }

    @Override
    public PartyFloatingManager attach(Activity activity) {
        return attach(getActivityRoot(activity));
    }

    @Override
    public PartyFloatingManager detach(FrameLayout container) {
        if (mEnFloatingView != null && container != null && mEnFloatingView.getParent() == container) {
            container.removeView(mEnFloatingView);
        }
        // mContainer is cleared only when it is this same container, so detaching some other frame
        // leaves the remembered container alone.
        if (mContainer == container) {
            mContainer = null;
        }
        return this;
    }

    @Override
    public PartyFloatingManager detach(Activity activity) {
        return detach(getActivityRoot(activity));
    }

    @Override
    public PartyFloatingManager icon(@DrawableRes int iconResId) {
        mIconRes = iconResId;
        return this;
    }

    @Override
    public PartyFloatingManager add() {
        // The lock on this keeps two threads from building two views. If a view already exists,
        // the call does nothing.
        synchronized (this) {
            if (mEnFloatingView != null) {
                return this;
            }
            PartyFloatingMagnetView view = new PartyFloatingMagnetView(Utils.getApp());
            // A layout id wins over an icon. With neither set, the magnet view stays empty. The
            // view is built on the context from Utils.getApp() rather than on an activity.
            if (mLayoutId != 0) {
                View.inflate(Utils.getApp(), mLayoutId, view);
            } else if (mIconRes != 0) {
                ImageView imageView = new ImageView(Utils.getApp());
                imageView.setImageResource(mIconRes);
                view.addView(imageView);
            }
            mEnFloatingView = view;
            mEnFloatingView.setLayoutParams(mLayoutParams != null ? mLayoutParams : defaultParams());
            if (mContainer != null) {
                mContainer.addView(mEnFloatingView);
            }
        }
        return this;
    }

    @Override
    public PartyFloatingManager remove() {
        // The view hears onRemove before it leaves its parent. Clearing the field afterwards lets
        // the next add() build a new view.
        if (mEnFloatingView != null) {
            mEnFloatingView.onRemove();
            if (mEnFloatingView.getParent() != null) {
                ((ViewGroup) mEnFloatingView.getParent()).removeView(mEnFloatingView);
            }
            mEnFloatingView = null;
        }
        return this;
    }

    @Override
    public PartyFloatingMagnetView getView() {
        return mEnFloatingView;
    }

    /**
     * The default is a wrap-content view at the bottom-start corner of the frame.
     */
    private static FrameLayout.LayoutParams defaultParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.START;
        return params;
    }

    /**
     * Returns the frame behind android.R.id.content. A null activity, or any failure in the lookup
     * or the cast, gives null, which attach and detach treat as having no container.
     */
    private static FrameLayout getActivityRoot(Activity activity) {
        if (activity == null) {
            return null;
        }
        try {
            return (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (Exception e) {
            return null;
        }
    }
}
