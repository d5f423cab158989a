/*
 * Callback that a grid page calls with the expression item the user tapped.
 */
package com.ixvirio.app.xlove.party.chat.expviewpager;

import com.ixvirio.app.xlove.party.entity.chat.PartyChatExpressionEntity;

public interface ExpressionGridItemClickListener {
    /**
     * 事件点击回调
     *
     * @param expressionEntity
     */
    void click(PartyChatExpressionEntity.ListBean expressionEntity);
}
