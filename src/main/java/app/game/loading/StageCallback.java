package app.game.loading;

/**
 * 单个阶段回调
 */
public interface StageCallback {

    //提示信息
    void message(String msg);

    // 阶段加载失败
    void fail(LoadStage loadStage, int errCode, String errMsg);

    // 阶段加载进度
    void progress(LoadStage loadStage, long alreadyWrittenBytes, long totalBytes);

    // 阶段加载完成
    void complete(LoadStage loadStage);
}
