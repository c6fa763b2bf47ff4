package app.core.base.task;

/**
 * The start-up step between the analytics and the ad SDK init (CleanMasterApp.initAppComponents,
 * SplashAdLoader). The first commit holds no work for it, so it does nothing.
 */
public class StartupTask {
    public static void init() {
    }
}
