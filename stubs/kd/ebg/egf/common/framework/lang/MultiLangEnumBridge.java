// Stand-in for the host's multi-language text.
package kd.ebg.egf.common.framework.lang;

@lombok.Value
public class MultiLangEnumBridge {
    String description;
    String key;
    String project;
}
