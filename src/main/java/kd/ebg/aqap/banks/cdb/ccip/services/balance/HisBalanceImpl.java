/*
 * Queries historical balances for one account over a date range using transaction code P1CMSER47,
 * and turns the bank's reply into balance entries. pack runs the login step first, then builds a
 * Transaction root containing a common header and one request entity. That entity carries one
 * LIST1 account entry, start and end dates in eight-digit form, the currency, and a cash/exchange
 * code derived from the currency. parse pre-parses the reply and fails on a non-success status. It
 * then builds one BalanceInfo per returned LIST1 node, or a single error entry when the bank
 * reports no records.
 */
package kd.ebg.aqap.banks.cdb.ccip.services.balance;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.banks.cdb.ccip.common.CDBBankResponse;
import kd.ebg.aqap.banks.cdb.ccip.common.CommonPacker;
import kd.ebg.aqap.banks.cdb.ccip.common.CommonParser;
import kd.ebg.aqap.banks.cdb.ccip.helper.LoginUtils;
import kd.ebg.aqap.banks.cdb.ccip.util.JDomExtUtils;
import kd.ebg.aqap.business.balance.atomic.AbstractBalanceImpl;
import kd.ebg.aqap.business.balance.atomic.IHisBalance;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.business.balance.bank.EBBankBalanceResponse;
import kd.ebg.aqap.common.core.utils.Sequence;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.log.EBGLogger;

import org.jdom2.Element;

public class HisBalanceImpl extends AbstractBalanceImpl implements IHisBalance {

    EBGLogger logger = EBGLogger.getInstance().getLogger(HisBalanceImpl.class);

    /**
     * Shared across calls, which works because DateTimeFormatter is immutable. It renders a date
     * as eight digits: year, then month, then day.
     */
    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMdd");

    @Override
    public String getDeveloper() {
        return "";
    }

    @Override
    public String getBizCode() {
        return "P1CMSER47";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("历史余额查询", "HisBalanceImpl_3", "ebg-aqap-banks-cdb-ccip");
    }

    @Override
    public LocalDate limitDate() {
        return null;
    }

    @Override
    public String pack(BankBalanceRequest bankBalanceRequest) {
        // Login runs before any element is built, so the request is packed only after the login
        // step has completed.
        LoginUtils.getInstance().login();
        Element root = new Element("Transaction");
        Element body = JDomExtUtils.addChild(root, "Transaction_Body");

        //公共请求头
        Element header = CommonPacker.packCommonHeader("P1CMSER47", Sequence.genSequence());
        root.addContent(header);

        //单笔实体
        Element request = CommonPacker.packComEntity("O0220001", Sequence.genSequence());
        JDomExtUtils.addChild(body, request);

        // The record count of "1" matches the single LIST1 element appended below.
        JDomExtUtils.addChildCDData(request, "Rvl_Rcrd_Num", "1");
        Element list1 = JDomExtUtils.addChild(request, "LIST1");
        JDomExtUtils.addChildCDData(list1, "AccNo", bankBalanceRequest.getAcnt().getAccNo());
        JDomExtUtils.addChildCDData(request, "StDt", bankBalanceRequest.getStartDate().format(formatter));

        JDomExtUtils.addChildCDData(request, "EdDt", bankBalanceRequest.getEndDate().format(formatter));
        JDomExtUtils.addChildCDData(request, "CcyCd", bankBalanceRequest.getBankCurrency());

        // Gives "0" for CNY in any letter case and "1" for every other currency. A null currency
        // also gives "1", because equalsIgnoreCase returns false for null.
        JDomExtUtils.addChildCDData(request, "CshEx_Cd", "CNY".equalsIgnoreCase(bankBalanceRequest.getBankCurrency()) ? "0" : "1");
        return JDomExtUtils.root2String(root, RequestContextUtils.getCharset());
    }


    @Override
    public EBBankBalanceResponse parse(BankBalanceRequest bankBalanceRequest, String rspStr) {
        // The reply goes through preParse first. Both the status check and the JDOM parse below
        // work on that processed text, not on the raw string.
        rspStr = CommonParser.preParse(rspStr);
        CDBBankResponse bankResp = CommonParser.getBankPreResponse(rspStr);
        if (!bankResp.isSuccess()) {
            throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("查询历史余额银行返回失败。%1$s,%2$s", "HisBalanceImpl_4", "ebg-aqap-banks-cdb-ccip"), bankResp.getResponseCode(), bankResp.getResponseMessage()));
        }
        Element root = JDomExtUtils.string2Root(rspStr, RequestContextUtils.getCharset());
        Element body = JDomExtUtils.getChildElement(root, "Transaction_Body");
        Element response = JDomExtUtils.getChildElement(body, "response");

        List<Element> list1 = response.getChildren("LIST1");
        // Integer.parseInt throws NumberFormatException when the count element is missing or not
        // numeric, so a malformed reply fails here.
        int balanceCount = Integer.parseInt(response.getChildText("Rvl_Rcrd_Num"));
        List<BalanceInfo> hisBalanceInfos = new ArrayList<>(16);

        // The count only decides which branch runs. The loop walks the LIST1 nodes actually
        // present, whatever number the count states.
        if (balanceCount > 0) {
            for (Element node : list1) {
                String accNo = JDomExtUtils.getChildText(node, "AccNo");
                String currency = JDomExtUtils.getChildText(node, "CcyCd");
                String acBa = JDomExtUtils.getChildText(node, "AcBa");
                String accAvlBal = JDomExtUtils.getChildText(node, "Acc_Avl_Bal");
                String transDateStr = JDomExtUtils.getChildText(node, "Txn_Dt");
                BalanceInfo info = new BalanceInfo();
                // Txn_Dt carries only a day, so six zeros are appended to fit the fourteen-digit
                // yyyyMMddHHmmss pattern. An eight-digit day therefore becomes that day at
                // 00:00:00.
                setBalanceDateTime(info, transDateStr + "000000", DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));

                setAvailableBalance(info, accAvlBal);
                setCurrentBalance(info, acBa);

                // Matches the returned AccNo against the request's account list, rather than
                // assuming the single account that was sent.
                setBankAcnt(info, bankBalanceRequest.getBankAcntList(), accNo);
                setBankCurrency(info, currency);

                hisBalanceInfos.add(info);
            }
        } else {
            // A count of zero or less yields one entry for the requested account that carries only
            // an error message and no balances.
            BalanceInfo info = new BalanceInfo();
            setBankAcnt(info, bankBalanceRequest.getAcnt());

            info.setError(ResManager.loadKDString("未查询到余额信息.", "HisBalanceImpl_2", "ebg-aqap-banks-cdb-ccip"));
            hisBalanceInfos.add(info);
        }
        EBBankBalanceResponse rsp = new EBBankBalanceResponse();
        rsp.setBalances(hisBalanceInfos);
        return rsp;
    }
}
