/*
 * Blocks taps on the home fragment's refresh list while an animation runs, and makes the list
 * clickable again when the animation ends or is cancelled.
 */
package app.home.listeners;

import android.animation.Animator;

import com.belnevio.wifi.screen.main.home.FragmentHome;

public class HomeAnimationListener implements Animator.AnimatorListener {
    public final FragmentHome homeFragment;

    public HomeAnimationListener(FragmentHome homeFragment) {
        this.homeFragment = homeFragment;
    }

    /**
     * Cancellation also restores clickability, otherwise a cancelled animation would leave the
     * list unclickable.
     */
    public void onAnimationCancel(Animator animation) {
        homeFragment.refresh_list.setClickable(true);
    }

    public void onAnimationEnd(Animator animation) {
        homeFragment.refresh_list.setClickable(true);
    }

    public void onAnimationRepeat(Animator animation) {
    }

    public void onAnimationStart(Animator animation) {
        homeFragment.refresh_list.setClickable(false);
    }
}
