/*
 * Holds a list of phrase strings; getPhrase returns it as is.
 */
package com.ixvirio.app.xlove.repository.entity.chat;

import java.util.List;

public class ShortTipsEntity {
    private List<String> phrase;

    public List<String> getPhrase() {
        return phrase;
    }
}
