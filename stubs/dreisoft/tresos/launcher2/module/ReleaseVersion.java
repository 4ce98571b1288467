// Stand-in for the host tool's API (the host cannot be had): the AUTOSAR versions the host knows, "*" marking mixed versions.
package dreisoft.tresos.launcher2.module;

import java.util.ArrayList;
import java.util.List;

public class ReleaseVersion {

  private static final String[] VERSIONS = { "2.1.4", "3.1.4", "3.2.2", "4.0.3", "4.2.2", "4.4.0", "*" };

  private final String version;

  private ReleaseVersion(String version) {
    this.version = version;
  }

  public static List<ReleaseVersion> getAvailableReleaseVersions(boolean includeMixed) {
    List<ReleaseVersion> versions = new ArrayList<>();
    for (String version : VERSIONS) {
      if (includeMixed || !"*".equals(version)) {
        versions.add(new ReleaseVersion(version));
      }
    }
    return versions;
  }

  @Override
  public String toString() {
    return version;
  }
}
