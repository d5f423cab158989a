// Stand-in for the Sud mini-game platform SDK (tech.sud.mgp) internals: the stage callback as the engine
// core's installer reports to it: an installed core completes the LoadCore stage.
package app.game.loading;

public interface CoreStateHandler extends StageCallback {
    default void onStageChanged(LoadStage stage) {
        complete(stage);
    }
}
