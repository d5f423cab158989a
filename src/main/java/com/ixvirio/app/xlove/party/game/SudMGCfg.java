package com.ixvirio.app.xlove.party.game;

import com.dorrotro.common.tools.AppTools;

import java.util.HashMap;
import java.util.Map;

/**
 * The game configuration handed to a mini game when it asks for it (onGetGameCfg), as JSON.
 */
public class SudMGCfg {

    private Map<String, Object> ui = new HashMap<>();

    public String getJsonString() {
        return AppTools.getGson().toJson(this);
    }
}
