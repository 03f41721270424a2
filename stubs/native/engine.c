/*
 * Stand-in (stubs/) for the app's native engine (renderer and sound), which is not rebuilt here.
 * The build compiles this file into the three libraries mainactivity loads (sndlib, mmdlib,
 * processFrame). It only lets mainactivity run: it writes a line to stderr for mhsk, mhsh and
 * mdhk, and for mdpf each time the model or track path it is handed changes. It draws and plays
 * nothing, and mhsk leaves licInf and lAky as they come.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static char lastModel[4096];
static char lastTrack[4096];

JNIEXPORT void JNICALL Java_miku_htn_msctrial_mainactivity_mhsk(JNIEnv *env, jobject obj,
        jstring appD, jstring adtD, jintArray fdt, jobjectArray licInf, jbyteArray lAky)
{
    const char *app = (*env)->GetStringUTFChars(env, appD, NULL);
    const char *adt = (*env)->GetStringUTFChars(env, adtD, NULL);
    fprintf(stderr, "engine: mhsk app=%s data=%s\n", app, adt);
    (*env)->ReleaseStringUTFChars(env, appD, app);
    (*env)->ReleaseStringUTFChars(env, adtD, adt);
    lastModel[0] = 0;
    lastTrack[0] = 0;
}

JNIEXPORT void JNICALL Java_miku_htn_msctrial_mainactivity_mhsh(JNIEnv *env, jobject obj,
        jint w, jint h)
{
    fprintf(stderr, "engine: mhsh %dx%d\n", (int) w, (int) h);
}

static void report(JNIEnv *env, jstring value, char *last, const char *what)
{
    const char *s = (*env)->GetStringUTFChars(env, value, NULL);
    if (strncmp(s, last, 4095) != 0) {
        strncpy(last, s, 4095);
        fprintf(stderr, "engine: mdpf %s %s\n", what, s);
    }
    (*env)->ReleaseStringUTFChars(env, value, s);
}

JNIEXPORT void JNICALL Java_miku_htn_msctrial_mainactivity_mdpf(JNIEnv *env, jobject obj,
        jintArray fdt, jstring mdl, jstring audio)
{
    report(env, mdl, lastModel, "model");
    report(env, audio, lastTrack, "track");
}

JNIEXPORT void JNICALL Java_miku_htn_msctrial_mainactivity_mdhk(JNIEnv *env, jobject obj,
        jintArray fdt)
{
    fprintf(stderr, "engine: mdhk\n");
}
