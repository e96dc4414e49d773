/*
 * Wraps a native HTTP response: each public constructor calls a static native factory that returns
 * a long handle, then passes it with CreateInstance to the protected constructor, which gives it
 * to the Inventor base. No response state is stored in Java fields. Every getter takes
 * getNativeResourceHandle() and forwards it to a matching native Impl method, so each call reads
 * the native object afresh. The nested HTTPStatus enum loads its integer values from native
 * getters when it initializes, and status integers coming back from native code are mapped to
 * constants through IntegerValuedEnumHelper.
 */
package com.calnedor.braromex.rendering;

import com.calnedor.internal.AbstractNativeResourceHandle;
import com.calnedor.internal.DeletableNativeResourceHandle;
import com.calnedor.internal.ObjectManager;
import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.IntegerValuedEnumHelper;
import com.calnedor.inventor.Inventor;
import com.calnedor.braromex.rendering.internal.JarInitializer;
import com.calnedor.braromex.rendering.internal.JniInitializer;

public class HTTPResponse extends Inventor implements Cloneable {
    static {
        // Runs when HTTPResponse is first initialized, so this check comes before any of its
        // constructors or static methods can run.
        JarInitializer.checkInit();
    }

    /**
     * Status constants whose integers come from native code rather than Java literals.
     * valueOf(int), getStatusCode and every native call that takes a status code depend on these
     * loaded values matching what the native side uses.
     */
    public enum HTTPStatus implements IntegerValuedEnum {
        /**
         * Constant arguments are evaluated one by one in declaration order while the enum
         * initializes. Each calls a private static getter declared further down, which is legal
         * because static methods can be called before their declaration point.
         */
        UNKNOWN(getUNKNOWN()),
        CONTINUE(getCONTINUE()),
        SWITCHING_PROTOCOLS(getSWITCHINGPROTOCOLS()),
        PROCESSING(getPROCESSING()),
        EARLY_HINTS(getEARLYHINTS()),
        OK(getOK()),
        CREATED(getCREATED()),
        ACCEPTED(getACCEPTED()),
        NON_AUTHORITATIVE_INFORMATION(getNONAUTHORITATIVEINFORMATION()),
        NO_CONTENT(getNOCONTENT()),
        RESET_CONTENT(getRESETCONTENT()),
        PARTIAL_CONTENT(getPARTIALCONTENT()),
        MULTI_STATUS(getMULTISTATUS()),
        ALREADY_REPORTED(getALREADYREPORTED()),
        IM_USED(getIMUSED()),
        MULTIPLE_CHOICES(getMULTIPLECHOICES()),
        MOVED_PERMANENTLY(getMOVEDPERMANENTLY()),
        FOUND(getFOUND()),
        SEE_OTHER(getSEEOTHER()),
        NOT_MODIFIED(getNOTMODIFIED()),
        USE_PROXY(getUSEPROXY()),
        TEMPORARY_REDIRECT(getTEMPORARYREDIRECT()),
        PERMANENT_REDIRECT(getPERMANENTREDIRECT()),
        BAD_REQUEST(getBADREQUEST()),
        UNAUTHORIZED(getUNAUTHORIZED()),
        PAYMENT_REQUIRED(getPAYMENTREQUIRED()),
        FORBIDDEN(getFORBIDDEN()),
        NOT_FOUND(getNOTFOUND()),
        METHOD_NOT_ALLOWED(getMETHODNOTALLOWED()),
        NOT_ACCEPTABLE(getNOTACCEPTABLE()),
        PROXY_AUTHENTICATION_REQUIRED(getPROXYAUTHENTICATIONREQUIRED()),
        REQUEST_TIMEOUT(getREQUESTTIMEOUT()),
        CONFLICT(getCONFLICT()),
        GONE(getGONE()),
        LENGTH_REQUIRED(getLENGTHREQUIRED()),
        PRECONDITION_FAILED(getPRECONDITIONFAILED()),
        PAYLOAD_TOO_LARGE(getPAYLOADTOOLARGE()),
        URI_TOO_LONG(getURITOOLONG()),
        UNSUPPORTED_MEDIA_TYPE(getUNSUPPORTEDMEDIATYPE()),
        RANGE_NOT_SATISFIABLE(getRANGENOTSATISFIABLE()),
        EXPECTATION_FAILED(getEXPECTATIONFAILED()),
        MISDIRECTED_REQUEST(getMISDIRECTEDREQUEST()),
        UNPROCESSABLE_ENTITY(getUNPROCESSABLEENTITY()),
        LOCKED(getLOCKED()),
        FAILED_DEPENDENCY(getFAILEDDEPENDENCY()),
        UPGRADE_REQUIRED(getUPGRADEREQUIRED()),
        PRECONDITION_REQUIRED(getPRECONDITIONREQUIRED()),
        TOO_MANY_REQUESTS(getTOOMANYREQUESTS()),
        REQUEST_HEADER_FIELDS_TOO_LARGE(getREQUESTHEADERFIELDSTOOLARGE()),
        CONNECTION_CLOSED_WITHOUT_RESPONSE(getCONNECTIONCLOSEDWITHOUTRESPONSE()),
        UNAVAILABLE_FOR_LEGAL_REASONS(getUNAVAILABLEFORLEGALREASONS()),
        CLIENT_CLOSED_REQUEST(getCLIENTCLOSEDREQUEST()),
        INTERNAL_SERVER_ERROR(getINTERNALSERVERERROR()),
        NOT_IMPLEMENTED(getNOTIMPLEMENTED()),
        BAD_GATEWAY(getBADGATEWAY()),
        SERVICE_UNAVAILABLE(getSERVICEUNAVAILABLE()),
        GATEWAY_TIMEOUT(getGATEWAYTIMEOUT()),
        HTTP_VERSION_NOT_SUPPORTED(getHTTPVERSIONNOTSUPPORTED()),
        VARIANT_ALSO_NEGOTIATES(getVARIANTALSONEGOTIATES()),
        INSUFFICIENT_STORAGE(getINSUFFICIENTSTORAGE()),
        LOOP_DETECTED(getLOOPDETECTED()),
        NOT_EXTENDED(getNOTEXTENDED()),
        NETWORK_AUTHENTICATION_REQUIRED(getNETWORKAUTHENTICATIONREQUIRED()),
        NETWORK_CONNECT_TIMEOUT_ERROR(getNETWORKCONNECTTIMEOUTERROR());

