/*
 * An init hook with an empty body, so calling it has no effect.
 */
package app.core.base.task;

/**
 * The start-up step between the analytics and the ad SDK init (CleanMasterApp.initAppComponents,
 * SplashAdLoader). It has no work to do, so it does nothing.
 */
public class StartupTask {
    public static void init() {
    }
}
