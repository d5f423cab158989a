/*
 * Runs several pages as fragments inside one activity, stacking each new page over the previous
 * one in the fg_content container. onCreate inflates the layout, lets subclasses supply optional
 * top and bottom views, then either collects the fragments the FragmentManager restored into
 * fg_content or adds the first page from onFistFragmentCreate. nextPage pushes a page, backPage
 * pops one or swaps in a replacement, and onKeyDown offers key events to the top page first.
 * fragmentList mirrors the pages in push order and is what currentFragment reads, so the add and
 * remove paths update it alongside each fragment transaction.
 */
package com.dorrotro.common.app;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.lib.R;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.FragmentUtils;
import com.dorrotro.lib.utils.KeyboardUtils;

import java.util.Stack;

/**
 * description：单activity多fragment页面
 */
public abstract class BaseMoreFragmentActivity extends BaseCompatActivity {

    /**
     * Holds the page fragments; the top and bottom containers are made visible only when a
     * subclass returns a view for them.
     */
    protected FrameLayout contentLayout;
    protected FrameLayout topLayout;
    protected FrameLayout bottomLayout;
    /**
     * Pages now in fg_content, with the visible page on top; pushed by onCreate's restore loop,
     * addFragment and backPage's replacement, and removed by removeFragment.
     */
    protected Stack<Fragment> fragmentList = new Stack<>();


    /**
     * Called on every creation, including recreation from saved state; its result is added only
     * when no restored fragment is found in fg_content, and is otherwise discarded.
     */
    protected abstract BaseMoreFragment onFistFragmentCreate(Bundle savedInstanceState);
    
