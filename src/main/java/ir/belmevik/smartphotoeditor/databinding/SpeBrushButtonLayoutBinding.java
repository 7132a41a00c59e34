/*
 * Binds a button layout that is inflated straight into a caller's parent group: inflate adds the
 * layout's views to that parent, then bind finds a background view, a brush-size view and an icon
 * beneath it and keeps the parent as root. All three views are required, so a binding exists only
 * with every field set.
 */
package ir.belmevik.smartphotoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.belmevik.smartphotoeditor.R;

public final class SpeBrushButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View speBtnBrushBackground;

  @NonNull
  public final View speBtnBrushBrushSize;

  @NonNull
  public final AppCompatImageView speBtnBrushIcon;

  private SpeBrushButtonLayoutBinding(@NonNull View rootView,
      @NonNull View speBtnBrushBackground, @NonNull View speBtnBrushBrushSize,
      @NonNull AppCompatImageView speBtnBrushIcon) {
    this.rootView = rootView;
    this.speBtnBrushBackground = speBtnBrushBackground;
    this.speBtnBrushBrushSize = speBtnBrushBrushSize;
    this.speBtnBrushIcon = speBtnBrushIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent cannot be null because the views are attached to it and it becomes the root that
   * getRoot returns.
   */
  @NonNull
  public static SpeBrushButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.spe_brush_button_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static SpeBrushButtonLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that, after a break, it names the first missing view,
    // checked in the order background, brush size, icon.
    missingId: {
      id = R.id.spe_btnBrush_background;
      View speBtnBrushBackground = ViewBindings.findChildViewById(rootView, id);
      if (speBtnBrushBackground == null) {
        break missingId;
      }

      id = R.id.spe_btnBrush_brushSize;
      View speBtnBrushBrushSize = ViewBindings.findChildViewById(rootView, id);
      if (speBtnBrushBrushSize == null) {
        break missingId;
      }

      id = R.id.spe_btnBrush_icon;
      AppCompatImageView speBtnBrushIcon = ViewBindings.findChildViewById(rootView, id);
      if (speBtnBrushIcon == null) {
        break missingId;
      }

      return new SpeBrushButtonLayoutBinding(rootView, speBtnBrushBackground, speBtnBrushBrushSize,
          speBtnBrushIcon);
    }
    // Turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
