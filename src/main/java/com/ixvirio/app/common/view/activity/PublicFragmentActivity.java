/*
 * Hosts a single Fragment, named by class in the launching Intent, inside one generic activity.
 * The static open methods put the fragment class name and the caller's extras into an Intent,
 * start this activity and play a slide-left animation. onCreate reads that name, sets the
 * orientation, and then either creates the fragment with the Intent's extras as its arguments or
 * reuses the fragment restored into the content view. A back key press goes first to the fragment
 * when it implements OnBackListener; otherwise the activity closes with a slide-right animation.
 */
package com.ixvirio.app.common.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.common.R;

public class PublicFragmentActivity extends LoveBaseActivity {

    /**
     * Intent extra key that holds the fully qualified Fragment class name for onCreate to
     * instantiate.
     */
    public static final String FLAG_FRAGMENT = "intent_fragment_name";
    /**
     * Intent extra key for an ActivityInfo screen orientation constant; setUpOrientation uses
     * portrait when the key is absent.
     */
    public static final String FLAG_ORIENTATION = "orientation";
    /**
     * Set only when the hosted fragment implements OnBackListener; while it is null, back always
     * finishes the activity.
     */
    private PublicFragmentActivity.OnBackListener mListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String fragmentName = getIntent().getStringExtra(FLAG_FRAGMENT);
        // An empty name fails fast only when AppTools.isDebug() returns true; otherwise onCreate
        // goes on and tries to instantiate it.
        if (StringUtils.isEmpty(fragmentName)) {
            if (AppTools.isDebug()) {
                throw new IllegalStateException("fragment can not empty or null!");
            }
        }
        setUpOrientation();
        // After the activity is recreated, the fragment manager has already restored the fragment
        // into the content view, so it is reused and no second copy is made.
        final Fragment restored = getSupportFragmentManager().findFragmentById(android.R.id.content);
        // All of the Intent extras, including the fragment name and orientation keys, become the
        // new fragment's arguments.
        final Fragment fragment = restored != null
                ? restored
                : Fragment.instantiate(this, fragmentName, getIntent().getExtras());

        if (fragment instanceof PublicFragmentActivity.OnBackListener) {
            mListener = (PublicFragmentActivity.OnBackListener) fragment;
        }
        // Only a newly created fragment is added here, because a restored one is already attached.
        if (restored == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }

    /***
     * Set up orientation
     */
    private void setUpOrientation() {
        setRequestedOrientation(getIntent().getIntExtra(FLAG_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT));
    }

    /**
     * Fragments can call this to close the screen; the slide-right animation mirrors the
     * slide-left animation used when opening.
     */
    public void back() {
        finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A true return means the fragment handled back itself, so the activity stays open.
            if (mListener != null && mListener.onBackPressed()) {
                //doNothing
            } else {
                back();
            }
            // Back is always reported as handled, so super never processes it.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fragments return true from onBackPressed to keep the activity open.
     */
    public interface OnBackListener {
        boolean onBackPressed();
    }


    public static void openFragment(final Fragment fragment, final Class<? extends Fragment> clz, Bundle bundle) {
        // The fragment must be attached, because its activity becomes the Intent's context.
        openFragment(fragment.getActivity(), clz, bundle);
    }


    public static void openFragment(final Context context, final Class<? extends Fragment> clz, Bundle bundle) {

        final Intent intent = new Intent(context, PublicFragmentActivity.class);
        intent.putExtra(FLAG_FRAGMENT, clz.getName());
        if (bundle != null) {
            // putExtras runs after the name is set, so a bundle that contains the FLAG_FRAGMENT
            // key replaces the class name.
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
        // A transition can only be overridden on an Activity; other contexts start the screen with
        // the default animation.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    public static void openFragmentName(final Context context, final String fragmentName, Bundle bundle) throws ClassNotFoundException {

        final Intent intent = new Intent(context, PublicFragmentActivity.class);
        // The name is not checked here, so a bad name only fails when onCreate tries to
        // instantiate it.
        intent.putExtra(FLAG_FRAGMENT, fragmentName);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    public static void openFragmentWithNewTask(final Context context, final Class<? extends Fragment> clz, Bundle bundle) {

        final Intent intent = new Intent(context, PublicFragmentActivity.class);
        // NEW_TASK together with CLEAR_TASK discards the current task, leaving the hosted fragment
        // as its only screen; NEW_TASK also lets a context that is not an activity start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(FLAG_FRAGMENT, clz.getName());
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    public static void openFragmentForResult(final Activity activity, final Class<? extends Fragment> clz, Bundle bundle, int requestCode) {

        final Intent intent = new Intent(activity, PublicFragmentActivity.class);
        intent.putExtra(FLAG_FRAGMENT, clz.getName());
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    public static void openFragmentForResult(final Fragment fragment, final Class<? extends Fragment> clz, Bundle bundle, int requestCode) {

        final Intent intent = new Intent(fragment.getActivity(), PublicFragmentActivity.class);
        intent.putExtra(FLAG_FRAGMENT, clz.getName());
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starting through the fragment sends the result to that fragment's onActivityResult.
        fragment.startActivityForResult(intent, requestCode);
        fragment.getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
