/*
 * Binds the activity_main layout, a LinearLayout root with one required child LinearLayout. The
 * inflate methods create the tree and hand it to bind, which throws an exception naming the
 * missing id when that child is absent.
 */
package com.solrodex.photoAI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.solrodex.photoAI.R;
import androidx.viewbinding.ViewBindings;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout mainBackground;

    /**
     * Both parameters are LinearLayouts, so passing them swapped compiles unnoticed. The first
     * is the root view.
     */
    private ActivityMainBinding(@NonNull LinearLayout layout, @NonNull LinearLayout mainBackground) {
        this.rootView = layout;
        this.mainBackground = mainBackground;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; with attachToParent true the root is added here, and parent
        // must then be non-null.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.mainBackground;
            // ViewBindings.findChildViewById searches the root's children, not the root itself.
            // mainBackground here is therefore a separate view below the root, unlike bindings
            // that pass the root for that field.
            LinearLayout mainBackground = ViewBindings.findChildViewById(rootView, id);
            if (mainBackground == null) {
                break missingId;
            }
            return new ActivityMainBinding((LinearLayout) rootView, mainBackground);
        }
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
