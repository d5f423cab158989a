/*
 * Declares a fragment on the shared compat base class whose createView hands back null for any
 * inflater, container or saved state, rather than inflating a layout.
 */
package com.dorrotro.feature.account.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotro.common.app.BaseCompatFragment;

public class ChangePasswordFragment extends BaseCompatFragment {

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return null;
    }
}
