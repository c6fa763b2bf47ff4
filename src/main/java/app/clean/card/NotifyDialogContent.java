/*
 * Interface a card implements to supply its title, description, button text, two image resources
 * and click handler to whatever view shows it.
 */
package app.clean.card;

import android.view.View;

/**
 * Content and click action for one card. The two int getters return drawable or mipmap resource
 * ids.
 */
public interface NotifyDialogContent {

    CharSequence getTitle();

    View.OnClickListener getClickListener();

    String getButtonText();

    CharSequence getDescription();

    int getBackgroundRes();

    int getIconRes();
}
