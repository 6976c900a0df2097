/*
 * Declares the per-account settings this bank channel adds to the shared property framework, and
 * reads them back for a payer account number. There is one true/false flag for supervised
 * accounts, plus three text items: the product contract number, the sub-business contract number
 * and the handling institution number. getAllPropertyConfigItems registers all four after the base
 * items. It also ties the visibility of the three text items to the flag, so those items are only
 * meant to be filled for flagged accounts. The static getters look values up by account number,
 * and two of them refuse empty values.
 */
package kd.ebg.aqap.banks.cdb.ccip;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.aqap.common.framework.properties.BankPropertyConfig;
import kd.ebg.aqap.common.framework.properties.PropertyConfigItem;
import kd.ebg.egf.common.constant.ConfigInputType;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.ShowByFieldAndVal;
import kd.ebg.egf.common.utils.string.StringUtils;

public class BankBusinessConfig extends BankPropertyConfig {

    /**
     * 是否监管账户
     */
    public static final PropertyConfigItem CDB_CCIP_JGAC =
            PropertyConfigItem.builder().key("CDB_CCIP_JGAC")
                    .mlName(new MultiLangEnumBridge("是否监管账户", "BankBusinessConfig_1", "ebg-aqap-banks-cdb-ccip"))
                    .mlDesc(Lists.newArrayList(
                            new MultiLangEnumBridge("是否监管账户，对公信贷业务使用。", "BankBusinessConfig_15", "ebg-aqap-banks-cdb-ccip"),
                            new MultiLangEnumBridge("选项：1）是；2）否，默认选项。", "BankBusinessConfig_13", "ebg-aqap-banks-cdb-ccip"),
                            new MultiLangEnumBridge("备注：当账户为监管账户时，则付款接口使用P1G015011 对公信贷交易。", "BankBusinessConfig_14", "ebg-aqap-banks-cdb-ccip")))
                    .mlSourceNames(mlTrueFalseCN)
                    .sourceValues(trueFalseEN)
                    .defaultValues(defaultFalse)
                    .isAccNo(true)
                    .mustInput(true)
                    .build();

    /**
     * 产品合约号
     */
    public static final PropertyConfigItem CDB_CCIP_CPHYH =
            PropertyConfigItem.builder().key("CDB_CCIP_CPHYH")
                    .mlName(new MultiLangEnumBridge("产品合约编号", "BankBusinessConfig_5", "ebg-aqap-banks-cdb-ccip"))
                    .mlDesc(Lists.newArrayList(
                            new MultiLangEnumBridge("产品合约号，对公信贷业务使用。", "BankBusinessConfig_20", "ebg-aqap-banks-cdb-ccip"),
                            new MultiLangEnumBridge("此配置使用接口及字段有：P1G015011 对公信贷交易（Cptd_Bsn_Ctr_ID 项下合同编号）。", "BankBusinessConfig_21", "ebg-aqap-banks-cdb-ccip"),
                            new MultiLangEnumBridge("备注：配置了产品合约号，才可以使用对公信贷接口。", "BankBusinessConfig_22", "ebg-aqap-banks-cdb-ccip")))
                    .inputType(ConfigInputType.TEXT.getInputType())
                    .isAccNo(true)
                    .build();

    /**
     * 项下业务合同编号
     */
    public static final PropertyConfigItem CDB_CCIP_XXHTBH =
            PropertyConfigItem.builder().key("CDB_CCIP_XXHTBH")
                    .mlName(new MultiLangEnumBridge("项下业务合同编号", "BankBusinessConfig_7", "ebg-aqap-banks-cdb-ccip"))
                    .mlDesc(Lists.newArrayList(
                            new MultiLangEnumBridge("项下业务合同编号，对公信贷业务使用。", "BankBusinessConfig_18", "ebg-aqap-banks-cdb-ccip"),
                            new MultiLangEnumBridge("此配置使用接口及字段有：P1G015011 对公信贷交易（Cptd_Bsn_Ctr_ID 项下合同编号）。", "BankBusinessConfig_19", "ebg-aqap-banks-cdb-ccip"),
                            new MultiLangEnumBridge("备注：配置了产品合约号，才可以使用对公信贷接口。", "BankBusinessConfig_17", "ebg-aqap-banks-cdb-ccip")))
                    .inputType(ConfigInputType.TEXT.getInputType())
                    .isAccNo(true)
                    .build();

