package com.solrodex.photoAI.custom;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

import com.solrodex.photoAI.databinding.CustomToastBinding;

/**
 * The toast shown once all photos are saved, with the custom_toast layout.
 */
public class CustomToast {

    public static void show(Activity activity) {
        CustomToastBinding binding = CustomToastBinding.inflate(activity.getLayoutInflater());
        Toast toast = new Toast(activity.getApplicationContext());
        toast.setView(binding.getRoot());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
