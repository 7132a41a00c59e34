/*
 * Binds the crop screen layout: a ConstraintLayout root with a cancel button, a done button and a
 * CropImageView. inflate builds the layout and optionally adds it to a parent, then bind looks up
 * the three children in turn. The first id it cannot find is reported by name in a
 * NullPointerException, so a returned binding has every field set.
 */
package ir.belmevik.smartphotoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.belmevik.smartphotoeditor.R;
import ir.belmevik.smartphotoeditor.cropper.CropImageView;

public final class SpeFragmentCropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton speBtnCancel;

  @NonNull
  public final AppCompatButton speBtnDone;

  @NonNull
  public final CropImageView speCropView;

  private SpeFragmentCropBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton speBtnCancel, @NonNull AppCompatButton speBtnDone,
      @NonNull CropImageView speCropView) {
    this.rootView = rootView;
    this.speBtnCancel = speBtnCancel;
    this.speBtnDone = speBtnDone;
    this.speCropView = speCropView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeFragmentCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters from XML are not applied until it
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeFragmentCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spe_fragment_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeFragmentCropBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order cancel, done, crop view, and id is updated before each so that
    // a break leaves it on the missing one.
    missingId: {
      id = R.id.spe_btnCancel;
      AppCompatButton speBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (speBtnCancel == null) {
        break missingId;
      }

      id = R.id.spe_btnDone;
      AppCompatButton speBtnDone = ViewBindings.findChildViewById(rootView, id);
      if (speBtnDone == null) {
        break missingId;
      }

      id = R.id.spe_cropView;
      // The generic lookup casts to CropImageView on assignment, so a view of another type under
      // this id raises ClassCastException here.
      CropImageView speCropView = ViewBindings.findChildViewById(rootView, id);
      if (speCropView == null) {
        break missingId;
      }

      return new SpeFragmentCropBinding((ConstraintLayout) rootView, speBtnCancel, speBtnDone,
          speCropView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
