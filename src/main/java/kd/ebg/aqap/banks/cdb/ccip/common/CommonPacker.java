/*
 * Builds the request pieces that transactions share: a Transaction_Header holding the code, the
 * sequence number and the send time, and a request element holding the entity code and sequence
 * number as CDATA.
 */
package kd.ebg.aqap.banks.cdb.ccip.common;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import kd.ebg.aqap.banks.cdb.ccip.util.JDomExtUtils;

import org.jdom2.Element;

/**
 * Packs the parts that every request shares.
 */
public class CommonPacker {

    public static Element packCommonHeader(String txCode, String seqNo) {
        Element header = new Element("Transaction_Header");
        JDomExtUtils.addChild(header, "Tx_Code").setText(txCode);
        JDomExtUtils.addChild(header, "Seq_No").setText(seqNo);
        // Fourteen digits from year to second with no separators, read from the JVM's default time
        // zone when the header is packed.
        JDomExtUtils.addChild(header, "Tx_Tm").setText(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")));
        return header;
    }

    /**
     * Both values go through addChildCDData, so a null becomes an empty CDATA section instead of
     * failing.
     */
    public static Element packComEntity(String entityCode, String seqNo) {
        Element request = new Element("request");
        JDomExtUtils.addChildCDData(request, "Entity_Code", entityCode);
        JDomExtUtils.addChildCDData(request, "Seq_No", seqNo);
        return request;
    }
}
