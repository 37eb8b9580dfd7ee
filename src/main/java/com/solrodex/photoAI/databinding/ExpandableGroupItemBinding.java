/*
 * Binds the arrow ImageView and the title TextView of expandable_group_item under a LinearLayout
 * root. Only the three-argument inflate exists, and it always ends in bind, which checks arrow
 * first and then listTitle, throwing on the first one absent.
 */
package com.solrodex.photoAI.databinding;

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

import com.solrodex.photoAI.R;

/**
 * One FAQ question row: the question text and its arrow.
 */
public final class ExpandableGroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView listTitle;

  private ExpandableGroupItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView listTitle) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.listTitle = listTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets this layout's own root; a parent still supplies layout
    // parameters, and attaching needs it to be non-null.
    View root = inflater.inflate(R.layout.expandable_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableGroupItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup; if both views are missing, arrow is reported because it is
    // checked first.
    missingId: {
      id = R.id.arrow;
      // Only descendants of the root are searched, and a view of the wrong class throws
      // ClassCastException at the assignment.
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }
      id = R.id.listTitle;
      TextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }
      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ExpandableGroupItemBinding((LinearLayout) rootView, arrow, listTitle);
    }
    // Reached only by break; getResourceName gives the package-qualified name of the failed ID.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
