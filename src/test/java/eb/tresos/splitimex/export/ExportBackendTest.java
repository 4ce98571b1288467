/*
 * Runs ExportBackend on a new copy of the sample project for each test, calling it as the host
 * does. The setup hands the backend the shared memento. The export helper then opens the project
 * and fills in the output folder, version and ticked boxes before doRun, so a test can change a
 * project file before calling it. Results are checked through the status messages and the files
 * written under out.
 */
package eb.tresos.splitimex.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dreisoft.tresos.guidedconfig.api.backend.ValidationResult;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import eb.tresos.splitimex.generated.operationstatus.SplitableImpExpOperationStatus;
import eb.tresos.splitimex.utils.SplitableUtil;

import host.Host;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The export backend on a copy of the sample project, called as the host calls it.
 */
public class ExportBackendTest {

  /**
   * Each test gets a new folder, so split files written under out never carry over from another
   * test.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private File project;
  private ExportBackend backend = new ExportBackend();
  /**
   * This same instance is given to the backend in the setup, so values set here are the ones
   * doValidate, doRun and doShowPage read.
   */
  private Memento memento = new Memento();

  @Before
  public void copySample() throws Exception {
    project = tmp.newFolder();
    Host.copySample(project);
    backend.setMemento(memento);
  }

  private List<String> messages(List<APIOperationStatus> statuses) {
    List<String> messages = new ArrayList<>();
    for (APIOperationStatus status : statuses) {
      messages.add(status.getMessage());
    }
    return messages;
  }

  /**
   * Reads a split file from the out folder, which export sets as the output, as text so a test can
   * search it.
   */
  private String read(String file) throws Exception {
    return Files.readString(project.toPath().resolve("out").resolve(file));
  }

  /**
   * The project is opened here, after the copy and any edit a test makes to it, so the backend
   * sees the edited files.
   */
  private List<APIOperationStatus> export(String... ticked) throws Exception {
    Host.openProject(project);
    memento.setString("TextFieldExportMementoId", "out");
    memento.setString("MementoAutosarVersionComboBox", "4.2.2");
    for (String box : ticked) {
      // Only the named keys are set, to true; the other boxes stay unset.
      memento.setBoolean(box, true);
    }
    return backend.doRun();
  }

  @Test
  public void showPageListsEachTagWithItsFileAndPaths() throws Exception {
    Host.openProject(project);
    backend.doShowPage(null);
    // Showing the page twice checks that a second showing replaces the table instead of adding to
    // it: the exact list below holds each row once.
    backend.doShowPage(null);
    List<String> rows = new ArrayList<>();
    for (Memento row : memento.setMemento("TableMemento").getChildren()) {
      // A row with a tag is a tag row, written as tag and file; any other row is a path row,
      // holding one node path of the tag above it.
      rows.add(row.getString("TagMemento") != null ? row.getString("TagMemento") + " " + row.getString("FileMemento")
          : row.getString("PathMemento"));
    }
    // Tags follow one another with their paths beneath them; for example "general
    // Mcu.general.arxml" is followed by its three Mcu paths and McuMode_0, and after that comes
    // the clock tag.
    assertEquals(Arrays.asList("Rest Can.Rest.arxml", "/Can",
        "Rest Mcu.Rest.arxml", "/Mcu",
        "general Mcu.general.arxml", "/Mcu/McuGeneralConfiguration", "/Mcu/McuGeneralConfiguration/McuDevErrorDetect",
        "/Mcu/McuGeneralConfiguration/McuVersionInfoApi", "/Mcu/McuModes/McuMode_0",
        "clock Mcu.clock.arxml", "/Mcu/McuClockSettingConfig/ClockA", "/Mcu/McuClockSettingConfig/ClockA/McuClockFrequency",
        "STUDIO_CALCULATED Mcu_STUDIO_CALCULATED.arxml", "/Mcu/McuClockSettingConfig/ClockB/McuClockFrequency",
        "/Mcu/McuPublishedInformation", "/Mcu/McuPublishedInformation/McuResetReason"), rows);
  }

