/*
 * Stand-in for the native library "appdata" that JniInfoHolder loads. It is a settings
 * stand-in: each native method returns the environment variable named APPDATA_<method>
 * (for example APPDATA_nativeGetHost), or an empty string when it is unset. It holds no
 * strings of its own and decodes nothing.
 */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *name) {
    const char *value = getenv(name);
    return (*env)->NewStringUTF(env, value ? value : "");
}

#define SETTING(method) \
    JNIEXPORT jstring JNICALL Java_co_lanvoria_erp_resources_JniInfoHolder_##method(JNIEnv *env, jobject self) { \
        return setting(env, "APPDATA_" #method); \
    }

SETTING(nativeGetHost)
SETTING(nativeMdmHost)
SETTING(nativeAppUpdateUrl)
SETTING(nativeGetLoginAuthUrl)
SETTING(nativeGetPartnerCodes)
SETTING(nativeGetAddUserInfoUrl)
SETTING(nativeGetCompanyVoucherUrl)
SETTING(nativeGetSynchronizeOrRefreshUrl)
SETTING(nativeGetChangePasswordUrl)
SETTING(nativeGetForgotPasswordUrl)
SETTING(nativeGetSubmitOtpUrl)
SETTING(nativeGetAlbumname)
SETTING(nativeGetOtaAppCode)
SETTING(nativeGetDataBaseName)
SETTING(nativeGetDateFormat)
SETTING(nativeIncript1)
SETTING(nativeIncript2)
SETTING(nativeIncript3)
SETTING(nativeHeader)
SETTING(nativeReplaceingString1)
SETTING(nativeReplaceingString2)
SETTING(nativeIncript4)
SETTING(nativeIncript5)
SETTING(nativeLogoutUrl)
