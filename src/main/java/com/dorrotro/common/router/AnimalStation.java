/*
 * Extends the router's Station with a pair of transition codes, one for opening the target and one
 * for leaving it, which travel with the station through bundles and URIs. setAnimal, or the
 * startAnimal and backAnimal parameters, pick the codes. The bundle and URI readers restore them,
 * and saveDataToBundle writes them back under the same keys. After the router starts an activity,
 * onStartActivityAfter finds the calling Activity and passes the start code to
 * overridePendingTransition, which maps each code to an enter/exit animation pair. The back code
 * is only stored and exposed here, for code that closes the screen to apply.
 */
package com.dorrotro.common.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;

import com.dorrotro.common.lib.R;
import com.dorrotro.lib.router.Station;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

/**
 * 携带动画效果跳转的Station
 */
public abstract class AnimalStation extends Station {

    /**
     * Key names shared by the bundle and URI paths. Renaming one means stations saved or linked
     * with the old name no longer pass their codes.
     */
    public static final String PARAM_INT_STARTANIMAL = "startAnimal";
    public static final String PARAM_INT_BACKANIMAL = "backAnimal";

    public static final int ANIMAL_THEME_DEFAULT = 0;
    public static final int ANIMAL_TOP2DOWN = 1;
    public static final int ANIMAL_LEFT2RIGHT = 2;
    public static final int ANIMAL_DOWN2TOP = 3;
    public static final int ANIMAL_RIGHT2LEFT = 4;
    public static final int ANIMAL_SCALE_OPEN_FAST = 5;
    public static final int ANIMAL_SCALE_CLOSE_FAST = 6;
    public static final int ANIMAL_FADE = 7;
    public static final int ANIMAL_NONE = 8;

    /**
     * Defaults: opening slides in from the right (code 4) and going back slides to the right (code
     * 2). They stay in place when a bundle or URI lacks the keys.
     */
    private int startAnimal = ANIMAL_RIGHT2LEFT;
    private int backAnimal = ANIMAL_LEFT2RIGHT;

    public AnimalStation setAnimal(int startAnimal, int backAnimal) {
        this.startAnimal = startAnimal;
        this.backAnimal = backAnimal;
        return this;
    }

    public int getBackAnimal() {
        return this.backAnimal;
    }

    public int getStartAnimal() {
        return this.startAnimal;
    }

    @Override
    @CallSuper
    protected void setDataFromBundle(Bundle bundle) {
        super.setDataFromBundle(bundle);
        // The current value is the fallback, so a bundle without the key keeps whatever setAnimal
        // or the default put there.
        this.startAnimal = bundle.getInt(PARAM_INT_STARTANIMAL, this.startAnimal);
        this.backAnimal = bundle.getInt(PARAM_INT_BACKANIMAL, this.backAnimal);
    }

    @Override
    @CallSuper
    protected void setDataFromUri(Uri uri, UriParamsParser parser) {
        super.setDataFromUri(uri, parser);
        // URIs follow the same fallback rule. With ?startAnimal=7 the open transition becomes the
        // fade pair, while backAnimal stays 2 if it is absent.
        this.startAnimal = parser.optInt(PARAM_INT_STARTANIMAL, this.startAnimal);
        this.backAnimal = parser.optInt(PARAM_INT_BACKANIMAL, this.backAnimal);
    }

    @Override
    @CallSuper
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        bundle.putInt(PARAM_INT_STARTANIMAL, this.startAnimal);
        bundle.putInt(PARAM_INT_BACKANIMAL, this.backAnimal);
    }

    @Override
    protected void onStartActivityAfter(Object target, int requestCode, boolean isFinish) {
        super.onStartActivityAfter(target, requestCode, isFinish);
        // Only an Activity, or a Fragment's host, can take a transition. Any other target, or a
        // Fragment whose getActivity returns null, leaves activity null, and no animation is set.
        Activity activity = null;
        if (target instanceof Activity) {
            activity = (Activity) target;
        } else if (target instanceof Fragment) {
            activity = ((Fragment) target).getActivity();
        }

        // Runs right after the start call, because Android applies overridePendingTransition to
        // the transition that has just begun.
        overridePendingTransition(activity, startAnimal);
    }

    /**
     * Public so screens can apply a code themselves, for example getBackAnimal when finishing.
     * Codes with no case, such as ANIMAL_THEME_DEFAULT (0) or 9, set nothing, and the theme's
     * transition is used.
     */
    public static void overridePendingTransition(Activity activity, int animal) {
        if (activity != null) {
            switch (animal) {
                case ANIMAL_TOP2DOWN:
                    activity.overridePendingTransition(R.anim.activity_push_down_in, R.anim.activity_push_down_out);
                    break;
                case ANIMAL_LEFT2RIGHT:
                    activity.overridePendingTransition(R.anim.activity_push_right_in,
                            R.anim.activity_push_right_out);
                    break;
                case ANIMAL_DOWN2TOP:
                    activity.overridePendingTransition(R.anim.activity_push_up_in, R.anim.activity_push_up_out);
                    break;
                case ANIMAL_RIGHT2LEFT:
                    activity.overridePendingTransition(R.anim.activity_push_left_in, R.anim.activity_push_left_out);
                    break;
                case ANIMAL_SCALE_OPEN_FAST:
                    activity.overridePendingTransition(R.anim.activity_open_enter_faster,
                            R.anim.activity_open_exit_faster);
                    break;
                case ANIMAL_SCALE_CLOSE_FAST:
                    activity.overridePendingTransition(R.anim.activity_close_enter_faster,
                            R.anim.activity_close_exit_faster);
                    break;
                case ANIMAL_FADE:
                    activity.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
                    break;
                case ANIMAL_NONE:
                    activity.overridePendingTransition(R.anim.activity_none_in, R.anim.activity_none_out);
                default:
                    break;
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public Intent createIntent(Context context) {
        return super.createIntent(context);
    }

    /**
     * 添加Flag--清除所有Activity
     */
    public AnimalStation clearActivities() {
        // CLEAR_TASK only takes effect together with NEW_TASK, so both are added and the target
        // becomes the root of a fresh task.
        addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        addIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return this;
    }
}
