/*
 * Entry screen that asks for photo access before the app continues. The continue button asks
 * Dexter for READ_MEDIA_IMAGES on API 33 and above, or for WRITE_EXTERNAL_STORAGE on older
 * versions. Once it is granted, the screen creates a "Photo AI" folder and a hidden ".Photo AI"
 * folder under public Pictures, opens MainActivity and finishes. A permanent denial opens a
 * non-cancelable dialog handled by OpenSettingsListener and DialogCancelListener. A plain denial
 * leaves the user here to tap again.
 */
package com.solrodex.photoAI;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.window.OnBackInvokedCallback;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.util.List;

public class PermissionActivity extends AppCompatActivity {

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_permission);
        // API 33 added the OnBackInvokedDispatcher. The callback is registered at the highest
        // priority and sends back gestures to onBackPressed, so back works the same way as on
        // older versions.
        if (Build.VERSION.SDK_INT >= 33) {
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(Integer.MAX_VALUE, new OnBackInvokedCallback() {
                public final void onBackInvoked() {
                    PermissionActivity.this.onBackPressed();
                }
            });
        }
        findViewById(R.id.continueBtn).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                PermissionActivity activity = PermissionActivity.this;
                // SDK_INT > 32 is the same boundary as >= 33 above. From API 33 image access uses
                // READ_MEDIA_IMAGES instead of the storage permission.
                if (Build.VERSION.SDK_INT > 32) {
                    Dexter.withContext(activity).withPermissions("android.permission.READ_MEDIA_IMAGES").withListener(new MultiplePermissionsListener() {
                        @Override // com.karumi.dexter.listener.multi.MultiplePermissionsListener
                        public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                            // The rationale step goes straight on to the system prompt with no
                            // explanation shown first.
                            permissionToken.continuePermissionRequest();
                        }

                        @Override // com.karumi.dexter.listener.multi.MultiplePermissionsListener
                        public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                            // Only the all-granted case leaves this screen, and its return skips
                            // the denial check below.
                            if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                // Each folder is made only when it is missing. mkdirs also creates
                                // missing parents, and its boolean result is ignored, so a failed
                                // creation goes unnoticed here.
                                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath(), "Photo AI");
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                                File file2 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath(), ".Photo AI");
                                if (!file2.exists()) {
                                    file2.mkdirs();
                                }
                                activity.startActivity(new Intent(activity, MainActivity.class).putExtra("firstTimePremium", true));
                                // Finishing takes this screen off the back stack, so pressing back
                                // in MainActivity does not come back here.
                                activity.finish();
                                return;
                            }
                            // If the permission is denied but not permanently, nothing is shown
                            // and the button can be tapped again.
                            if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                // The text and buttons match the dialog that DialogCancelListener
                                // rebuilds, so change both together.
                                builder.setCancelable(false).setTitle("Permissions required!").setMessage("Please grant the Photos permission to access photos in the Settings app.");
                                builder.setPositiveButton(Html.fromHtml("<font color='#007AFF'>Goto Settings</font>"), new OpenSettingsListener(activity));
                                builder.setNegativeButton(Html.fromHtml("<font color='#007AFF'>Cancel</font>"), new DialogCancelListener(activity));
                                builder.create().show();
                            }
                        }
                    }).check();
                    // This return keeps the pre-33 request below from also running.
                    return;
                }
                // Path for API 32 and below, which follows the same flow with the storage
                // permission. The dialog text still speaks of Photos.
                Dexter.withContext(activity).withPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").withListener(new MultiplePermissionsListener() {
                    @Override // com.karumi.dexter.listener.multi.MultiplePermissionsListener
                    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }

                    @Override // com.karumi.dexter.listener.multi.MultiplePermissionsListener
                    public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        // The same steps as in the API 33+ listener above, so keep the two in
                        // step.
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath(), "Photo AI");
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            File file2 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath(), ".Photo AI");
                            if (!file2.exists()) {
                                file2.mkdirs();
                            }
                            activity.startActivity(new Intent(activity, MainActivity.class).putExtra("firstTimePremium", true));
                            activity.finish();
                            return;
                        }
                        if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setCancelable(false).setTitle("Permissions required!").setMessage("Please grant the Photos permission to access photos in the Settings app.");
                            builder.setPositiveButton(Html.fromHtml("<font color='#007AFF'>Goto Settings</font>"), new OpenSettingsListener(activity));
                            builder.setNegativeButton(Html.fromHtml("<font color='#007AFF'>Cancel</font>"), new DialogCancelListener(activity));
                            builder.create().show();
                        }
                    }
                }).check();
            }
        });
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public final void onDestroy() {
        super.onDestroy();
        // Only asks the VM to run garbage collection as the screen is torn down, and the VM may
        // ignore the request.
        System.gc();
    }
}
