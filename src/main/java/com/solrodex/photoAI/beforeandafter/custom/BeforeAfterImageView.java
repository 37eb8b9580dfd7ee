package com.solrodex.photoAI.beforeandafter.custom;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.solrodex.photoAI.databinding.BeforeAndAfterLayout2Binding;

/**
 * Before/after card picture: the "after" picture fills the view and the "before" picture covers
 * it from the left edge up to a divider. The divider position is the progress, 0 (all after) to
 * 10000 (all before), the range of the carousel's ValueAnimator.
 */
public class BeforeAfterImageView extends FrameLayout {
    public static final int MAX_PROGRESS = 10000;

    public final BeforeAndAfterLayout2Binding binding;
    /** The "Before" / "After" labels. */
    public final View texts;
    public int progress = MAX_PROGRESS / 2;

    public BeforeAfterImageView(Context context) {
        this(context, null);
    }

    public BeforeAfterImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeforeAfterImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = BeforeAndAfterLayout2Binding.inflate(LayoutInflater.from(context), this, true);
        texts = binding.texts;
    }

    public void loadImagesBySrc(int beforeImage, int afterImage) {
        binding.beforeImage.setImageResource(beforeImage);
        binding.afterImage.setImageResource(afterImage);
        setProgress(progress);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX_PROGRESS, progress));
        int width = getWidth();
        int split = (int) ((long) width * this.progress / MAX_PROGRESS);
        binding.beforeImage.setClipBounds(new Rect(0, 0, split, getHeight()));
        binding.divider.setTranslationX(split - binding.divider.getWidth() / 2f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setProgress(progress);
    }
}
