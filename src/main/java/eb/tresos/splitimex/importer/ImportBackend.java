package eb.tresos.splitimex.importer;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.datamodel2.api.model.RCtxt;
import dreisoft.tresos.guidedconfig.api.backend.ValidationResult;
import dreisoft.tresos.launcher2.api.project.ModuleConfiguration;
import dreisoft.tresos.launcher2.api.project.Project;
import dreisoft.tresos.launcher2.project.ConfigurationProject;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.platform.ResourceUtils;

import eb.tresos.splitimex.common.AbstractSplitableBackend;
import eb.tresos.splitimex.generated.operationstatus.SplitableImpExpOperationStatus;
import eb.tresos.splitimex.utils.ESupportedFileExtensions;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Backend of the import wizard: merges the chosen split files of the import folder back into the
 * enabled module configurations of the project.
 */
public class ImportBackend extends AbstractSplitableBackend {

  public List<ValidationResult> doValidate() {
    ArrayList<ValidationResult> result = new ArrayList<>();
    String importFolder = getMemento().getString("TextFieldImportMementoId");
    if (importFolder == null || importFolder.isEmpty()) {
      result.add(new ValidationResult("TextFieldImportMementoId",
          SplitableImpExpOperationStatus.NO_IMPORT_FOLDER()));
      return result;
    }
    APIOperationStatus status = SplitableImpExpOperationStatus.getOkStatus();
    File folder = getConfigurationProject().getPathInProject(importFolder, status);
    if (!status.isOk()) {
      result.add(new ValidationResult("TextFieldImportMementoId", status));
    } else if (!folder.isDirectory()) {
      result.add(new ValidationResult("TextFieldImportMementoId",
          SplitableImpExpOperationStatus.IMPORT_FOLDER_NOT_FOUND()));
    }
    return result;
  }

  public List<APIOperationStatus> doRun() {
    ArrayList<APIOperationStatus> result = new ArrayList<>();
    ConfigurationProject configurationProject = getConfigurationProject();
    // Relies on doValidate having accepted the import folder.
    File folder = configurationProject.getPathInProject(getMemento().getString("TextFieldImportMementoId"),
        SplitableImpExpOperationStatus.getOkStatus());
    Project prj = obtainProjectFromEcuConfigContext();
    File[] files = folder.listFiles();
    Arrays.sort(files);
    for (File file : files) {
      if (isChosen(file.getName())) {
        importFile(file, prj, result);
      }
    }
    ResourceUtils.refreshResource(configurationProject.getProject());
    return result;
  }

  /**
   * A file is chosen when its extension is supported and the pattern, where "*" stands for any run
   * of characters, matches its name with Include or does not match it with Exclude.
   */
  private boolean isChosen(String fileName) {
    if (ESupportedFileExtensions.stringValues().stream().noneMatch(fileName::endsWith)) {
      return false;
    }
    String pattern = getMemento().getString("TextFieldForExcludedOrIncludedPatterns");
    boolean matches = fileName.matches(Pattern.quote(pattern).replace("*", "\\E.*\\Q"));
    return matches == "Include".equals(getMemento().getString("MementoIncludeOrExportFilePattern"));
  }

  /**
   * Merges the file into the enabled module configuration of the same name, adding the nodes the
   * module is missing, and saves that module configuration back into the project.
   */
  private void importFile(File file, Project prj, ArrayList<APIOperationStatus> result) {
    RCtxt splitCtxt;
    try {
      splitCtxt = RCtxt.open(file);
    } catch (Exception e) {
      result.add(SplitableImpExpOperationStatus.CANNOT_READ_FILE(file.getAbsolutePath()));
      return;
    }
    for (ModuleConfiguration modCfg : prj.getModuleConfigurations()) {
      DCtxt from = splitCtxt.get("ASPath:/" + modCfg.getName());
      if (!modCfg.isEnabled() || from == null) {
        continue;
      }
      RCtxt moduleCtxt = modCfg.getRCtxt();
      moduleCtxt.opt.setExistingNodesOnly(false);
      APIOperationStatus status = SplitableImpExpOperationStatus.getOkStatus();
      moduleCtxt.merge(from, null, status);
      moduleCtxt.save(modCfg.getConfigurations().get(0), null, status);
      result.add(status.isOk() ? SplitableImpExpOperationStatus.IMPORTED_FILE(file.getAbsolutePath()) : status);
    }
  }
}
