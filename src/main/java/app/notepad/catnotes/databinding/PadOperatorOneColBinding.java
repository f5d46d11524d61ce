/*
 * Binds the pad_operator_one_col layout: six Buttons, for clearing, deleting and four operators,
 * plus the pad container. inflate builds the tree from R.layout.pad_operator_one_col and passes
 * the root to bind. bind looks up the six buttons by ID in order and throws a NullPointerException
 * naming the first one missing. The container is the root itself, cast to CalculatorPadLayout, so
 * padOperator and rootView are the same object.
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

public final class PadOperatorOneColBinding implements ViewBinding {
  @NonNull
  private final CalculatorPadLayout rootView;

  @NonNull
  public final Button clr;

  @NonNull
  public final Button del;

  @NonNull
  public final Button opAdd;

  @NonNull
  public final Button opDiv;

  @NonNull
  public final Button opMul;

  @NonNull
  public final Button opSub;

  /**
   * Holds the same reference as rootView, taken from a cast of the root rather than from an ID
   * lookup.
   */
  @NonNull
  public final CalculatorPadLayout padOperator;

  private PadOperatorOneColBinding(@NonNull CalculatorPadLayout rootView, @NonNull Button clr,
      @NonNull Button del, @NonNull Button opAdd, @NonNull Button opDiv, @NonNull Button opMul,
      @NonNull Button opSub, @NonNull CalculatorPadLayout padOperator) {
    this.rootView = rootView;
    this.clr = clr;
    this.del = del;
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
  public static PadOperatorOneColBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater does not attach, so the pad root comes back for bind to cast; the manual addView
   * below runs only when attachToParent is true and then needs a non-null parent.
   */
  @NonNull
  public static PadOperatorOneColBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pad_operator_one_col, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadOperatorOneColBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing button. For
    // example, if clr and del are found but op_add is not, the message names op_add.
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

      // The root is cast rather than searched for, so the pad itself is never reported as missing;
      // a root that is not a CalculatorPadLayout throws ClassCastException here.
      CalculatorPadLayout padOperator = (CalculatorPadLayout) rootView;

      return new PadOperatorOneColBinding((CalculatorPadLayout) rootView, clr, del, opAdd, opDiv,
          opMul, opSub, padOperator);
    }
    // Looks up the resource name of the failing ID so the message identifies which button is
    // absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
