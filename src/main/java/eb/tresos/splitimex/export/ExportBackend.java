package eb.tresos.splitimex.export;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.datamodel2.api.model.Location;
import dreisoft.tresos.datamodel2.api.model.RCtxt;
import dreisoft.tresos.datamodel2.api.model.internal.ContextHelper;
import dreisoft.tresos.datamodel2.asc.attribute.IAutosarConstants;
import dreisoft.tresos.datamodel2.asc.attribute.ImplConfigClassAttribute;
import dreisoft.tresos.datamodel2.data.node.IDataNode;
import dreisoft.tresos.datamodel2.data.node.INode;
import dreisoft.tresos.datamodel2.data.node.types.ChoiceDataNode;
import dreisoft.tresos.datamodel2.data.node.types.ContainerDataNode;
import dreisoft.tresos.datamodel2.data.node.types.ListDataNode;
import dreisoft.tresos.datamodel2.data.node.types.ReferenceDataNode;
import dreisoft.tresos.datamodel2.data.node.types.VariableDataNode;
import dreisoft.tresos.datamodel2.utility.AscWriterOptions;
import dreisoft.tresos.datamodel2.utility.AttributeUtility;
import dreisoft.tresos.guidedconfig.api.backend.ValidationResult;
import dreisoft.tresos.guidedconfig.api.gui.page.AbstractPage;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.launcher2.api.project.ModuleConfiguration;
import dreisoft.tresos.launcher2.api.project.Project;
import dreisoft.tresos.launcher2.project.ConfigurationProject;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.platform.ResourceUtils;
import dreisoft.tresos.lib2.util.OperationStatus;

import eb.tresos.splitimex.common.AbstractSplitableBackend;
import eb.tresos.splitimex.generated.operationstatus.SplitableImpExpOperationStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.Assert;

/**
 * This is the backend of the GUIC page. All the necessary logic of the export action is implemented here.
 * Responsible for file naming and UI validation (mention errors). 
 *  
 * 
 */
public class ExportBackend extends AbstractSplitableBackend {

  /**
   * Also used as the key in taggedXPaths, so it has to match the row name.
   */
  private static final String REST_SPLITTAG = "Rest"; //$NON-NLS-1$;
  /**
   * Each entry is a boolean memento key, and getFilter switches on these exact strings.
   */
  private static final String FILTER_ENTRY[] = new String[] { "AutoCalculated", "Default", "Imported", "ManuallyEdited", "PreConfigured", "Recommended"}; //$NON-NLS-1$
    
  private Map<TagModuleNamePair, Set<String>> dataMap;
 
  private class TagModuleNamePair {
    String splitTag;
    String moduleName;

    TagModuleNamePair(String moduleName, String splitTag) {
      this.splitTag = splitTag;
      this.moduleName = moduleName;
    }
  }
  
  @Override
  public void doShowPage(AbstractPage page) {
    super.doShowPage(page);
    createTagsTable();
  }

  private void createTagsTable() {
    // LinkedHashMap keeps the order of discovery: the module root's tag first, then tags of
    // descendants depth first. Table rows follow this order.
    dataMap = new LinkedHashMap<>();    
    
    Project prj = obtainProjectFromEcuConfigContext();
    if (prj == null) {
      return;
    }
    List<ModuleConfiguration> moduleConfigurations = prj.getModuleConfigurations();
    for (ModuleConfiguration modCfg : moduleConfigurations) {
      if (! modCfg.isEnabled())
        continue; // Skip disabled configurations
      List<DCtxt> cfgCtxts = modCfg.getConfigurations();
      Assert.isNotNull(cfgCtxts);
      if (cfgCtxts.isEmpty())
        continue;   // There is no module configuration - continue with next module configuration
      
      // An Assert failure is raised for more than one configuration context per module.
      Assert.isTrue(cfgCtxts.size() == 1); // More than one module configuration is not supported
      DCtxt modCfgDCtxt = cfgCtxts.get(0);
      String modCfgName = modCfg.getName();
      String[] tags = modCfgDCtxt.any.getCustomAttributeValues("splittag");       //$NON-NLS-1$
      if (tags == null || tags.length == 0) {
        // A module without a root split tag is listed under "Rest".
        addTagToMap(modCfgName, REST_SPLITTAG, modCfgDCtxt);
      } else {
        addTagToMap(modCfgName, tags[0], modCfgDCtxt);
      }
      parseChildren(modCfgDCtxt.getChildren(), modCfgName);
    }
 
    createTableRows();
  }

