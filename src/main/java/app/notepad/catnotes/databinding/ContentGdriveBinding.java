/*
 * Declares typed fields for the views of the content_gdrive layout, twenty-two in all, including a
 * SignInButton, several MaterialButtons, a SwitchCompat and TextViews. Unlike a plain view
 * binding, the class is abstract and extends ViewDataBinding, so it never looks views up itself.
 * Its constructor receives every view already resolved and passes the root and local field count
 * to the superclass. Every static inflate and bind overload delegates to ViewDataBinding helpers
 * keyed by R.layout.content_gdrive. The overloads without a component argument fill it in from
 * DataBindingUtil.getDefaultComponent().
 */
package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.notepad.catnotes.R;

import com.google.android.gms.common.SignInButton;
import com.google.android.material.button.MaterialButton;

/**
 * Abstract: the inflate and bind helpers below return a concrete subclass that the data binding
 * runtime picks for the layout id.
 */
public abstract class ContentGdriveBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat btnUpdatedb;

  @NonNull
  public final MaterialButton buttonClearEverything;

  @NonNull
  public final MaterialButton buttonGetData;

  @NonNull
  public final MaterialButton buttonSendData;

  @NonNull
  public final MaterialButton buttonUpdateDb;

  @NonNull
  public final RelativeLayout fifth;

  @NonNull
  public final LinearLayout first;

  @NonNull
  public final LinearLayout fourth;

  @NonNull
  public final ImageView googleIcon;

  @NonNull
  public final MaterialButton helpButton;

  @NonNull
  public final LinearLayout linearlayoutinfotext;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final LinearLayout second;

  @NonNull
  public final SignInButton signInButton;

  @NonNull
  public final LinearLayout signOutAndDisconnect;

  @NonNull
  public final MaterialButton signOutButton;

  @NonNull
  public final TextView status;

  @NonNull
  public final LinearLayout third;

  @NonNull
  public final LinearLayout thirdone;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvUpdatedbSummary;

  @NonNull
  public final TextView tvUpdatedbTitle;

  /**
   * Protected so only subclasses can construct it; _bindingComponent, _root and _localFieldCount
   * go straight to ViewDataBinding, and each view argument is stored as given.
   */
  protected ContentGdriveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat btnUpdatedb, MaterialButton buttonClearEverything, MaterialButton buttonGetData,
      MaterialButton buttonSendData, MaterialButton buttonUpdateDb, RelativeLayout fifth,
      LinearLayout first, LinearLayout fourth, ImageView googleIcon, MaterialButton helpButton,
      LinearLayout linearlayoutinfotext, RelativeLayout mainLayout, LinearLayout second,
      SignInButton signInButton, LinearLayout signOutAndDisconnect, MaterialButton signOutButton,
      TextView status, LinearLayout third, LinearLayout thirdone, TextView titleText,
      TextView tvUpdatedbSummary, TextView tvUpdatedbTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpdatedb = btnUpdatedb;
    this.buttonClearEverything = buttonClearEverything;
    this.buttonGetData = buttonGetData;
    this.buttonSendData = buttonSendData;
    this.buttonUpdateDb = buttonUpdateDb;
    this.fifth = fifth;
    this.first = first;
    this.fourth = fourth;
    this.googleIcon = googleIcon;
    this.helpButton = helpButton;
    this.linearlayoutinfotext = linearlayoutinfotext;
    this.mainLayout = mainLayout;
    this.second = second;
    this.signInButton = signInButton;
    this.signOutAndDisconnect = signOutAndDisconnect;
    this.signOutButton = signOutButton;
    this.status = status;
    this.third = third;
    this.thirdone = thirdone;
    this.titleText = titleText;
    this.tvUpdatedbSummary = tvUpdatedbSummary;
    this.tvUpdatedbTitle = tvUpdatedbTitle;
  }

  @NonNull
  public static ContentGdriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component through DataBindingUtil, so callers without a custom
    // component can use this overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.content_gdrive, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ContentGdriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed on unchanged, with the layout id fixed to content_gdrive, so
    // attaching is left to the inflater rather than to a manual addView.
    return ViewDataBinding.<ContentGdriveBinding>inflateInternal(inflater, R.layout.content_gdrive, root, attachToRoot, component);
  }

  @NonNull
  public static ContentGdriveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.content_gdrive, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ContentGdriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result is never attached and gets no parent-derived
    // layout params.
    return ViewDataBinding.<ContentGdriveBinding>inflateInternal(inflater, R.layout.content_gdrive, null, false, component);
  }

  /**
   * Binds an already inflated content_gdrive view using the default component.
   */
  public static ContentGdriveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   *  type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ContentGdriveBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with the layout id and casts the result, so the view
    // must have been inflated from content_gdrive for the cast to hold.
    return (ContentGdriveBinding)bind(component, view, R.layout.content_gdrive);
  }
}
