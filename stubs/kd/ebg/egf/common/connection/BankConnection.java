// Stand-in for the host's connection to the bank: hands the request to the bank stand-in.
package kd.ebg.egf.common.connection;

import standin.Bank;

public class BankConnection {
    public String send(String request) {
        return Bank.answer(request);
    }
}