  /**
   * Parse Children to find the tags and the unique containers created.
   *
   * @param nodes
   *          : List of children of the node
   */
  protected void parseChildren(List<DCtxt> nodes, String moduleName) {
    if (nodes == null) {
      return;
      }
    for (DCtxt dCtxt : nodes) {
      String[] tags = dCtxt.any.getCustomAttributeValues("splittag");
      boolean splitTagDirectlySet = isSplitTagSetExplicitly(dCtxt);
      // A node with importer info 8 or 12 is listed under "STUDIO_CALCULATED" unless its kind is 5
      // or its split tag is set explicitly. Any other node is listed only when it has a splittag
      // value, and only the first value counts. Recursion into the children happens in every case.
      if ((dCtxt.any.getImporterInfo() != 8 && dCtxt.any.getImporterInfo() != 12) || dCtxt.getKind() == 5 || splitTagDirectlySet) {
        if(tags != null && tags.length > 0) {
          String tag = tags[0];
          addTagToMap(moduleName, tag, dCtxt);
        }
      } else {
        addTagToMap(moduleName, "STUDIO_CALCULATED", dCtxt);
      }
      parseChildren(dCtxt.getChildren(), moduleName);
    }
  }

  private void addTagToMap(String moduleName, String splitTag, DCtxt dCtxt) {
    String path = dCtxt.getPath("XPath");
    Set<String> toAddTo = null;
    // TagModuleNamePair does not override equals or hashCode, so a map lookup would never find an
    // existing key. This linear scan is what keeps exactly one path set per module and tag pair.
    for (Map.Entry<TagModuleNamePair, Set<String>> entry : dataMap.entrySet()) {
      TagModuleNamePair tagModuleNamePair = entry.getKey();
      if (moduleName.equals(tagModuleNamePair.moduleName) && splitTag.equals(tagModuleNamePair.splitTag)) {
        toAddTo = entry.getValue();
        break; // Set found
      }
    }
    if (toAddTo == null) {
      toAddTo = new LinkedHashSet<>();
      dataMap.put(new TagModuleNamePair(moduleName, splitTag), toAddTo); // new entry in map
    }
    toAddTo.add(path); // ...and add xPath to set
  }

  /*
   * The memento structure is as follows (samples): 
   *  TableMemento
   *    TagMemento        d8c99450
   *    FileMemento       Adc.d8c99450
   *    PathMemento       /Mcu/McuModuleConfiguration/McuGeneralConfiguration/McuCpuClockReferencePoint
   *    PathMemento       /Mcu/McuModuleConfiguration/McuClockSettingsConfig/ClockSetting/McuClockSettingName
   *    PathMemento       /Mcu/McuModuleConfiguration/McuClockSettingsConfig/ClockSetting/McuSysClockFrequency
   *    PathMemento       /Mcu/McuModuleConfiguration/McuClockSettingsConfig/ClockSetting/McuSysClockSelection
   *    TagMemento        148bb3f1
   *    FileMemento       Mcu.148bb3f1
   *    PathMemento       /Mcu/McuModuleConfiguration/McuClockSettingsConfig
   *    PathMemento       /Mcu/McuModuleConfiguration/McuGeneralConfiguration/McuDemErrorDetect
   *    PathMemento       /Mcu/McuModuleConfiguration/McuGeneralConfiguration/McuDevErrorDetect
   */
  private void createTableRows() {
    Memento rootMemento = getMemento();
    Memento tableMemento = rootMemento.setMemento("TableMemento");
    // Old rows are cleared first so showing the page again does not duplicate them.
    tableMemento.unsetAllChildren();
  
    for (Map.Entry<TagModuleNamePair, Set<String>> entry : dataMap.entrySet()) {
      TagModuleNamePair tagModuleNamePair = entry.getKey();
      String splitTag = tagModuleNamePair.splitTag;
      
      // Tag rows and path rows are siblings under TableMemento. A path belongs to the nearest
      // TagMemento row before it, as in the sample above, so the order of these writes matters.
      Memento tagsMemento = tableMemento.setMemento();
      tagsMemento.setString("TagMemento", splitTag);
      tagsMemento.setString("FileMemento", getFileName(tagModuleNamePair.moduleName, splitTag)); 
      for (String path : entry.getValue()) {
        Memento pathMemento = tableMemento.setMemento();
        pathMemento.setString("PathMemento", path);
      }
    }            
  }

