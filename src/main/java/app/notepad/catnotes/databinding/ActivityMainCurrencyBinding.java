/*
 * Binds seven views of one layout (an edit text, a button, two spinners, two text views and a
 * toolbar) into final fields that callers use instead of searching the tree. inflate creates the
 * tree under an optional parent and passes its root to bind. bind searches the ids in alphabetical
 * order of field name and stops at the first one not found, so a returned binding always holds all
 * seven views and has a LinearLayout root.
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

/**
 * Binding for activity_main_currency: amount, from and to currency, convert button, result and rates date.
 */
public final class ActivityMainCurrencyBinding implements ViewBinding {
  /**
   * Parent of every other field's view, since bind searched only beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText currencyAmount;

  @NonNull
  public final Button currencyConvert;

  @NonNull
  public final Spinner currencyFrom;

  @NonNull
  public final TextView currencyRatesDate;

  @NonNull
  public final TextView currencyResult;

  @NonNull
  public final Spinner currencyTo;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMainCurrencyBinding(@NonNull LinearLayout rootView,
      @NonNull EditText currencyAmount,
      @NonNull Button currencyConvert,
      @NonNull Spinner currencyFrom,
      @NonNull TextView currencyRatesDate,
      @NonNull TextView currencyResult,
      @NonNull Spinner currencyTo,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.currencyAmount = currencyAmount;
    this.currencyConvert = currencyConvert;
    this.currencyFrom = currencyFrom;
    this.currencyRatesDate = currencyRatesDate;
    this.currencyResult = currencyResult;
    this.currencyTo = currencyTo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes get no container to be resolved against
    // until it is attached elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainCurrencyBinding bind(@NonNull View rootView) {
    // Tracks the last id tried; the exception message is built from it, so the order of the
    // lookups below decides which id is reported when several are missing.
    int id;
    missingId: {
      id = R.id.currency_amount;
      EditText currencyAmount = ViewBindings.findChildViewById(rootView, id);
      if (currencyAmount == null) {
        break missingId;
      }

      id = R.id.currency_convert;
      Button currencyConvert = ViewBindings.findChildViewById(rootView, id);
      if (currencyConvert == null) {
        break missingId;
      }

      // If this view and currency_rates_date are both absent, the break here means only
      // currency_from appears in the message.
      id = R.id.currency_from;
      Spinner currencyFrom = ViewBindings.findChildViewById(rootView, id);
      if (currencyFrom == null) {
        break missingId;
      }

      id = R.id.currency_rates_date;
      TextView currencyRatesDate = ViewBindings.findChildViewById(rootView, id);
      if (currencyRatesDate == null) {
        break missingId;
      }

      id = R.id.currency_result;
      TextView currencyResult = ViewBindings.findChildViewById(rootView, id);
      if (currencyResult == null) {
        break missingId;
      }

      id = R.id.currency_to;
      Spinner currencyTo = ViewBindings.findChildViewById(rootView, id);
      if (currencyTo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout, even though
      // every child was found.
      return new ActivityMainCurrencyBinding((LinearLayout) rootView, currencyAmount, currencyConvert, currencyFrom, currencyRatesDate, currencyResult, currencyTo, toolbar);
    }
    // getResourceName can itself throw Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
