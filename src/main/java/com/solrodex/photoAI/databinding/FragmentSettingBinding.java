/*
 * Gives typed access to 33 views of fragment_setting under a LinearLayout root: 13 ImageViews, 11
 * LinearLayouts, 7 TextViews and 2 CardViews. The views with the prefixes arrow, ic and txt share
 * the suffixes Help, More, Privacy, Rate, Share and Term, but the binding does not group them;
 * each is a separate field found by its own ID. Both inflate overloads end in bind, which resolves
 * the IDs one by one and throws on the first one absent. Fields are set once, so a re-inflated
 * tree needs a new binding.
 */
package com.solrodex.photoAI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.solrodex.photoAI.R;
import androidx.viewbinding.ViewBindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Public as well as returned by getRoot; both are the same LinearLayout, obtained in bind by
   * casting the root it was given.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The six arrow ImageViews are looked up first, in the order Help, More, Privacy, Rate, Share,
   * Term, so a missing arrow is reported before any other missing view.
   */
  @NonNull
  public final ImageView arrowHelp;

  @NonNull
  public final ImageView arrowMore;

  @NonNull
  public final ImageView arrowPrivacy;

  @NonNull
  public final ImageView arrowRate;

  @NonNull
  public final ImageView arrowShare;

  @NonNull
  public final ImageView arrowTerm;

  /**
   * A required ImageView like the others; removing it from the layout makes bind throw with its
   * name.
   */
  @NonNull
  public final ImageView btnAdBanner;

  /**
   * cardPrivacy and cardRate are the only CardViews; the views with these IDs must be of that
   * class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CardView cardPrivacy;

  @NonNull
  public final CardView cardRate;

  /**
   * The six ic ImageViews follow the same suffix order as the arrows; each is a separate lookup,
   * so a missing icon fails bind even when its row is present.
   */
  @NonNull
  public final ImageView icHelp;

  @NonNull
  public final ImageView icMore;

  @NonNull
  public final ImageView icPrivacy;

  @NonNull
  public final ImageView icRate;

  @NonNull
  public final ImageView icShare;

  @NonNull
  public final ImageView icTerm;

  /**
   * line01 to line04 are four LinearLayouts that this class uses for nothing but storage; all four
   * are still required by bind.
   */
  @NonNull
  public final LinearLayout line01;

  @NonNull
  public final LinearLayout line02;

  @NonNull
  public final LinearLayout line03;

  @NonNull
  public final LinearLayout line04;

  /**
   * The six ll LinearLayouts use their own suffixes, MoreApp, PP, ShareApp and Terms among them,
   * which differ from the arrow, ic and txt suffixes.
   */
  @NonNull
  public final LinearLayout llHelp;

  @NonNull
  public final LinearLayout llMoreApp;

  @NonNull
  public final LinearLayout llPP;

  public final LinearLayout llRate;

  @NonNull
  public final LinearLayout llShareApp;

  @NonNull
  public final LinearLayout llTerms;

  /**
   * Found with findChildViewById, which searches below the root only, so this must be a descendant
   * and is never the same object as rootView.
   */
  @NonNull
  public final LinearLayout mainBackground;

  /**
   * The seven TextViews include txtSetting, which has no matching arrow, ic or ll view.
   */
  @NonNull
  public final TextView txtHelp;

  @NonNull
  public final TextView txtMore;

  @NonNull
  public final TextView txtPrivacy;

  @NonNull
  public final TextView txtRate;

  @NonNull
  public final TextView txtSetting;

  @NonNull
  public final TextView txtShare;

  @NonNull
  public final TextView txtTerm;

  private FragmentSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowHelp,
      @NonNull ImageView arrowMore, @NonNull ImageView arrowPrivacy, @NonNull ImageView arrowRate,
      @NonNull ImageView arrowShare, @NonNull ImageView arrowTerm, @NonNull ImageView btnAdBanner,
      @NonNull CardView cardPrivacy, @NonNull CardView cardRate, @NonNull ImageView icHelp,
      @NonNull ImageView icMore, @NonNull ImageView icPrivacy, @NonNull ImageView icRate,
      @NonNull ImageView icShare, @NonNull ImageView icTerm, @NonNull LinearLayout line01,
      @NonNull LinearLayout line02, @NonNull LinearLayout line03, @NonNull LinearLayout line04,
      @NonNull LinearLayout llHelp, @NonNull LinearLayout llMoreApp, @NonNull LinearLayout llPP,
      @NonNull LinearLayout llRate, @NonNull LinearLayout llShareApp, @NonNull LinearLayout llTerms,
      @NonNull LinearLayout mainBackground, @NonNull TextView txtHelp, @NonNull TextView txtMore,
      @NonNull TextView txtPrivacy, @NonNull TextView txtRate, @NonNull TextView txtSetting,
      @NonNull TextView txtShare, @NonNull TextView txtTerm) {
    // Plain assignment; the constructor is private and is called only from bind, after all 33
    // views have been found.
    this.rootView = rootView;
    this.arrowHelp = arrowHelp;
    this.arrowMore = arrowMore;
    this.arrowPrivacy = arrowPrivacy;
    this.arrowRate = arrowRate;
    this.arrowShare = arrowShare;
    this.arrowTerm = arrowTerm;
    this.btnAdBanner = btnAdBanner;
    this.cardPrivacy = cardPrivacy;
    this.cardRate = cardRate;
    this.icHelp = icHelp;
    this.icMore = icMore;
    this.icPrivacy = icPrivacy;
    this.icRate = icRate;
    this.icShare = icShare;
    this.icTerm = icTerm;
    this.line01 = line01;
    this.line02 = line02;
    this.line03 = line03;
    this.line04 = line04;
    this.llHelp = llHelp;
    this.llMoreApp = llMoreApp;
    this.llPP = llPP;
    this.llRate = llRate;
    this.llShareApp = llShareApp;
    this.llTerms = llTerms;
    this.mainBackground = mainBackground;
    this.txtHelp = txtHelp;
    this.txtMore = txtMore;
    this.txtPrivacy = txtPrivacy;
    this.txtRate = txtRate;
    this.txtSetting = txtSetting;
    this.txtShare = txtShare;
    this.txtTerm = txtTerm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is this layout's own root; when attachToParent is
    // set the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break leaves id at the first missing view; e.g.
    // if both icRate and txtRate are absent, icRate is reported because its lookup comes first.
    missingId: {
      id = R.id.arrowHelp;
      // The search covers the root's descendants only; a found view of another class than the
      // local's type throws ClassCastException at this assignment rather than breaking out.
      ImageView arrowHelp = ViewBindings.findChildViewById(rootView, id);
      if (arrowHelp == null) {
        break missingId;
      }
      id = R.id.arrowMore;
      ImageView arrowMore = ViewBindings.findChildViewById(rootView, id);
      if (arrowMore == null) {
        break missingId;
      }
      id = R.id.arrowPrivacy;
      ImageView arrowPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (arrowPrivacy == null) {
        break missingId;
      }
      id = R.id.arrowRate;
      ImageView arrowRate = ViewBindings.findChildViewById(rootView, id);
      if (arrowRate == null) {
        break missingId;
      }
      id = R.id.arrowShare;
      ImageView arrowShare = ViewBindings.findChildViewById(rootView, id);
      if (arrowShare == null) {
        break missingId;
      }
      id = R.id.arrowTerm;
      ImageView arrowTerm = ViewBindings.findChildViewById(rootView, id);
      if (arrowTerm == null) {
        break missingId;
      }
      id = R.id.btnAdBanner;
      ImageView btnAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (btnAdBanner == null) {
        break missingId;
      }
      id = R.id.cardPrivacy;
      CardView cardPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (cardPrivacy == null) {
        break missingId;
      }
      id = R.id.cardRate;
      CardView cardRate = ViewBindings.findChildViewById(rootView, id);
      if (cardRate == null) {
        break missingId;
      }
      id = R.id.icHelp;
      ImageView icHelp = ViewBindings.findChildViewById(rootView, id);
      if (icHelp == null) {
        break missingId;
      }
      id = R.id.icMore;
      ImageView icMore = ViewBindings.findChildViewById(rootView, id);
      if (icMore == null) {
        break missingId;
      }
      id = R.id.icPrivacy;
      ImageView icPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (icPrivacy == null) {
        break missingId;
      }
      id = R.id.icRate;
      ImageView icRate = ViewBindings.findChildViewById(rootView, id);
      if (icRate == null) {
        break missingId;
      }
      id = R.id.icShare;
      ImageView icShare = ViewBindings.findChildViewById(rootView, id);
      if (icShare == null) {
        break missingId;
      }
      id = R.id.icTerm;
      ImageView icTerm = ViewBindings.findChildViewById(rootView, id);
      if (icTerm == null) {
        break missingId;
      }
      id = R.id.line01;
      LinearLayout line01 = ViewBindings.findChildViewById(rootView, id);
      if (line01 == null) {
        break missingId;
      }
      id = R.id.line02;
      LinearLayout line02 = ViewBindings.findChildViewById(rootView, id);
      if (line02 == null) {
        break missingId;
      }
      id = R.id.line03;
      LinearLayout line03 = ViewBindings.findChildViewById(rootView, id);
      if (line03 == null) {
        break missingId;
      }
      id = R.id.line04;
      LinearLayout line04 = ViewBindings.findChildViewById(rootView, id);
      if (line04 == null) {
        break missingId;
      }
      id = R.id.llHelp;
      LinearLayout llHelp = ViewBindings.findChildViewById(rootView, id);
      if (llHelp == null) {
        break missingId;
      }
      id = R.id.llMoreApp;
      LinearLayout llMoreApp = ViewBindings.findChildViewById(rootView, id);
      if (llMoreApp == null) {
        break missingId;
      }
      id = R.id.llPP;
      LinearLayout llPP = ViewBindings.findChildViewById(rootView, id);
      if (llPP == null) {
        break missingId;
      }
      id = R.id.llRate;
      LinearLayout llRate = ViewBindings.findChildViewById(rootView, id);
      if (llRate == null) {
        break missingId;
      }
      id = R.id.llShareApp;
      LinearLayout llShareApp = ViewBindings.findChildViewById(rootView, id);
      if (llShareApp == null) {
        break missingId;
      }
      id = R.id.llTerms;
      LinearLayout llTerms = ViewBindings.findChildViewById(rootView, id);
      if (llTerms == null) {
        break missingId;
      }
      id = R.id.mainBackground;
      LinearLayout mainBackground = ViewBindings.findChildViewById(rootView, id);
      if (mainBackground == null) {
        break missingId;
      }
      id = R.id.txtHelp;
      TextView txtHelp = ViewBindings.findChildViewById(rootView, id);
      if (txtHelp == null) {
        break missingId;
      }
      id = R.id.txtMore;
      TextView txtMore = ViewBindings.findChildViewById(rootView, id);
      if (txtMore == null) {
        break missingId;
      }
      id = R.id.txtPrivacy;
      TextView txtPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacy == null) {
        break missingId;
      }
      id = R.id.txtRate;
      TextView txtRate = ViewBindings.findChildViewById(rootView, id);
      if (txtRate == null) {
        break missingId;
      }
      id = R.id.txtSetting;
      TextView txtSetting = ViewBindings.findChildViewById(rootView, id);
      if (txtSetting == null) {
        break missingId;
      }
      id = R.id.txtShare;
      TextView txtShare = ViewBindings.findChildViewById(rootView, id);
      if (txtShare == null) {
        break missingId;
      }
      id = R.id.txtTerm;
      TextView txtTerm = ViewBindings.findChildViewById(rootView, id);
      if (txtTerm == null) {
        break missingId;
      }
      // Thirty-four arguments in constructor order; many neighbours share ImageView or
      // LinearLayout, so a transposition here would still compile but store the wrong view in a
      // field.
      return new FragmentSettingBinding((LinearLayout) rootView, arrowHelp, arrowMore, arrowPrivacy, arrowRate, arrowShare, arrowTerm, btnAdBanner, cardPrivacy, cardRate, icHelp, icMore, icPrivacy, icRate, icShare, icTerm, line01, line02, line03, line04, llHelp, llMoreApp, llPP, llRate, llShareApp, llTerms, mainBackground, txtHelp, txtMore, txtPrivacy, txtRate, txtSetting, txtShare, txtTerm);
    }
    // Reached only by break; getResourceName turns the failed integer ID into its
    // package:type/entry name for the message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