        /**
         * Set once by the constructor from the native getter and never reassigned in this file; it
         * is the number handed to native code wherever a status code is passed.
         */
        private int value;

        HTTPStatus(int value) {
            this.value = value;
        }

        /**
         * Satisfies IntegerValuedEnum; getValue supplies the int passed to ctorImpl1 through
         * ctorImpl4 and to getReasonPhraseImpl, and it is the value the lookup helper compares
         * against.
         */
        @Override
        public int getValue() {
            return value;
        }

        /**
         * Each native/wrapper pair below follows one pattern: the wrapper makes sure JNI setup is
         * done, then returns the native constant. The pairs are not in the same order as the
         * constants, and that does not matter because each constant names its own wrapper.
         */
        private static native int getUNKNOWNNative();

        private static int getUNKNOWN() {
            // Initializing the nested HTTPStatus does not initialize the enclosing HTTPResponse,
            // so the outer static block may not have run yet. Each getter therefore checks JNI
            // setup itself before making its native call.
            JniInitializer.checkInit();
            return getUNKNOWNNative();
        }

        private static native int getSWITCHINGPROTOCOLSNative();

        private static int getSWITCHINGPROTOCOLS() {
            JniInitializer.checkInit();
            return getSWITCHINGPROTOCOLSNative();
        }

        private static native int getCONTINUENative();

        private static int getCONTINUE() {
            JniInitializer.checkInit();
            return getCONTINUENative();
        }

