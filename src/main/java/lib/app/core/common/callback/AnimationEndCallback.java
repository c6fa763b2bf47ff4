/*
 * Lets code react to an animation finishing without handling Animator itself;
 * SpeedUpAnimationListener calls it.
 */
package lib.app.core.common.callback;

/**
 * Called once an animation has ended.
 */
public interface AnimationEndCallback {
    void onAnimationEnd();
}
