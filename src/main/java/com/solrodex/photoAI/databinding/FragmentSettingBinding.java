package com.solrodex.photoAI.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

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

  @NonNull
  public final ImageView btnAdBanner;

  @NonNull
  public final CardView cardPrivacy;

  @NonNull
  public final CardView cardRate;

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

  @NonNull
  public final LinearLayout line01;

  @NonNull
  public final LinearLayout line02;

  @NonNull
  public final LinearLayout line03;

  @NonNull
  public final LinearLayout line04;

  @NonNull
  public final LinearLayout llHelp;

  @NonNull
  public final LinearLayout llMoreApp;

  @NonNull
  public final LinearLayout llPP;

  @NonNull
  public final LinearLayout llShareApp;

  @NonNull
  public final LinearLayout llTerms;

  @NonNull
  public final LinearLayout mainBackground;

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

  /**
   * Takes one more LinearLayout, main, than there are fields. It sits between llPP and llShareApp,
   * so every later LinearLayout argument is shifted by one position against the field list.
   */
  public FragmentSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowHelp,
      @NonNull ImageView arrowMore, @NonNull ImageView arrowPrivacy, @NonNull ImageView arrowRate,
      @NonNull ImageView arrowShare, @NonNull ImageView arrowTerm, @NonNull ImageView btnAdBanner,
      @NonNull CardView cardPrivacy, @NonNull CardView cardRate, @NonNull ImageView icHelp,
      @NonNull ImageView icMore, @NonNull ImageView icPrivacy, @NonNull ImageView icRate,
      @NonNull ImageView icShare, @NonNull ImageView icTerm, @NonNull LinearLayout line01,
      @NonNull LinearLayout line02, @NonNull LinearLayout line03, @NonNull LinearLayout line04,
      @NonNull LinearLayout llHelp, @NonNull LinearLayout llMoreApp, @NonNull LinearLayout llPP,
      @NonNull LinearLayout main, @NonNull LinearLayout llShareApp, @NonNull LinearLayout llTerms,
      @NonNull LinearLayout mainBackground, @NonNull TextView txtHelp, @NonNull TextView txtMore,
      @NonNull TextView txtPrivacy, @NonNull TextView txtRate, @NonNull TextView txtSetting,
      @NonNull TextView txtShare, @NonNull TextView txtTerm) {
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
    // The ic*, arrow* and txt* views form rows by suffix: Help, More, Privacy, Rate, Share and
    // Term.
    this.icHelp = icHelp;
    this.icMore = icMore;
    this.icPrivacy = icPrivacy;
    this.icRate = icRate;
    this.icShare = icShare;
    this.icTerm = icTerm;
    // line01 to line04 are kept only as references. Nothing here uses them.
    this.line01 = line01;
    this.line02 = line02;
    this.line03 = line03;
    this.line04 = line04;
    this.llHelp = llHelp;
    this.llMoreApp = llMoreApp;
    this.llPP = llPP;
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
}
