/*
 * A base for fragments shown as pages inside BaseMoreFragmentActivity; navigation and current-page
 * queries are passed to that activity. Every nextPage overload ends in the three-argument form,
 * with defaults of a null class, no animation and null args. Outside that activity, backPage
 * finishes the host activity, nextPage does nothing and currentFragment returns null. getAnimation
 * supplies the enter, exit and pop transition resources used when pages change.
 */
package com.dorrotro.common.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorrotro.common.lib.R;
import com.dorrotro.lib.log.LogUtil;

/**
 * MoreFragment
 */

public abstract class BaseMoreFragment extends BaseCompatFragment {
    /**
     * back page
     */
    protected void backPage() {
        // Inside BaseMoreFragmentActivity, the activity decides how to go back from this page; in
        // any other host the whole activity is finished, and a detached fragment does nothing.
        Activity activity = getActivity();
        if (activity instanceof BaseMoreFragmentActivity) {
            ((BaseMoreFragmentActivity) activity).backPage(this);
        } else {
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * 到某一页
     */
    protected void nextPage(Bundle args) {
        nextPage(false, args);
    }

    /**
     * 到某一页
     *
     * @param animation
     * @param args
     */
    protected void nextPage(boolean animation, Bundle args) {
        nextPage(null, animation, args);
    }

    /**
     * 到某一页
     */
    protected void nextPage() {
        nextPage(false, null);
    }


    protected void nextPage(boolean animation) {
        nextPage(animation, null);
    }

    /**
     * 到某一页
     *
     * @param fragmentClass
     * @param args
     * @param animation
     */
    protected void nextPage(Class<? extends BaseMoreFragment> fragmentClass, final boolean animation, final Bundle args) {
        // The shorter overloads all pass a null fragmentClass, and it is handed on to the activity
        // unchanged.
        LogUtil.d("karma fragmentClass:{} animation:{} args:{}", fragmentClass, animation, args);
        FragmentActivity activity = getActivity();
        // When the fragment is detached, getActivity() is null and fails the instanceof test, so
        // the call does nothing.
        if (activity instanceof BaseMoreFragmentActivity) {
            ((BaseMoreFragmentActivity) activity).nextPage(this, fragmentClass, animation, args);
        }
    }

    protected Fragment currentFragment() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseMoreFragmentActivity) {
            return ((BaseMoreFragmentActivity) activity).currentFragment();
        } else {
            return null;
        }
    }

    /**
     * 按键回调，默认不处理
     */
    protected boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Returns a new instance on each call; a subclass overrides this to change its transitions.
     * Forward moves use the push-left resources and popping uses the push-right ones.
     */
    public Animation getAnimation() {
        return new Animation(
                R.anim.fragment_push_left_in,
                R.anim.fragment_push_left_out,
                R.anim.fragment_push_right_in,
                R.anim.fragment_push_right_out);
    }

    /**
     * A non-static inner class, so each instance keeps a reference to the fragment that created
     * it.
     */
    public class Animation {
        public int enterAnim;
        public int exitAnim;
        public int popEnterAnim;
        public int popExitAnim;

        private Animation() {
        }

        public Animation(int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
            this.enterAnim = enterAnim;
            this.exitAnim = exitAnim;
            this.popEnterAnim = popEnterAnim;
            this.popExitAnim = popExitAnim;
        }
    }
}