  @SuppressWarnings("deprecation")
  public List<ValidationResult> doValidate() {
    ArrayList<ValidationResult> result = new ArrayList<>();
    String outputFolder = getMemento().getString("TextFieldExportMementoId");
    // Verify OUTPUT_FOLDER is not null or an empty string
    if (outputFolder == null || outputFolder.isEmpty()) {
      result.add(new ValidationResult("TextFieldExportMementoId",
          SplitableImpExpOperationStatus.NO_OUTPUT_FOLDER()));
      return result;
    }

    APIOperationStatus status = getOkStatus();
    
    // validate path relative to/based on project and return a File object corresponding to the specified path
    File file = getConfigurationProject().getPathInProject(outputFolder, status);
    
    // Check OUTPUT_FOLDER is valid or not
    checkStatus(result, status);
    if(file == null) {
      result.add(new ValidationResult("TextFieldExportMementoId",
          SplitableImpExpOperationStatus.OUTPUT_PATH_NOT_VALID()));
      return result;
    }
    
    // validate the OUTPUT_FOLDER if it is a folder or not
    if(file.exists() && !file.isDirectory()) {
      result.add(new ValidationResult("TextFieldExportMementoId",
          SplitableImpExpOperationStatus.OUTPUT_PATH_NO_FOLDER()));
      return result;
    }
    return result;
  }
  
  public APIOperationStatus getOkStatus() {
    return SplitableImpExpOperationStatus.getOkStatus();
  }

  public void checkStatus(ArrayList<ValidationResult> result, APIOperationStatus status) {
    if (!status.isOk()) {
      result.add(new ValidationResult("TextFieldExportMementoId", status));
    }
  }
  
  @SuppressWarnings("deprecation")
  public List<APIOperationStatus> doRun() {
    ArrayList<APIOperationStatus> operationStatus = new ArrayList<>();

    Project prj = obtainProjectFromEcuConfigContext();
    // Unlike createTagsTable, there is no null check here, so a project must exist.
    List<ModuleConfiguration> moduleConfigurations = prj.getModuleConfigurations();
    
    // consider modules/configurations selected
    for (ModuleConfiguration modCfg : moduleConfigurations) {
      if (!modCfg.isEnabled())
        continue; // Skip disabled configurations
      List<DCtxt> cfgCtxts = modCfg.getConfigurations();
      Assert.isNotNull(cfgCtxts);
      doExport(modCfg.getName(), cfgCtxts, operationStatus); 
    }
    refreshSelectedProject();
    return operationStatus;
  }
  
  private void refreshSelectedProject() {
    ConfigurationProject configurationProject = getConfigurationProject();
    ResourceUtils.refreshResource(configurationProject.getProject());
  }

  protected HashSet<Integer> getFilter() {
    HashSet<Integer> filter = new HashSet<>();
    // Each ticked checkbox adds its importer info values, and "AutoCalculated" adds both 8 and 12.
    // With nothing ticked, only explicitly tagged nodes get a tag in mapRelativeSplitTag.
    for (String s : FILTER_ENTRY) {
      if (getMemento().getBoolean(s)) {
        switch (s) {
          case "AutoCalculated":
            filter.add(Integer.valueOf(8)); // Autocalculated
            filter.add(Integer.valueOf(12)); // For AutoCompute and Editable
            break;
          case "Default":
            filter.add(Integer.valueOf(4)); // Default
            break;
          case "Imported":
            filter.add(Integer.valueOf(64)); // Imported
            break;
          case "ManuallyEdited":
            filter.add(Integer.valueOf(2)); // Manually edited
            break;
          case "PreConfigured":
            filter.add(Integer.valueOf(16)); // Preconfigured
            break;
          case "Recommended":
            filter.add(Integer.valueOf(32)); // Recommended
            break;
          default:
        }
      }
    }
    return filter;
  }
  
