/*
 * Supplies WCChatPresenterImpl objects to Dagger by pulling eight dependencies, use cases and
 * repositories, from Providers and passing them to the presenter's constructor. create stores the
 * Providers in a new factory; get then resolves them through provideInstance.
 * newWCChatPresenterImpl skips Providers and takes already-resolved objects. All paths pass
 * arguments in one fixed order, which must match the presenter's constructor.
 */
package com.ixvirio.app.xlove.chat.presenter.impl;

import com.ixvirio.app.xlove.chat.api.DeleteMessageUseCase;
import com.ixvirio.app.xlove.chat.api.GetBeforeMessageListUseCase;
import com.ixvirio.app.xlove.chat.api.GetMessageListUseCase;
import com.ixvirio.app.xlove.chat.api.GetPhotoMsgListUseCase;
import com.ixvirio.app.xlove.chat.api.QueryFriendByGroupIdUseCase;
import com.ixvirio.app.xlove.chat.api.QueryFriendByUserIdUseCase;
import com.ixvirio.app.xlove.chat.api.WCFriendDataRepository;
import com.ixvirio.app.xlove.chat.api.WCMessageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WCChatPresenterImpl_Factory implements Factory<WCChatPresenterImpl> {
  /**
   * Each of the eight Provider fields is set once in the constructor and read on each get call;
   * whether a Provider returns a shared or new object is its own rule.
   */
  private final Provider<GetMessageListUseCase> getMessageListUseCaseProvider;

  private final Provider<DeleteMessageUseCase> deleteMessageUseCaseProvider;

  private final Provider<QueryFriendByGroupIdUseCase> queryFriendByGroupIdUseCaseProvider;

  private final Provider<QueryFriendByUserIdUseCase> queryFriendByUserIdUseCaseProvider;

  private final Provider<WCMessageRepository> wcMessageRepositoryProvider;

  private final Provider<WCFriendDataRepository> wcFriendDataRepositoryProvider;

  private final Provider<GetBeforeMessageListUseCase> getBeforeMessageListUseCaseProvider;

  private final Provider<GetPhotoMsgListUseCase> getPhotoMsgListUseCaseProvider;

  /**
   * Only stores the eight Providers; nothing is resolved until get runs.
   */
  public WCChatPresenterImpl_Factory(
      Provider<GetMessageListUseCase> getMessageListUseCaseProvider,
      Provider<DeleteMessageUseCase> deleteMessageUseCaseProvider,
      Provider<QueryFriendByGroupIdUseCase> queryFriendByGroupIdUseCaseProvider,
      Provider<QueryFriendByUserIdUseCase> queryFriendByUserIdUseCaseProvider,
      Provider<WCMessageRepository> wcMessageRepositoryProvider,
      Provider<WCFriendDataRepository> wcFriendDataRepositoryProvider,
      Provider<GetBeforeMessageListUseCase> getBeforeMessageListUseCaseProvider,
      Provider<GetPhotoMsgListUseCase> getPhotoMsgListUseCaseProvider) {
    // Fields are final, so a factory is tied for life to the Providers it was built with.
    this.getMessageListUseCaseProvider = getMessageListUseCaseProvider;
    this.deleteMessageUseCaseProvider = deleteMessageUseCaseProvider;
    this.queryFriendByGroupIdUseCaseProvider = queryFriendByGroupIdUseCaseProvider;
    this.queryFriendByUserIdUseCaseProvider = queryFriendByUserIdUseCaseProvider;
    this.wcMessageRepositoryProvider = wcMessageRepositoryProvider;
    this.wcFriendDataRepositoryProvider = wcFriendDataRepositoryProvider;
    this.getBeforeMessageListUseCaseProvider = getBeforeMessageListUseCaseProvider;
    this.getPhotoMsgListUseCaseProvider = getPhotoMsgListUseCaseProvider;
  }

  /**
   * Each call builds a new presenter and calls get on all eight Providers again.
   */
  @Override
  public WCChatPresenterImpl get() {
    return provideInstance(
        getMessageListUseCaseProvider,
        deleteMessageUseCaseProvider,
        queryFriendByGroupIdUseCaseProvider,
        queryFriendByUserIdUseCaseProvider,
        wcMessageRepositoryProvider,
        wcFriendDataRepositoryProvider,
        getBeforeMessageListUseCaseProvider,
        getPhotoMsgListUseCaseProvider);
  }

  /**
   * Static so other code can build a presenter from Providers without a factory object.
   */
  public static WCChatPresenterImpl provideInstance(
      Provider<GetMessageListUseCase> getMessageListUseCaseProvider,
      Provider<DeleteMessageUseCase> deleteMessageUseCaseProvider,
      Provider<QueryFriendByGroupIdUseCase> queryFriendByGroupIdUseCaseProvider,
      Provider<QueryFriendByUserIdUseCase> queryFriendByUserIdUseCaseProvider,
      Provider<WCMessageRepository> wcMessageRepositoryProvider,
      Provider<WCFriendDataRepository> wcFriendDataRepositoryProvider,
      Provider<GetBeforeMessageListUseCase> getBeforeMessageListUseCaseProvider,
      Provider<GetPhotoMsgListUseCase> getPhotoMsgListUseCaseProvider) {
    // Arguments go by position: swapping two Providers of the same type would compile but wire the
    // wrong object, so this order must follow the constructor's parameter list.
    return new WCChatPresenterImpl(
        getMessageListUseCaseProvider.get(),
        deleteMessageUseCaseProvider.get(),
        queryFriendByGroupIdUseCaseProvider.get(),
        queryFriendByUserIdUseCaseProvider.get(),
        wcMessageRepositoryProvider.get(),
        wcFriendDataRepositoryProvider.get(),
        getBeforeMessageListUseCaseProvider.get(),
        getPhotoMsgListUseCaseProvider.get());
  }

  /**
   * Unlike the input panel factory, which reuses one instance, each call here makes a new factory,
   * because each holds its own Providers.
   */
  public static WCChatPresenterImpl_Factory create(
      Provider<GetMessageListUseCase> getMessageListUseCaseProvider,
      Provider<DeleteMessageUseCase> deleteMessageUseCaseProvider,
      Provider<QueryFriendByGroupIdUseCase> queryFriendByGroupIdUseCaseProvider,
      Provider<QueryFriendByUserIdUseCase> queryFriendByUserIdUseCaseProvider,
      Provider<WCMessageRepository> wcMessageRepositoryProvider,
      Provider<WCFriendDataRepository> wcFriendDataRepositoryProvider,
      Provider<GetBeforeMessageListUseCase> getBeforeMessageListUseCaseProvider,
      Provider<GetPhotoMsgListUseCase> getPhotoMsgListUseCaseProvider) {
    return new WCChatPresenterImpl_Factory(
        getMessageListUseCaseProvider,
        deleteMessageUseCaseProvider,
        queryFriendByGroupIdUseCaseProvider,
        queryFriendByUserIdUseCaseProvider,
        wcMessageRepositoryProvider,
        wcFriendDataRepositoryProvider,
        getBeforeMessageListUseCaseProvider,
        getPhotoMsgListUseCaseProvider);
  }

  /**
   * Takes objects already resolved, for callers that hold the dependencies rather than Providers.
   */
  public static WCChatPresenterImpl newWCChatPresenterImpl(
      GetMessageListUseCase gmluc,
      DeleteMessageUseCase dmuc,
      QueryFriendByGroupIdUseCase qfbgiuc,
      QueryFriendByUserIdUseCase qfbuiuc,
      WCMessageRepository wcMessageRepository,
      WCFriendDataRepository wcFriendDataRepository,
      GetBeforeMessageListUseCase gbmluc,
      GetPhotoMsgListUseCase gpmluc) {
    // Same positional order as provideInstance; a change to the presenter's constructor must be
    // made here and there alike.
    return new WCChatPresenterImpl(gmluc, dmuc, qfbgiuc, qfbuiuc, wcMessageRepository, wcFriendDataRepository, gbmluc, gpmluc);
  }
}