    /**
     * 经办机构编号
     */
    public static final PropertyConfigItem CDB_CCIP_JBJGBH =
            PropertyConfigItem.builder().key("CDB_CCIP_JBJGBH")
                    .mlName(new MultiLangEnumBridge("经办机构编号", "BankBusinessConfig_9", "ebg-aqap-banks-cdb-ccip"))
                    .mlDesc(Lists.newArrayList(
                            new MultiLangEnumBridge("经办机构编号，对公信贷业务使用。", "BankBusinessConfig_23", "ebg-aqap-banks-cdb-ccip"),
                            new MultiLangEnumBridge("此配置使用接口及字段有：P1G015011 对公信贷交易（Hdl_InsID经办机构编号）。", "BankBusinessConfig_16", "ebg-aqap-banks-cdb-ccip"),
                            new MultiLangEnumBridge("备注：配置了产品合约号，才可以使用对公信贷接口。", "BankBusinessConfig_17", "ebg-aqap-banks-cdb-ccip")))
                    .inputType(ConfigInputType.TEXT.getInputType())
                    .isAccNo(true)
                    .build();

    /**
     * Boolean.parseBoolean yields true only for the text "true" in any letter case. An unset
     * value, null or any other text counts as not supervised, and the result is never null.
     */
    public static Boolean isJGAcc(String payAccNo) {
        return Boolean.parseBoolean(CDB_CCIP_JGAC.getCurrentValueWithObjectID(payAccNo));
    }

    /**
     * Returns the contract number stored for the account. It throws a localized service exception
     * when the value is empty, so a caller never receives a blank number.
     */
    public static String getCPHYHFromAccNo(String payAccNo) {
        String cphyh = CDB_CCIP_CPHYH.getCurrentValueWithObjectID(payAccNo);
        if (StringUtils.isEmpty(cphyh)) {
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("产品合约号为空，无法完成支付，请到'账号管理-->产品合约号'中维护。", "BankBusinessConfig_11", "ebg-aqap-banks-cdb-ccip"));
        }

        return cphyh;
    }

    /**
     * Returns the stored value as is, without the emptiness check the neighbouring getters apply,
     * so callers must handle a blank result.
     */
    public static String getXXHTBHFromAcntNo(String payAccNo) {
        return CDB_CCIP_XXHTBH.getCurrentValueWithObjectID(payAccNo);
    }

    /**
     * Same pattern as getCPHYHFromAccNo: an empty stored value stops the payment with a localized
     * service exception pointing to account management.
     */
    public static String getJBJGBHFromAcntNo(String payAccNo) {
        String jbjgbh = CDB_CCIP_JBJGBH.getCurrentValueWithObjectID(payAccNo);
        if (StringUtils.isEmpty(jbjgbh)) {
            throw EBExceiptionUtil.serviceException(ResManager.loadKDString("经办机构编号为空，无法完成支付.请到'账号管理-->经办机构编号'中维护。", "BankBusinessConfig_12", "ebg-aqap-banks-cdb-ccip"));
        }

        return jbjgbh;
    }


    @Override
    public List<PropertyConfigItem> getAllPropertyConfigItems() {
        // Starts from the framework's additional items and appends this bank's four items in a
        // fixed order.
        List<PropertyConfigItem> list = getBankAddtionalPropertyConfigItems(true, false, false);
        list.addAll(Lists.newArrayList(CDB_CCIP_JGAC, CDB_CCIP_CPHYH, CDB_CCIP_XXHTBH, CDB_CCIP_JBJGBH));
        // These calls change the shared static items on every invocation, not a copy. Each of the
        // three text items is shown only when CDB_CCIP_JGAC holds "true", the same text isJGAcc
        // recognizes.
        CDB_CCIP_CPHYH.setShowByFieldAndVal(new ShowByFieldAndVal("CDB_CCIP_JGAC", "true"));
        CDB_CCIP_XXHTBH.setShowByFieldAndVal(new ShowByFieldAndVal("CDB_CCIP_JGAC", "true"));
        CDB_CCIP_JBJGBH.setShowByFieldAndVal(new ShowByFieldAndVal("CDB_CCIP_JGAC", "true"));

        // Adds a single account-type choice whose stored value is "normal", with a localized
        // display label.
        specialAccNoTypeMl(list, Lists.newArrayList(
                new MultiLangEnumBridge("普通类", "BankBusinessConfig_0", "ebg-aqap-banks-cdb-ccip")), Lists.newArrayList("normal"));

        return list;
    }
}
