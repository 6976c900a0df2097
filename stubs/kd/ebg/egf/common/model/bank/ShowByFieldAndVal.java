// Stand-in for the host's rule: show an item only when another field has this value.
package kd.ebg.egf.common.model.bank;

@lombok.Value
public class ShowByFieldAndVal {
    String field;
    String val;
}
