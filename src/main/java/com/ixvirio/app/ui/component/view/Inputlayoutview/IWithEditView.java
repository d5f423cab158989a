/*
 * Defines how a host Activity hands its text field to an input toolbar.
 */
package com.ixvirio.app.ui.component.view.Inputlayoutview;

import android.widget.EditText;

/**
 * 与输入框组件进行捆绑的Activity，都需要实现该接口。
 */
public interface IWithEditView {
    /**
     * Called for each emoji insert or delete, so the same field must be returned every time.
     */
    EditText getEditText();
}
