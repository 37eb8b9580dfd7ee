/*
 * Shows the welcome screen and, on Get Started, records that it has been seen and picks the next
 * screen. The route depends on the stored "intro" value and, after onboarding, on whether the
 * storage permission matching the Android version is granted. Every path finishes this activity,
 * so going back from the next screen does not return here, and the terms and privacy handlers open
 * addresses held as string resources in a viewing app.
 */
package com.solrodex.photoAI;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.solrodex.photoAI.ads.PreferenceManager;

public class WelcomeActivity extends AppCompatActivity {

    public PreferenceManager preferenceManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        preferenceManager = new PreferenceManager(WelcomeActivity.this);

        // full screen
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // With LAYOUT_FULLSCREEN the layout extends under the status bar, which is made
        // transparent so the content shows through.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.bgColor));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(
                    OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                    new OnBackInvokedCallback() {
                        @SuppressLint("SuspiciousIndentation")
                        @Override
                        public void onBackInvoked() {
                            onBackPressed();
                        }
                    });
        }


        findViewById(R.id.getStarted).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // commit writes synchronously, so the flag is stored before the next activity
                // starts.
                preferenceManager.editor.putInt("welcome", 1).commit();

                // A missing "intro" key reads as 0, so a first run goes to BoardingActivity.
                if (preferenceManager.pref.getInt("intro", 0) == 0) {
                    startActivity(new Intent(WelcomeActivity.this, BoardingActivity.class));
                    finish();
                } else {
                    // SDK_INT above 32 means Android 13 or later, where image access is granted
                    // through READ_MEDIA_IMAGES instead of WRITE_EXTERNAL_STORAGE.
                    if (Build.VERSION.SDK_INT > 32) {
                        if (ContextCompat.checkSelfPermission(WelcomeActivity.this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                            startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                            finish();
                        } else {
                            startActivity(new Intent(WelcomeActivity.this, PermissionActivity.class));
                            finish();
                        }

                    } else if (ContextCompat.checkSelfPermission(WelcomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                        finish();
                    } else {
                        startActivity(new Intent(WelcomeActivity.this, PermissionActivity.class));
                        finish();
                    }
                }
            }
        });
    }

    /**
     * The View parameter matches the signature required for click handlers declared through a
     * layout's onClick attribute.
     */
    public void terms(View view) {
        Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.terms_conditions)));
        startActivity(intent1);
    }

    public void privacy(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy)));
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }

}
