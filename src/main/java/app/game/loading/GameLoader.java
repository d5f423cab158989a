/*
 * Chains the loading stages in a fixed order: game info, engine core, then game package, each a
 * Loader sharing one stageCallback. A stage signals success through complete, which advances
 * currentIndex and calls load on the next loader with the GameInfo captured from the first stage.
 * After the last stage it reports launch and calls hostCallback.finish. Failures, progress and
 * messages are forwarded to the optional LoadListener without advancing.
 */
package app.game.loading;

import android.content.Context;

import app.sdk.internal.game.runtime.factory.LoaderFactory;
import app.logging.Logger2;

import java.util.ArrayList;
import java.util.List;

import tech.sud.mgp.R;
import tech.sud.mgp.core.GameInfo;

/**
 * 游戏加载器, 组合多个子任务完成游戏加载为目标
 */
public class GameLoader {

    public static final String TAG = "LorraDor " + GameLoader.class.getSimpleName();

    /**
     * Order matters: complete casts the loader at the current index to MgInfoLoader when GetMGInfo
     * completes, so that loader must stay first.
     */
    public final List<Loader> loaders = new ArrayList<>();
    public int currentIndex = 0;
    public final Context context;
    public final Hook hostCallback;
    public GameInfo gameInfo;

    public interface Hook {

        // 全部阶段加载完成
        void finish(GameInfo gameInfo);

        // 游戏信息获取完成
        void run(GameInfo gameInfo);
    }

    public GameLoader(Context context, Hook hostCallback) {
        this.context = context;
        this.hostCallback = hostCallback;
        // stageCallback is a field initializer, so it has already been assigned when the
        // constructor body passes it here.
        loaders.add(new MgInfoLoader(context, LoaderFactory.create(), stageCallback));
        loaders.add(new CoreLoader(context, LoaderFactory.create(), stageCallback));
        loaders.add(new PackageLoader(context, LoaderFactory.create(), stageCallback));
    }

    public interface LoadListener {

        //加载流程开始
        void onStart();

        // 每个加载阶段开始
        void onStageStart(LoadStage gameLoadingStage);

        // 某个阶段加载失败
        void onStageFailed(LoadStage stage, int errorCode, Throwable throwable);

        // 某个阶段加载进度
        void onStageProgress(LoadStage stage, long alreadyWrittenBytes, long totalBytes);

        // 加载中的提示信息，比如开始下载，下载成功，安装中等, 用来用户提示loading 某个阶段进度的问题
        void onMessage(String message);

        // 键loading的图片
        void onLoadingPics(String loadingPic, String homeBk);

        // 加载流程完成
        void onFinish();

        void onLaunch();
    }

    // 加载监听器
    public LoadListener listener;

    public final StageCallback stageCallback = new CoreStateHandler() {

        @Override
        public void message(String msg) {
            if (null != listener) {
                listener.onMessage(msg);
            }
        }

        @Override
        public void fail(LoadStage loadStage, int errCode, String errMsg) {
            Logger2.debug(TAG, "loading failed=" + errMsg);
            if (null != listener) {
                // The error string is wrapped in a new Throwable, and currentIndex stays where it
                // is.
                listener.onStageFailed(loadStage, errCode, new Throwable(errMsg));
            }
        }

        @Override
        public void progress(LoadStage loadStage, long alreadyWrittenBytes, long totalBytes) {
            if (null != listener) {
                listener.onStageProgress(loadStage, alreadyWrittenBytes, totalBytes);
            }
        }

        @Override
        public void complete(LoadStage loadStage) {
            if (null != listener) {
                // Receives the stage that has just completed, not the next one.
                listener.onStageStart(loadStage);
            }
            if (LoadStage.GetMGInfo == loadStage) {
                MgInfoLoader loader = (MgInfoLoader) loaders.get(currentIndex);
                gameInfo = loader.gameInfo;
                if (null != listener) {
                    listener.onLoadingPics(gameInfo.bigLoadingPic, gameInfo.loadingPic);
                }

                // The host sees the game info before the core and package stages run.
                hostCallback.run(gameInfo);
            }
            currentIndex++;
            // Example: completing LoadPackage moves the index from 2 to 3, which equals the loader
            // count, so the sequence ends here.
            if (currentIndex >= loaders.size()) {
                Logger2.debug(TAG, "loading finish");
                if (null != context) {
                    message(context.getString(R.string.fsm_mgp_game_loading_stage_loadPackage_launch_game));
                }
                if (null != listener) {
                    listener.onLaunch();
                }
                hostCallback.finish(gameInfo);
            } else {
                loaders.get(currentIndex).load(gameInfo);
            }
        }
    };
}
