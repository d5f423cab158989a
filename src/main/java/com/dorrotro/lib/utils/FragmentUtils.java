/*
 * Replaces or removes fragments through each fragment's parent FragmentManager, committing even
 * after state has been saved.
 */
package com.dorrotro.lib.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Fragment 工具
 */
public final class FragmentUtils {

    private FragmentUtils() {
    }

    /** 在 src 所在的容器中用 dest 替换 src */
    public static void replace(Fragment src, Fragment dest) {
        FragmentManager fm = src.getParentFragmentManager();
        // dest goes into the container that holds src, tagged with dest's class name;
        // commitAllowingStateLoss avoids the exception after onSaveInstanceState, but the change
        // may be lost if state is restored.
        fm.beginTransaction().replace(src.getId(), dest, dest.getClass().getName()).commitAllowingStateLoss();
    }

    public static void remove(Fragment fragment) {
        // A fragment that is not added has nothing to remove, so no transaction is started.
        if (fragment.isAdded()) {
            fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
