/*
 * Builds the data-binding object for the content_gdrive layout from a root view that has already
 * been inflated. The constructor looks up every child view by id and passes them to the
 * ContentGdriveBinding superclass, which keeps them as fields. The layout declares no variables
 * and no observed fields, so every later step of the binding lifecycle has nothing to do.
 */
package app.notepad.catnotes.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.notepad.catnotes.R;

/**
 * The concrete ContentGdriveBinding (no variables), made by DataBindingUtil through
 * androidx.databinding.DataBinderMapperImpl.
 */
public class ContentGdriveBindingImpl extends ContentGdriveBinding {

  public ContentGdriveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Views are passed by position, so their order must match the superclass constructor's
    // parameter order. The 0 is the count of observed local fields.
    super(bindingComponent, root, 0, root.findViewById(R.id.btn_updatedb),
        root.findViewById(R.id.button_clear_everything), root.findViewById(R.id.button_get_data),
        root.findViewById(R.id.button_send_data), root.findViewById(R.id.button_update_db),
        root.findViewById(R.id.fifth), root.findViewById(R.id.first), root.findViewById(R.id.fourth),
        root.findViewById(R.id.google_icon), root.findViewById(R.id.help_button),
        root.findViewById(R.id.linearlayoutinfotext), root.findViewById(R.id.main_layout),
        root.findViewById(R.id.second), root.findViewById(R.id.sign_in_button),
        root.findViewById(R.id.sign_out_and_disconnect), root.findViewById(R.id.sign_out_button),
        root.findViewById(R.id.status), root.findViewById(R.id.third), root.findViewById(R.id.thirdone),
        root.findViewById(R.id.title_text), root.findViewById(R.id.tv_updatedb_summary),
        root.findViewById(R.id.tv_updatedb_title));
    // Tags the root so that DataBindingUtil can find this binding again from the view.
    setRootTag(root);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable ids exist for this layout, so every setVariable call is rejected with false.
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