  @SuppressWarnings("deprecation")
  protected void doExport(String configName, List<DCtxt> cfgCtxts, ArrayList<APIOperationStatus> result) {
    
    Map<String, String> optionsMap = null;
    if (cfgCtxts.isEmpty())
      return;   // There is no module configuration - continue with next module configuration
    
    Assert.isTrue(cfgCtxts.size() == 1); // More than one module configuration is not supported
    DCtxt modCfgDCtxt = cfgCtxts.get(0);
    // HashMap gives no fixed order in which the files are written.
    Map<String, Set<String>> taggedXPaths = new HashMap<>();
    HashSet<Integer> filter = getFilter();
    collectTaggedLeafs(modCfgDCtxt, taggedXPaths, filter);
    
    String uiExportPath = getMemento().getString("TextFieldExportMementoId");
    // Relies on doValidate having accepted the output folder.
    File pathInProject = getConfigurationProject().getPathInProject(uiExportPath, getOkStatus());
    String uiAutosarVersion = getMemento().getString("MementoAutosarVersionComboBox");
    String contentType = "asc:" + uiAutosarVersion; //$NON-NLS-1$ 
    
    // Calls for each tag separate generation of the new module configuration. 
    for (Map.Entry<String, Set<String>> entry : taggedXPaths.entrySet()) {
      String splitTag = entry.getKey();
      Set<String> xPaths = entry.getValue();
      
      // For example, module "Mcu" with tag "148bb3f1" gives "Mcu.148bb3f1.arxml".
      File outfile = new File(pathInProject.getAbsolutePath() + File.separator + getFileName(configName, splitTag));
      Location location = new Location(outfile, contentType);
      RCtxt outCtxt = RCtxt.create(location);
      outCtxt.opt.setExistingNodesOnly(false); // New nodes can be created
      APIOperationStatus status = getOkStatus();

      // copy the module configuration into the new resource
      outCtxt.merge(modCfgDCtxt, null, status);

      //Checks if the merge is ok else add the error to result list
      if (!status.isAbsolutelyOk()) {
        result.add(status);
        if (!status.isOk()) {
          return;
        }
        // A fresh status is used so the warning already recorded is not reported again by the save
        // check.
        status = APIOperationStatus.getOkStatus();
      }

      //Remove all elements which are not selected for the current split tag.
      ArrayList<APIOperationStatus> listOfResults = removeOthers(outCtxt.get("ASPath:/"), xPaths, splitTag);

      result.addAll(listOfResults);

      // optionsMap stays null unless the checkbox is ticked, and then the file is saved with
      // default options. Once set, the same map is reused for the later tags in this call.
      if (isStoreParameterStateInformationChecked()) {
        AscWriterOptions options = AscWriterOptions.createFromSystemProperties(false);
        optionsMap = options.getOptionsMap();
        optionsMap.put("writeImporterInfoAttributes", "true"); //$NON-NLS-1$ 
      }

      outCtxt.save(modCfgDCtxt, optionsMap, status);

      //Checks if it saved correct
      if (!status.isAbsolutelyOk()) {
        result.add(status);
        if (!status.isOk()) {
          return;
        }
      }
      result.add(SplitableImpExpOperationStatus.WROTE_FILE(outfile.getAbsolutePath()));
    }
  }

  /**
   * For example, "Mcu" with "STUDIO_CALCULATED" gives "Mcu_STUDIO_CALCULATED.arxml", with an
   * underscore instead of a dot.
   */
  private String getFileName(String moduleCfgName, String splittag) {
    String separator = ".";
    if("STUDIO_CALCULATED".equals(splittag)) {
      separator = "_";
    }
    return moduleCfgName + separator + splittag + ".arxml" ;
  }

  protected boolean isListofValidType(INode parent) {
    // Element, top-level-package and map lists return false. removeOthers then recurses into them
    // instead of pruning them entry by entry.
    if ((!parent.getNodeType().equals("") && IAutosarConstants.TYPE_ELEMENTS.equals(parent.getNodeType())) ||
        IAutosarConstants.TYPE_DATA_TOP_LEVEL_PACKAGES.equals(parent.getNodeType()) ||
        IAutosarConstants.TYPE_MAP.equals(parent.getNodeType())) {
      return false;
    }
    return true;
  }

