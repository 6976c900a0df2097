// Stand-in for the host's base of a bank's per-account settings.
package kd.ebg.aqap.common.framework.properties;

import java.util.ArrayList;
import java.util.List;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;

public abstract class BankPropertyConfig {
    protected static final List<MultiLangEnumBridge> mlTrueFalseCN = List.of(
            new MultiLangEnumBridge("是", "BankPropertyConfig_0", "ebg-aqap-common"),
            new MultiLangEnumBridge("否", "BankPropertyConfig_1", "ebg-aqap-common"));
    protected static final List<String> trueFalseEN = List.of("true", "false");
    protected static final List<String> defaultFalse = List.of("false");

    public abstract List<PropertyConfigItem> getAllPropertyConfigItems();

    /** The host's base items: none in the stand-in. */
    protected List<PropertyConfigItem> getBankAddtionalPropertyConfigItems(boolean a, boolean b, boolean c) {
        return new ArrayList<>();
    }

    protected void specialAccNoTypeMl(List<PropertyConfigItem> list, List<MultiLangEnumBridge> names, List<String> values) {
        list.add(PropertyConfigItem.builder().key("SPECIAL_ACCNO_TYPE")
                .mlName(new MultiLangEnumBridge("特殊账号类型", "BankPropertyConfig_2", "ebg-aqap-common"))
                .mlSourceNames(names).sourceValues(values).build());
    }
}
