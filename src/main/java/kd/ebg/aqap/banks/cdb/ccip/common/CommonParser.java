package kd.ebg.aqap.banks.cdb.ccip.common;

import kd.ebg.aqap.banks.cdb.ccip.util.JDomExtUtils;
import kd.ebg.egf.common.context.RequestContextUtils;

import org.jdom2.Element;

/**
 * Reads the parts that every response shares.
 */
public class CommonParser {

    /**
     * Drops whatever stands before the first '<' (a front-end may put a length there).
     */
    public static String preParse(String rsp) {
        return rsp.substring(Math.max(0, rsp.indexOf('<'))).trim();
    }

    public static CDBBankResponse getBankPreResponse(String rsp) {
        Element root = JDomExtUtils.string2Root(rsp, RequestContextUtils.getCharset());
        Element header = JDomExtUtils.getChildElement(root, "Transaction_Header");
        return new CDBBankResponse(JDomExtUtils.getChildText(header, "Resp_Code"), JDomExtUtils.getChildText(header, "Resp_Msg"));
    }
}
