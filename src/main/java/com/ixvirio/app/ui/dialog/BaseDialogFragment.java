/*
 * Base for dialog fragments that receive a title and message through their arguments bundle.
 * Subclasses build the bundle with the put helpers in a static factory. onCreate then applies the
 * no-title style and copies both strings into mTitle and mMessage, which subclasses read when
 * their views are built. show replaces any fragment already shown under the same tag.
 */
package com.ixvirio.app.ui.dialog;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.ixvirio.app.R;

public class BaseDialogFragment extends AppCompatDialogFragment {

    private static final String EXTRA_DIALOG_TITLE_KEY = "extra_dialog_title_key";
    private static final String EXTRA_DIALOG_MESSAGE_KEY = "extra_dialog_message_key";

    protected String mTitle;
    protected String mMessage;

    protected DialogClickListener mDialogClickListener;

    /**
     * Returns null when no arguments were set; otherwise it returns the stored message, which may
     * itself be null.
     */
    protected String parseMessageParam() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return null;
        }
        return bundle.getString(EXTRA_DIALOG_MESSAGE_KEY);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the dialog is built, which onCreate precedes; it removes the title bar
        // and applies the shared dialog style.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.common_dialog);
        // Needs a non-null arguments bundle, so fragments must be created through a factory that
        // sets one.
        parseArgs(getArguments());
    }

    public void show(FragmentManager manager, String tag) {
        try {
            // Removal and show share one transaction, so a second show with the same tag swaps out
            // the old dialog instead of stacking another.
            FragmentTransaction ft = manager.beginTransaction();
            Fragment prev = manager.findFragmentByTag(tag);
            if (prev != null) {
                ft.remove(prev);
            }
            show(ft, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected static void putTitleParam(Bundle bundle, String title) {
        bundle.putString(EXTRA_DIALOG_TITLE_KEY, title);
    }

    protected static void putMessageParam(Bundle bundle, String message) {
        bundle.putString(EXTRA_DIALOG_MESSAGE_KEY, message);
    }

    protected void parseArgs(Bundle args) {
        mTitle = args.getString(EXTRA_DIALOG_TITLE_KEY);
        mMessage = args.getString(EXTRA_DIALOG_MESSAGE_KEY);
    }

    public void setDialogClickListener(DialogClickListener dialogClickListener) {
        mDialogClickListener = dialogClickListener;
    }

    /**
     * Callback pair for subclasses with positive and negative actions; the dialog passes itself so
     * one listener can serve several dialogs.
     */
    public interface DialogClickListener {
        void doPositiveClick(BaseDialogFragment dialog);

        void doNegativeClick(BaseDialogFragment dialog);
    }
}
