/*
 * Binds the views of the pad_operator_two_col layout to typed fields, so callers reach its buttons
 * without repeated lookups. Both inflate overloads turn the layout into a view tree and pass its
 * root to bind. bind looks up each required button by resource ID, casts the root to
 * CalculatorPadLayout and hands every reference to the private constructor. A binding exists only
 * once all seven buttons were found; the first one missing aborts with a NullPointerException
 * naming that ID.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.calculator3.CalculatorPadLayout;
import app.notepad.catnotes.R;

/**
 * @noinspection ALL
 */
public final class PadOperatorTwoColBinding implements ViewBinding {
  /**
   * Root of the inflated tree; the same object is also exposed as padOperator.
   */
  @NonNull
  private final CalculatorPadLayout rootView;

  @NonNull
  public final Button clr;

  @NonNull
  public final Button del;

  @NonNull
  public final Button eq;

  @NonNull
  public final Button opAdd;

  @NonNull
  public final Button opDiv;

  @NonNull
  public final Button opMul;

  @NonNull
  public final Button opSub;

  /**
   * Not looked up by ID: bind fills it with the root itself, so it is the same instance that
   * getRoot returns.
   */
  @NonNull
  public final CalculatorPadLayout padOperator;

  private PadOperatorTwoColBinding(@NonNull CalculatorPadLayout rootView, @NonNull Button clr,
      @NonNull Button del, @NonNull Button eq, @NonNull Button opAdd, @NonNull Button opDiv,
      @NonNull Button opMul, @NonNull Button opSub, @NonNull CalculatorPadLayout padOperator) {
    this.rootView = rootView;
    this.clr = clr;
    this.del = del;
    this.eq = eq;
    this.opAdd = opAdd;
    this.opDiv = opDiv;
    this.opMul = opMul;
    this.opSub = opSub;
    this.padOperator = padOperator;
  }

  @Override
  @NonNull
  public CalculatorPadLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadOperatorTwoColBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadOperatorTwoColBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.pad_operator_two_col, parent, false);
    // Passing true with a null parent makes this addView call throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadOperatorTwoColBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID that failed.
    // Lookups run from clr to opSub, so when several views are missing only the first in that
    // order is reported.
    missingId: {
      id = R.id.clr;
      Button clr = ViewBindings.findChildViewById(rootView, id);
      if (clr == null) {
        break missingId;
      }

      id = R.id.del;
      Button del = ViewBindings.findChildViewById(rootView, id);
      if (del == null) {
        break missingId;
      }

      id = R.id.eq;
      Button eq = ViewBindings.findChildViewById(rootView, id);
      if (eq == null) {
        break missingId;
      }

      id = R.id.op_add;
      Button opAdd = ViewBindings.findChildViewById(rootView, id);
      if (opAdd == null) {
        break missingId;
      }

      id = R.id.op_div;
      Button opDiv = ViewBindings.findChildViewById(rootView, id);
      if (opDiv == null) {
        break missingId;
      }

      id = R.id.op_mul;
      Button opMul = ViewBindings.findChildViewById(rootView, id);
      if (opMul == null) {
        break missingId;
      }

      id = R.id.op_sub;
      Button opSub = ViewBindings.findChildViewById(rootView, id);
      if (opSub == null) {
        break missingId;
      }

      // The cast needs the root to be a CalculatorPadLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      CalculatorPadLayout padOperator = (CalculatorPadLayout) rootView;

      return new PadOperatorTwoColBinding((CalculatorPadLayout) rootView, clr, del, eq, opAdd,
          opDiv, opMul, opSub, padOperator);
    }
    // Reached only through a break. For example, if op_add is the first missing view, id equals
    // R.id.op_add and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
