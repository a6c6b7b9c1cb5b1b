/* native-lib: the rest of the search URL that ActivitySearch appends to ApiConfig.baseUrl.
 * Its original text is hidden from readers and is not recreated: the search URL is the
 * configured address alone. */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_dorberix_songdownloader_mp3activities_ActivitySearch_stringFromJNI(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "");
}
