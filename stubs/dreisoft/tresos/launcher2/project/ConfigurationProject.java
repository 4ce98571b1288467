// Stand-in for the host tool's API (the host cannot be had): the host's side of a workspace project.
package dreisoft.tresos.launcher2.project;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.util.OperationStatus;

import java.io.File;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;

import org.eclipse.core.resources.IProject;

public class ConfigurationProject {

  private final IProject project;

  ConfigurationProject(IProject project) {
    this.project = project;
  }

  public IProject getProject() {
    return project;
  }

  /** A relative path resolved in the project's folder, an absolute one kept; null and an error where it is no valid path. */
  public File getPathInProject(String path, APIOperationStatus status) {
    try {
      return project.getLocation().toFile().toPath().resolve(Path.of(path)).toFile();
    } catch (InvalidPathException e) {
      status.add(OperationStatus.ERROR, "Not a valid path: " + e.getMessage());
      return null;
    }
  }
}
