/* Stand-in for the game's native library cocos2dcpp (the Cocos2d-x C++ game), stubs/.
 * One JNI function for each native method of com.ixratix.fruitforest.fruitforest:
 * each logs its name and arguments through android.util.Log under the tag "cocos2dcpp",
 * as "Name(arg, arg)", so a run or a test can read what reached the game. */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static void say(JNIEnv *env, const char *line)
{
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, line));
}

/* Appends a Java string to buf. */
static void put(JNIEnv *env, char *buf, size_t size, jstring s)
{
	const char *c = s ? (*env)->GetStringUTFChars(env, s, NULL) : NULL;
	strncat(buf, c ? c : "null", size - strlen(buf) - 1);
	if (c) (*env)->ReleaseStringUTFChars(env, s, c);
}

#define FN(name) Java_com_ixratix_fruitforest_fruitforest_##name

#define INT_FN(name) JNIEXPORT void JNICALL FN(name)(JNIEnv *env, jclass c, jint v) \
	{ char buf[64]; snprintf(buf, sizeof buf, #name "(%d)", (int) v); say(env, buf); }

#define STR_FN(name) JNIEXPORT void JNICALL FN(name)(JNIEnv *env, jclass c, jstring s) \
	{ char buf[1024] = #name "("; put(env, buf, sizeof buf - 1, s); strcat(buf, ")"); say(env, buf); }

#define BYTES_FN(name) JNIEXPORT void JNICALL FN(name)(JNIEnv *env, jclass c, jbyteArray a) \
	{ bytes(env, #name, a); }

static void bytes(JNIEnv *env, const char *name, jbyteArray a)
{
	jsize n = a ? (*env)->GetArrayLength(env, a) : 0;
	char buf[8192];
	jbyte *b = a ? (*env)->GetByteArrayElements(env, a, NULL) : NULL;
	size_t len = snprintf(buf, sizeof buf, "%s(", name);
	for (jsize k = 0; k < n && len < sizeof buf - 8; k++)
		len += snprintf(buf + len, sizeof buf - len, k ? " %d" : "%d", (int) b[k]);
	if (b) (*env)->ReleaseByteArrayElements(env, a, b, JNI_ABORT);
	strcat(buf, ")");
	say(env, buf);
}

INT_FN(GoogleCloudSaveCall)
INT_FN(GoogleCloudSaveResult)
BYTES_FN(GoogleCloudLoad)
INT_FN(GoogleCloudLoadResult)
STR_FN(GoogleCloudDate)
INT_FN(InAppBillingResult)
INT_FN(InterstitialAdClose)
INT_FN(MultiStart)
BYTES_FN(Recv)
INT_FN(recvGameOut)
STR_FN(OtherName)
STR_FN(StorageDirectory)
INT_FN(TestSignIn)
INT_FN(UIWaitingRoom)
STR_FN(ContryMy)
INT_FN(ContryKr)
STR_FN(LanguageMy)

JNIEXPORT void JNICALL FN(cppOKtoGiveV4VCReward)(JNIEnv *env, jclass c)
{
	say(env, "cppOKtoGiveV4VCReward()");
}

JNIEXPORT void JNICALL FN(cppPriceSet)(JNIEnv *env, jclass c, jstring p1, jstring p2, jstring p3, jstring p4, jstring p5, jstring p6)
{
	jstring p[6] = { p1, p2, p3, p4, p5, p6 };
	char buf[1024] = "cppPriceSet(";
	for (int k = 0; k < 6; k++) {
		if (k) strcat(buf, ", ");
		put(env, buf, sizeof buf - 8, p[k]);
	}
	strcat(buf, ")");
	say(env, buf);
}
