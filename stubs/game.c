/* Stand-in for libgame.so, the game's native library (engine and game code), which is not part of this
   project. Its three natives only log each call and its arguments with android.util.Log under the tag "game". */
#include <jni.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *text)
{
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, text));
}

static void copy(JNIEnv *env, jstring text, char *out, size_t size)
{
	const char *chars;
	if (text == NULL)
	{
		snprintf(out, size, "null");
		return;
	}
	chars = (*env)->GetStringUTFChars(env, text, NULL);
	snprintf(out, size, "%s", chars);
	(*env)->ReleaseStringUTFChars(env, text, chars);
}

JNIEXPORT void JNICALL Java_com_talralia_dkz_jniNativeHelper_loginSuccess(JNIEnv *env, jclass cls, jstring user, jstring pwd)
{
	char u[256], p[256], text[600];
	copy(env, user, u, sizeof u);
	copy(env, pwd, p, sizeof p);
	snprintf(text, sizeof text, "loginSuccess(%s, %s)", u, p);
	say(env, text);
}

JNIEXPORT void JNICALL Java_com_talralia_dkz_jniNativeHelper_exitApp(JNIEnv *env, jclass cls)
{
	say(env, "exitApp()");
}

JNIEXPORT void JNICALL Java_com_talralia_dkz_jniNativeHelper_payResultCallback(JNIEnv *env, jclass cls, jint code)
{
	char text[64];
	snprintf(text, sizeof text, "payResultCallback(%d)", (int) code);
	say(env, text);
}
