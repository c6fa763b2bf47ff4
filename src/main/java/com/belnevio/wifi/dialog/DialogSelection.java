/*
 * Asks a question with two answers. newInstance stores the texts and both actions in fields,
 * onCreateView writes the texts, and click picks the action by the id of the tapped view.
 */
package com.belnevio.wifi.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.belnevio.wifi.R;

/**
 * A question with two answers; each answer runs its action, then the dialog closes.
 */
public class DialogSelection extends DialogFragment {
    public TextView tvTitle;
    public TextView tvContent;
    public TextView tvAction1;
    public TextView tvAction2;
    public CharSequence title;
    public CharSequence content;
    public Runnable action1;
    public Runnable action2;

    public static DialogSelection newInstance(CharSequence title, CharSequence content, Runnable action1, Runnable action2) {
        DialogSelection dialog = new DialogSelection();
        dialog.title = title;
        dialog.content = content;
        dialog.action1 = action1;
        dialog.action2 = action2;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_selection, container, false);
        ButterKnife.bind(this, view);
        // A null title or content shows as empty text.
        tvTitle.setText(title);
        tvContent.setText(content);
        return view;
    }

    public void click(View view) {
        // tv_action_1 runs action1, and any other view id runs action2.
        Runnable action = view.getId() == R.id.tv_action_1 ? action1 : action2;
        // A null action just closes the dialog.
        if (action != null) action.run();
        // The action runs first, while the dialog is still attached.
        dismissAllowingStateLoss();
    }
}
