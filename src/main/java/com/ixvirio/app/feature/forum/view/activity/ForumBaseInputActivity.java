/*
 * Base for forum activities with text input. It re-declares getEditText from IWithEditView as
 * abstract, so each subclass must supply its EditText.
 */
package com.ixvirio.app.feature.forum.view.activity;

import android.widget.EditText;

import com.ixvirio.app.ui.component.view.Inputlayoutview.IWithEditView;

public abstract class ForumBaseInputActivity extends ForumBaseActivity implements IWithEditView {

    @Override
    public abstract EditText getEditText();

}
