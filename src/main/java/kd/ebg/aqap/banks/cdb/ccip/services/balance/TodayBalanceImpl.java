/*
 * Queries the current-day balance of one account using transaction code P1CMSER18, and returns a
 * single balance entry. pack runs the login step first. It then builds a Transaction root with a
 * common header and one request entity whose single LIST1 element holds the account number, a
 * fixed account type code and the currency. parse pre-parses the reply and fails on a non-success
 * status. It reads only the first LIST1 element, applies zero defaults when the available balance
 * is empty, and stamps the entry with the local clock.
 */
package kd.ebg.aqap.banks.cdb.ccip.services.balance;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.cdb.ccip.common.CDBBankResponse;
import kd.ebg.aqap.banks.cdb.ccip.common.CommonPacker;
import kd.ebg.aqap.banks.cdb.ccip.common.CommonParser;
import kd.ebg.aqap.banks.cdb.ccip.helper.LoginUtils;
import kd.ebg.aqap.banks.cdb.ccip.util.JDomExtUtils;
import kd.ebg.aqap.business.balance.atomic.AbstractBalanceImpl;
import kd.ebg.aqap.business.balance.atomic.IBalance;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.balance.bank.EBBankBalanceResponse;
import kd.ebg.aqap.common.core.utils.Sequence;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.string.StringUtils;

import org.jdom2.Element;

public class TodayBalanceImpl extends AbstractBalanceImpl implements IBalance {

    EBGLogger logger = EBGLogger.getInstance().getLogger(TodayBalanceImpl.class);

    @Override
    public String getDeveloper() {
        return "";
    }

    @Override
    public String getBizCode() {
        return "P1CMSER18";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("当日余额查询", "TodayBalanceImpl_1", "ebg-aqap-banks-cdb-ccip");
    }

    @Override
    public String pack(BankBalanceRequest bankBalanceRequest) {
        // Login runs before the request is built, the same order the history query uses.
        LoginUtils.getInstance().login();
        Element root = new Element("Transaction");
        Element body = JDomExtUtils.addChild(root, "Transaction_Body");

        //公共请求头
        Element header = CommonPacker.packCommonHeader("P1CMSER18", Sequence.genSequence());
        root.addContent(header);

        //单笔实体
        Element request = CommonPacker.packComEntity("O0220001", Sequence.genSequence());
        JDomExtUtils.addChild(body, request);

        // The record count of "1" matches the single LIST1 element, which holds the account, type
        // code and currency.
        JDomExtUtils.addChildCDData(request, "Rvl_Rcrd_Num", "1");
        Element list1 = JDomExtUtils.addChild(request, "LIST1");
        JDomExtUtils.addChildCDData(list1, "Cash_Cst_AccNo", bankBalanceRequest.getAcnt().getAccNo());

        JDomExtUtils.addChildCDData(list1, "CshMgt_Acc_TpCd", "1");

        JDomExtUtils.addChildCDData(list1, "CcyCd", bankBalanceRequest.getBankCurrency());

        return JDomExtUtils.root2String(root, RequestContextUtils.getCharset());
    }


    @Override
    public EBBankBalanceResponse parse(BankBalanceRequest bankBalanceRequest, String rspStr) {
        rspStr = CommonParser.preParse(rspStr);
        CDBBankResponse bankResp = CommonParser.getBankPreResponse(rspStr);
        if (!bankResp.isSuccess()) {
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("查询余额银行返回失败。%1$s,%2$s", "TodayBalanceImpl_2", "ebg-aqap-banks-cdb-ccip"), bankResp.getResponseCode(), bankResp.getResponseMessage()));
        }
        Element root = JDomExtUtils.string2Root(rspStr, RequestContextUtils.getCharset());

        Element body = JDomExtUtils.getChildElement(root, "Transaction_Body");
        Element response = JDomExtUtils.getChildElement(body, "response");

        // Only the first LIST1 element is used. A reply without any LIST1 element makes get(0)
        // throw IndexOutOfBoundsException.
        List<Element> list1 = response.getChildren("LIST1");
        Element list = list1.get(0);
        String currency = JDomExtUtils.getChildText(list, "CcyCd");
        String accAvlBal = JDomExtUtils.getChildText(list, "Acc_Avl_Bal");
        String ystdBl = JDomExtUtils.getChildText(list, "YstdBl");
        String infRpt_AcBa = JDomExtUtils.getChildText(list, "InfRpt_AcBa");
        EBBankBalanceResponse rsp = new EBBankBalanceResponse();
        BalanceInfo info = new BalanceInfo();
        // An empty available balance sets both balances to "0". In that case InfRpt_AcBa is
        // ignored even if the bank sent it.
        if (StringUtils.isEmpty(accAvlBal)) {
            setAvailableBalance(info, "0");
            setCurrentBalance(info, "0");
        } else {
            setAvailableBalance(info, accAvlBal);

            // The current balance comes from InfRpt_AcBa, not from Acc_Avl_Bal. It is set only
            // when the available balance is non-empty.
            setCurrentBalance(info, infRpt_AcBa);

        }
        // The previous day's balance is optional and is set only when YstdBl has text, so it may
        // stay unset.
        if (!StringUtils.isEmpty(ystdBl)) {
            setLastDayAvlBalance(info, ystdBl);
        }
        setBankAcnt(info, bankBalanceRequest.getAcnt());

        // The currency is taken from the reply, not from the request.
        setBankCurrency(info, currency);

        // The timestamp is the server's local time at parsing, not a time reported by the bank.
        info.setBalanceDateTime(LocalDateTime.now());

        List<BalanceInfo> balanceInfoList = new ArrayList<>(16);
        balanceInfoList.add(info);
        rsp.setBalances(balanceInfoList);
        return rsp;
    }
}