  /*
   * Method for deleting the content non-selected for export given an old model and a set of paths.
   *
   * For each child in current node (given on the first call is the root node)
   * 1. if there are no paths for the current node (nor to its children) then remove the node.
   * 2. if there are still paths to its children then go deeper in the model and perform step 1.
   * In addition, parents which are left without children are removed.
   * If the node is a LIST then firstly remove non-tagged variables from the list 
   * if there are still entries left then keep the list otherwise remove the list.   
   */
  protected ArrayList<APIOperationStatus> removeOthers(DCtxt from, Set<String> xPaths, String splitTag) {
    ArrayList<APIOperationStatus> result = new ArrayList<>();
    OperationStatus status = getOkStatus();
    String tag = ""; //$NON-NLS-1$
    DCtxt parentNode = from.getParent(); //reference to the parent 

    //get the children of the node
    List<DCtxt> children = from.getChildren();

    if (!children.isEmpty()) {
      for (DCtxt child : children) {
        INode childNode = getNodeFromContextHelper(child);
        
        //check if child is a list
        if (childNode instanceof ListDataNode && !childNode.getChilds().isEmpty() && isListofValidType(childNode)) {
          INode parent = null;

          //This method, removes the variables from list
          //which are not selected for an export. 
          removeOtherListEntries(xPaths, child, status);

          //if the list has no entries then we remove the complete list
          if (childNode.getChilds().isEmpty()) {
            parent = getNodeFromContextHelper(from);
            parent.removeChild(childNode, 3072, status);
          }

          // Processing stops at the first failed removal, and only a single read-only status is
          // reported.
          if (!status.isOk()) {
            result.add(SplitableImpExpOperationStatus.CANNOT_REMOVE_READ_ONLY_NODE());
            return result;
          }

          //if the parent has no children then check if parent is needed with following procedure
          if (parent != null && parent.getChilds().isEmpty()) {
            this.removeParentOfList(from, splitTag, status);
          }

          if (!status.isOk()) {
            result.add(SplitableImpExpOperationStatus.CANNOT_REMOVE_READ_ONLY_NODE());
            return result;
          }
        } else {
          //do recursion removeOthers with the updated list
          result.addAll(removeOthers(child, xPaths, splitTag));
          if (!result.isEmpty()) {
            return result;
          }
        }
      }
    } else if (children.isEmpty()) {
      String xPath = from.getPath("XPath");
      INode node = getNodeFromContextHelper(from);

      // If it is not tagged, remove it
      if (!xPaths.contains(xPath)) {
        node.getParent().removeChild(node, 3072, status);

        if (!status.isOk()) {
          result.add(SplitableImpExpOperationStatus.CANNOT_REMOVE_READ_ONLY_NODE());
          return result;
        }
      }
    }

    // If after the above removal of elements, the parent has no children left then remove the parent.
    if (parentNode != null && parentNode.getChildren().size() == 0) {
      INode modelDataNode = getNodeFromContextHelper(parentNode);
      INode parent = modelDataNode.getParent();
      if (isSplitTagSetExplicitly(parentNode)) {
        tag = fetchSplitTag(parentNode);
        // An explicitly tagged parent is kept only when its tag matches the current one.
        if (!tag.equals(splitTag)) {
          parent.removeChild(modelDataNode, 3072, status);
        }

        if (!status.isOk()) {
          result.add(SplitableImpExpOperationStatus.CANNOT_REMOVE_READ_ONLY_NODE());
          return result;
        }
      } else {
        removeParentContainer(xPaths, status, parentNode, modelDataNode, parent);

        if (!status.isOk()) {
          result.add(SplitableImpExpOperationStatus.CANNOT_REMOVE_READ_ONLY_NODE());
          return result;
        }
      }
    }
    return result;
  }

  private void removeParentOfList(DCtxt parentOfList, String splitTag, OperationStatus status) {
    INode modelDataNode = getNodeFromContextHelper(parentOfList);
    if (modelDataNode != null) {
      INode parent = modelDataNode.getParent();
      String tag = fetchSplitTag(parentOfList);
      if (!tag.equals(splitTag)) {
        parent.removeChild(modelDataNode, 3072, status);
      }
    }
  }

  private void removeParentContainer(Set<String> xPaths, OperationStatus status, DCtxt parentNode,
      INode modelDataNode, INode parent) {
    // If the parent is a choice that is now empty, the choice itself is removed from its own
    // parent instead.
    if (parent != null && parent instanceof ChoiceDataNode && parent.getChilds().size() == 0) {
      modelDataNode = parent;
      if (modelDataNode.getParent() != null) {
        parent = modelDataNode.getParent();
      }
    }

    //remove parent if not tagged
    if (!xPaths.contains(parentNode.getPath("XPath"))) { 
      parent.removeChild(modelDataNode, 3072, status);
    }
  }

  /*
   * Removes the variable entries of the list which are not tagged.
   */
  private void removeOtherListEntries(Set<String> xPaths, DCtxt node, OperationStatus status) {
    String childPath = "";
    // Entries are collected first and removed afterwards, so the child list is not changed while
    // it is being iterated.
    List<DCtxt> listToDelete = new ArrayList<>();
    List<DCtxt> childsOfList = node.getChildren();

    for (DCtxt dctxt : childsOfList) {
      INode child = getNodeFromContextHelper(dctxt);
      if (child instanceof VariableDataNode) {
        childPath = dctxt.getPath("XPath");
        if (!xPaths.contains(childPath)) {
          listToDelete.add(dctxt);
        }
      }
    }

    if (!listToDelete.isEmpty()) {
      for (DCtxt dCtxt : listToDelete) {
        INode childNode = getNodeFromContextHelper(dCtxt);
        childNode.getParent().removeChild(childNode, 3072, status);
      }
    }
  }