    /**
     * Final so the order cannot change: containers are looked up after the layout is inflated, and
     * restored fragments are collected before deciding whether to add the first page.
     */
    @Override
    protected final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_more_fragment);
        contentLayout = findViewById(R.id.fg_content);
        topLayout = findViewById(R.id.fg_top);
        bottomLayout = findViewById(R.id.fg_bottom);
        View topView = onTopViewCreate();
        if (topView != null) {
            topLayout.addView(topView);
            topLayout.setVisibility(View.VISIBLE);
        }
        View bottomView = onBottomViewCreate();
        if (bottomView != null) {
            bottomLayout.addView(bottomView);
            bottomLayout.setVisibility(View.VISIBLE);
        }
        LogUtil.d("onCreate savedInstanceState:{}",savedInstanceState);
        Fragment fg = onFistFragmentCreate(savedInstanceState);
        // After recreation with pages A and B restored, both are pushed, the stack is not empty,
        // and the fragment just built by onFistFragmentCreate is never added.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored.getId() == R.id.fg_content) {
                fragmentList.push(restored);
            }
        }
        if (fragmentList.isEmpty()) {
            // On the first page there is no primary navigation fragment, so addFragment sets only
            // pop animations and the page appears without an enter animation.
            addFragment(fg, true);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    protected View onTopViewCreate() {
        return null;
    }
    protected View onBottomViewCreate() {
        return null;
    }
    /**
     * Used by nextPage when no class is given; returning null means nextPage does nothing.
     */
    protected BaseMoreFragment onNextFragmentCreate(BaseMoreFragment current, Bundle args){
        return null;
    }
    
    /**
     * 跳转下一页
     * @param current 当前页
     * @param next 下一页
     * @param isAnimation 是否有动画
     * @param args 下一页参数
     */
    public void nextPage(BaseMoreFragment current, Class<? extends BaseMoreFragment> next, boolean isAnimation, Bundle args) {
        LogUtil.d("karma nextPage current:{} {}", current, isAnimation);
        KeyboardUtils.hideSoftInput(this);
        Fragment fragment = null;
        // With no class, the subclass hook builds the page; otherwise the class's no-arg
        // constructor is called reflectively, and a failure only prints a stack trace and leaves
        // fragment null, so no navigation happens.
        if (next == null) {
            // 自身实现
            fragment = onNextFragmentCreate(current, args);
        } else {
            try {
                fragment = next.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        if (fragment != null) {
            LogUtil.d("karma 下一个fragment{} args{}",fragment,args);
            // Arguments are set only when given, so arguments a hook already placed on its
            // fragment are kept when args is null.
            if (args != null) {
                fragment.setArguments(args);
            }
            addFragment(fragment, isAnimation);
        }
    }

    protected void backPage(BaseMoreFragment current){
        backPage(current,null);
    }

    /**
     * 返回上一页
     * @param current 当前页
     * @param defaultFg 默认页
     */
    protected void backPage(BaseMoreFragment current, Class<? extends BaseMoreFragment> defaultFg){
        LogUtil.d("backPage3 isLogin:{}",AccountManager.isLogin());
        KeyboardUtils.hideSoftInput(this);
        Fragment fragment = null;
        if (defaultFg!=null){
            try {
                fragment = defaultFg.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
        // No replacement: with one page or none left the activity finishes; otherwise the last
        // back stack entry is popped and current is dropped from the stack and the manager.
        if (fragment==null){
            if (fragmentList.size()<=1){
                finish();
            }else {
                FragmentManager manager = getSupportFragmentManager();
                manager.popBackStack();
                removeFragment(current);
            }
        }else{
            // The replacement takes current's place through FragmentUtils. It is pushed onto
            // fragmentList, so currentFragment returns it.
            FragmentUtils.replace(current,fragment);
            // Removing before pushing leaves the replacement on top of fragmentList.
            removeFragment(current);
            fragmentList.push(fragment);
        }
    }

    /**
     * 当前Fragment
     */
    public Fragment currentFragment(){
        Fragment current = null;
        if (!fragmentList.isEmpty()){
            current = fragmentList.peek();
        }
        return current;
    }


    /**
     * The top page gets the key first; if it does not consume it, Back goes through backPage,
     * which finishes the activity on the last page. Tops that are not BaseMoreFragment fall
     * through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment current = currentFragment();
        if (current instanceof BaseMoreFragment) {
            if (((BaseMoreFragment) current).onKeyDown(keyCode, event)) {
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                backPage((BaseMoreFragment) current);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The previous page is hidden rather than removed so its state survives; the new one is added,
     * made primary navigation and put on the back stack, so popBackStack in backPage undoes the
     * add and shows the hidden page again.
     */
    private void addFragment(final Fragment fragment, boolean isAnimation) {
        LogUtil.d("addFragment fragment:{} animation:{}", fragment, isAnimation);
        if (fragment != null) {
            FragmentManager fm = getSupportFragmentManager();
            // This is the page set as primary navigation by the previous addFragment, and is null
            // for the first page.
            Fragment old = fm.getPrimaryNavigationFragment();
            FragmentTransaction ft = fm.beginTransaction();
            if (old != null) {
                if (isAnimation) {
                    // Pages of type BaseMoreFragment supply their own four animations; any other
                    // fragment gets the push-left and push-right defaults.
                    if (fragment instanceof BaseMoreFragment) {
                        BaseMoreFragment.Animation anim = ((BaseMoreFragment) fragment).getAnimation();
                        ft.setCustomAnimations(
                                anim.enterAnim,
                                anim.exitAnim,
                                anim.popEnterAnim,
                                anim.popExitAnim);
                    } else {
                        ft.setCustomAnimations(R.anim.fragment_push_left_in,
                                R.anim.fragment_push_left_out,
                                R.anim.fragment_push_right_in,
                                R.anim.fragment_push_right_out);
                    }
                }
                ft.hide(old);
            } else if (isAnimation) {
                ft.setCustomAnimations(0, 0, R.anim.fragment_push_right_in, R.anim.fragment_push_right_out);
            }
            // commitAllowingStateLoss lets navigation go through even after the activity has saved
            // its state.
            ft.add(R.id.fg_content, fragment).setPrimaryNavigationFragment(fragment).addToBackStack(null).commitAllowingStateLoss();
            // The stack is updated right away, while the transaction itself runs later on the main
            // thread.
            fragmentList.push(fragment);
        }
    }

    private void removeFragment(Fragment fragment) {
        LogUtil.d("removeFragment fragment:{}", fragment);
        if (fragment != null) {
            // Stack.remove(Object) drops the first equal entry wherever it sits, not only the top.
            fragmentList.remove(fragment);
            FragmentUtils.remove(fragment);
        }
    }
}
