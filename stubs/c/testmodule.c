/*
 * Stand-in for the app's native library "testmodule", which hands Constant its service URLs.
 * Every getter answers a URL of the local stand-in server (stubs/java/standin/StandInServer.java):
 * the base comes from the system property photoai.server, else the environment variable
 * PHOTOAI_SERVER, else http://localhost:8765 (the server's default port); each getter appends
 * its own path (table at the end).
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include "com_solrodex_photoAI_Constant.h" /* written by javac -h */

static jstring url(JNIEnv *env, const char *path) {
  const char *base = NULL;
  const char *chars = NULL;
  jstring fromProperty = NULL;
  jclass sys = (*env)->FindClass(env, "java/lang/System");
  if (sys == NULL) {
    (*env)->ExceptionClear(env);
  } else {
    jmethodID getProperty = (*env)->GetStaticMethodID(env, sys, "getProperty",
        "(Ljava/lang/String;)Ljava/lang/String;");
    if (getProperty == NULL) {
      (*env)->ExceptionClear(env);
    } else {
      jstring key = (*env)->NewStringUTF(env, "photoai.server");
      fromProperty = (jstring)(*env)->CallStaticObjectMethod(env, sys, getProperty, key);
      (*env)->DeleteLocalRef(env, key);
      if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        fromProperty = NULL;
      }
    }
    (*env)->DeleteLocalRef(env, sys);
  }
  if (fromProperty != NULL) {
    chars = (*env)->GetStringUTFChars(env, fromProperty, NULL);
    base = chars;
  }
  if (base == NULL || base[0] == '\0') {
    base = getenv("PHOTOAI_SERVER");
  }
  if (base == NULL || base[0] == '\0') {
    base = "http://localhost:8765";
  }
  /* the paths start with '/': drop one trailing slash of the base */
  size_t len = strlen(base);
  if (len > 0 && base[len - 1] == '/') {
    len--;
  }
  char buf[1024];
  snprintf(buf, sizeof buf, "%.*s%s", (int)len, base, path);
  if (chars != NULL) {
    (*env)->ReleaseStringUTFChars(env, fromProperty, chars);
  }
  if (fromProperty != NULL) {
    (*env)->DeleteLocalRef(env, fromProperty);
  }
  return (*env)->NewStringUTF(env, buf);
}

/*
 * The paths match how the clients join them: bases that get a name appended end in '/'
 * (download URLs: base + token + suffix; Backup_base_url + relative path; Ads_Api is a Retrofit
 * base, so it ends in '/' and ads.json is fetched from /config/ads.json).
 */
#define GETTER(name, path) \
  JNIEXPORT jstring JNICALL Java_com_solrodex_photoAI_Constant_##name(JNIEnv *env, jclass clazz) { \
    (void)clazz; \
    return url(env, path); \
  }

GETTER(AdsApi, "/config/")
GETTER(CartoonImageApi, "/cartoon-image/")
GETTER(ColorApi, "/color/")
GETTER(UpscaleApi, "/upscale/")
GETTER(RestoreBackupApi, "/restore-backup/")
GETTER(BackupBaseApi, "/backup/")
GETTER(EnhanceApi, "/enhance/")
GETTER(EnhanceBackupUploadApi, "/enhance-backup/")
GETTER(DenoiseApi, "/denoise/")
GETTER(FaceCartoonBaseApi, "/face-cartoon/")
GETTER(ColorDownloadApi, "/color/download/")
GETTER(RetouchDownloadApi, "/retouch/download/")
GETTER(EnhanceDownloadApi, "/enhance/download/")
GETTER(FaceCartoonDownloadApi, "/face-cartoon/download/")
GETTER(DenoiseDownloadApi, "/denoise/download/")
GETTER(RetouchBaseApi, "/retouch/")
GETTER(RestoreApi, "/restore/")
GETTER(RemoveBackgroundApi, "/remove-bg/")
GETTER(RemoveBackgroundDownloadApi, "/remove-bg/download/")
GETTER(RemoveObjectApi, "/remove-object/")
GETTER(CartoonBaseApi, "/cartoon/")
GETTER(OldAgeBaseApi, "/old-age/")
GETTER(SketchApi, "/sketch/")
GETTER(SketchDownloadApi, "/sketch/download/")
GETTER(RemoveBgBackupApi, "/remove-bg-backup/")
GETTER(RemoveObjectBackupApi, "/remove-object-backup/")
