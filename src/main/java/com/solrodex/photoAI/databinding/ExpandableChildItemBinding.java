/*
 * Binds the single TextView of expandable_child_item under a LinearLayout root. Only the
 * three-argument inflate exists, so callers always state a parent, which may be null, and whether
 * to attach. inflate then hands the root to bind, which throws naming the resource of
 * expandedListItem if that TextView is absent.
 */
package com.solrodex.photoAI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrodex.photoAI.R;

/**
 * One FAQ answer row.
 */
public final class ExpandableChildItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView expandedListItem;

  private ExpandableChildItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView expandedListItem) {
    this.rootView = rootView;
    this.expandedListItem = expandedListItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is this layout's root; a given parent still
    // supplies its layout parameters, and attaching requires that parent to be non-null.
    View root = inflater.inflate(R.layout.expandable_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableChildItemBinding bind(@NonNull View rootView) {
    int id;
    // id holds the lookup's resource ID, so the message after the block can name it if the search
    // fails.
    missingId: {
      id = R.id.expandedListItem;
      // The search covers descendants only, so this ID on the root itself would not be found.
      TextView expandedListItem = ViewBindings.findChildViewById(rootView, id);
      if (expandedListItem == null) {
        break missingId;
      }
      // The cast requires a LinearLayout root; other types throw ClassCastException.
      return new ExpandableChildItemBinding((LinearLayout) rootView, expandedListItem);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
