/*
 * Binds a text button layout that is inflated into a caller's parent group, which then serves as
 * the binding root. bind finds a background view and an icon beneath it and throws, naming the id,
 * if either is absent.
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

public final class SpeTextButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View speBtnTextBackground;

  @NonNull
  public final AppCompatImageView speBtnTextIcon;

  private SpeTextButtonLayoutBinding(@NonNull View rootView, @NonNull View speBtnTextBackground,
      @NonNull AppCompatImageView speBtnTextIcon) {
    this.rootView = rootView;
    this.speBtnTextBackground = speBtnTextBackground;
    this.speBtnTextIcon = speBtnTextIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeTextButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the parent is both the inflation target and the root passed to
    // bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this inflate overload attaches the views to it and returns the
    // parent, so the return value is not needed.
    inflater.inflate(R.layout.spe_text_button_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static SpeTextButtonLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The background is checked first, so if both views are missing the message names the
      // background id.
      id = R.id.spe_btnText_background;
      View speBtnTextBackground = ViewBindings.findChildViewById(rootView, id);
      if (speBtnTextBackground == null) {
        break missingId;
      }

      id = R.id.spe_btnText_icon;
      AppCompatImageView speBtnTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (speBtnTextIcon == null) {
        break missingId;
      }

      return new SpeTextButtonLayoutBinding(rootView, speBtnTextBackground, speBtnTextIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
