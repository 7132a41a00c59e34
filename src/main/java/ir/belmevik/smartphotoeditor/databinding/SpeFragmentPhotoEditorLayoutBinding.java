/*
 * Binds a layout whose root is itself a FragmentContainerView, so no child lookup is needed: bind
 * casts the root once and stores it both as the root and as speFragmentView.
 */
package ir.belmevik.smartphotoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import ir.belmevik.smartphotoeditor.R;

public final class SpeFragmentPhotoEditorLayoutBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final FragmentContainerView speFragmentView;

  private SpeFragmentPhotoEditorLayoutBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView speFragmentView) {
    this.rootView = rootView;
    this.speFragmentView = speFragmentView;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeFragmentPhotoEditorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeFragmentPhotoEditorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.spe_fragment_photo_editor_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeFragmentPhotoEditorLayoutBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the casts below silently, since casting null
    // succeeds.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FragmentContainerView.
    FragmentContainerView speFragmentView = (FragmentContainerView) rootView;

    return new SpeFragmentPhotoEditorLayoutBinding((FragmentContainerView) rootView,
        speFragmentView);
  }
}