        /**
         * Same pattern as the others; the wrapper's place in the file has no effect on the order
         * in which constants are built.
         */
        private static native int getCONNECTIONCLOSEDWITHOUTRESPONSENative();

        private static int getCONNECTIONCLOSEDWITHOUTRESPONSE() {
            JniInitializer.checkInit();
            return getCONNECTIONCLOSEDWITHOUTRESPONSENative();
        }

        private static native int getPROCESSINGNative();

        private static int getPROCESSING() {
            JniInitializer.checkInit();
            return getPROCESSINGNative();
        }

        private static native int getEARLYHINTSNative();

        private static int getEARLYHINTS() {
            JniInitializer.checkInit();
            return getEARLYHINTSNative();
        }

        private static native int getOKNative();

        private static int getOK() {
            JniInitializer.checkInit();
            return getOKNative();
        }

        private static native int getCREATEDNative();

        private static int getCREATED() {
            JniInitializer.checkInit();
            return getCREATEDNative();
        }

        private static native int getACCEPTEDNative();

        private static int getACCEPTED() {
            JniInitializer.checkInit();
            return getACCEPTEDNative();
        }

        private static native int getNONAUTHORITATIVEINFORMATIONNative();

        private static int getNONAUTHORITATIVEINFORMATION() {
            JniInitializer.checkInit();
            return getNONAUTHORITATIVEINFORMATIONNative();
        }

        private static native int getNOCONTENTNative();

        private static int getNOCONTENT() {
            JniInitializer.checkInit();
            return getNOCONTENTNative();
        }

        private static native int getRESETCONTENTNative();

        private static int getRESETCONTENT() {
            JniInitializer.checkInit();
            return getRESETCONTENTNative();
        }

        private static native int getPARTIALCONTENTNative();

        private static int getPARTIALCONTENT() {
            JniInitializer.checkInit();
            return getPARTIALCONTENTNative();
        }

        private static native int getMULTISTATUSNative();

        private static int getMULTISTATUS() {
            JniInitializer.checkInit();
            return getMULTISTATUSNative();
        }

        private static native int getALREADYREPORTEDNative();

        private static int getALREADYREPORTED() {
            JniInitializer.checkInit();
            return getALREADYREPORTEDNative();
        }

        private static native int getIMUSEDNative();

        private static int getIMUSED() {
            JniInitializer.checkInit();
            return getIMUSEDNative();
        }

        private static native int getMULTIPLECHOICESNative();

        private static int getMULTIPLECHOICES() {
            JniInitializer.checkInit();
            return getMULTIPLECHOICESNative();
        }

        private static native int getMOVEDPERMANENTLYNative();

        private static int getMOVEDPERMANENTLY() {
            JniInitializer.checkInit();
            return getMOVEDPERMANENTLYNative();
        }

        private static native int getFOUNDNative();

        private static int getFOUND() {
            JniInitializer.checkInit();
            return getFOUNDNative();
        }

        private static native int getSEEOTHERNative();

        private static int getSEEOTHER() {
            JniInitializer.checkInit();
            return getSEEOTHERNative();
        }

        private static native int getNOTMODIFIEDNative();

        private static int getNOTMODIFIED() {
            JniInitializer.checkInit();
            return getNOTMODIFIEDNative();
        }

        private static native int getUSEPROXYNative();

        private static int getUSEPROXY() {
            JniInitializer.checkInit();
            return getUSEPROXYNative();
        }

        private static native int getPERMANENTREDIRECTNative();

        private static int getPERMANENTREDIRECT() {
            JniInitializer.checkInit();
            return getPERMANENTREDIRECTNative();
        }

        private static native int getTEMPORARYREDIRECTNative();

        private static int getTEMPORARYREDIRECT() {
            JniInitializer.checkInit();
            return getTEMPORARYREDIRECTNative();
        }

        private static native int getBADREQUESTNative();

        private static int getBADREQUEST() {
            JniInitializer.checkInit();
            return getBADREQUESTNative();
        }

