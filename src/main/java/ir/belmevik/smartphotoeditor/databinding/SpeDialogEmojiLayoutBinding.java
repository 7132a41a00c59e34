/*
 * Binds the emoji dialog layout, whose root is a ConstraintLayout holding one RecyclerView. Either
 * inflate creates the layout and hands it to bind, which finds the list by id and fails with a
 * NullPointerException naming the id if it is absent.
 */
package ir.belmevik.smartphotoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.belmevik.smartphotoeditor.R;

public final class SpeDialogEmojiLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView speEmojiRecyclerView;

  private SpeDialogEmojiLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView speEmojiRecyclerView) {
    this.rootView = rootView;
    this.speEmojiRecyclerView = speEmojiRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeDialogEmojiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeDialogEmojiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets parent supply layout parameters, and attaching is
    // done separately, so attachToParent true with a null parent throws NullPointerException from
    // addView.
    View root = inflater.inflate(R.layout.spe_dialog_emoji_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeDialogEmojiLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.spe_emojiRecyclerView;
      RecyclerView speEmojiRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (speEmojiRecyclerView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is given a root that is not a
      // ConstraintLayout.
      return new SpeDialogEmojiLayoutBinding((ConstraintLayout) rootView, speEmojiRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