  @Test
  public void validateRejectsAMissingFolderAFileAndAnInvalidPath() throws Exception {
    Host.openProject(project);
    // One entry per rule: an empty name, an existing file instead of a folder, a name with a NUL
    // character that cannot form a path, and an "out" folder that is accepted even though it does
    // not exist yet.
    String[][] cases = {
        { "", SplitableImpExpOperationStatus.NO_OUTPUT_FOLDER().getMessage() },
        { "Mcu.xml", SplitableImpExpOperationStatus.OUTPUT_PATH_NO_FOLDER().getMessage() },
        { "out\0", SplitableImpExpOperationStatus.OUTPUT_PATH_NOT_VALID().getMessage() },
        { "out", null } };
    for (String[] c : cases) {
      memento.setString("TextFieldExportMementoId", c[0]);
      List<ValidationResult> results = backend.doValidate();
      // c[0] is the failure message; the results must be empty exactly when no error is expected.
      assertEquals(c[0], c[1] == null, results.isEmpty());
      if (c[1] != null) {
        // The last result is compared, so any earlier results are not checked.
        assertEquals(c[1], results.get(results.size() - 1).getStatus().getMessage());
      }
    }
  }

  @Test
  public void runWritesOneFilePerTagWithOnlyItsNodes() throws Exception {
    List<String> messages = messages(export());
    File out = new File(project, "out");
    // With no box ticked, only the clock and general tags get files; the Rest and
    // STUDIO_CALCULATED files appear only in the next test, where filter boxes are ticked.
    assertEquals(Arrays.asList("Mcu.clock.arxml", "Mcu.general.arxml"), Arrays.asList(out.list()).stream().sorted().toList());
    assertTrue(messages.contains(SplitableImpExpOperationStatus.WROTE_FILE(new File(out, "Mcu.general.arxml").getAbsolutePath()).getMessage()));
    String general = read("Mcu.general.arxml");
    assertTrue(general.contains("version=\"4.2.2\""));
    assertTrue(general.contains("McuDevErrorDetect"));
    // McuVersionInfoApi is listed under the general tag on the page, yet it is left out here with
    // no box ticked.
    assertFalse(general.contains("McuVersionInfoApi"));
    assertTrue(general.contains("McuMode_0"));
    assertFalse(general.contains("McuMode_1"));
    // Nodes of another tag (ClockA) and untagged nodes (McuRamSector) stay out, and importerInfo
    // is written only when its box is ticked.
    assertFalse(general.contains("ClockA"));
    assertFalse(general.contains("McuRamSector"));
    assertFalse(general.contains("importerInfo"));
    // Checks that the file is also visible through the project that SplitableUtil returns, not
    // only on disk.
    assertTrue(SplitableUtil.getCurrentPrj().getFile("out/Mcu.general.arxml").exists());
  }

  @Test
  public void filterBoxesAddTagsAndImporterInfoIsStoredOnRequest() throws Exception {
    // Ticking both filter boxes adds the two Rest files and the calculated file, and the third key
    // makes the files carry importerInfo.
    export("AutoCalculated", "ManuallyEdited", "storeImporterInfoCheckbox");
    assertEquals(Arrays.asList("Can.Rest.arxml", "Mcu.Rest.arxml", "Mcu.clock.arxml", "Mcu.general.arxml", "Mcu_STUDIO_CALCULATED.arxml"),
        Arrays.asList(new File(project, "out").list()).stream().sorted().toList());
    String calculated = read("Mcu_STUDIO_CALCULATED.arxml");
    assertTrue(calculated.contains("McuResetReason"));
    assertTrue(calculated.contains("importerInfo=\"12\""));
    assertFalse(calculated.contains("McuGeneralConfiguration"));
    String rest = read("Can.Rest.arxml");
    assertTrue(rest.contains("CanOsCounterRef"));
    // CanMainFunctionPeriod is missing from the Rest file, which the next test depends on.
    assertFalse(rest.contains("CanMainFunctionPeriod"));
  }

  @Test
  public void runReportsANodeThatIsReadOnly() throws Exception {
    Path can = project.toPath().resolve("Can.xml");
    // Marks CanMainFunctionPeriod as not editable before the export opens the project, so removing
    // it from the Rest file must fail.
    Files.writeString(can, Files.readString(can).replace("name=\"CanMainFunctionPeriod\"", "name=\"CanMainFunctionPeriod\" editable=\"false\""));
    List<String> messages = messages(export("ManuallyEdited"));
    assertTrue(messages.contains(SplitableImpExpOperationStatus.CANNOT_REMOVE_READ_ONLY_NODE().getMessage()));
  }
}