        private static native int getUNAUTHORIZEDNative();

        private static int getUNAUTHORIZED() {
            JniInitializer.checkInit();
            return getUNAUTHORIZEDNative();
        }

        private static native int getPAYMENTREQUIREDNative();

        private static int getPAYMENTREQUIRED() {
            JniInitializer.checkInit();
            return getPAYMENTREQUIREDNative();
        }

        private static native int getFORBIDDENNative();

        private static int getFORBIDDEN() {
            JniInitializer.checkInit();
            return getFORBIDDENNative();
        }

        private static native int getNOTFOUNDNative();

        private static int getNOTFOUND() {
            JniInitializer.checkInit();
            return getNOTFOUNDNative();
        }

        private static native int getMETHODNOTALLOWEDNative();

        private static int getMETHODNOTALLOWED() {
            JniInitializer.checkInit();
            return getMETHODNOTALLOWEDNative();
        }

        private static native int getNOTACCEPTABLENative();

        private static int getNOTACCEPTABLE() {
            JniInitializer.checkInit();
            return getNOTACCEPTABLENative();
        }

        private static native int getPROXYAUTHENTICATIONREQUIREDNative();

        private static int getPROXYAUTHENTICATIONREQUIRED() {
            JniInitializer.checkInit();
            return getPROXYAUTHENTICATIONREQUIREDNative();
        }

        private static native int getREQUESTTIMEOUTNative();

        private static int getREQUESTTIMEOUT() {
            JniInitializer.checkInit();
            return getREQUESTTIMEOUTNative();
        }

        private static native int getCONFLICTNative();

        private static int getCONFLICT() {
            JniInitializer.checkInit();
            return getCONFLICTNative();
        }

        private static native int getGONENative();

        private static int getGONE() {
            JniInitializer.checkInit();
            return getGONENative();
        }

        private static native int getLENGTHREQUIREDNative();

        private static int getLENGTHREQUIRED() {
            JniInitializer.checkInit();
            return getLENGTHREQUIREDNative();
        }

        private static native int getPRECONDITIONFAILEDNative();

        private static int getPRECONDITIONFAILED() {
            JniInitializer.checkInit();
            return getPRECONDITIONFAILEDNative();
        }

        private static native int getPAYLOADTOOLARGENative();

        private static int getPAYLOADTOOLARGE() {
            JniInitializer.checkInit();
            return getPAYLOADTOOLARGENative();
        }

        private static native int getURITOOLONGNative();

        private static int getURITOOLONG() {
            JniInitializer.checkInit();
            return getURITOOLONGNative();
        }

        private static native int getUNSUPPORTEDMEDIATYPENative();

        private static int getUNSUPPORTEDMEDIATYPE() {
            JniInitializer.checkInit();
            return getUNSUPPORTEDMEDIATYPENative();
        }

        private static native int getRANGENOTSATISFIABLENative();

        private static int getRANGENOTSATISFIABLE() {
            JniInitializer.checkInit();
            return getRANGENOTSATISFIABLENative();
        }

        private static native int getEXPECTATIONFAILEDNative();

        private static int getEXPECTATIONFAILED() {
            JniInitializer.checkInit();
            return getEXPECTATIONFAILEDNative();
        }

        private static native int getMISDIRECTEDREQUESTNative();

        private static int getMISDIRECTEDREQUEST() {
            JniInitializer.checkInit();
            return getMISDIRECTEDREQUESTNative();
        }

        private static native int getUNPROCESSABLEENTITYNative();

        private static int getUNPROCESSABLEENTITY() {
            JniInitializer.checkInit();
            return getUNPROCESSABLEENTITYNative();
        }

        private static native int getLOCKEDNative();

        private static int getLOCKED() {
            JniInitializer.checkInit();
            return getLOCKEDNative();
        }

        private static native int getFAILEDDEPENDENCYNative();

