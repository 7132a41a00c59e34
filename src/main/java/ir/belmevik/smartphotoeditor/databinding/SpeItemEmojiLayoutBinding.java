/*
 * Binds one emoji list item: a LinearLayout root holding a text view found by id. inflate creates
 * the item, optionally adds it to a parent, and hands it to bind, which throws a
 * NullPointerException naming the id when the text view is missing.
 */
package ir.belmevik.smartphotoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.belmevik.smartphotoeditor.R;

public final class SpeItemEmojiLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView speTxtEmoji;

  private SpeItemEmojiLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView speTxtEmoji) {
    this.rootView = rootView;
    this.speTxtEmoji = speTxtEmoji;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeItemEmojiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeItemEmojiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching applies the root's XML layout parameters for that
    // parent type, while leaving the add to the caller or to the branch below.
    View root = inflater.inflate(R.layout.spe_item_emoji_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeItemEmojiLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.spe_txtEmoji;
      AppCompatTextView speTxtEmoji = ViewBindings.findChildViewById(rootView, id);
      if (speTxtEmoji == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the lookup
      // succeeded.
      return new SpeItemEmojiLayoutBinding((LinearLayout) rootView, speTxtEmoji);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
