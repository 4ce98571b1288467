/*
 * Builds ExportPage on a real display with the same memento as ExportBackend, then acts on its
 * widgets as a user would and runs the export. This shows that the widgets fill the keys the
 * backend reads. The page is shown a second time to check that a stored choice outlasts its
 * default.
 */
package eb.tresos.splitimex.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dreisoft.tresos.guidedconfig.api.memento.Memento;

import eb.tresos.splitimex.generated.nls.SplitableImpExpNLS;

import host.Host;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The export page with its backend on a display, joined as the host joins them.
 */
public class ExportPageTest {

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private final Memento memento = new Memento();
  private final ExportBackend backend = new ExportBackend();

  /**
   * The order matters: createControls ties the widgets to the memento, doShowPage fills the table
   * rows, and refresh puts the memento values into the widgets.
   */
  private Shell showPage() {
    Shell shell = new Shell(Display.getDefault());
    ExportPage page = new ExportPage();
    page.createControls(shell, memento);
    backend.doShowPage(page);
    page.refresh();
    return shell;
  }

  /**
   * Searches depth-first in child order, so get(0) is the first such widget the page created; for
   * Text that is the output folder field.
   */
  private static <T extends Control> List<T> find(Composite parent, Class<T> type) {
    List<T> found = new ArrayList<>();
    for (Control child : parent.getChildren()) {
      if (type.isInstance(child)) {
        found.add(type.cast(child));
      }
      if (child instanceof Composite) {
        found.addAll(find((Composite) child, type));
      }
    }
    return found;
  }

  /**
   * In SWT, changing a widget from code sends no Selection event, so it is sent here to let the
   * widget's controller copy the new value into the memento.
   */
  private static void select(Control control) {
    control.notifyListeners(SWT.Selection, new Event());
  }

  @Test
  public void pageShowsDefaultsAndTagsAndHandsEnteredValuesToTheExport() throws Exception {
    File project = tmp.newFolder();
    // Only Mcu.xml is copied, so the table holds only Mcu rows: Rest (row 0), /Mcu (row 1), then
    // general (row 2), whose column 1 is the file name.
    Files.copy(Path.of("stubs/sample", "Mcu.xml"), project.toPath().resolve("Mcu.xml"));
    Host.openProject(project);
    backend.setMemento(memento);
    Shell shell = showPage();

    Text folder = find(shell, Text.class).get(0);
    Combo version = find(shell, Combo.class).get(0);
    Table table = find(shell, Table.class).get(0);
    assertEquals("", folder.getText());
    // The memento has no version yet, so ExportPage put SplitableUtil's default into the combo.
    assertEquals("4.0.3", version.getText());
    assertEquals("Mcu.general.arxml", table.getItem(2).getText(1));

    folder.setText("out");
    version.select(version.indexOf("4.2.2"));
    select(version);
    // The check box is found by its label, since its memento key is not visible on the widget.
    for (Button box : find(shell, Button.class)) {
      if (box.getText().equals(SplitableImpExpNLS.LABEL_AUTO_CALCULATED())) {
        box.setSelection(true);
        select(box);
      }
    }
    // Validation passes because the output folder "out" typed in the field reached the memento.
    assertTrue(backend.doValidate().isEmpty());
    backend.doRun();
    assertTrue(Files.readString(project.toPath().resolve("out/Mcu_STUDIO_CALCULATED.arxml")).contains("version=\"4.2.2\""));
    shell.dispose();

    // Shown again, the page keeps the chosen version instead of the default.
    shell = showPage();
    assertEquals("4.2.2", find(shell, Combo.class).get(0).getText());
    shell.dispose();
  }
}
