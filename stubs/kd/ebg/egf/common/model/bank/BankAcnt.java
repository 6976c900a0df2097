// Stand-in for the host's bank account.
package kd.ebg.egf.common.model.bank;

@lombok.Value
public class BankAcnt {
    String accNo;
}
