/*
 * Exposes the EditText that an input panel types into.
 */
package com.ixvirio.app.xlove.dynamic.widget.input;

import android.widget.EditText;

public interface IWithEditView {
    EditText getEditText();
}
