/*
 * Exposes the toolbar and button of a data-binding layout as final fields found once in the
 * constructor, and makes every binding callback a no-op, so no call on this binding ever changes a
 * view.
 */
package app.notepad.catnotes.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.notepad.catnotes.R;

import com.google.android.material.button.MaterialButton;

/**
 * Data binding for R.layout.activity_filedude (no variables), made by DataBindingUtil through
 * androidx.databinding.DataBinderMapperImpl.
 */
public final class ActivityFiledudeBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton getfiledude;

  @NonNull
  public final Toolbar toolbar;

  public ActivityFiledudeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 0 declares no observed local fields, which is why onFieldChange can always return false.
    super(bindingComponent, root, 0);
    getfiledude = root.findViewById(R.id.getfiledude);
    toolbar = root.findViewById(R.id.toolbar);
    // Failing here keeps both fields non-null for the binding's whole life.
    if (getfiledude == null || toolbar == null) {
      throw new NullPointerException("Missing required view in activity_filedude");
    }
    // Tags the root with this binding so the framework can return this same instance for that
    // view.
    setRootTag(root);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }
}
