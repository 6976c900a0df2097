/*
 * Immutable pair that CommonParser reads from a reply's Transaction_Header; LoginUtils treats the
 * sign-on as done only when isSuccess holds.
 */
package kd.ebg.aqap.banks.cdb.ccip.common;

/**
 * The bank's response code and message.
 */
public class CDBBankResponse {

    private final String responseCode;

    private final String responseMessage;

    public CDBBankResponse(String responseCode, String responseMessage) {
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public boolean isSuccess() {
        // Only the exact code 000000 succeeds; a null code, as from a missing Resp_Code, gives
        // false rather than throwing.
        return "000000".equals(responseCode);
    }
}
