/*
 * Runs ImportBackend on a copy of the sample project with an empty "in" folder. By default it is
 * set to leave out files matching "*_STUDIO_CALCULATED.arxml". Tests write split files into that
 * folder, run the import, and check the statuses and the saved Mcu.xml.
 */
package eb.tresos.splitimex.importer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dreisoft.tresos.guidedconfig.api.backend.ValidationResult;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import eb.tresos.splitimex.generated.operationstatus.SplitableImpExpOperationStatus;

import host.Host;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The import backend on a copy of the sample project, called as the host calls it.
 */
public class ImportBackendTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private File project;
  private ImportBackend backend = new ImportBackend();
  private Memento memento = new Memento();

  @Before
  public void copySample() throws Exception {
    project = tmp.newFolder();
    Host.copySample(project);
    new File(project, "in").mkdir();
    Host.openProject(project);
    backend.setMemento(memento);
    memento.setString("TextFieldImportMementoId", "in");
    memento.setString("TextFieldForExcludedOrIncludedPatterns", "*_STUDIO_CALCULATED.arxml");
    // Exclude is the starting mode; patternLeavesOutOrKeepsOnlyTheMatchingFiles switches to
    // Include to test the other case.
    memento.setString("MementoIncludeOrExportFilePattern", "Exclude");
  }

  /** A split file of Mcu that sets McuDevErrorDetect to false and adds a node the module does not have. */
  private void writeSplitFile(String name) throws Exception {
    Files.writeString(project.toPath().resolve("in").resolve(name), "<configuration version=\"4.0.3\">"
        + "<node name=\"Mcu\" class=\"Container\"><node name=\"McuGeneralConfiguration\" class=\"Container\">"
        + "<node name=\"McuDevErrorDetect\" class=\"Variable\" value=\"false\"/>"
        + "<node name=\"McuAdded\" class=\"Variable\" value=\"1\"/></node></node></configuration>");
  }

  /**
   * Works only because each message ends with a path: "Imported /tmp/x/in/Mcu.general.arxml" gives
   * "Mcu.general.arxml". An error status is mapped the same way.
   */
  private List<String> importedNames() {
    List<String> names = new ArrayList<>();
    for (APIOperationStatus status : backend.doRun()) {
      names.add(new File(status.getMessage()).getName());
    }
    return names;
  }

  @Test
  public void runMergesTheFileIntoItsModuleAndSavesItIntoTheProject() throws Exception {
    String[][] cases = {
        { "", SplitableImpExpOperationStatus.NO_IMPORT_FOLDER().getMessage() },
        { "Mcu.xml", SplitableImpExpOperationStatus.IMPORT_FOLDER_NOT_FOUND().getMessage() } };
    for (String[] c : cases) {
      memento.setString("TextFieldImportMementoId", c[0]);
      List<ValidationResult> results = backend.doValidate();
      // Only the first result is checked: an empty name stops validation at once, and Mcu.xml
      // resolves but is not a directory.
      assertEquals(c[1], results.get(0).getStatus().getMessage());
    }
    memento.setString("TextFieldImportMementoId", "in");
    assertTrue(backend.doValidate().isEmpty());
    writeSplitFile("Mcu.general.arxml");
    assertEquals(Arrays.asList("Mcu.general.arxml"), importedNames());
    String mcu = Files.readString(project.toPath().resolve("Mcu.xml"));
    // (?s) lets .* run across line breaks; [^>]* keeps the name and the value inside the same
    // element.
    assertTrue(mcu.matches("(?s).*name=\"McuDevErrorDetect\"[^>]*value=\"false\".*"));
    assertTrue(mcu.contains("name=\"McuAdded\""));
    // McuVersionInfoApi is not in the split file, so its attributes come through the merge and
    // save unchanged.
    assertTrue(mcu.matches("(?s).*importerInfo=\"4\" name=\"McuVersionInfoApi\".*"));
  }

  @Test
  public void patternLeavesOutOrKeepsOnlyTheMatchingFiles() throws Exception {
    writeSplitFile("Mcu.general.arxml");
    writeSplitFile("Mcu_STUDIO_CALCULATED.arxml");
    Files.writeString(project.toPath().resolve("in/notes.txt"), "not a split file");
    // notes.txt matches neither pattern, so in Exclude mode only the extension check can drop it;
    // the calculated file is dropped by the pattern.
    assertEquals(Arrays.asList("Mcu.general.arxml"), importedNames());
    memento.setString("MementoIncludeOrExportFilePattern", "Include");
    assertEquals(Arrays.asList("Mcu_STUDIO_CALCULATED.arxml"), importedNames());
  }
}
