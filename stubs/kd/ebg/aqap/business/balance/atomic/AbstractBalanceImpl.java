// Stand-in for the host's base of a balance query: its setters turn the bank's strings into values.
package kd.ebg.aqap.business.balance.atomic;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.egf.common.model.bank.BankAcnt;

public abstract class AbstractBalanceImpl {
    private static BigDecimal amount(String value) {
        return value == null || value.isEmpty() ? null : new BigDecimal(value);
    }

    protected void setCurrentBalance(BalanceInfo info, String value) {
        info.setCurrentBalance(amount(value));
    }

    protected void setAvailableBalance(BalanceInfo info, String value) {
        info.setAvailableBalance(amount(value));
    }

    protected void setLastDayAvlBalance(BalanceInfo info, String value) {
        info.setLastDayAvlBalance(amount(value));
    }

    protected void setBalanceDateTime(BalanceInfo info, String value, DateTimeFormatter formatter) {
        info.setBalanceDateTime(LocalDateTime.parse(value, formatter));
    }

    protected void setBankAcnt(BalanceInfo info, BankAcnt acnt) {
        info.setBankAcnt(acnt);
    }

    protected void setBankAcnt(BalanceInfo info, List<BankAcnt> acnts, String accNo) {
        acnts.stream().filter(a -> a.getAccNo().equals(accNo)).findFirst().ifPresent(info::setBankAcnt);
    }

    protected void setBankCurrency(BalanceInfo info, String currency) {
        info.setBankCurrency(currency);
    }
}
