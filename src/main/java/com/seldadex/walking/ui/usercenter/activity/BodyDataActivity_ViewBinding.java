/*
 * Attaches BodyDataActivity's seven TextView fields and seven clickable views to the layout. Each
 * click view gets its own debouncing listener, and every listener forwards the clicked view to the
 * single onViewClicked(View), which tells the rows apart by id. Each click view is also kept in a
 * field so that unbind can remove its listener. unbind also nulls the activity's view fields,
 * which bindData and updateBmi check before touching the views.
 */
package com.seldadex.walking.ui.usercenter.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldadex.walking.R;

public class BodyDataActivity_ViewBinding implements Unbinder {
  private BodyDataActivity target;

  /**
   * One field per click target. Each is set in the constructor and cleared by unbind.
   */
  private View imgBackView;

  private View llMaleView;

  private View llAgeView;

  private View llBodyLengthView;

  private View llBodyWeightView;

  private View llStepTargetView;

  private View llBMILevelView;

  @UiThread
  public BodyDataActivity_ViewBinding(BodyDataActivity target) {
    // The decor view spans the whole window, so ids inside the activity's content are found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BodyDataActivity_ViewBinding(final BodyDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted text names the field in the error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMale = Utils.findRequiredViewAsType(source, R.id.tv_male, "field 'tvMale'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvBodyLength = Utils.findRequiredViewAsType(source, R.id.tv_body_length, "field 'tvBodyLength'", TextView.class);
    target.tvBodyWeight = Utils.findRequiredViewAsType(source, R.id.tv_body_weight, "field 'tvBodyWeight'", TextView.class);
    target.tvStepTarget = Utils.findRequiredViewAsType(source, R.id.tv_step_target, "field 'tvStepTarget'", TextView.class);
    target.tvBMILevel = Utils.findRequiredViewAsType(source, R.id.tv_BMI_level, "field 'tvBMILevel'", TextView.class);
    // The local view is reused for each click target in turn.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // v is the clicked view, and onViewClicked switches on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_male, "method 'onViewClicked'");
    llMaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_age, "method 'onViewClicked'");
    llAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_body_length, "method 'onViewClicked'");
    llBodyLengthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_body_weight, "method 'onViewClicked'");
    llBodyWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_step_target, "method 'onViewClicked'");
    llStepTargetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The BMI row uses the same path. onViewClicked opens BMILevelActivity only when bmi is above
    // zero.
    view = Utils.findRequiredView(source, R.id.ll_BMI_level, "method 'onViewClicked'");
    llBMILevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BodyDataActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these set to null, bindData and updateBmi return early if data arrives after unbind.
    target.tvTitle = null;
    target.tvMale = null;
    target.tvAge = null;
    target.tvBodyLength = null;
    target.tvBodyWeight = null;
    target.tvStepTarget = null;
    target.tvBMILevel = null;

    // Each listener is detached before its view field is dropped.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    llMaleView.setOnClickListener(null);
    llMaleView = null;
    llAgeView.setOnClickListener(null);
    llAgeView = null;
    llBodyLengthView.setOnClickListener(null);
    llBodyLengthView = null;
    llBodyWeightView.setOnClickListener(null);
    llBodyWeightView = null;
    llStepTargetView.setOnClickListener(null);
    llStepTargetView = null;
    llBMILevelView.setOnClickListener(null);
    llBMILevelView = null;
  }
}
