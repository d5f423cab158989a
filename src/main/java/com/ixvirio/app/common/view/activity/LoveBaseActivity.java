/*
 * Activity layer that adds runtime skin switching and a fixed screen orientation on top of
 * BaseActivity. In onCreate, a SkinInflaterFactory is set as the LayoutInflater's Factory2 before
 * any layout is inflated, so the factory sees each inflated view. While the activity is resumed it
 * is attached to the SkinManager as an observer. On a skin change, onSkinUpdate has the factory
 * restyle the views it tracks and then re-runs the status-bar hook. The dynamicAddView and
 * removeSkinView methods let views created in code join or leave that tracking. onDestroy detaches
 * the observer and clears the factory.
 */
package com.ixvirio.app.common.view.activity;

import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.feature.skinlib.SkinManager;
import com.ixvirio.app.feature.skinlib.attr.DynamicAttr;
import com.ixvirio.app.feature.skinlib.listener.IDynamicNewView;
import com.ixvirio.app.feature.skinlib.listener.SkinObserver;
import com.ixvirio.app.feature.skinlib.loader.SkinInflaterFactory;

import java.lang.reflect.Method;
import java.util.List;

public class LoveBaseActivity extends BaseActivity implements SkinObserver, IDynamicNewView {
    private SkinInflaterFactory mSkinInflaterFactory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // 创建动态换肤的工厂实现类
        mSkinInflaterFactory = new SkinInflaterFactory(this);
        // LayoutInflater accepts a factory only once and throws if one is already set, so this
        // must come before super.onCreate or any inflation.
        getLayoutInflater().setFactory2(mSkinInflaterFactory);
        // On API 26 the platform rejects a fixed orientation for translucent or floating windows,
        // so such windows there stay unspecified and all others are locked to portrait.
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads the platform's internal Window styleable through reflection and passes it to the
     * hidden ActivityInfo.isTranslucentOrFloating; any reflection failure is printed and returns
     * false, which selects portrait.
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            try {
                Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating",
                        TypedArray.class);
                m.setAccessible(true);
                isTranslucentOrFloating = (boolean) m.invoke(null, ta);
                m.setAccessible(false);
            } finally {
                // The TypedArray is recycled even if the reflective call throws.
                ta.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SkinManager.getInstance().attach(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SkinManager.getInstance().detach(this);
        // Releases the views the factory tracked for this activity.
        mSkinInflaterFactory.clean();

        hideBlockLoading();
        LogUtil.d("{}：onDestory", getClass().getSimpleName());
    }

    @Override
    public void onSkinUpdate() {
        // 更换皮肤后 重新设置状态栏
        LogUtil.i("onSkinUpdate");
        mSkinInflaterFactory.applySkin();
        setStatusBar();
    }

    public SkinInflaterFactory getSkinInflaterFactory() {
        return mSkinInflaterFactory;
    }

    @Override
    public void dynamicAddView(View view, List<DynamicAttr> pDAttrs) {
        mSkinInflaterFactory.dynamicAddSkinEnableView(this, view, pDAttrs);
    }

    @Override
    public void dynamicAddView(View view, String attrName, int attrValueResId) {
        mSkinInflaterFactory.dynamicAddSkinEnableView(this, view, attrName, attrValueResId);
    }

    @Override
    public void removeSkinView(View view) {
        mSkinInflaterFactory.removeSkinView(view);
    }

}
