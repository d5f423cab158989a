package app.game.loading;

/**
 * 加载阶
 * 段
 */
public enum LoadStage {

    // 获取游戏信息
    GetMGInfo,

    // 引擎加载
    LoadCore,

    // 游戏包加载
    LoadPackage,

    // 插件加载
    LoadPlugin
}