  /**
   * This method verifies if the Node has the tag with any of the selected the Importer info and if it is AUTOCALCULATED, it will be tagged as studio calculated
   * 
   * @param from
   *          The node which needs to be checked for the Importer info.
   * @param taggedXPaths
   *          A set of tags collected so far.
   */
  private void collectTaggedLeafs(DCtxt from, Map<String, Set<String>> taggedXPaths, HashSet<Integer> filter) {
    String xPath = "";
    DCtxt parent = from.getParent();
    INode node = getNodeFromContextHelper(from);
    INode parentNode = getNodeFromContextHelper(parent);
    List<DCtxt> children = from.getChildren();
    String splitTag = null;
    boolean isNodeExport = true;

    //Checks if the splittag has any user defined tags.
    if (isSplitTagSetExplicitly(from) && !checkForParentType(parentNode) && isEditable(node)) {
      String[] customAttributeValues = from.any.getCustomAttributeValues("splittag");
      splitTag = customAttributeValues[0];
      addToMap(splitTag, taggedXPaths, from.getPath("XPath"));
    }

    // If the node has children then continue with them
    if (!children.isEmpty()) {

      // If the node are either "LIST" or have list as its parent or has CHOICE as its node then add that node to tagged path.
      if (node instanceof ListDataNode || parentNode instanceof ListDataNode || node instanceof ChoiceDataNode) {
        if (isEditable(node)) {
          splitTag = mapRelativeSplitTag(from, filter, splitTag);
          addToMap(splitTag, taggedXPaths, from.getPath("XPath"));
        }

        removeParentFromTaggedLeafs(taggedXPaths, parent, splitTag);
      }

      // Continue with the further children of the node.
      for (DCtxt child : children) {
        collectTaggedLeafs(child, taggedXPaths, filter);
      }

    } else {

      // Continue with only if the node is leaf. If there are no children then it is a leaf.
      xPath = from.getPath("XPath");
      Assert.isNotNull(xPath);

      // A leaf outside the active branch of an identifiable choice gets no computed tag. It keeps
      // only an explicit tag found above; otherwise splitTag stays null.
      isNodeExport = isActiveChoiceContainer(from, isNodeExport, parentNode);

      if (isNodeExport && isEditable(node)) {
    	  splitTag = mapRelativeSplitTag(from, filter, splitTag);
      }

      removeParentFromTaggedLeafs(taggedXPaths, parent, splitTag);

      // With a null splitTag, addToMap does nothing, so the leaf ends up in no file.
      addToMap(splitTag, taggedXPaths, xPath);
    }
  }

  /**
   * If there are any parent nodes that have been tagged then remove the parents as we add the children to taggedXPaths for selection, to avoid duplication.
   *
   * @param taggedXPaths
   *          It is the tagged variable/choice(s) containers.
   * @param parent
   *          It is the parent of a tagged node.
   */
  private void removeParentFromTaggedLeafs(Map<String, Set<String>> taggedXPaths, DCtxt parent, String splitTag) {
    // The parent path is removed from "Rest" only for a tag other than "Rest". The key is removed
    // once its set is empty, so no empty "Rest" file is written.
    boolean containsKey = taggedXPaths.containsKey(REST_SPLITTAG);
    if(splitTag != null && containsKey) {
      if(isSplittagUserDefined(splitTag)) {
        Set<String> paths = taggedXPaths.get(REST_SPLITTAG);
        paths.remove(parent.getPath("XPath"));
        if (paths.isEmpty()) taggedXPaths.remove(REST_SPLITTAG);
      }
    }
  }

  /**
   * Returns whether the split tag differs from the Rest tag.
   */
  private static boolean isSplittagUserDefined(String splittag) {
    if(splittag.equals(REST_SPLITTAG)) {
      return false;
    }
    return true;
  }

