/*
 * Runnable that reports error 3002, with empty detail fields, to the placement loader as a failure
 * for the strategy loader's placementId.
 */
package ads.bid.loader;

import ads.common.report.util.AdTracker;

public final class TimeoutTask implements Runnable {
    public final StrategyLoader strategyLoader;

    public TimeoutTask(final StrategyLoader strategyLoader, final String placementId) {
        this.strategyLoader = strategyLoader;
    }

    @Override
    public final void run() {
        strategyLoader.placementLoader.reportFailure(strategyLoader.placementId, AdTracker.createError("3002", "", ""));
    }
}
