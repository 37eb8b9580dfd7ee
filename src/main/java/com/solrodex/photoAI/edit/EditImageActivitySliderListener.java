/*
 * Turns each slider change into a live preview for the adjustment named by activity.type. Every
 * change first stores the value in preferences under a key for that adjustment. It then sets one
 * filter and reloads tempBitmap into activity.x.gpuimage. Most adjustments reuse a filter instance
 * held by the activity. Fade, Shadows and Tint build a new filter on each change instead.
 */
package com.solrodex.photoAI.edit;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

public final class EditImageActivitySliderListener implements Slider.OnChangeListener {
  private final EditImageActivity activity;

  public EditImageActivitySliderListener(EditImageActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onValueChange(
      @NonNull Slider slider, float value, boolean fromUser) {

    // Matching is on exact strings. A type that matches no case leaves both the preview and the
    // stored preferences untouched.
    switch (activity.type) {
      case "Exposure":
        // commit() writes synchronously on every slider step. The "CONTRAS" key below is spelled
        // as it stands, so readers must use that exact key.
        activity.preferenceManager.editor.putFloat("EXPOSURE", value).commit();
        activity.gpuImageExposureFilter.setExposure(value);
        activity.x.gpuimage.setFilter(activity.gpuImageExposureFilter);
        // setFilter replaces any earlier filter and tempBitmap is reloaded as the source. The
        // preview therefore shows only this one adjustment, never a stack of adjustments.
        activity.x.gpuimage.setImage(activity.tempBitmap);
        break;
      case "Contrast":
        activity.preferenceManager.editor.putFloat("CONTRAS", value).commit();
        activity.gpuImageContrastFilter.setContrast(value);
        activity.x.gpuimage.setFilter(activity.gpuImageContrastFilter);
        activity.x.gpuimage.setImage(activity.tempBitmap);
        break;
      case "Warmth":
        activity.preferenceManager.editor.putFloat("WARMTH", value).commit();
        // Positive values map onto 5000 to 30000, for example 0.4 gives 0.4*25000+5000 = 15000.
        // Zero and negative values fall to the else branch, where -0.4 gives 5000-0.4*5000 = 3000.
        // Both branches meet at 5000 when the value is 0.
        if (value > 0) {
          activity.gpuImageWhiteBalanceFilter.setTemperature((value * 25000f + 5000f));
          activity.x.gpuimage.setFilter(activity.gpuImageWhiteBalanceFilter);
          activity.x.gpuimage.setImage(activity.tempBitmap);
        } else {
          activity.gpuImageWhiteBalanceFilter.setTemperature((5000f - (Math.abs(value) * 5000f)));
          activity.x.gpuimage.setFilter(activity.gpuImageWhiteBalanceFilter);
          activity.x.gpuimage.setImage(activity.tempBitmap);
        }
        break;
      case "Brightness":
        activity.preferenceManager.editor.putFloat("BRIGHTNESS", value).commit();
        activity.gpuImageBrightnessFilter.setBrightness(value);
        activity.x.gpuimage.setFilter(activity.gpuImageBrightnessFilter);
        activity.x.gpuimage.setImage(activity.tempBitmap);
        break;
      case "Vibrance":
        activity.preferenceManager.editor.putFloat("VIBRANCE", value).commit();
        activity.gpuImageVibranceFilter.setVibrance(value);
        activity.x.gpuimage.setFilter(activity.gpuImageVibranceFilter);
        activity.x.gpuimage.setImage(activity.tempBitmap);
        break;
      case "Fade":
        activity.preferenceManager.editor.putFloat("FADE", value).commit();
        // A fresh blend filter is built on every change, with only its mix set from the slider.
        GPUImageAlphaBlendFilter gpuImageAlphaBlendFilter = new GPUImageAlphaBlendFilter();
        gpuImageAlphaBlendFilter.setMix(value);
        activity.x.gpuimage.setFilter(gpuImageAlphaBlendFilter);
        activity.x.gpuimage.setImage(activity.tempBitmap);
        break;
      case "Saturation":
        activity.preferenceManager.editor.putFloat("SATURATION", value).commit();
        activity.gpuImageSaturationFilter.setSaturation(value);
        activity.x.gpuimage.setFilter(activity.gpuImageSaturationFilter);
        activity.x.gpuimage.setImage(activity.tempBitmap);
        break;
      case "Highlights":
        activity.preferenceManager.editor.putFloat("HIGHLIGHTS", value).commit();
        // Highlights updates the activity's shared highlight/shadow filter, whereas Shadows below
        // uses its own new instance. A shadow value therefore never shares a filter with a
        // highlight value.
        activity.gpuImageHighlightShadowFilter.setHighlights(value);
        activity.x.gpuimage.setFilter(activity.gpuImageHighlightShadowFilter);
        activity.x.gpuimage.setImage(activity.tempBitmap);
        break;
      case "Shadows":
        activity.preferenceManager.editor.putFloat("SHADOWS", value).commit();
        GPUImageHighlightShadowFilter gpuImageHighlightShadowFilter = new GPUImageHighlightShadowFilter();
        gpuImageHighlightShadowFilter.setShadows(value);
        activity.x.gpuimage.setFilter(gpuImageHighlightShadowFilter);
        activity.x.gpuimage.setImage(activity.tempBitmap);
        break;
      case "Sharpness":
        activity.preferenceManager.editor.putFloat("SHARPNESS", value).commit();
        activity.gpuImageSharpenFilter.setSharpness(value);
        activity.x.gpuimage.setFilter(activity.gpuImageSharpenFilter);
        activity.x.gpuimage.setImage(activity.tempBitmap);
        break;
      case "Tint":
        activity.preferenceManager.editor.putFloat("TINT", value).commit();
        // Tint uses a new white-balance filter rather than the shared one used by Warmth. As a
        // result, the Warmth temperature is not carried into the tint preview.
        GPUImageWhiteBalanceFilter gpuImageWhiteBalanceFilter = new GPUImageWhiteBalanceFilter();
        gpuImageWhiteBalanceFilter.setTint(value);
        activity.x.gpuimage.setFilter(gpuImageWhiteBalanceFilter);
        activity.x.gpuimage.setImage(activity.tempBitmap);
        break;
    }

  }
}
