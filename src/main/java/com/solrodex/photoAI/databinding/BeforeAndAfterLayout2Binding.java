/*
 * Gives typed access to four views of before_and_after_layout2 under a FrameLayout root: two
 * ImageViews, a plain View and a LinearLayout. inflate always delegates to bind, which fetches all
 * four first and only then checks them together.
 */
package com.solrodex.photoAI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrodex.photoAI.R;

/**
 * Binding of layout before_and_after_layout2.xml, the inside of BeforeAfterImageView.
 */
public final class BeforeAndAfterLayout2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView afterImage;

  @NonNull
  public final ImageView beforeImage;

  /**
   * Typed as plain View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout texts;

  private BeforeAndAfterLayout2Binding(@NonNull FrameLayout rootView, @NonNull ImageView afterImage,
      @NonNull ImageView beforeImage, @NonNull View divider, @NonNull LinearLayout texts) {
    this.rootView = rootView;
    this.afterImage = afterImage;
    this.beforeImage = beforeImage;
    this.divider = divider;
    this.texts = texts;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeforeAndAfterLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeforeAndAfterLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives this layout's root; attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.before_and_after_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeforeAndAfterLayout2Binding bind(@NonNull View rootView) {
    // View.findViewById also tests the root itself, unlike the child-only search in the other
    // bindings, so an ID on the root would be accepted.
    ImageView afterImage = rootView.findViewById(R.id.after_image);
    ImageView beforeImage = rootView.findViewById(R.id.before_image);
    View divider = rootView.findViewById(R.id.divider);
    LinearLayout texts = rootView.findViewById(R.id.texts);
    // All four are checked in one test, so the message names the layout but not which ID was
    // absent.
    if (afterImage == null || beforeImage == null || divider == null || texts == null) {
      throw new NullPointerException("Missing required view in before_and_after_layout2");
    }
    return new BeforeAndAfterLayout2Binding((FrameLayout) rootView, afterImage, beforeImage, divider, texts);
  }
}
