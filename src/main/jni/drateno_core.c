/*
 * libdrateno_core: the native half of net.drateno.core.DrateNo.
 * authenticateSectorWithKeyA(DrateNo tag, int sector) authenticates the sector with key A through the
 * tag's MifareClassic, using the default key that DrateNo.connect uses for sector 0.
 */
#include <jni.h>

static const jbyte KEY_A[6] = { (jbyte) 0xff, (jbyte) 0xff, (jbyte) 0xff, (jbyte) 0xff, (jbyte) 0xff, (jbyte) 0xff };

JNIEXPORT jboolean JNICALL Java_net_drateno_core_DrateNo_authenticateSectorWithKeyA(JNIEnv *env, jobject thiz, jobject tag, jint sector)
{
	jclass drateNo = (*env)->GetObjectClass(env, tag);
	jmethodID getMifareClassic = (*env)->GetMethodID(env, drateNo, "getMifareClassic", "()Landroid/nfc/tech/MifareClassic;");
	if (getMifareClassic == NULL)
		return JNI_FALSE;
	jobject mifareClassic = (*env)->CallObjectMethod(env, tag, getMifareClassic);
	if (mifareClassic == NULL || (*env)->ExceptionCheck(env))
		return JNI_FALSE;

	jclass mifareClass = (*env)->GetObjectClass(env, mifareClassic);
	jmethodID authenticate = (*env)->GetMethodID(env, mifareClass, "authenticateSectorWithKeyA", "(I[B)Z");
	if (authenticate == NULL)
		return JNI_FALSE;
	jbyteArray key = (*env)->NewByteArray(env, 6);
	if (key == NULL)
		return JNI_FALSE;
	(*env)->SetByteArrayRegion(env, key, 0, 6, KEY_A);
	/* an IOException (tag lost) stays pending and is thrown to the Java caller */
	return (*env)->CallBooleanMethod(env, mifareClassic, authenticate, sector, key);
}
