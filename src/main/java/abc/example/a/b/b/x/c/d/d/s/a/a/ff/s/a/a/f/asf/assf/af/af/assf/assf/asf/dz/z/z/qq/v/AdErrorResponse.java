package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

/**
 * Holds the error code parsed from a server response.
 */
class AdErrorResponse {

    /** String variable to store errorCode. */
    private String errorCode;

    /**
     * Returns the error code received from Server.
     *
     * @return {@link #errorCode}
     */
    String getErrorCode() {
        return this.errorCode;
    }

    /**
     * Sets the error Code received from Server.
     *
     * @param errorCode the error code text
     */
    void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
