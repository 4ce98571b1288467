package eb.tresos.splitimex.common;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.guidedconfig.api.backend.AbstractWizardBackend;
import dreisoft.tresos.guidedconfig.api.context.ECUConfigContext;
import dreisoft.tresos.launcher2.api.project.Project;
import dreisoft.tresos.launcher2.project.ConfigurationProject;
import dreisoft.tresos.launcher2.project.ProjectManager;

import eb.tresos.splitimex.utils.SplitableUtil;

/**
 * Base of the split export and import backends: the host hands it the wizard's memento, shows its
 * page, then validates and runs it.
 */
public abstract class AbstractSplitableBackend extends AbstractWizardBackend {

  public ConfigurationProject getConfigurationProject() {
    return ProjectManager.getConfigurationProject(SplitableUtil.getCurrentPrj());
  }

  public Project obtainProjectFromEcuConfigContext() {
    ECUConfigContext ecuConfigContext = ECUConfigContext.getInstance();
    @SuppressWarnings("deprecation")
    DCtxt ecuCfgDCtxt = ecuConfigContext.getDCtxt();
    return Project.get(ecuCfgDCtxt);
  }
}
