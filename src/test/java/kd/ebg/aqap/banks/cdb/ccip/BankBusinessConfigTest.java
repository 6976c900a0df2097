/*
 * Checks the bank's per-account settings: the order and visibility of its settings items, and the
 * lookups by account number. The lookups read the values stored for each account in the settings
 * the tests run with, so the expected texts and failures follow from the entries for accounts
 * 6100001 and 6100002.
 */
package kd.ebg.aqap.banks.cdb.ccip;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.egf.common.model.bank.ShowByFieldAndVal;

import org.junit.jupiter.api.Test;

class BankBusinessConfigTest {

    @Test
    void itemsComeInOrderAndTextItemsShowOnlyForSupervisedAccounts() {
        List<PropertyConfigItem> items = new BankBusinessConfig().getAllPropertyConfigItems();
        // The four named items come first and in this order, ahead of any others.
        assertEquals(List.of("CDB_CCIP_JGAC", "CDB_CCIP_CPHYH", "CDB_CCIP_XXHTBH", "CDB_CCIP_JBJGBH"),
                items.subList(0, 4).stream().map(PropertyConfigItem::getKey).collect(Collectors.toList()));
        // The fifth item offers normal as its only source value.
        assertEquals(List.of("normal"), items.get(4).getSourceValues());
        // The switch item always shows, while each of the three text items after it shows only
        // when the switch field holds the string true.
        assertNull(items.get(0).getShowByFieldAndVal());
        for (PropertyConfigItem item : items.subList(1, 4)) {
            assertEquals(new ShowByFieldAndVal("CDB_CCIP_JGAC", "true"), item.getShowByFieldAndVal());
        }
    }

    @Test
    void supervisedAccountSettings() {
        // Account 6100001 is supervised and has all three values set, and each getter returns the
        // stored text.
        assertTrue(BankBusinessConfig.isJGAcc("6100001"));
        assertEquals("CPHY2026001", BankBusinessConfig.getCPHYHFromAccNo("6100001"));
        assertEquals("XXHT2026017", BankBusinessConfig.getXXHTBHFromAcntNo("6100001"));
        assertEquals("JBJG0301", BankBusinessConfig.getJBJGBHFromAcntNo("6100001"));
    }

    @Test
    void missingContractOrInstitutionThrows() {
        // Account 6100002 is not supervised and lacks two of the values, so those getters throw
        // with a message naming the empty setting instead of returning null.
        assertEquals(false, BankBusinessConfig.isJGAcc("6100002"));
        assertTrue(assertThrows(RuntimeException.class, () -> BankBusinessConfig.getCPHYHFromAccNo("6100002")).getMessage().contains("产品合约号为空"));
        assertTrue(assertThrows(RuntimeException.class, () -> BankBusinessConfig.getJBJGBHFromAcntNo("6100002")).getMessage().contains("经办机构编号为空"));
    }
}
