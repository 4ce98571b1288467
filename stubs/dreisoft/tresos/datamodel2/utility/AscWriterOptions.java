// Stand-in for the host tool's API (the host cannot be had): options for writing a configuration file.
package dreisoft.tresos.datamodel2.utility;

import java.util.HashMap;
import java.util.Map;

public class AscWriterOptions {

  private final Map<String, String> optionsMap = new HashMap<>();

  public static AscWriterOptions createFromSystemProperties(boolean unused) {
    return new AscWriterOptions();
  }

  public Map<String, String> getOptionsMap() {
    return optionsMap;
  }
}
