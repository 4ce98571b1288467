// Stand-in for the host tool itself (it cannot be had): the example. It starts the platform, opens a project
// folder (the one given as argument, else a copy of stubs/sample in target/sample) and shows a main window
// whose buttons open the plug-in's wizards, as the host does.
package host;

import dreisoft.tresos.guidedconfig.api.backend.AbstractWizardBackend;
import dreisoft.tresos.guidedconfig.api.backend.ValidationResult;
import dreisoft.tresos.guidedconfig.api.gui.page.AbstractPage;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import eb.tresos.splitimex.export.ExportBackend;
import eb.tresos.splitimex.export.ExportPage;
import eb.tresos.splitimex.importer.ImportBackend;
import eb.tresos.splitimex.importer.ImportPage;
import eb.tresos.splitimex.swt.SplitTagSWTComboBoxCellEditor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnLabelProvider;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class Example {

  public static void main(String[] args) throws Exception {
    File folder = new File(args.length > 0 ? args[0] : "target/sample").getAbsoluteFile();
    if (args.length == 0 && folder.mkdirs()) {
      Host.copySample(folder);
    }
    Host.openProject(folder);
    Display display = new Display();
    Shell shell = new Shell(display);
    shell.setText("Project " + folder);
    shell.setLayout(new RowLayout(SWT.VERTICAL));
    new Label(shell, SWT.NONE).setText("Project " + folder);
    addWizardButton(shell, "Export...", ExportPage::new, ExportBackend::new);
    addWizardButton(shell, "Import...", ImportPage::new, ImportBackend::new);
    addSplitTagCell(shell);
    shell.pack();
    shell.open();
    while (!shell.isDisposed()) {
      if (!display.readAndDispatch()) {
        display.sleep();
      }
    }
    System.exit(0);
  }

  /** A button that opens a wizard; the wizard's memento lives for the host's run. */
  private static void addWizardButton(Shell shell, String text, Supplier<AbstractPage> page, Supplier<AbstractWizardBackend> backend) {
    Memento memento = new Memento();
    Button button = new Button(shell, SWT.PUSH);
    button.setText(text);
    button.addSelectionListener(SelectionListener.widgetSelectedAdapter(
        e -> new WizardDialog(shell, new PageWizard(page.get(), backend.get(), memento)).open()));
  }

  /** A split tag cell edited with the plug-in's editor, as in the host's tree; the cell keeps what is typed. */
  private static void addSplitTagCell(Shell shell) {
    TableViewer viewer = new TableViewer(shell, SWT.BORDER | SWT.FULL_SELECTION);
    viewer.getTable().setHeaderVisible(true);
    TableViewerColumn column = new TableViewerColumn(viewer, SWT.NONE);
    column.getColumn().setText("Split tag");
    column.getColumn().setWidth(200);
    String[] tag = { "general" };
    SplitTagSWTComboBoxCellEditor editor = new SplitTagSWTComboBoxCellEditor(viewer.getTable());
    column.setLabelProvider(ColumnLabelProvider.createTextProvider(element -> tag[0]));
    column.setEditingSupport(new EditingSupport(viewer) {
      @Override
      protected CellEditor getCellEditor(Object element) {
        editor.setItems(tag);
        return editor;
      }

      @Override
      protected boolean canEdit(Object element) {
        return true;
      }

      @Override
      protected Object getValue(Object element) {
        return 0;
      }

      @Override
      protected void setValue(Object element, Object value) {
        tag[0] = ((CCombo) editor.getControl()).getText();
        viewer.update(element, null);
      }
    });
    viewer.setContentProvider(ArrayContentProvider.getInstance());
    viewer.setInput(tag);
  }

  /** A wizard of one page: Finish validates, and runs the backend once nothing is reported. */
  private static class PageWizard extends Wizard {

    private final AbstractPage page;
    private final AbstractWizardBackend backend;
    private final WizardPage wizardPage;

    PageWizard(AbstractPage page, AbstractWizardBackend backend, Memento memento) {
      this.page = page;
      this.backend = backend;
      backend.setMemento(memento);
      setWindowTitle(page.doGetTitle());
      wizardPage = new WizardPage(page.doGetId(), page.doGetTitle(), null) {
        @Override
        public void createControl(Composite parent) {
          Composite composite = new Composite(parent, SWT.NONE);
          composite.setLayout(new FillLayout());
          page.createControls(composite, memento);
          backend.doShowPage(page);
          page.refresh();
          setControl(composite);
        }
      };
      wizardPage.setDescription(page.doGetDescription());
      addPage(wizardPage);
    }

    @Override
    public boolean performFinish() {
      List<String> messages = new ArrayList<>();
      for (ValidationResult result : backend.doValidate()) {
        messages.add(result.getStatus().getMessage());
      }
      if (!messages.isEmpty()) {
        wizardPage.setErrorMessage(String.join(" ", messages));
        return false;
      }
      for (APIOperationStatus status : backend.doRun()) {
        System.out.println(status.getMessage());
        messages.add(status.getMessage());
      }
      if (!messages.isEmpty()) {
        MessageDialog.openInformation(getShell(), page.doGetTitle(), String.join("\n", messages));
      }
      return true;
    }
  }
}
