/*
 * Callbacks for showing bell settings and for the success or failure of switching bell or voice,
 * each with an open flag.
 */
package com.ixvirio.app.xlove.view;

import com.ixvirio.app.xlove.repository.entity.BellSettingsEntity;

public interface ControlBellView {
    void showBellSetting(BellSettingsEntity bellSettingsEntity);

    void openBellSuc(boolean open);

    void openBellFail(boolean open);

    void openVoiceSuc(boolean open);

    void openVoiceFail(boolean open);
}
