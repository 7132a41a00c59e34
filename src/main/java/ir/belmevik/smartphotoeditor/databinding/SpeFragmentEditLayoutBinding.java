/*
 * Binds the main edit screen layout, whose ConstraintLayout root holds fourteen required views: a
 * photo editor view, a pinch-zoom group, brush, crop, emoji and insert-text buttons, a brush undo
 * button, three color pickers, a text input container, an edit field, a helper text and a loading
 * indicator. inflate creates the layout and passes it to bind, which looks each view up by id in a
 * fixed order and builds the binding only when all are found. The first missing id is reported by
 * its resource name in a NullPointerException.
 */
package ir.belmevik.smartphotoeditor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.belmevik.smartphotoeditor.BrushButton;
import ir.belmevik.smartphotoeditor.EmojiButton;
import ir.belmevik.smartphotoeditor.HorizontaSlideColorPicker;
import ir.belmevik.smartphotoeditor.PinchZoomViewGroup;
import ir.belmevik.smartphotoeditor.R;
import ir.belmevik.smartphotoeditor.TextButton;
import ir.belmevik.smartphotoeditor.VerticalSlideColorPicker;
import ir.belmevik.smartphotoeditor.photoeditor.PhotoEditorView;

public final class SpeFragmentEditLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares its type with spePhotoEditorTextColorSelector, so only the id lookup in bind keeps the
   * two from being swapped.
   */
  @NonNull
  public final VerticalSlideColorPicker spePhotoEditorBrushColorSelector;

  /**
   * A plain image button, whereas the brush, emoji and text buttons below use the app's own view
   * classes.
   */
  @NonNull
  public final AppCompatImageButton spePhotoEditorBrushUndo;

  @NonNull
  public final BrushButton spePhotoEditorBtnBrush;

  @NonNull
  public final AppCompatImageButton spePhotoEditorBtnCrop;

  @NonNull
  public final EmojiButton spePhotoEditorBtnEmoji;

  @NonNull
  public final TextButton spePhotoEditorBtnInsertText;

  @NonNull
  public final AppCompatEditText spePhotoEditorEdtInputText;

  @NonNull
  public final ProgressBar spePhotoEditorLoading;

  /**
   * The only horizontal picker; its type differs from the two vertical pickers, so it cannot be
   * assigned to either of their fields.
   */
  @NonNull
  public final HorizontaSlideColorPicker spePhotoEditorTextBackgroundColorSelector;

  @NonNull
  public final VerticalSlideColorPicker spePhotoEditorTextColorSelector;

  @NonNull
  public final FrameLayout spePhotoEditorTextInputContainer;

  @NonNull
  public final AppCompatTextView spePhotoEditorTxtInputTextHelper;

  /**
   * Like every field here it is found anywhere beneath the root, so moving it deeper in the layout
   * does not break binding as long as its id and type stay the same.
   */
  @NonNull
  public final PhotoEditorView spePhotoEditorView;

  @NonNull
  public final PinchZoomViewGroup speZoomLayout;

  /**
   * Private, so instances come only from bind, where each argument has already been checked as
   * non-null.
   */
  private SpeFragmentEditLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull VerticalSlideColorPicker spePhotoEditorBrushColorSelector,
      @NonNull AppCompatImageButton spePhotoEditorBrushUndo,
      @NonNull BrushButton spePhotoEditorBtnBrush, @NonNull AppCompatImageButton spePhotoEditorBtnCrop,
      @NonNull EmojiButton spePhotoEditorBtnEmoji, @NonNull TextButton spePhotoEditorBtnInsertText,
      @NonNull AppCompatEditText spePhotoEditorEdtInputText,
      @NonNull ProgressBar spePhotoEditorLoading,
      @NonNull HorizontaSlideColorPicker spePhotoEditorTextBackgroundColorSelector,
      @NonNull VerticalSlideColorPicker spePhotoEditorTextColorSelector,
      @NonNull FrameLayout spePhotoEditorTextInputContainer,
      @NonNull AppCompatTextView spePhotoEditorTxtInputTextHelper,
      @NonNull PhotoEditorView spePhotoEditorView, @NonNull PinchZoomViewGroup speZoomLayout) {
    this.rootView = rootView;
    this.spePhotoEditorBrushColorSelector = spePhotoEditorBrushColorSelector;
    this.spePhotoEditorBrushUndo = spePhotoEditorBrushUndo;
    this.spePhotoEditorBtnBrush = spePhotoEditorBtnBrush;
    this.spePhotoEditorBtnCrop = spePhotoEditorBtnCrop;
    this.spePhotoEditorBtnEmoji = spePhotoEditorBtnEmoji;
    this.spePhotoEditorBtnInsertText = spePhotoEditorBtnInsertText;
    this.spePhotoEditorEdtInputText = spePhotoEditorEdtInputText;
    this.spePhotoEditorLoading = spePhotoEditorLoading;
    this.spePhotoEditorTextBackgroundColorSelector = spePhotoEditorTextBackgroundColorSelector;
    this.spePhotoEditorTextColorSelector = spePhotoEditorTextColorSelector;
    this.spePhotoEditorTextInputContainer = spePhotoEditorTextInputContainer;
    this.spePhotoEditorTxtInputTextHelper = spePhotoEditorTxtInputTextHelper;
    this.spePhotoEditorView = spePhotoEditorView;
    this.speZoomLayout = speZoomLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeFragmentEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the XML layout parameters of the root are not applied
    // until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeFragmentEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException from addView after
    // inflation.
    View root = inflater.inflate(R.layout.spe_fragment_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root itself must be a ConstraintLayout, or the cast in the final constructor call throws
   * ClassCastException after all lookups succeed.
   */
  @NonNull
  public static SpeFragmentEditLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still
    // holding the id that failed. For example, if the crop button is missing, the four earlier
    // lookups succeed and the message names the btnCrop id.
    missingId: {
      id = R.id.spe_photo_editor_brushColorSelector;
      // findChildViewById is generic, so the cast to VerticalSlideColorPicker happens on
      // assignment and a wrongly typed view throws ClassCastException rather than returning null.
      VerticalSlideColorPicker spePhotoEditorBrushColorSelector = ViewBindings.findChildViewById(rootView, id);
      if (spePhotoEditorBrushColorSelector == null) {
        break missingId;
      }

      id = R.id.spe_photo_editor_brushUndo;
      AppCompatImageButton spePhotoEditorBrushUndo = ViewBindings.findChildViewById(rootView, id);
      if (spePhotoEditorBrushUndo == null) {
        break missingId;
      }

      id = R.id.spe_photo_editor_btnBrush;
      BrushButton spePhotoEditorBtnBrush = ViewBindings.findChildViewById(rootView, id);
      if (spePhotoEditorBtnBrush == null) {
        break missingId;
      }

      id = R.id.spe_photo_editor_btnCrop;
      AppCompatImageButton spePhotoEditorBtnCrop = ViewBindings.findChildViewById(rootView, id);
      if (spePhotoEditorBtnCrop == null) {
        break missingId;
      }

      id = R.id.spe_photo_editor_btnEmoji;
      EmojiButton spePhotoEditorBtnEmoji = ViewBindings.findChildViewById(rootView, id);
      if (spePhotoEditorBtnEmoji == null) {
        break missingId;
      }

      id = R.id.spe_photo_editor_btnInsertText;
      TextButton spePhotoEditorBtnInsertText = ViewBindings.findChildViewById(rootView, id);
      if (spePhotoEditorBtnInsertText == null) {
        break missingId;
      }

      id = R.id.spe_photo_editor_edtInputText;
      AppCompatEditText spePhotoEditorEdtInputText = ViewBindings.findChildViewById(rootView, id);
      if (spePhotoEditorEdtInputText == null) {
        break missingId;
      }

      id = R.id.spe_photo_editor_loading;
      ProgressBar spePhotoEditorLoading = ViewBindings.findChildViewById(rootView, id);
      if (spePhotoEditorLoading == null) {
        break missingId;
      }

      id = R.id.spe_photo_editor_textBackgroundColorSelector;
      HorizontaSlideColorPicker spePhotoEditorTextBackgroundColorSelector = ViewBindings.findChildViewById(rootView, id);
      if (spePhotoEditorTextBackgroundColorSelector == null) {
        break missingId;
      }

      id = R.id.spe_photo_editor_textColorSelector;
      VerticalSlideColorPicker spePhotoEditorTextColorSelector = ViewBindings.findChildViewById(rootView, id);
      if (spePhotoEditorTextColorSelector == null) {
        break missingId;
      }

      id = R.id.spe_photo_editor_textInputContainer;
      FrameLayout spePhotoEditorTextInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (spePhotoEditorTextInputContainer == null) {
        break missingId;
      }

      id = R.id.spe_photo_editor_txtInputTextHelper;
      AppCompatTextView spePhotoEditorTxtInputTextHelper = ViewBindings.findChildViewById(rootView, id);
      if (spePhotoEditorTxtInputTextHelper == null) {
        break missingId;
      }

      id = R.id.spe_photo_editor_view;
      PhotoEditorView spePhotoEditorView = ViewBindings.findChildViewById(rootView, id);
      if (spePhotoEditorView == null) {
        break missingId;
      }

      // Last lookup; a missing zoom group is reported only after all thirteen earlier views were
      // found.
      id = R.id.spe_zoom_layout;
      PinchZoomViewGroup speZoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (speZoomLayout == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; the two
      // VerticalSlideColorPicker arguments and the two AppCompatImageButton arguments could be
      // swapped without a compile error.
      return new SpeFragmentEditLayoutBinding((ConstraintLayout) rootView,
          spePhotoEditorBrushColorSelector, spePhotoEditorBrushUndo, spePhotoEditorBtnBrush,
          spePhotoEditorBtnCrop, spePhotoEditorBtnEmoji, spePhotoEditorBtnInsertText,
          spePhotoEditorEdtInputText, spePhotoEditorLoading, spePhotoEditorTextBackgroundColorSelector,
          spePhotoEditorTextColorSelector, spePhotoEditorTextInputContainer,
          spePhotoEditorTxtInputTextHelper, spePhotoEditorView, speZoomLayout);
    }
    // Reached only through a break; getResourceName gives the package-qualified name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
