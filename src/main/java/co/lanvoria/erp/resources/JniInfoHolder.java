/*
 * Gives the rest of the app a set of String values that live in the native library "appdata"
 * instead of in Java code. The static block loads that library when the class is first
 * initialized. Each public getter forwards to one private native method and returns its result
 * unchanged. Nothing is cached or checked on the Java side, so every call crosses into native code
 * again and returns whatever the native side supplies.
 */
package co.lanvoria.erp.resources;

import java.nio.ByteBuffer;

public class JniInfoHolder {

    static {
        // Runs once at class initialization, before any native method here can be invoked. If the
        // library cannot be found or loaded, the first use of the class throws
        // UnsatisfiedLinkError and later uses fail with NoClassDefFoundError.
        System.loadLibrary("appdata");
    }

    ByteBuffer _handler = null;

    public String getHostUrl() {
        return nativeGetHost();
    }

    public String getMdmHost() {
        return nativeMdmHost();
    }

    public String getAppUpdateUrl() {
        return nativeAppUpdateUrl();
    }

    public String getLoginAuthUrl() {
        return nativeGetLoginAuthUrl();
    }

    public String getPartnerCodes() {
        return nativeGetPartnerCodes();
    }

    public String getAddUserInfoUrl() {
        return nativeGetAddUserInfoUrl();
    }

    public String getCompanyVoucherUrl() {
        return nativeGetCompanyVoucherUrl();
    }

    public String getSynchronizeOrRefreshUrl() {
        return nativeGetSynchronizeOrRefreshUrl();
    }

    public String getChangePasswordUrl() {
        return nativeGetChangePasswordUrl();
    }

    public String getForgotPasswordUrl() {
        return nativeGetForgotPasswordUrl();
    }

    public String getSubmitOtpUrl() {
        return nativeGetSubmitOtpUrl();
    }

    public String getOtaAppCode() {
        return nativeGetOtaAppCode();
    }

    public String getDataBaseName() {
        return nativeGetDataBaseName();
    }

    /**
     * Getter and native names differ in spelling here (Name versus name), so renaming the getter
     * is harmless but the native method's name must stay as it is.
     */
    public String getAlbumName() {
        return nativeGetAlbumname();
    }

    public String getDateFormat() {
        return nativeGetDateFormat();
    }

    public String getIncript1() {
        return nativeIncript1();
    }

    public String getIncript2() {
        return nativeIncript2();
    }

    public String getIncript3() {
        return nativeIncript3();
    }

    public String getHeader() {
        return nativeHeader();
    }

    public String getReplaceingString1() {
        return nativeReplaceingString1();
    }

    public String getReplaceingString2() {
        return nativeReplaceingString2();
    }

    public String getIncript4() {
        return nativeIncript4();
    }

    public String getIncript5() {
        return nativeIncript5();
    }

    public String getLogoutUrl() {
        return nativeLogoutUrl();
    }

    /**
     * Each native declaration is bound to a function in the loaded library by class, method name
     * and signature, so moving this class to another package or renaming any of these methods
     * breaks that binding when it is called.
     */
    private native String nativeGetHost();

    private native String nativeMdmHost();

    private native String nativeAppUpdateUrl();

    private native String nativeGetLoginAuthUrl();

    private native String nativeGetPartnerCodes();

    private native String nativeGetAddUserInfoUrl();

    private native String nativeGetCompanyVoucherUrl();

    private native String nativeGetSynchronizeOrRefreshUrl();

    private native String nativeGetChangePasswordUrl();

    private native String nativeGetForgotPasswordUrl();

    private native String nativeGetSubmitOtpUrl();

    private native String nativeGetAlbumname();

    private native String nativeGetOtaAppCode();

    private native String nativeGetDataBaseName();

    private native String nativeGetDateFormat();

    private native String nativeIncript1();

    private native String nativeIncript2();

    private native String nativeIncript3();

    private native String nativeHeader();

    private native String nativeReplaceingString1();

    private native String nativeReplaceingString2();

    private native String nativeIncript4();

    private native String nativeIncript5();

    private native String nativeLogoutUrl();
}