  /**
   * This method returns a selected splittag based on the importer info and filter 
   * 
   * @param from
   *          The node that needs to be checked.
   * @param filter
   *           The data on the UI where the checkboxes are ticked.
   * @param splitTag
   *          The string where to add the selected tag
   * 
   * @return splittag
   *           the string where the selected tag is added
   */
  private String mapRelativeSplitTag(DCtxt from, HashSet<Integer> filter, String splitTag) {
    String[] tags = from.any.getCustomAttributeValues("splittag");
    boolean splitTagDirectlySet = isSplitTagSetExplicitly(from);
    int importInfo = from.any.getImporterInfo();

    // The tag is chosen in this order: explicitly set tag, then "STUDIO_CALCULATED" for importer
    // info 8 or 12 or a calculated parent, then a single tag value, then "Rest" by importer info.
    // If the importer info is not in the filter, the incoming splitTag comes back unchanged.
    if (tags != null && tags.length > 0 && splitTagDirectlySet) {
      splitTag = tags[0];
    } else if (filter.contains(Integer.valueOf(importInfo))) {
      if (importInfo == 8 || importInfo == 12 || hasParentCALCFlag(from)) {
        splitTag = "STUDIO_CALCULATED";
      } else if (tags != null && tags.length == 1) {
        splitTag = tags[0];
      } else {
        // Importer info values without a case keep the incoming splitTag. Values 8 and 12 never
        // reach here because they are handled above.
        switch (importInfo) {
        case 2:
          INode node = getNodeFromContextHelper(from);
          boolean typeManuallyEditedContainer = isContainerManuallyEdited(node);
          // A manually edited container whose descendants are all containers gets null, so its
          // path is not added to any file.
          if (typeManuallyEditedContainer) {
            splitTag = null;
          } else {
            splitTag = REST_SPLITTAG;
          }
          break;
        case 4:
          splitTag = REST_SPLITTAG;
          break;
        case 16:
          splitTag = REST_SPLITTAG;
          break;
        case 32:
          splitTag = REST_SPLITTAG;
          break;
        case 64:
          splitTag = REST_SPLITTAG;
          break;
        }
      }
    }
    return splitTag;
  }

  /**
   * This method adds the node to the tagged xPath based on the splittag collected
   *
   *
   * @param taggedXPaths
   *          A set of tags collected so far.
   *
   * @param splitTag
   *          The string where to add the selected tag
   *
   * @param xPath
   *          The path of the node to be added under a splittag
   */
  private void addToMap(String splitTag, Map<String, Set<String>> taggedXPaths, String xPath) {
    // A null tag adds nothing. The HashSet ignores duplicate paths.
    if (splitTag != null) {
      Set<String> paths = taggedXPaths.get(splitTag);
      if (paths == null) {
	paths = new HashSet<>();
	taggedXPaths.put(splitTag, paths);
      }
      paths.add(xPath); // ...and add xPath to set
    }
  }

  /**
   * Checks if the node has the splittag assigned
   * 
   * @param from
   *          The node that needs to be checked.
   * 
   * @return boolean
   *           Returns if splitTag is set in the node's custom attribute value
   */
  private boolean isSplitTagSetExplicitly(DCtxt from) {
    String[] tags = from.any.getCustomAttributeValues("splittag");
    // A value from getCustomAttributeValues is not enough on its own; isCustomAttributeValueSet
    // must also hold for this node.
    return (tags != null && tags.length > 0 && from.any.isCustomAttributeValueSet("splittag"));
  }
  
  
  /**
   * Returns true when neither the parent nor the grandparent is a choice, or when the grandparent
   * is a choice that isListofValidType rejects. parentNode must not be null.
   */
  private boolean checkForParentType(INode parentNode) {
    if(!(parentNode instanceof ChoiceDataNode)) {
      if(!(parentNode.getParent() instanceof ChoiceDataNode)) {
        return true;
      } else if(!isListofValidType(parentNode.getParent())) {
              return true;
            }
    }
    return false;
    }
  
  /**
   * Checks if the node has write access
   * 
   * @param node
   *          The node that needs to be checked.
   *          
   * @return boolean
   *           Returns if the node's configuration.class.type is writeable
   */  
  protected boolean isEditable(INode node) {
    if(AttributeUtility.isEditable((IDataNode) node, ImplConfigClassAttribute.ConfigClass.TYPE.VALUE)) {
      return true;
    }
    return false;
  }

