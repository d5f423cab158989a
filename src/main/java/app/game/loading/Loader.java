/*
 * Contract for one loading stage, started by load, aborted by cancel.
 */
package app.game.loading;

import tech.sud.mgp.core.GameInfo;

/**
 * 加载子任务接口
 */
public interface Loader {

    void load(GameInfo gameInfo);

    void cancel();
}
