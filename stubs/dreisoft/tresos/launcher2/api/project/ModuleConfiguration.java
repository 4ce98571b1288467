// Stand-in for the host tool's API (the host cannot be had): one module configuration file of a project.
package dreisoft.tresos.launcher2.api.project;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.datamodel2.api.model.RCtxt;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class ModuleConfiguration {

  private final RCtxt resource;
  private final DCtxt configuration;

  ModuleConfiguration(File file) throws Exception {
    resource = RCtxt.open(file);
    configuration = resource.get("ASPath:/").getChildren().get(0);
  }

  /** The name of the module node. */
  public String getName() {
    return configuration.getName();
  }

  public boolean isEnabled() {
    return resource.isEnabled();
  }

  /** The file's resource context, which merges into the configuration and saves it back into the file. */
  public RCtxt getRCtxt() {
    return resource;
  }

  public List<DCtxt> getConfigurations() {
    return Collections.singletonList(configuration);
  }
}