  /**
   * Checks if the node has splittag assigned and if not to check recursively if any of the parent has AUTOCALCULATED/AUTOCOMPUTED
   * the parent
   *
   * @param from
   *          The node that needs to be checked.
   *
   * @return boolean
   *          Returns value according to the status of the check
   */
  private boolean hasParentCALCFlag(DCtxt from) {
    DCtxt parent = from.getParent();
    if (parent == null) {
      return false;
    }

    // For a manually edited node, the search stops while any filter box is ticked. getFilter
    // re-reads the memento on every call.
    if ((from.any.getImporterInfo() == 2) && getFilter().size() > 0) {
      return false;
    }

    boolean splitTagExplicitlySet = isSplitTagSetExplicitly(parent);

    //Check if splittag has user defined tag
    if (splitTagExplicitlySet) {
      return false;
    }

    // Parents of kind 5 are passed over without looking at their importer info.
    if (parent.getKind() == 5) {
      return hasParentCALCFlag(parent);
    }

    if ((parent.any.getImporterInfo() == 8 || parent.any.getImporterInfo() == 12)) {
      return true;
    }

    else {
      return hasParentCALCFlag(parent);
    }
  }

  /**
   * Checks the UI to verify if the Parameter State Info is stored correctly.
   * 
   * @return boolean
   *           Checks if user wants to write Importer State info and returns True if yes else False
   */
  boolean isStoreParameterStateInformationChecked() {
    return getMemento().getBoolean("storeImporterInfoCheckbox");
  }

  /*
   * Returns the split tag of the node: the user defined tag, the calculated tag,
   * or an empty string if the node is not tagged at all.
   *
   * 
   * @param from
   *          The node that needs to be checked.
   *
   *
   * @return splitTag
   *          the string value of that tag
   * 
   */
  protected String fetchSplitTag(DCtxt from) {
    // An empty string means untagged. Callers compare the result with a real tag, so an untagged
    // parent never matches and is removed.
    String splittag = "";
    String[] tags = from.any.getCustomAttributeValues("splittag");

    //Checks if the splittag has any user defined tags
    if (tags != null && tags.length > 0 && isSplitTagSetExplicitly(from)) {
      splittag = tags[0];
    } else {
      if (from.any.getImporterInfo() == 8 || from.any.getImporterInfo() == 12 || hasParentCALCFlag(from)) {
        if (!isSplitTagSetExplicitly(from)) {
          splittag = "STUDIO_CALCULATED";
        }
      }
    }
    return splittag;
  }

  /**
   * Get the information if the node is the active choice container
   * 
   * @param from
   *          The node that needs to be checked.
   * 
   * @param isNodeExport
   *          The current export state of the node
   * 
   * @param node
   *          The parent node of from
   */
  private boolean isActiveChoiceContainer(DCtxt from, boolean isNodeExport, INode node) {
    if (node instanceof ChoiceDataNode && IAutosarConstants.TYPE_IDENTIFIABLE.equals(node.getNodeType())) {
      INode childNode = ((ChoiceDataNode) node).getContainedNode();
      // Only the contained node of an identifiable choice is exported. The second branch applies
      // the same rule when the choice is the grandparent.
      if (!childNode.getName().equals(from.getName())) {
        isNodeExport = false;
      }

    } else if (node.getParent() instanceof ChoiceDataNode && IAutosarConstants.TYPE_IDENTIFIABLE.equals(node.getParent().getNodeType())) {
      INode childNode = ((ChoiceDataNode) node.getParent()).getContainedNode();
      if (!childNode.getName().equals(node.getName())) {
        isNodeExport = false;
      }
    }
    return isNodeExport;
  }

  /**
   * Get the Node from the context helper
   * 
   * @param from
   *          The node that needs to be checked.
   * 
   * @return node
   *          The data node extracted
   */
  private INode getNodeFromContextHelper(DCtxt from) {
    return ContextHelper.getNode(from);
  }
  
  
  /**
   * Checks if the node is a container which holds only containers
   * 
   * @param node
   *          The node that needs to be checked.
   *          
   * @return boolean
   *           True if the node is a container and all its descendants are containers, false otherwise
   */  
  private boolean isContainerManuallyEdited(INode node) {
    // Variables and references give false. A container gives true when it is empty or every
    // descendant is a container. Any other node type gives false.
    if (node instanceof VariableDataNode || node instanceof ReferenceDataNode) {
      return false;
    } else if (node instanceof ContainerDataNode) {
      List<INode> childs = node.getChilds();
      if (!childs.isEmpty()) {
        for (INode iNode : childs) {
          if (!isContainerManuallyEdited(iNode)) {
            return false;
          }
        }
      } 
      return true;
    }
    return false;
  }
  
}
