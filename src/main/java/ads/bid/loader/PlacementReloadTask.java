/*
 * Runnable that passes its stored error to the placement loader's reportFailure for the strategy
 * loader's placement, reached through the load task's callback and strategy loader.
 */
package ads.bid.loader;

import ad.bridge.AdResult;

public final class PlacementReloadTask implements Runnable {
    public final StrategyLoadTask loadTask;
    public final AdResult error;

    public PlacementReloadTask(final StrategyLoadTask loadTask, final AdResult error) {
        this.loadTask = loadTask;
        this.error = error;
    }

    @Override
    public final void run() {
        loadTask.callback.strategyLoader.placementLoader.reportFailure(loadTask.callback.strategyLoader.placementId, this.error);
    }

}
