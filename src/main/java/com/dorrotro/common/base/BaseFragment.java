/*
 * Tracks whether a fragment is really visible to the user by merging three signals into one flag:
 * resume and pause, show and hide through onHiddenChanged, and the pager hint from
 * setUserVisibleHint. It also logs each lifecycle callback through LogUtil. Every signal goes
 * through setVisibleToUser, which fires onVisibleToUserChanged only on a real change; that hook
 * raises onWindowFirstShow once and pushes the new state down to child BaseFragments.
 * isLastVisibleToUser remembers the wanted state across a pause, so onResume can restore
 * visibility and a parent can skip children that were hidden. Subclasses supply their view through
 * createView because onCreateView is final.
 */
package com.dorrotro.common.base;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.AppUtils;

import java.util.List;

/**
 * 基类Fragment，判断当前的Fragment的  show hide
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Runtime name of the concrete subclass, used as the prefix of every log line.
     */
    private final String simpleName = getClass().getSimpleName();

    /**
     * 首次显示
     */
    private boolean isFirstShowed = false;

    /**
     * 跟随Activity或者Fragment的生命周期，对用户可见
     * {@link #setUserVisibleHint(boolean)}
     * {@link #isHiddenChanged}
     * {@link #onResume}
     * {@link #onPause}
     * {@link #isLastVisibleToUser}
     *
     * 和父Fragment是否一致，通过 {@link #getParentFragmentLastVisibleToUser}
     */
    private boolean isVisibleToUser = false;
    /**
     * Wanted visibility that survives a pause. It is set true whenever the fragment becomes
     * visible and set to the requested value by hide/show and the pager hint, but onPause never
     * clears it; onResume and the parent's push to children read it to decide whether to show this
     * fragment again.
     */
    private boolean isLastVisibleToUser = false;

    /**
     * {@link #onCreateView}
     */
    private boolean isViewCreated = false;

    /**
     * 是否调用 {@link #setUserVisibleHint(boolean)}
     */
    private boolean isSetUserVisibleHint = false;
    /**
     * 是否调用过 {@link #onHiddenChanged(boolean)}
     */
    private boolean isHiddenChanged = false;
    /**
     * 是否是 {@link #onResume()} 第一次调用
     */
    private boolean isFirstResume = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtil.v("{}:onAttach Context:{}", simpleName, context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.v("{}:onCreate", simpleName);
    }

    /**
     * Final so that isViewCreated is set before any subclass view exists; the view from createView
     * then passes through onCreateViewHook, whose result is the root the fragment manager
     * receives.
     */
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtil.v("{}:onCreateView", simpleName);
        isViewCreated = true;
        return onCreateViewHook(createView(inflater, container, savedInstanceState));
    }

    /**
     * Returns the view unchanged by default; override to wrap or replace the content view.
     */
    protected View onCreateViewHook(View view) {
        return view;
    }

    /**
     * Builds the content view, called from onCreateView after isViewCreated is already true.
     */
    protected abstract View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.v("{}:onViewCreated", simpleName);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.v("{}:onActivityCreated", simpleName);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.v("{}:onStart", simpleName);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.v("{}:onResume", simpleName);

        // True only on the very first resume of a fragment that got neither a pager hint nor a
        // hide/show before it; such a plainly committed fragment counts as visible.
        if (!isHiddenChanged && !isSetUserVisibleHint && isFirstResume) {
            //首次使用已经commit,不是通过 setUserVisibleHint 以及 onHiddenChanged 设置显示 则认为首次对用户可见
            setVisibleToUser(true);
        }

        // On later resumes onPause has cleared both flags, so the middle test is true; on a first
        // resume only a pager hint passes it. Visibility then returns only if this fragment and
        // any BaseFragment parent were last visible. Example: a page that got
        // setUserVisibleHint(false) before attach has isLastVisibleToUser false and stays hidden
        // on its first resume.
        if ((isSetUserVisibleHint || !(isFirstResume || isHiddenChanged)) && getParentFragmentLastVisibleToUser() && isLastVisibleToUser) {
            //如果不是首次 才进行设置
            setVisibleToUser(true);
        }

        //首次调用已经结束
        isFirstResume = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.v("{}:onPause", simpleName);

        //置空
        isHiddenChanged = false;
        isSetUserVisibleHint = false;
        // Hides with ignore false, so isLastVisibleToUser keeps its value and the next onResume
        // can restore the fragment.
        setVisibleToUser(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.v("{}:onStop", simpleName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.v("{}:onDestroyView", simpleName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.v("{}:onDestroy", simpleName);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtil.v("{}:onDetach", simpleName);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.v("{}:onRequestPermissionsResult requestCode:{} permissions:{} grantResults:{}", simpleName, requestCode, permissions, grantResults);
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        LogUtil.v("{}:onPictureInPictureModeChanged isInPictureInPictureMode:{}", simpleName, isInPictureInPictureMode);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        LogUtil.v("{}:onMultiWindowModeChanged isInMultiWindowMode:{}", simpleName, isInMultiWindowMode);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.v("{}:onHiddenChanged hidden:{}", simpleName, hidden);

        //goto show
        isHiddenChanged = true;
        // With ignore true, isLastVisibleToUser takes the new value unless setVisibleToUser
        // returns early on an unchanged state; a hidden fragment then stays hidden across pause
        // and resume.
        setVisibleToUser(!hidden, true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.v("{}:setUserVisibleHint isVisibleToUser:{}", simpleName, isVisibleToUser);

        isSetUserVisibleHint = true;
        // Marks the hint as seen so onResume skips its first-resume rule and follows
        // isLastVisibleToUser instead.
        setVisibleToUser(isVisibleToUser, true);
    }

    /**
     * Current merged visibility, as last passed to onVisibleToUserChanged.
     */
    public boolean isVisibleToUser() {
        return isVisibleToUser;
    }

    /**
     * Read by child fragments in onResume and by the parent when it pushes its state to children.
     */
    public boolean isLastVisibleToUser() {
        return isLastVisibleToUser;
    }

    /**
     * Path used by onResume, onPause and parent propagation; hiding through it never lowers
     * isLastVisibleToUser.
     */
    private void setVisibleToUser(boolean isVisibleToUser) {
        LogUtil.v("{}:setVisibleToUser:{} isViewCreated:{} isAdded:{} getActivity:{} getParentFragment:{}", simpleName, isVisibleToUser, isViewCreated, isAdded(), getActivity(), getParentFragment());
        setVisibleToUser(isVisibleToUser, false);
    }

    /**
     * Changes state only when a view, host activity or parent fragment exists, and only on a real
     * change, so the hook never fires twice in a row with one value. Becoming visible records
     * isLastVisibleToUser true. With ignore true the requested value is then stored as
     * isLastVisibleToUser, even when nothing is attached. Example: setUserVisibleHint(false)
     * before attach skips the first block and only sets isLastVisibleToUser false.
     */
    private void setVisibleToUser(boolean isVisibleToUser, boolean ignore) {
        LogUtil.v("{}:setVisibleToUser:{} isViewCreated:{} isAdded:{} getActivity:{} getParentFragment:{}", simpleName, isVisibleToUser, isViewCreated, isAdded(), getActivity(), getParentFragment());
        if (isViewCreated || null != getActivity() || null != getParentFragment()) {
            if (this.isVisibleToUser == isVisibleToUser) {
                //UE 如果未改变 则不生效
                LogUtil.w("{}:setVisibleToUser:{} old isVisibleToUser:{}", simpleName, isVisibleToUser, this.isVisibleToUser);
                // Returns before the ignore step, so a repeated value leaves isLastVisibleToUser
                // untouched.
                return;
            }
            if (isVisibleToUser) {
                isLastVisibleToUser = isVisibleToUser;
            }

            this.isVisibleToUser = isVisibleToUser;
            onVisibleToUserChanged(isVisibleToUser);
        }

        if (ignore) {
            isLastVisibleToUser = isVisibleToUser;
        }
    }

    /**
     * Runs at most once per instance; the flag starts false, so the first change it follows is
     * always to visible.
     */
    protected void onWindowFirstShow() {
        LogUtil.v("{}:onWindowFirstShow", simpleName);
    }

    /**
     * Overrides must call super, or onWindowFirstShow and the push to child fragments are lost.
     */
    protected void onVisibleToUserChanged(boolean visibleToUser) {
        LogUtil.v("{}:onVisibleToUserChanged:{} isAdded:{} isVisible:{} null != getActivity():{}", simpleName, visibleToUser, isAdded(), isVisible(), (null != getActivity()));

        if (!isFirstShowed) {
            isFirstShowed = true;
            onWindowFirstShow();
        }

        setChildVisibleToUser(visibleToUser);
    }

    /**
     * Returns true when there is no parent or the parent is not a BaseFragment, so only a
     * BaseFragment parent can block a child's restore in onResume.
     */
    private boolean getParentFragmentLastVisibleToUser() {
        Fragment parentFragment = getParentFragment();
        if (null == parentFragment || !(parentFragment instanceof BaseFragment)) {
            return true;
        }
        return ((BaseFragment) parentFragment).isLastVisibleToUser();
    }

    /**
     * Pushes the new state to each child BaseFragment that was last visible; children hidden by
     * hide or the pager hint are skipped, and other fragment types are ignored. The non-ignore
     * path leaves a child's isLastVisibleToUser unchanged, so it returns when the parent shows.
     */
    private void setChildVisibleToUser(boolean isVisibleToUser) {
        LogUtil.v("{}:hideChildVisibleToUser", simpleName);

        List<Fragment> fragmentList = null;
        if (isAdded() && !isDetached()) {
            //调用 getChildFragmentManager() 前判断 避免潜在问题
            fragmentList = getChildFragmentManager().getFragments();
        }

        // A fragment not added, or detached, leaves the list null and ends here like an empty one.
        if (null == fragmentList || fragmentList.isEmpty()) {
            return;
        }

        for (Fragment item : fragmentList) {
            if (!(item instanceof BaseFragment)) {
                continue;
            }

            BaseFragment fragment = (BaseFragment) item;
            if (fragment.isLastVisibleToUser()) {
                fragment.setVisibleToUser(isVisibleToUser);
            }
        }
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        LogUtil.v("{}:onInflate", simpleName);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LogUtil.v("{}:onAttach Activity:{}", simpleName, activity);
    }

    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        LogUtil.v("{}:onCreateAnimator", simpleName);
        return super.onCreateAnimator(transit, enter, nextAnim);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        LogUtil.v("{}:onCreateAnimation", simpleName);
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        LogUtil.v("{}:onAttachFragment childFragment:{}", simpleName, childFragment);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        LogUtil.v("{}:onLowMemory", simpleName);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.v("{}:onConfigurationChanged", simpleName);
    }

    @Override
    public void startActivity(Intent intent) {
        // Logs only after the super call returns, so a failed launch that throws is not logged.
        super.startActivity(intent);

        LogUtil.v("{}:startActivity intent:{}", simpleName, intent);
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        super.startActivity(intent, options);

        LogUtil.v("{}:startActivity intent:{} options:{}", simpleName, intent, options);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtil.v("{}:onActivityResult requestCode:{} resultCode:{} data:{}", simpleName, requestCode, resultCode, data);
        // Hands the host activity, null once detached, to AppUtils after logging the result.
        AppUtils.onActivityResult(getActivity());
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        LogUtil.v("{}:startActivityForResult intent:{} requestCode:{}", simpleName, intent, requestCode);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @SuppressLint("RestrictedApi")
    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        // Delegates first and logs afterwards, like the other start overrides.
        super.startActivityForResult(intent, requestCode, options);

        LogUtil.v("{}:startActivityForResult intent:{} requestCode:{} options:{}", simpleName, intent, requestCode, options);
    }
}