        private static int getFAILEDDEPENDENCY() {
            JniInitializer.checkInit();
            return getFAILEDDEPENDENCYNative();
        }

        private static native int getUPGRADEREQUIREDNative();

        private static int getUPGRADEREQUIRED() {
            JniInitializer.checkInit();
            return getUPGRADEREQUIREDNative();
        }

        private static native int getPRECONDITIONREQUIREDNative();

        private static int getPRECONDITIONREQUIRED() {
            JniInitializer.checkInit();
            return getPRECONDITIONREQUIREDNative();
        }

        private static native int getTOOMANYREQUESTSNative();

        private static int getTOOMANYREQUESTS() {
            JniInitializer.checkInit();
            return getTOOMANYREQUESTSNative();
        }

        private static native int getREQUESTHEADERFIELDSTOOLARGENative();

        private static int getREQUESTHEADERFIELDSTOOLARGE() {
            JniInitializer.checkInit();
            return getREQUESTHEADERFIELDSTOOLARGENative();
        }

        private static native int getUNAVAILABLEFORLEGALREASONSNative();

        private static int getUNAVAILABLEFORLEGALREASONS() {
            JniInitializer.checkInit();
            return getUNAVAILABLEFORLEGALREASONSNative();
        }

        private static native int getCLIENTCLOSEDREQUESTNative();

        private static int getCLIENTCLOSEDREQUEST() {
            JniInitializer.checkInit();
            return getCLIENTCLOSEDREQUESTNative();
        }

        private static native int getINTERNALSERVERERRORNative();

        private static int getINTERNALSERVERERROR() {
            JniInitializer.checkInit();
            return getINTERNALSERVERERRORNative();
        }

        private static native int getNOTIMPLEMENTEDNative();

        private static int getNOTIMPLEMENTED() {
            JniInitializer.checkInit();
            return getNOTIMPLEMENTEDNative();
        }

        private static native int getBADGATEWAYNative();

        private static int getBADGATEWAY() {
            JniInitializer.checkInit();
            return getBADGATEWAYNative();
        }

        private static native int getSERVICEUNAVAILABLENative();

        private static int getSERVICEUNAVAILABLE() {
            JniInitializer.checkInit();
            return getSERVICEUNAVAILABLENative();
        }

        private static native int getGATEWAYTIMEOUTNative();

        private static int getGATEWAYTIMEOUT() {
            JniInitializer.checkInit();
            return getGATEWAYTIMEOUTNative();
        }

        private static native int getHTTPVERSIONNOTSUPPORTEDNative();

        private static int getHTTPVERSIONNOTSUPPORTED() {
            JniInitializer.checkInit();
            return getHTTPVERSIONNOTSUPPORTEDNative();
        }

        private static native int getVARIANTALSONEGOTIATESNative();

        private static int getVARIANTALSONEGOTIATES() {
            JniInitializer.checkInit();
            return getVARIANTALSONEGOTIATESNative();
        }

        private static native int getINSUFFICIENTSTORAGENative();

        private static int getINSUFFICIENTSTORAGE() {
            JniInitializer.checkInit();
            return getINSUFFICIENTSTORAGENative();
        }

        private static native int getLOOPDETECTEDNative();

        private static int getLOOPDETECTED() {
            JniInitializer.checkInit();
            return getLOOPDETECTEDNative();
        }

        private static native int getNOTEXTENDEDNative();

        private static int getNOTEXTENDED() {
            JniInitializer.checkInit();
            return getNOTEXTENDEDNative();
        }

        private static native int getNETWORKAUTHENTICATIONREQUIREDNative();

        private static int getNETWORKAUTHENTICATIONREQUIRED() {
            JniInitializer.checkInit();
            return getNETWORKAUTHENTICATIONREQUIREDNative();
        }

        /**
         * A new status constant needs a pair like this one plus an entry in the constant list
         * above; without the wrapper the enum would not compile.
         */
        private static native int getNETWORKCONNECTTIMEOUTERRORNative();

