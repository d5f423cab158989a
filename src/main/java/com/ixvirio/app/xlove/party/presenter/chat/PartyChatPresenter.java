/*
 * Fetches three chat resource lists from the remote API: the plus-tools panel, sound effects and
 * seat interaction expressions. Each getter starts an asynchronous repository request, and its
 * subscriber passes the entity to the attached view in onNext. setView must be called before any
 * response arrives, because every callback reads chatView without a check.
 */
package com.ixvirio.app.xlove.party.presenter.chat;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.ixvirio.app.xlove.party.entity.chat.PartyChatExpressionEntity;
import com.ixvirio.app.xlove.party.entity.chat.PartyChatPlusToolsEntity;
import com.ixvirio.app.xlove.party.entity.chat.PartyChatSoundEffectEntity;
import com.ixvirio.app.xlove.party.repository.chat.PartyChatApi;
import com.ixvirio.app.xlove.party.repository.chat.PartyChatRemoteDataSource;
import com.ixvirio.app.xlove.party.repository.chat.PartyChatRepository;
import com.ixvirio.app.xlove.party.view.chat.PartyChatView;

public class PartyChatPresenter {
    // 仓库
    private final PartyChatRepository chatRepository = new PartyChatRepository(new PartyChatRemoteDataSource(new PartyChatApi()));

    private PartyChatView chatView;

    /**
     * Only stores the reference, so replacing it redirects later callbacks, including those of
     * requests already in flight.
     */
    public void setView(PartyChatView chatView) {
        this.chatView = chatView;
    }

    /**
     * 获取聊天更多工具栏列表
     */
    public void getChatPlusTools() {
        chatRepository.getChatPlusTools(new DefaultSubscriber<PartyChatPlusToolsEntity>() {
            @Override
            public void onNext(PartyChatPlusToolsEntity entity) {
                super.onNext(entity);
                // The entity is forwarded unchanged, with no filtering or caching here.
                chatView.showPlusTools(entity);
            }
        });
    }

    /**
     * 获取声音特效列表
     */
    public void getChatEffectSounds() {
        chatRepository.getChatEffectSounds(new DefaultSubscriber<PartyChatSoundEffectEntity>() {
            @Override
            public void onNext(PartyChatSoundEffectEntity entity) {
                super.onNext(entity);
                chatView.showEffectSounds(entity);
            }
        });
    }

    /**
     * 获取麦位互动表情列表
     */
    public void getChatMicroExpression() {
        chatRepository.getChatMicroExpression(new DefaultSubscriber<PartyChatExpressionEntity>() {
            @Override
            public void onNext(PartyChatExpressionEntity entity) {
                super.onNext(entity);
                chatView.showMicroExpression(entity);
            }
        });
    }
}
