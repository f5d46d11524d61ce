/*
 * Binds the calculator pad_advanced layout: twelve Buttons, named for constants, functions,
 * operators and both parentheses, plus the pad container. inflate turns R.layout.pad_advanced into
 * a tree and passes its root to bind. bind looks up the twelve buttons by ID and throws a
 * NullPointerException naming the first one it cannot find. The pad container is not looked up:
 * bind casts the root view to CalculatorPadLayout, so padAdvanced and the private rootView are the
 * same object.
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

public final class PadAdvancedBinding implements ViewBinding {
  @NonNull
  private final CalculatorPadLayout rootView;

  @NonNull
  public final Button constE;

  @NonNull
  public final Button constPi;

  @NonNull
  public final Button funCos;

  @NonNull
  public final Button funLn;

  @NonNull
  public final Button funLog;

  @NonNull
  public final Button funSin;

  @NonNull
  public final Button funTan;

  @NonNull
  public final Button lparen;

  @NonNull
  public final Button opFact;

  @NonNull
  public final Button opPow;

  @NonNull
  public final Button opSqrt;

  /**
   * The same reference as rootView, exposed publicly under the layout's own name.
   */
  @NonNull
  public final CalculatorPadLayout padAdvanced;

  @NonNull
  public final Button rparen;

  private PadAdvancedBinding(@NonNull CalculatorPadLayout rootView, @NonNull Button constE,
      @NonNull Button constPi, @NonNull Button funCos, @NonNull Button funLn,
      @NonNull Button funLog, @NonNull Button funSin, @NonNull Button funTan, @NonNull Button lparen,
      @NonNull Button opFact, @NonNull Button opPow, @NonNull Button opSqrt,
      @NonNull CalculatorPadLayout padAdvanced, @NonNull Button rparen) {
    this.rootView = rootView;
    this.constE = constE;
    this.constPi = constPi;
    this.funCos = funCos;
    this.funLn = funLn;
    this.funLog = funLog;
    this.funSin = funSin;
    this.funTan = funTan;
    this.lparen = lparen;
    this.opFact = opFact;
    this.opPow = opPow;
    this.opSqrt = opSqrt;
    this.padAdvanced = padAdvanced;
    this.rparen = rparen;
  }

  @Override
  @NonNull
  public CalculatorPadLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadAdvancedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so it returns the CalculatorPadLayout root rather than the
   * parent; attaching is done by hand below, which requires a non-null parent when attachToParent
   * is true.
   */
  @NonNull
  public static PadAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pad_advanced, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a CalculatorPadLayout, and the twelve button IDs must sit beneath it;
   * otherwise this fails with ClassCastException or NullPointerException respectively.
   */
  @NonNull
  public static PadAdvancedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id takes each ID just before its lookup, so a break leaves id at the first missing button.
    // For example, if every button through op_sqrt is found but rparen is not, the message names
    // rparen.
    missingId: {
      id = R.id.const_e;
      Button constE = ViewBindings.findChildViewById(rootView, id);
      if (constE == null) {
        break missingId;
      }

      id = R.id.const_pi;
      Button constPi = ViewBindings.findChildViewById(rootView, id);
      if (constPi == null) {
        break missingId;
      }

      id = R.id.fun_cos;
      Button funCos = ViewBindings.findChildViewById(rootView, id);
      if (funCos == null) {
        break missingId;
      }

      id = R.id.fun_ln;
      Button funLn = ViewBindings.findChildViewById(rootView, id);
      if (funLn == null) {
        break missingId;
      }

      id = R.id.fun_log;
      Button funLog = ViewBindings.findChildViewById(rootView, id);
      if (funLog == null) {
        break missingId;
      }

      id = R.id.fun_sin;
      Button funSin = ViewBindings.findChildViewById(rootView, id);
      if (funSin == null) {
        break missingId;
      }

      id = R.id.fun_tan;
      Button funTan = ViewBindings.findChildViewById(rootView, id);
      if (funTan == null) {
        break missingId;
      }

      id = R.id.lparen;
      Button lparen = ViewBindings.findChildViewById(rootView, id);
      if (lparen == null) {
        break missingId;
      }

      id = R.id.op_fact;
      Button opFact = ViewBindings.findChildViewById(rootView, id);
      if (opFact == null) {
        break missingId;
      }

      id = R.id.op_pow;
      Button opPow = ViewBindings.findChildViewById(rootView, id);
      if (opPow == null) {
        break missingId;
      }

      id = R.id.op_sqrt;
      Button opSqrt = ViewBindings.findChildViewById(rootView, id);
      if (opSqrt == null) {
        break missingId;
      }

      // The pad is taken to be the root itself, so it is cast rather than searched for and is
      // never reported as missing. Because this cast comes before the rparen lookup, a root of the
      // wrong type throws ClassCastException even when rparen is also absent.
      CalculatorPadLayout padAdvanced = (CalculatorPadLayout) rootView;

      id = R.id.rparen;
      Button rparen = ViewBindings.findChildViewById(rootView, id);
      if (rparen == null) {
        break missingId;
      }

      // padAdvanced and the first argument refer to the same view, so both fields point at one
      // object.
      return new PadAdvancedBinding((CalculatorPadLayout) rootView, constE, constPi, funCos, funLn,
          funLog, funSin, funTan, lparen, opFact, opPow, opSqrt, padAdvanced, rparen);
    }
    // Converts the ID to its resource name so the message identifies the missing button rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