        private static int getNETWORKCONNECTTIMEOUTERROR() {
            JniInitializer.checkInit();
            return getNETWORKCONNECTTIMEOUTERRORNative();
        }

        /**
         * Overloads the compiler-generated valueOf(String) and takes an int instead. It finds the
         * constant whose getValue equals intValue through IntegerValuedEnumHelper, and that helper
         * decides what happens when no constant matches.
         */
        public static HTTPStatus valueOf(int intValue) {
            return IntegerValuedEnumHelper.fromIntValue(HTTPStatus.class, intValue);
        }

    }

    /**
     * Copies through native code: ctorImpl5 receives the other response's raw handle, or
     * Inventor.ZeroHandle when other is null, and returns the handle this object takes with
     * CreateInstance, so it gets the deletable nested handle.
     */
    public HTTPResponse(HTTPResponse other) {
        this(Inventor.ConstructorCommand.CreateInstance,
                ctorImpl5((other != null) ? other.getNativeResourceHandle().longValue() : Inventor.ZeroHandle));
    }

    /**
     * Does not call super.clone, so no Java fields are copied bit for bit. The result comes from
     * the copy constructor and gets its state from ctorImpl5.
     */
    public Object clone() {
        return new HTTPResponse(this);
    }

    private static native long ctorImpl5(long other);

    /**
     * Maps the raw headers handle returned by native code to a Java object through
     * ObjectManager.getManagedObjectFor. That manager decides whether an existing HTTPHeaders
     * wrapper is reused; the cast holds because HTTPHeaders.class is the class requested.
     */
    public HTTPHeaders getHeaders() {
        return (HTTPHeaders) ObjectManager.getManagedObjectFor(HTTPHeaders.class,
                getHeadersImpl(getNativeResourceHandle()));
    }

    private static native long getHeadersImpl(long instance);

    /**
     * statusCode must not be null, because getValue is called on it before any native code runs.
     * headers may be null, in which case ZeroHandle is passed. reason, body, major and minor go to
     * ctorImpl4 unchanged.
     */
    public HTTPResponse(HTTPStatus statusCode, String reason, String body, int major, int minor, HTTPHeaders headers) {
        this(Inventor.ConstructorCommand.CreateInstance,
                ctorImpl4(statusCode.getValue(), reason, body, major, minor,
                        (headers != null) ? headers.getNativeResourceHandle().longValue() : Inventor.ZeroHandle));
    }

    private static native long ctorImpl4(int statusCode, String reason, String body, int major, int minor, long headers);

    /**
     * Reads from the native object on every call; nothing is cached in Java.
     */
    public int getVersionMinor() {
        return getVersionMinorImpl(getNativeResourceHandle());
    }

    private static native int getVersionMinorImpl(long instance);

    /**
     * Returned as a long, so a length beyond the int range crosses the JNI boundary without
     * truncation.
     */
    public long getContentLength() {
        return getContentLengthImpl(getNativeResourceHandle());
    }

    private static native long getContentLengthImpl(long instance);

    /**
     * Like getVersionMinor, this goes to native code on every call.
     */
    public int getVersionMajor() {
        return getVersionMajorImpl(getNativeResourceHandle());
    }

    private static native int getVersionMajorImpl(long instance);

    /**
     * Static, so it needs only the status's integer and no response instance. A null statusCode
     * throws NullPointerException before native code runs. Unlike getReason, it does not look at
     * any response's own reason text.
     */
    public static String getReasonPhrase(HTTPStatus statusCode) {
        return getReasonPhraseImpl(statusCode.getValue());
    }

    private static native String getReasonPhraseImpl(int statusCode);

    /**
     * Returns the version as text from native code, separate from the two integer getters.
     */
    public String getVersion() {
        return getVersionImpl(getNativeResourceHandle());
    }

    private static native String getVersionImpl(long instance);

