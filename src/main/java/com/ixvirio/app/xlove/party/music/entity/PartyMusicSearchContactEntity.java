package com.ixvirio.app.xlove.party.music.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of the song search suggestions.
 */
public class PartyMusicSearchContactEntity implements Serializable {
    private List<String> tips;

    public List<String> getTips() {
        return tips;
    }
}
