/*
 * Vertical index bar: an arrow image at the top, then one text cell per letter A to Z and a final
 * '#'. All 28 children share the height equally. Clicks go to a single CharacterListener, which is
 * read at click time, so it may be set before or after the view is built.
 */
package com.belnevio.wifi.wifi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnevio.wifi.R;

public class LetterView extends LinearLayout {

    public CharacterListener characterListener;
    public Context context;

    public LetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        // Weight 1 for every child splits the height into 28 equal parts, with the arrow at index
        // 0.
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
        ImageView arrow = new ImageView(this.context);
        arrow.setLayoutParams(viewParams);
        arrow.setBackgroundResource(R.mipmap.arrow);
        // Clicks made before setCharacterListener is called are ignored.
        arrow.setOnClickListener(view -> {
            if (characterListener != null) {
                characterListener.onArrowClick();
            }
        });
        addView(arrow);

        // The loop includes both 'A' and 'Z', giving 26 cells. Concatenating with "" turns each
        // char into a one-letter string.
        char alpha = 'A';
        while (alpha <= 'Z') {
            addView(createLetterView(alpha + ""));
            alpha += 1;
        }
        addView(createLetterView("#"));
    }

    /**
     * Uses the context field, which the constructor sets before its first call here.
     */
    public final TextView createLetterView(final String letter) {
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
        TextView letterView = new TextView(context);
        letterView.setLayoutParams(viewParams);
        letterView.setGravity(Gravity.CENTER);
        letterView.setClickable(true);
        letterView.setText(letter);

        letterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (characterListener != null) {
                    // The label string captured when the cell was made is passed back, so '#'
                    // arrives as "#".
                    characterListener.onLetterClick(letter);
                }
            }
        });
        return letterView;
    }

    public void setCharacterListener(CharacterListener characterListener) {
        this.characterListener = characterListener;
    }

    public interface CharacterListener {
        void onLetterClick(String letter);

        void onArrowClick();
    }
}
