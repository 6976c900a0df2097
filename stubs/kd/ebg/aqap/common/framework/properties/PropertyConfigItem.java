// Stand-in for the host's settings item; an account's values come from stubs/account-settings.properties.
package kd.ebg.aqap.common.framework.properties;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.ShowByFieldAndVal;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@Getter
public class PropertyConfigItem {
    private String key;
    private MultiLangEnumBridge mlName;
    private List<MultiLangEnumBridge> mlDesc;
    private List<MultiLangEnumBridge> mlSourceNames;
    private List<String> sourceValues;
    private List<String> defaultValues;
    private String inputType;
    private boolean isAccNo;
    private boolean mustInput;
    @Setter
    private ShowByFieldAndVal showByFieldAndVal;

    /** The value stored for this item and account (key "item.account"), or null. */
    public String getCurrentValueWithObjectID(String objectID) {
        Properties values = new Properties();
        try (Reader reader = Files.newBufferedReader(Path.of("stubs/account-settings.properties"))) {
            values.load(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return values.getProperty(key + "." + objectID);
    }
}
