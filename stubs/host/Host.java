// Stand-in for the host tool itself (it cannot be had): it starts the OSGi platform that the real Eclipse
// workspace needs, and opens a project folder as the host does. Used by the example and the tests.
package host;

import dreisoft.tresos.guidedconfig.api.context.ECUConfigContext;
import dreisoft.tresos.launcher2.api.project.Project;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.apache.felix.atomos.Atomos;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;

public class Host {

  private static final String[] BUNDLES = { "org.apache.felix.scr", "org.eclipse.equinox.common",
      "org.eclipse.core.contenttype", "org.eclipse.core.runtime", "org.eclipse.core.resources" };

  private static Framework framework;

  /** Starts the platform once, with its workspace in a new temporary folder. */
  public static synchronized void start() throws Exception {
    if (framework != null) {
      return;
    }
    Path area = Files.createTempDirectory("splitimex-host");
    Map<String, String> properties = new HashMap<>();
    properties.put("osgi.instance.area", area.resolve("workspace").toUri().toString());
    properties.put(Constants.FRAMEWORK_STORAGE, area.resolve("osgi").toString());
    framework = Atomos.newAtomos(properties).newFramework(properties);
    framework.start();
    for (String name : BUNDLES) {
      for (Bundle bundle : framework.getBundleContext().getBundles()) {
        if (name.equals(bundle.getSymbolicName())) {
          bundle.start();
        }
      }
    }
  }

  /** Copies the sample project of stubs/sample into the folder. */
  public static void copySample(File folder) throws Exception {
    for (File file : new File("stubs/sample").listFiles()) {
      Files.copy(file.toPath(), new File(folder, file.getName()).toPath());
    }
  }

  /** Opens the folder as the ECU configuration: its Eclipse project in the workspace and its module configurations. */
  public static Project openProject(File folder) throws Exception {
    start();
    IWorkspace workspace = ResourcesPlugin.getWorkspace();
    IProject project = workspace.getRoot().getProject(folder.getName());
    if (!project.exists()) {
      IProjectDescription description = workspace.newProjectDescription(folder.getName());
      description.setLocation(new org.eclipse.core.runtime.Path(folder.getAbsolutePath()));
      project.create(description, null);
    }
    project.open(null);
    Project configuration = new Project(folder);
    ECUConfigContext.getInstance().setDCtxt(configuration.getDCtxt());
    return configuration;
  }
}
