// The example: plays the host's part from the command line.
package standin;

import java.time.LocalDate;
import java.util.List;

import kd.ebg.aqap.banks.cdb.ccip.BankBusinessConfig;
import kd.ebg.aqap.banks.cdb.ccip.services.balance.HisBalanceImpl;
import kd.ebg.aqap.banks.cdb.ccip.services.balance.TodayBalanceImpl;
import kd.ebg.aqap.business.balance.atomic.IBalance;
import kd.ebg.aqap.business.balance.bank.BalanceInfo;
import kd.ebg.aqap.business.balance.bank.BankBalanceRequest;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.egf.common.connection.BankConnection;
import kd.ebg.egf.common.model.bank.BankAcnt;

public class Gateway {
    public static void main(String[] args) {
        try {
            if (args[0].equals("config")) {
                for (PropertyConfigItem item : new BankBusinessConfig().getAllPropertyConfigItems()) {
                    System.out.println(item.getKey() + " " + item.getMlName().getDescription()
                            + (item.getShowByFieldAndVal() == null ? "" : " shown when " + item.getShowByFieldAndVal().getField() + " = " + item.getShowByFieldAndVal().getVal()));
                }
            } else if (args[0].equals("settings")) {
                System.out.println("isJGAcc: " + BankBusinessConfig.isJGAcc(args[1]));
                System.out.println("CPHYH: " + BankBusinessConfig.getCPHYHFromAccNo(args[1]));
                System.out.println("XXHTBH: " + BankBusinessConfig.getXXHTBHFromAcntNo(args[1]));
                System.out.println("JBJGBH: " + BankBusinessConfig.getJBJGBHFromAcntNo(args[1]));
            } else {
                boolean his = args[0].equals("his");
                IBalance impl = his ? new HisBalanceImpl() : new TodayBalanceImpl();
                BankBalanceRequest request = new BankBalanceRequest();
                request.setAcnt(new BankAcnt(args[1]));
                request.setBankAcntList(List.of(request.getAcnt()));
                request.setBankCurrency(args[2]);
                if (his) {
                    request.setStartDate(LocalDate.parse(args[3]));
                    request.setEndDate(LocalDate.parse(args[4]));
                }
                for (BalanceInfo info : impl.parse(request, new BankConnection().send(impl.pack(request))).getBalances()) {
                    System.out.println(info.getBankAcnt().getAccNo() + " " + info.getBankCurrency() + " balance=" + info.getCurrentBalance()
                            + " available=" + info.getAvailableBalance() + " previous=" + info.getLastDayAvlBalance()
                            + " time=" + info.getBalanceDateTime() + (info.getError() == null ? "" : " error=" + info.getError()));
                }
            }
        } catch (RuntimeException e) {
            System.out.println(e.getMessage());
        }
    }
}
