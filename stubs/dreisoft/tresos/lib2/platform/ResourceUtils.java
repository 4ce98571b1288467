// Stand-in for the host tool's API (the host cannot be had): workspace helpers.
package dreisoft.tresos.lib2.platform;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class ResourceUtils {

  /** Brings the workspace's view of the resource in line with the file system. */
  public static void refreshResource(IResource resource) {
    try {
      resource.refreshLocal(IResource.DEPTH_INFINITE, null);
    } catch (CoreException e) {
      throw new IllegalStateException(e);
    }
  }
}
