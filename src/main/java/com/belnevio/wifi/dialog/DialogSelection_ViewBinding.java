/*
 * Binds DialogSelection's title, content and two action TextViews, and sends taps on both actions
 * to its click method. Each action view is looked up once and then used both as a typed field and
 * as the click source. Both listeners switch on the tapped view's id: either action id calls
 * click, and any other id does nothing. unbind clears the four fields and both listeners, and
 * throws if it is called a second time, since target is already null by then.
 */
package com.belnevio.wifi.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnevio.wifi.R;

public class DialogSelection_ViewBinding implements Unbinder {
  public DialogSelection target;

  public View action1View;

  public View action2View;

  @UiThread
  public DialogSelection_ViewBinding(DialogSelection target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_action_1, "field 'tvAction1' and method 'click'");
    // castView checks that the view already found is a TextView, so a layout with a different
    // widget type under this id fails here rather than at the first use.
    target.tvAction1 = Utils.castView(view, R.id.tv_action_1, "field 'tvAction1'", TextView.class);
    action1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Here target is the constructor parameter captured by the listener, not the field, so
        // unbind setting the field to null does not change what this check sees.
        if (target == null) {
          throw null;
        }
        // Both ids lead to the same click method, so the shared switch works whichever button the
        // listener is attached to.
        switch (p0.getId()) {
          case R.id.tv_action_1:
            target.click(p0); return;
          case R.id.tv_action_2:
            target.click(p0); return;
          default:
            return;
        }
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action_2, "field 'tvAction2' and method 'click'");
    target.tvAction2 = Utils.castView(view, R.id.tv_action_2, "field 'tvAction2'", TextView.class);
    action2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (target == null) {
          throw null;
        }
        switch (p0.getId()) {
          case R.id.tv_action_1:
            target.click(p0); return;
          case R.id.tv_action_2:
            target.click(p0); return;
          default:
            return;
        }
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogSelection target = this.target;
    // Reading the field into a local first lets the method null the field and still clear the
    // fields of the dialog it was bound to.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvAction1 = null;
    target.tvAction2 = null;

    action1View.setOnClickListener(null);
    action1View = null;
    action2View.setOnClickListener(null);
    action2View = null;
  }
}
