/*
 * Drives the chat input's sticker panel and hands every result to the bound InputView. On start it
 * fetches the keyword white list and listens to debounced search text, running a GIF search for a
 * query or a trending load for empty text. getStickers matches typed keywords to stickers, and
 * loadMoreStickers pages further. The flags isCancelSearch and isCancelMatching are checked inside
 * each callback, so results arriving after a cancel are dropped. mSearchKeyword records whether
 * the last search was trending or a query, which picks the next page's request. setView must come
 * before start, because start and every callback call mInputView.
 */
package com.ixvirio.app.classes.chat.persenter.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.classes.chat.persenter.InputPresenter;
import com.ixvirio.app.classes.chat.view.InputView;
import com.ixvirio.app.common.assist.DefaultErrorHandleSubscriber;
import com.ixvirio.app.data.repository.AppSettingsRepository;
import com.ixvirio.app.domain.interactor.sticker.TrendingStickerUseCase;
import com.ixvirio.app.domain.model.sticker.WebSticker;
import com.ixvirio.app.domain.repository.StickerRepository;
import com.ixvirio.app.xlove.repository.WCChatRepository;
import com.ixvirio.app.xlove.repository.api.WCChatApi;
import com.ixvirio.app.xlove.repository.datasource.WCChatRemoteDataSource;
import com.ixvirio.app.xlove.repository.entity.chat.GifInfoEntity;
import com.ixvirio.app.xlove.repository.entity.chat.ShortTipsEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InputPresenterImpl implements InputPresenter {

    /**
     * Mode values for loadMoreStickers: WHITE_LIST_MODE pages keyword matches, and SEARCH_MODE
     * pages trending or search results.
     */
    public static final int WHITE_LIST_MODE = 1 << 10;
    public static final int SEARCH_MODE = 1 << 11;

    /**
     * Request page size; loadMoreStickers only proceeds for offsets that are multiples of it.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Sentinel keyword meaning the current results are trending rather than a user query.
     */
    private static final String TRENDING_STICKER_TAG = "TrendingStickerTag";

    private final TrendingStickerUseCase mTrendingStickerUseCase;
    private final StickerRepository mStickerRepository;


    private Subscription mGetStickersSubscribe;
    private Subscription mSearchSubscribe;

    private InputView mInputView;
    private String mSearchKeyword = TRENDING_STICKER_TAG;
    private String mWhiteKeyword = "";

    /**
     * Upper bound on offsets; a trending or match request at or beyond it returns early. The
     * constructor replaces the 20 with the max_web_sticker_count setting, default 50.
     */
    private int mMaxStickerCount = 20;

    /**
     * Both flags start true, so no callback renders until a request clears its flag. The cancel
     * methods set them back to true.
     */
    private boolean isCancelSearch = true;
    private boolean isCancelMatching = true;
    private final WCChatRepository mChatRepository;

    @Inject
    public InputPresenterImpl(TrendingStickerUseCase trendingStickerUseCase,
                              StickerRepository stickerRepository, AppSettingsRepository appSettingsRepository) {
        this.mTrendingStickerUseCase = trendingStickerUseCase;
        this.mStickerRepository = stickerRepository;
        mMaxStickerCount = appSettingsRepository.getInt("max_web_sticker_count", 50);
        mChatRepository = new WCChatRepository(new WCChatRemoteDataSource(new WCChatApi()));
    }

    /**
     * 获取白名单
     */
    @Override
    public void getWhiteList() {
        // Fetched on the io scheduler and delivered on the main thread before reaching the view.
        mStickerRepository.getStickerWhiteList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultErrorHandleSubscriber<List<String>>() {
            @Override
            public void onNext(List<String> whiteList) {
                LogUtil.d("white list = {}", whiteList.toString());
                mInputView.updateWhiteList(whiteList);
            }
        });
    }

    /**
     * 获取最热 Gif 图
     */
    @Override
    public void getTrendingSticker(final int offset) {
        // With the default 50 and pages of 10, offsets 0, 10, 20, 30 and 40 load, and offset 50
        // returns at once.
        if (offset >= mMaxStickerCount) {
            return;
        }

        // The flag is cleared first so this request's callback is not dropped. The sentinel
        // keyword makes loadMoreStickers continue with trending pages.
        isCancelSearch = false;
        mSearchKeyword = TRENDING_STICKER_TAG;
        mTrendingStickerUseCase.execute(new DefaultErrorHandleSubscriber<List<WebSticker>>() {
            @Override
            public void onNext(List<WebSticker> webStickers) {
                // Dropped if cancelStickerSearch ran after this request started.
                if (isCancelSearch) return;
                // Offset 0 is reported as the first page. An empty result shows the empty state
                // only then, so an empty later page changes nothing.
                boolean isFirstPage = (offset == 0);
                if (webStickers != null && !webStickers.isEmpty()) {
                    mInputView.renderStickers(webStickers, isFirstPage);
                    mInputView.showSearchEmptyUi(false);
                } else if (isFirstPage) {
                    mInputView.showSearchEmptyUi(true);
                }

            }
        }, TrendingStickerUseCase.Params.create(offset, PAGE_SIZE));

    }

    /**
     * 搜索 Gif 图
     */
    @Override
    public void searchSticker(String key, int offset) {

        // The whole result, up to mMaxStickerCount, is requested in one call from offset 0 and
        // rendered as the first page.
        isCancelSearch = false;
        mSearchKeyword = key;
        mChatRepository.obtainGif(key, 0, mMaxStickerCount, new DefaultSubscriber<GifInfoEntity>() {
            @Override
            public void onNext(GifInfoEntity gifInfoEntity) {

                super.onNext(gifInfoEntity);
                if (isCancelSearch) return;
                if (null == gifInfoEntity || null == gifInfoEntity.getList() || gifInfoEntity.getList().size() <= 0) {
                    //没有搜索gif ，显示搜索无内容状态
                    mInputView.showSearchEmptyUi(true);
                    return;
                }
                mInputView.showSearchEmptyUi(false);
                LogUtil.d("搜索GIF表情个数：{}", gifInfoEntity.getList().size());
                // mapperList drops entries lacking an origin or thumb URL, so fewer stickers than
                // the logged count may render.
                mInputView.renderStickers(mapperList(gifInfoEntity.getList()), true);

            }
        });

    }

    /**
     * 匹配白名单
     */
    @Override
    public void getStickers(final String newKeyword, final int offset) {
        // Same offset limit as trending; a request at or past mMaxStickerCount does nothing.
        if (offset >= mMaxStickerCount) {
            return;
        }

        LogUtil.d("getStickers mOldWhiteKeyword = {} mNewWhiteKeyword = {} ", mWhiteKeyword, newKeyword);
        // Stored so loadMoreStickers in WHITE_LIST_MODE repeats this keyword.
        mWhiteKeyword = newKeyword;

        // An unfinished match for an older keyword is unsubscribed, so only the latest keyword's
        // result reaches the view.
        if (mGetStickersSubscribe != null && !mGetStickersSubscribe.isUnsubscribed()) {
            mGetStickersSubscribe.unsubscribe();
        }

        isCancelMatching = false;
        mGetStickersSubscribe = mStickerRepository.getStickers(newKeyword, offset, PAGE_SIZE)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultErrorHandleSubscriber<List<WebSticker>>() {
                    @Override
                    public void onNext(List<WebSticker> webStickers) {

                        // Dropped if cancelWhiteListMatching ran after this request started.
                        if (isCancelMatching) return;
                        boolean isFirstPage = (offset == 0);
                        if (webStickers != null && !webStickers.isEmpty()) {
                            mInputView.renderStickers(webStickers, isFirstPage);
                        }

                        // After a first-page match, whether anything was found or not, the view is
                        // asked to hide the list after 5000 ms.
                        if (isFirstPage) {
                            mInputView.autoHideWebStickerList(5000);
                        }
                    }
                });
    }

    /**
     * 加载更多
     */
    @Override
    public void loadMoreStickers(int offset, int searchMode) {
        // Only offsets on a page boundary load. For example, offset 20 proceeds, while offset 23
        // (after a short last page) is ignored, so a partial page never triggers another request.
        if (offset % PAGE_SIZE != 0) {
            return;
        }

        if (searchMode == WHITE_LIST_MODE) {
            getStickers(mWhiteKeyword, offset);
        } else if (searchMode == SEARCH_MODE) {
            // The sentinel decides whether the next page comes from trending or from the stored
            // query.
            if (TextUtils.equals(mSearchKeyword, TRENDING_STICKER_TAG)) {
                getTrendingSticker(offset);
            } else {
                searchSticker(mSearchKeyword, offset);
            }
        }

        LogUtil.d("load more stickers offset = {} mode = {} isTrending = {}", offset, searchMode, TextUtils.equals(mSearchKeyword, TRENDING_STICKER_TAG));
    }

    /**
     * Both thumb fields take the thumb URL, main takes the origin URL, and size comes from origin.
     * Every mapped sticker is marked animated with empty text; a null entry yields an empty
     * WebSticker.
     */
    public WebSticker mapperItem(@NonNull GifInfoEntity.ListBean entity) {
        WebSticker webSticker = new WebSticker();
        if (null != entity) {
            webSticker.setText("");
            webSticker.setThumb(entity.getThumb().getUrl());
            webSticker.setGifThumb(entity.getThumb().getUrl());
            webSticker.setMain(entity.getOrigin().getUrl());
            webSticker.setfSize(entity.getFile_size());
            webSticker.setHeight(entity.getOrigin().getHeight());
            webSticker.setWidth(entity.getOrigin().getWidth());
            webSticker.setAnimated(true);
        }
        return webSticker;
    }

    /**
     * Keeps only entries whose origin and thumb URLs are both non-empty. For example, three
     * entries with one missing its thumb URL give a list of two.
     */
    public List<WebSticker> mapperList(@NonNull List<GifInfoEntity.ListBean> listBeans) {

        List<WebSticker> newList = new ArrayList<>(listBeans.size());
        for (GifInfoEntity.ListBean bean : listBeans) {
            if (!StringUtils.isEmpty(bean.getOrigin().getUrl()) && !StringUtils.isEmpty(bean.getThumb().getUrl())) {
                newList.add(mapperItem(bean));
            }
        }
        return newList;

    }

    /**
     * 绑定 view
     */
    @Override
    public void setView(InputView inputView) {
        this.mInputView = inputView;
    }

    @Override
    public void start() {

        // The white list is requested first; the search-text subscription then stays open for the
        // presenter's life.
        getWhiteList();
        // debounce with no scheduler emits on RxJava's computation scheduler, and only text that
        // stays unchanged for 400 ms gets through.
        mInputView.searchTextChanges().debounce(400, TimeUnit.MILLISECONDS).subscribe(new DefaultErrorHandleSubscriber<CharSequence>() {
            @Override
            public void onNext(CharSequence querySequence) {
                String queryKey = String.valueOf(querySequence);
                // A non-empty query first disposes any trending request so its late result cannot
                // replace the search. Empty text reloads trending only while search is not
                // cancelled.
                if (!StringUtils.isEmpty(queryKey)) {
                    //网络请求搜索GIF
                    mTrendingStickerUseCase.dispose();
                    searchSticker(queryKey, 0);
                } else if (!isCancelSearch) {
                    //网络请求最热Gif
                    getTrendingSticker(0);
                }
                LogUtil.i("Input sticker query key = {}", querySequence.toString());
            }
        });
    }

    @Override
    public void stop() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {
        // Cancelling sets both flags, so callbacks still in flight after destroy do not touch the
        // view.
        cancelAllTask();
    }

    @Override
    public void cancelAllTask() {
        cancelStickerSearch();
        cancelWhiteListMatching();
    }

    @Override
    public void cancelStickerSearch() {
        // The flag is set before disposing, so a result already on its way is ignored as well.
        isCancelSearch = true;
        mTrendingStickerUseCase.dispose();
        if (mSearchSubscribe != null) {
            mSearchSubscribe.unsubscribe();
            LogUtil.d("cancel search subscribe keyword = {}" , mSearchKeyword);
        }
    }

    @Override
    public void cancelWhiteListMatching() {
        // Set first so a match result already delivered to the callback is still ignored.
        isCancelMatching = true;
        if (mGetStickersSubscribe != null) {
            mGetStickersSubscribe.unsubscribe();
        }
    }

    @Override
    public void loadShortTips() {
        // The tips entity is passed to the view as received.
        mChatRepository.obtainShortTips(new DefaultSubscriber<ShortTipsEntity>() {
            @Override
            public void onNext(ShortTipsEntity shortTipsEntity) {
                super.onNext(shortTipsEntity);
                mInputView.showShortTips(shortTipsEntity);
            }
        });
    }

    @Override
    public void hideShortTips() {
        mInputView.hideShortTips();
    }
}
