/*
 * Binds the pad_numeric layout: twelve Buttons, the ten digits plus dec_point and eq, along with
 * the pad container. inflate builds the tree from R.layout.pad_numeric and passes its root to
 * bind. bind finds each button by ID beneath the root and throws a NullPointerException naming the
 * first ID that is absent. The container is the root itself, cast to CalculatorNumericPadLayout,
 * so padNumeric and rootView are one object.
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

import app.notepad.calculator3.CalculatorNumericPadLayout;
import app.notepad.catnotes.R;

public final class PadNumericBinding implements ViewBinding {
  @NonNull
  private final CalculatorNumericPadLayout rootView;

  @NonNull
  public final Button decPoint;

  @NonNull
  public final Button digit0;

  @NonNull
  public final Button digit1;

  @NonNull
  public final Button digit2;

  @NonNull
  public final Button digit3;

  @NonNull
  public final Button digit4;

  @NonNull
  public final Button digit5;

  @NonNull
  public final Button digit6;

  @NonNull
  public final Button digit7;

  @NonNull
  public final Button digit8;

  @NonNull
  public final Button digit9;

  @NonNull
  public final Button eq;

  /**
   * Holds the same reference as rootView; bind obtains it by casting the root, not by an ID
   * lookup.
   */
  @NonNull
  public final CalculatorNumericPadLayout padNumeric;

  private PadNumericBinding(@NonNull CalculatorNumericPadLayout rootView,
      @NonNull Button decPoint, @NonNull Button digit0, @NonNull Button digit1,
      @NonNull Button digit2, @NonNull Button digit3, @NonNull Button digit4,
      @NonNull Button digit5, @NonNull Button digit6, @NonNull Button digit7, @NonNull Button digit8,
      @NonNull Button digit9, @NonNull Button eq, @NonNull CalculatorNumericPadLayout padNumeric) {
    this.rootView = rootView;
    this.decPoint = decPoint;
    this.digit0 = digit0;
    this.digit1 = digit1;
    this.digit2 = digit2;
    this.digit3 = digit3;
    this.digit4 = digit4;
    this.digit5 = digit5;
    this.digit6 = digit6;
    this.digit7 = digit7;
    this.digit8 = digit8;
    this.digit9 = digit9;
    this.eq = eq;
    this.padNumeric = padNumeric;
  }

  @Override
  @NonNull
  public CalculatorNumericPadLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadNumericBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so the returned view is the pad root that bind casts;
   * adding it to the parent happens afterwards, only when attachToParent is true, and then needs a
   * non-null parent.
   */
  @NonNull
  public static PadNumericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pad_numeric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a CalculatorNumericPadLayout, and all twelve button IDs must be found beneath
   * it; otherwise this fails with ClassCastException or NullPointerException respectively.
   */
  @NonNull
  public static PadNumericBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before searching, so when a lookup returns null and breaks out, id
    // still holds that failing ID. For example, if dec_point through digit_4 are found but digit_5
    // is missing, the message names digit_5 and digit_6 onward are never looked up.
    missingId: {
      id = R.id.dec_point;
      // findChildViewById searches only beneath rootView, never rootView itself, and yields null
      // when no view has the ID.
      Button decPoint = ViewBindings.findChildViewById(rootView, id);
      if (decPoint == null) {
        break missingId;
      }

      id = R.id.digit_0;
      Button digit0 = ViewBindings.findChildViewById(rootView, id);
      if (digit0 == null) {
        break missingId;
      }

      id = R.id.digit_1;
      Button digit1 = ViewBindings.findChildViewById(rootView, id);
      if (digit1 == null) {
        break missingId;
      }

      id = R.id.digit_2;
      Button digit2 = ViewBindings.findChildViewById(rootView, id);
      if (digit2 == null) {
        break missingId;
      }

      id = R.id.digit_3;
      Button digit3 = ViewBindings.findChildViewById(rootView, id);
      if (digit3 == null) {
        break missingId;
      }

      id = R.id.digit_4;
      Button digit4 = ViewBindings.findChildViewById(rootView, id);
      if (digit4 == null) {
        break missingId;
      }

      id = R.id.digit_5;
      Button digit5 = ViewBindings.findChildViewById(rootView, id);
      if (digit5 == null) {
        break missingId;
      }

      id = R.id.digit_6;
      Button digit6 = ViewBindings.findChildViewById(rootView, id);
      if (digit6 == null) {
        break missingId;
      }

      id = R.id.digit_7;
      Button digit7 = ViewBindings.findChildViewById(rootView, id);
      if (digit7 == null) {
        break missingId;
      }

      id = R.id.digit_8;
      Button digit8 = ViewBindings.findChildViewById(rootView, id);
      if (digit8 == null) {
        break missingId;
      }

      id = R.id.digit_9;
      Button digit9 = ViewBindings.findChildViewById(rootView, id);
      if (digit9 == null) {
        break missingId;
      }

      id = R.id.eq;
      Button eq = ViewBindings.findChildViewById(rootView, id);
      if (eq == null) {
        break missingId;
      }

      // The pad is the root itself, so it is cast instead of looked up; by this point every button
      // has been found, so a wrong root type surfaces here as ClassCastException.
      CalculatorNumericPadLayout padNumeric = (CalculatorNumericPadLayout) rootView;

      // The first and last arguments are the same object, so rootView and padNumeric refer to one
      // view.
      return new PadNumericBinding((CalculatorNumericPadLayout) rootView, decPoint, digit0, digit1,
          digit2, digit3, digit4, digit5, digit6, digit7, digit8, digit9, eq, padNumeric);
    }
    // Converts the failing ID to its resource name so the exception identifies the view in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
