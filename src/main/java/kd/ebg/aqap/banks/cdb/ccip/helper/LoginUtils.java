/*
 * Signs on to the bank with transaction P1CMSET01 and records success in one shared instance. The
 * request is a Transaction root holding the common header and an empty Transaction_Body/request.
 * Any prefix before the first '<' is stripped from the reply and its header is read. A non-success
 * code is raised as a service exception. Because login is synchronized and the flag is set only
 * after success, concurrent callers wait for the first attempt, and a failed attempt is tried
 * again on the next call.
 */
package kd.ebg.aqap.banks.cdb.ccip.helper;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.cdb.ccip.common.CDBBankResponse;
import kd.ebg.aqap.banks.cdb.ccip.common.CommonPacker;
import kd.ebg.aqap.banks.cdb.ccip.common.CommonParser;
import kd.ebg.aqap.banks.cdb.ccip.util.JDomExtUtils;
import kd.ebg.aqap.common.core.utils.Sequence;
import kd.ebg.egf.common.connection.BankConnection;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;

import org.jdom2.Element;

/**
 * Signs on to the bank once; later calls return at once.
 */
public class LoginUtils {

    public static final String SIGN_ON_CODE = "P1CMSET01";

    private static final LoginUtils INSTANCE = new LoginUtils();

    /**
     * Read and written only inside the synchronized login, and never reset here, so one success
     * lasts for the life of the class.
     */
    private boolean signedOn;

    public static LoginUtils getInstance() {
        return INSTANCE;
    }

    public synchronized void login() {
        if (signedOn) {
            return;
        }
        Element root = new Element("Transaction");
        root.addContent(CommonPacker.packCommonHeader(SIGN_ON_CODE, Sequence.genSequence()));
        JDomExtUtils.addChild(JDomExtUtils.addChild(root, "Transaction_Body"), "request");
        // The send uses a fresh connection each time and the charset of the current request
        // context.
        String rsp = new BankConnection().send(JDomExtUtils.root2String(root, RequestContextUtils.getCharset()));
        CDBBankResponse bankResp = CommonParser.getBankPreResponse(CommonParser.preParse(rsp));
        if (!bankResp.isSuccess()) {
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("签到银行返回失败。%1$s,%2$s", "LoginUtils_0", "ebg-aqap-banks-cdb-ccip"), bankResp.getResponseCode(), bankResp.getResponseMessage()));
        }
        // Set last, so an exception from send, parsing or the code check leaves it false.
        signedOn = true;
    }
}
