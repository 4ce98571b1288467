// Stand-in for the host tool's API (the host cannot be had): an opened project folder and its module configurations.
package dreisoft.tresos.launcher2.api.project;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.datamodel2.data.node.DataNode;
import dreisoft.tresos.datamodel2.data.node.types.ContainerDataNode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Project {

  private static final Map<DataNode, Project> OPENED = new HashMap<>();

  private final String name;
  private final DCtxt ecuConfiguration;
  private final List<ModuleConfiguration> moduleConfigurations = new ArrayList<>();

  /** Opens the folder: each *.xml file in it is a module configuration. */
  public Project(File folder) throws Exception {
    name = folder.getName();
    DataNode root = new ContainerDataNode();
    root.name = name;
    ecuConfiguration = new DCtxt(root);
    File[] files = folder.listFiles((dir, file) -> file.endsWith(".xml"));
    Arrays.sort(files);
    for (File file : files) {
      moduleConfigurations.add(new ModuleConfiguration(file));
    }
    OPENED.put(root, this);
  }

  /** The project that the context's configuration belongs to. */
  public static Project get(DCtxt ctxt) {
    DataNode node = ctxt.node;
    while (node.getParent() != null) {
      node = node.getParent();
    }
    return OPENED.get(node);
  }

  /** The ECU configuration of the project. */
  public DCtxt getDCtxt() {
    return ecuConfiguration;
  }

  public String getName() {
    return name;
  }

  public List<ModuleConfiguration> getModuleConfigurations() {
    return moduleConfigurations;
  }
}
