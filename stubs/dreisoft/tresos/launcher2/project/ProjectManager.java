// Stand-in for the host tool's API (the host cannot be had): the host's projects.
package dreisoft.tresos.launcher2.project;

import org.eclipse.core.resources.IProject;

public class ProjectManager {

  public static ConfigurationProject getConfigurationProject(IProject project) {
    return new ConfigurationProject(project);
  }
}
