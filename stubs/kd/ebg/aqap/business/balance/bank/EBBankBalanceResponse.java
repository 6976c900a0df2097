// Stand-in for the host's balance query response.
package kd.ebg.aqap.business.balance.bank;

import java.util.List;

@lombok.Data
public class EBBankBalanceResponse {
    private List<BalanceInfo> balances;
}
