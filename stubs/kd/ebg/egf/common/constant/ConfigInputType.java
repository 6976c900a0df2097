// Stand-in for the host's input types of a settings item.
package kd.ebg.egf.common.constant;

public enum ConfigInputType {
    TEXT;

    public String getInputType() {
        return name().toLowerCase();
    }
}
