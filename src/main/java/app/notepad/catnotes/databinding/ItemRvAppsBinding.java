package app.notepad.catnotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.notepad.catnotes.R;

/**
 * Binding for item_rv_apps; llApps and the root are the same LinearLayout because the llApps ID is
 * on the root.
 */
public final class ItemRvAppsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAppsIcon;

  @NonNull
  public final LinearLayout llApps;

  @NonNull
  public final TextView tvAppsDesc;

  @NonNull
  public final TextView tvAppsStatus;

  @NonNull
  public final TextView tvAppsTitle;

  private ItemRvAppsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAppsIcon,
      @NonNull LinearLayout llApps, @NonNull TextView tvAppsDesc, @NonNull TextView tvAppsStatus,
      @NonNull TextView tvAppsTitle) {
    this.rootView = rootView;
    this.ivAppsIcon = ivAppsIcon;
    this.llApps = llApps;
    this.tvAppsDesc = tvAppsDesc;
    this.tvAppsStatus = tvAppsStatus;
    this.tvAppsTitle = tvAppsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rv_apps, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvAppsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivAppsIcon;
      ImageView ivAppsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppsIcon == null) {
        break missingId;
      }

      // The root is reused for llApps instead of being looked up, so it is not part of the
      // missing-ID check; a different root type fails here with ClassCastException.
      LinearLayout llApps = (LinearLayout) rootView;

      id = R.id.tvAppsDesc;
      TextView tvAppsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAppsDesc == null) {
        break missingId;
      }

      id = R.id.tvAppsStatus;
      TextView tvAppsStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAppsStatus == null) {
        break missingId;
      }

      id = R.id.tvAppsTitle;
      TextView tvAppsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppsTitle == null) {
        break missingId;
      }

      return new ItemRvAppsBinding((LinearLayout) rootView, ivAppsIcon, llApps, tvAppsDesc,
          tvAppsStatus, tvAppsTitle);
    }
    // Only reached after a break, with id naming the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
