// Stand-in for the host's historical balance query interface.
package kd.ebg.aqap.business.balance.atomic;

import java.time.LocalDate;

public interface IHisBalance extends IBalance {
    LocalDate limitDate();
}