    /**
     * Converts the native int with the same helper that valueOf(int) uses, so the result is a
     * constant only when the native value matches one of the values loaded at enum initialization.
     */
    public HTTPStatus getStatusCode() {
        return IntegerValuedEnumHelper.fromIntValue(HTTPResponse.HTTPStatus.class,
                getStatusCodeImpl(getNativeResourceHandle()));
    }

    private static native int getStatusCodeImpl(long instance);

    /**
     * Each shorter constructor calls its own native factory instead of delegating to a longer Java
     * constructor, so the values it leaves out are chosen by native code.
     */
    public HTTPResponse(HTTPStatus statusCode, String reason, String body) {
        this(Inventor.ConstructorCommand.CreateInstance, ctorImpl3(statusCode.getValue(), reason, body));
    }

    private static native long ctorImpl3(int statusCode, String reason, String body);

    /**
     * Two-argument form backed by ctorImpl2; a null statusCode fails on getValue before native
     * code runs.
     */
    public HTTPResponse(HTTPStatus statusCode, String reason) {
        this(Inventor.ConstructorCommand.CreateInstance, ctorImpl2(statusCode.getValue(), reason));
    }

    private static native long ctorImpl2(int statusCode, String reason);

    /**
     * Status-only form; the reason, body and version come from ctorImpl1.
     */
    public HTTPResponse(HTTPStatus statusCode) {
        this(Inventor.ConstructorCommand.CreateInstance, ctorImpl1(statusCode.getValue()));
    }

    private static native long ctorImpl1(int statusCode);

    /**
     * The body is returned as a String built by native code on each call.
     */
    public String getBody() {
        return getBodyImpl(getNativeResourceHandle());
    }

    private static native String getBodyImpl(long instance);

    /**
     * Every public constructor funnels here with CreateInstance and a handle from a native
     * factory. initializeFields runs only after the Inventor base constructor has received the
     * handle.
     */
    protected HTTPResponse(ConstructorCommand command, long nativeResourceHandle) {
        super(command, nativeResourceHandle);
        initializeFields();
    }

    /**
     * Handle ownership depends on the constructor command. Only objects created with
     * CreateInstance get the nested handle, whose deleteNativeHandle frees the native response.
     * Any other command gets the generic handle from com.calnedor.internal, which does not go
     * through this class's delete path. Every public constructor here passes CreateInstance.
     */
    @Override
    protected AbstractNativeResourceHandle createHandleForNativeResource(ConstructorCommand command,
            long nativeResourceHandle) {
        if (command == Inventor.ConstructorCommand.CreateInstance) {
            return new HTTPResponse.NativeResourceHandle(this, nativeResourceHandle, command);
        } else {
            return new com.calnedor.internal.NativeResourceHandle(this, nativeResourceHandle, command);
        }
    }

    /**
     * No-argument form; every initial value comes from ctorImpl.
     */
    public HTTPResponse() {
        this(Inventor.ConstructorCommand.CreateInstance, ctorImpl());
    }

    private static native long ctorImpl();

    /**
     * The reason stored on this response, read from native code; compare the static
     * getReasonPhrase, which works from a status alone.
     */
    public String getReason() {
        return getReasonImpl(getNativeResourceHandle());
    }

    private static native String getReasonImpl(long instance);

    /**
     * Deletable handle given only to objects built with CreateInstance. Its own static block
     * checks JNI setup, so the native delete method is linked before deleteNativeHandle can run.
     */
    private static final class NativeResourceHandle extends DeletableNativeResourceHandle {
        static {
            JniInitializer.checkInit();
        }

        public NativeResourceHandle(Inventor owner, long nativeResourceHandle, ConstructorCommand command) {
            super(owner, nativeResourceHandle, command);
        }

        @Override
        protected void deleteNativeHandle(long nativeHandle) {
            // Passes the raw handle to native code to release it. Nothing in this class calls this
            // method directly; the call comes through the DeletableNativeResourceHandle base.
            deleteNativeHandleImpl(nativeHandle);
        }

        private static native void deleteNativeHandleImpl(long nativeResourceHandle);

    }

}
