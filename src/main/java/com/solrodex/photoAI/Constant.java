/*
 * Holds the app's shared constants and process-wide state. The ...Api and ..._url strings come
 * from native getters in the testmodule library, and each getter is called once by a final field
 * when the class is first used. The feature labels match the "type" strings passed between
 * screens, and the file paths point at public Pictures folders and an app files path. Mutable
 * static fields carry bitmaps, subscription state and per-feature names between screens for the
 * life of the process.
 */
package com.solrodex.photoAI;

import android.graphics.Bitmap;
import android.os.Environment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class Constant {

    // The native library must be loaded before the native getters below are called
    static {
        System.loadLibrary("testmodule");
    }

    /**
     * Static, so each bitmap is shared by every reader and writer and stays referenced until it is
     * replaced or the process ends.
     */
    public static Bitmap beforeBitmaps;
    public static Bitmap afterBitmaps;
    public static Bitmap filterBitmap;
    public static Bitmap newBitmap;
    public static String newUrl;
    /**
     * Implemented in the native library; each is called by the matching final field below during
     * class initialization.
     */
    public static native String AdsApi();
    public static native String CartoonImageApi();
    public static native String ColorApi();
    public static native String UpscaleApi();
    public static native String RestoreBackupApi();
    public static native String BackupBaseApi();
    public static native String EnhanceApi();
    public static native String EnhanceBackupUploadApi();
    public static native String DenoiseApi();
    public static native String FaceCartoonBaseApi();
    public static native String ColorDownloadApi();
    public static native String RetouchDownloadApi();
    public static native String EnhanceDownloadApi();
    public static native String FaceCartoonDownloadApi();
    public static native String DenoiseDownloadApi();
    public static native String RetouchBaseApi();
    public static native String RestoreApi();
    public static native String RemoveBackgroundApi();
    public static native String RemoveBackgroundDownloadApi();
    public static native String RemoveObjectApi();
    public static native String CartoonBaseApi();
    public static native String OldAgeBaseApi();
    public static native String SketchApi();
    public static native String SketchDownloadApi();
    public static native String RemoveBgBackupApi();
    public static native String RemoveObjectBackupApi();
    /**
     * These initializers run in source order after the static block, so the library is already
     * loaded. If loading or a getter throws, initialization fails and the class can't be used in
     * that process.
     */
    public static final String Ads_Api = AdsApi();
    public static final String CartoonImageApi = CartoonImageApi();
    public static final String Color_Base_url = ColorApi();
    public static final String Upscale_backup_url = UpscaleApi();
    public static final String Restore_backup_url = RestoreBackupApi();
    public static final String Backup_base_url = BackupBaseApi();
    public static final String Enhance_Base_url = EnhanceApi();
    public static final String Enhance_Backup_Upload_url = EnhanceBackupUploadApi();
    public static final String Denoise_Base_url = DenoiseApi();
    public static final String Face_Cartoon_Base_url = FaceCartoonBaseApi();
    public static final String Color_Download_url_new = ColorDownloadApi();
    public static final String Retouch_download = RetouchDownloadApi();
    public static final String Enhance_Download = EnhanceDownloadApi();
    public static final String Face_Cartoon_Download = FaceCartoonDownloadApi();
    public static final String Denoise_Download = DenoiseDownloadApi();
    public static final String Retouch_Base_url = RetouchBaseApi();
    public static final String RestoreImageUrl = RestoreApi();
    public static final String RemoveBG = RemoveBackgroundApi();
    public static final String RemoveBG_download = RemoveBackgroundDownloadApi();
    public static final String Remove_Object_URL = RemoveObjectApi();
    public static final String Old_age_baseurl = OldAgeBaseApi();
    public static final String Pencil_base_url = SketchApi();
    public static final String Cartoon_base_url = CartoonBaseApi();
    public static final String PencilDownload = SketchDownloadApi();
    public static final String RemoveBgBackupApi = RemoveBgBackupApi();
    public static final String RemoveObjectBackupApi = RemoveObjectBackupApi();

    public static final String Image_type = ".jpg";
    /**
     * Feature labels compared against the "type" extra. Several equal labels in the Photo_Enhance
     * group below; for example, EnhancePhoto and Photo_Enhance both hold "Photo Enhance".
     */
    public static final String Colorize = "Coloring";
    public static final String PhotoRepair = "Photo Restoration";
    public static final String EnhancePhoto = "Photo Enhance";
    public static final String RetouchImage = "Face Retouch";
    public static final String CartoonFace = "Cartoonize";
    public static final String DenoiseImage = "Denoising";
    /**
     * Not final, so any class may change it at run time.
     */
    public static String EnhanceAuthorization = "";
    public static final String nonce = "";
    public static final String Remove_bg = "Remove BG";
    public static final String Remove_Object = "Remove Object";
    public static final String OldAge = "Ageing";
    public static final String ChildAge = "Childish";
    public static final String PencilSketch = "Pencil Sketch";
    /**
     * A fixed internal files path. filePath2 is built from it once during initialization, so a
     * later change to tempPath doesn't change filePath2.
     */
    public static String tempPath = "/data/user/0/com.solrodex.photoAI/files";
    /**
     * Evaluated once at class load from the public Pictures directory, and it ends with a slash so
     * a file name can be appended directly.
     */
    public static final String filePath = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/Photo AI/";
    public static String filePath2 = tempPath + "/.Photo AI/";
    /**
     * A second public Pictures folder, under a name that starts with a dot.
     */
    public static final String filePath3 = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/.PhotoAIDB/";

    /**
     * Plan names stored as the premium type; isSubscribed is set with them once a plan is bought.
     */
    public static final String WEEK = "week";
    public static final String MONTH = "month";
    public static final String YEAR = "year";
    /**
     * Both fields return to false and empty in each new process, so whatever sets them must run
     * again after a restart.
     */
    public static boolean isSubscribed = false;
    public static String premiumType = "";

    public static final String Ai_Remove_BG = "AI Remove BG";
    public static String FILE_NAME = "PhotoAI_";
    public static String afterRemoveBgPath;
    public static String afterRemoveBgPath2;

    /**
     * The feature labels the home screen passes as "type", and the subscription it sells.
     */
    public static final String Photo_Enhance = "Photo Enhance";
    public static final String Denoising = "Denoising";
    public static final String Coloring = "Coloring";
    public static final String Face_Retouch = "Face Retouch";
    public static final String Remove_BG = "Remove BG";
    public static final String SUB_PRODUCT_ID = "ai_photo_month_sub";

    /**
     * Per-feature names the home screen clears before it opens a feature.
     */
    public static String ENHANCE = "";
    public static String ENHANCE1 = "";
    public static String DENOISING = "";
    public static String DENOISING1 = "";
    public static String COLORING = "";
    public static String COLORING1 = "";
    public static String FACERETOUCH = "";
    public static String FACERETOUCH1 = "";
    public static String REMOVEBG = "";
    public static String REMOVEBG1 = "";
    public static String REMOVEOBJECT = "";
    public static String REMOVEOBJECT1 = "";

    /**
     * The filter screen's result, the single photo's second bitmap and the batch photos with the
     * index of the one being edited.
     */
    public static final String filter_result = "filter_result";
    /**
     * Keyed by string; a put replaces any bitmap already stored under the same key.
     */
    public static HashMap<String, Bitmap> bitmapHashMap = new HashMap<>();
    public static Bitmap secondBitmap;
    public static ArrayList<Bitmap> multiplepics = new ArrayList<>();
    /**
     * Index into multiplepics; while that list is empty, index 0 has no element.
     */
    public static int selected_img_pos = 0;

    /**
     * Creates a new Random on each call. nextInt(5) gives 0 to 4, so the result is 1 to 5; for
     * example, a draw of 4 returns 5.
     */
    public static int generateRandomNumber() {
        Random rand = new Random();
        return rand.nextInt(5) + 1;
    }
}
