/*
 * Display callbacks for the chat panels of a party room. Each method receives the entity that
 * fills one panel: seat expressions, sound effects or extra play tools.
 */
package com.ixvirio.app.xlove.party.view.chat;

import com.ixvirio.app.xlove.party.entity.chat.PartyChatExpressionEntity;
import com.ixvirio.app.xlove.party.entity.chat.PartyChatPlusToolsEntity;
import com.ixvirio.app.xlove.party.entity.chat.PartyChatSoundEffectEntity;

public interface PartyChatView  {
    /**
     * 显示麦芯表情面板
     *
     * @param exEntity
     */
    void showMicroExpression(PartyChatExpressionEntity exEntity);
    /**
     * 显示麦音音效面板
     * @param effectSounds
     */
    void showEffectSounds(PartyChatSoundEffectEntity effectSounds);
    /**
     * 显示麦语玩法面板
     * @param partyChatPlusToolsEntity
     */
    void showPlusTools(PartyChatPlusToolsEntity partyChatPlusToolsEntity);
}
