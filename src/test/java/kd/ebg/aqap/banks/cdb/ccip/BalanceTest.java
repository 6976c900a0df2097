/*
 * End-to-end checks of the two balance queries. Each test builds a request, packs it with
 * TodayBalanceImpl or HisBalanceImpl, sends it through BankConnection and parses the reply, so the
 * expected amounts depend on the account data the connection answers from. The tests cover a
 * normal today query, an empty available balance, one entry per day of history, a range with no
 * history, a bank refusal, and the cash-exchange flag in the packed request.
 */
package kd.ebg.aqap.banks.cdb.ccip;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

import kd.ebg.aqap.banks.cdb.ccip.services.balance.HisBalanceImpl;
import kd.ebg.aqap.banks.cdb.ccip.services.balance.TodayBalanceImpl;
import kd.ebg.aqap.business.balance.atomic.IBalance;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.egf.common.connection.BankConnection;
import kd.ebg.egf.common.model.bank.BankAcnt;

import org.junit.jupiter.api.Test;

class BalanceTest {

    /**
     * Dates are ISO yyyy-MM-dd strings. The account list holds only the queried account, so any
     * match of a reply account against the list can find only that one.
     */
    private static BankBalanceRequest request(String accNo, String currency, String start, String end) {
        BankBalanceRequest request = new BankBalanceRequest();
        request.setAcnt(new BankAcnt(accNo));
        request.setBankAcntList(List.of(request.getAcnt()));
        request.setBankCurrency(currency);
        request.setStartDate(LocalDate.parse(start));
        request.setEndDate(LocalDate.parse(end));
        return request;
    }

    /**
     * The full pack, send and parse round trip; a refusal from the bank comes out of this call as
     * a RuntimeException.
     */
    private static List<BalanceInfo> query(IBalance impl, BankBalanceRequest request) {
        return impl.parse(request, new BankConnection().send(impl.pack(request))).getBalances();
    }

    @Test
    void todayBalance() {
        List<BalanceInfo> infos = query(new TodayBalanceImpl(), request("6100001", "CNY", "2026-12-16", "2026-12-16"));
        assertEquals(1, infos.size());
        assertEquals("6100001", infos.get(0).getBankAcnt().getAccNo());
        assertEquals(new BigDecimal("11800.25"), infos.get(0).getCurrentBalance());
        assertEquals(new BigDecimal("11600.25"), infos.get(0).getAvailableBalance());
        // 12500.50 is also the first day's current balance in historicalBalanceOneADay, so the
        // previous day's booked balance is what ends up as the last-day available figure.
        assertEquals(new BigDecimal("12500.50"), infos.get(0).getLastDayAvlBalance());
    }

    @Test
    void emptyAvailableBalanceSetsBothToZero() {
        // For account 6100003 both current and available come back as zero, and with no previous
        // day the last-day figure stays null.
        BalanceInfo info = query(new TodayBalanceImpl(), request("6100003", "CNY", "2026-12-16", "2026-12-16")).get(0);
        assertEquals(BigDecimal.ZERO, info.getCurrentBalance());
        assertEquals(BigDecimal.ZERO, info.getAvailableBalance());
        assertNull(info.getLastDayAvlBalance());
    }

    @Test
    void historicalBalanceOneADay() {
        // A two-day range gives one entry per day in date order, each stamped at midnight of its
        // day. The second day's available balance, 11600.25, matches the today query's available
        // figure.
        List<BalanceInfo> infos = query(new HisBalanceImpl(), request("6100001", "CNY", "2026-12-15", "2026-12-16"));
        assertEquals(2, infos.size());
        assertEquals(LocalDate.parse("2026-12-15").atStartOfDay(), infos.get(0).getBalanceDateTime());
        assertEquals(new BigDecimal("12500.50"), infos.get(0).getCurrentBalance());
        assertEquals(new BigDecimal("11600.25"), infos.get(1).getAvailableBalance());
        assertEquals("CNY", infos.get(1).getBankCurrency());
    }

    @Test
    void noHistoryGivesTheOneErrorEntry() {
        // A range with no rows still yields one entry for the account, carrying an error text
        // instead of amounts.
        List<BalanceInfo> infos = query(new HisBalanceImpl(), request("6100001", "CNY", "2026-11-01", "2026-11-30"));
        assertEquals(1, infos.size());
        assertEquals("6100001", infos.get(0).getBankAcnt().getAccNo());
        assertEquals("未查询到余额信息.", infos.get(0).getError());
    }

    @Test
    void bankRefusalBecomesServiceException() {
        // Both queries turn a non-success code into an exception whose message starts with the
        // bank's code and message. startsWith leaves room for the account details that follow
        // them.
        RuntimeException e = assertThrows(RuntimeException.class, () -> query(new TodayBalanceImpl(), request("6100009", "CNY", "2026-12-16", "2026-12-16")));
        assertTrue(e.getMessage().startsWith("查询余额银行返回失败。E10003,账户不存在"), e.getMessage());
        e = assertThrows(RuntimeException.class, () -> query(new HisBalanceImpl(), request("6100009", "CNY", "2026-12-16", "2026-12-16")));
        assertTrue(e.getMessage().startsWith("查询历史余额银行返回失败。E10003,账户不存在"), e.getMessage());
    }

    @Test
    void cashExchangeCodeIsZeroOnlyForCny() {
        // The code is 0 for CNY in any letter case, as lower-case cny shows, and 1 for another
        // currency. Only the packed string is checked, so no bank call is made.
        assertTrue(new HisBalanceImpl().pack(request("6100001", "cny", "2026-12-16", "2026-12-16")).contains("<CshEx_Cd><![CDATA[0]]></CshEx_Cd>"));
        assertTrue(new HisBalanceImpl().pack(request("6100002", "USD", "2026-12-16", "2026-12-16")).contains("<CshEx_Cd><![CDATA[1]]></CshEx_Cd>"));
    }
}
