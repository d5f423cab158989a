/*
 * Declares the activity-scoped component built on ApplicationComponent with ActivityModule and
 * WCChatActivityModule, with injection targets for chat, search, settings and main activities plus
 * news and party fragments. DaggerWCChatFragmentComponet uses it as its parent and calls context,
 * gson, appSettingsRepository, httpErrorProcessProxy, threadExecutor and postExecutionThread on
 * it. Each of those must return non-null.
 */
package com.ixvirio.app.xlove.chat.internal.di.components;

import com.ixvirio.app.common.internal.di.components.ActivityComponent;
import com.ixvirio.app.common.internal.di.components.ApplicationComponent;
import com.ixvirio.app.common.internal.di.modules.ActivityModule;
import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.xlove.chat.internal.di.modules.WCChatActivityModule;
import com.ixvirio.app.xlove.chat.ui.activity.ChatSettingsActivity;
import com.ixvirio.app.xlove.chat.ui.activity.SearchMsgActivity;
import com.ixvirio.app.xlove.chat.ui.activity.XLoveChatActivity;
import com.ixvirio.app.xlove.party.fragment.PartyRoomFragment;
import com.ixvirio.app.xlove.view.activity.XLoveMainActivity;
import com.ixvirio.app.xlove.view.fragment.NewsFragment;

import dagger.Component;

/**
 * A scope {@link PerActivity} component.
 * Injects {@link ActivityModule} and {@link WCChatActivityModule}.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, WCChatActivityModule.class})
public interface WCChatActivityComponet extends ActivityComponent {
    /**
     * 注入聊天页面
     */
    void inject(XLoveChatActivity activity);

    /**
     * 注入消息搜索页面
     */
    void inject(SearchMsgActivity activity);

    /**
     * 注入聊天页面设置
     */
    void inject(ChatSettingsActivity activity);

    void inject(NewsFragment fragment);

    void inject(PartyRoomFragment fragment);

    void inject(XLoveMainActivity xLoveMainActivity);
}
