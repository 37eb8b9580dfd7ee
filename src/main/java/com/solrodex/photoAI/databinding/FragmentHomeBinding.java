/*
 * Holds nine views of fragment_home under a LinearLayout root: two RecyclerViews, a CardView, an
 * ImageView, four TextViews and an inner LinearLayout. Both inflate overloads end in bind, which
 * fetches all nine views first and then rejects the whole set in a single check if any is missing.
 * The fields are public and final, so the binding reflects the tree as it was at bind time.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solrodex.photoAI.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Public as well as returned by getRoot; both give the same LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView filterRecycleview;

  @NonNull
  public final TextView lastChanceTxt;

  /**
   * Found with View.findViewById, which also matches the root itself; if the root carries this ID,
   * this field is the same object as rootView.
   */
  @NonNull
  public final LinearLayout mainBackground;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final CardView offerCard;

  @NonNull
  public final ImageView offerLayout;

  @NonNull
  public final TextView offerText;

  @NonNull
  public final RecyclerView recycleview;

  @NonNull
  public final TextView timeCountText;

  private FragmentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView filterRecycleview, @NonNull TextView lastChanceTxt,
      @NonNull LinearLayout mainBackground, @NonNull TextView monthText,
      @NonNull CardView offerCard, @NonNull ImageView offerLayout, @NonNull TextView offerText,
      @NonNull RecyclerView recycleview, @NonNull TextView timeCountText) {
    // Plain assignment; the constructor is private and bind, its only caller, has already rejected
    // missing views.
    this.rootView = rootView;
    this.filterRecycleview = filterRecycleview;
    this.lastChanceTxt = lastChanceTxt;
    this.mainBackground = mainBackground;
    this.monthText = monthText;
    this.offerCard = offerCard;
    this.offerLayout = offerLayout;
    this.offerText = offerText;
    this.recycleview = recycleview;
    this.timeCountText = timeCountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind gets the layout's own root; attaching afterwards
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // These lookups use findViewById directly, which searches the root and all of its descendants,
    // unlike the child-only search in other bindings.
    RecyclerView filterRecycleview = rootView.findViewById(R.id.filterRecycleview);
    TextView lastChanceTxt = rootView.findViewById(R.id.lastChanceTxt);
    LinearLayout mainBackground = rootView.findViewById(R.id.mainBackground);
    TextView monthText = rootView.findViewById(R.id.monthText);
    CardView offerCard = rootView.findViewById(R.id.offerCard);
    ImageView offerLayout = rootView.findViewById(R.id.offerLayout);
    TextView offerText = rootView.findViewById(R.id.offerText);
    RecyclerView recycleview = rootView.findViewById(R.id.recycleview);
    TextView timeCountText = rootView.findViewById(R.id.timeCountText);
    // Any null among the nine fails the check; the message names the layout rather than the ID, so
    // finding the absent view means checking each lookup above.
    if (filterRecycleview == null || lastChanceTxt == null || mainBackground == null || monthText == null
        || offerCard == null || offerLayout == null || offerText == null || recycleview == null
        || timeCountText == null) {
      throw new NullPointerException("Missing required view in fragment_home");
    }
    // The cast requires a LinearLayout root; any other type throws ClassCastException.
    return new FragmentHomeBinding((LinearLayout) rootView, filterRecycleview, lastChanceTxt,
        mainBackground, monthText, offerCard, offerLayout, offerText, recycleview, timeCountText);
  }
}
