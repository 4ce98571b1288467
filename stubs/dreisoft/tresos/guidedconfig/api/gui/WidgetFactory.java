// Stand-in for the host tool's API (the host cannot be had): builds a page's widgets on real SWT. Each
// widget shows the value stored under its memento id in the wizard's memento and stores what the user enters.
package dreisoft.tresos.guidedconfig.api.gui;

import dreisoft.tresos.guidedconfig.api.gui.eventing.ComboboxSelectionEvent;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTComboBox;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTGroup;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTLabel;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTText;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTWidget;
import dreisoft.tresos.guidedconfig.api.memento.Memento;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class WidgetFactory {

  public enum GroupDecoration { TITLE }

  /** A group's widgets stand in rows of two columns, a label and its field. */
  public enum GroupLayout { VERTICAL }

  public enum TextFormat { TEXT }

  private final Memento memento;
  private final List<WidgetController> controllers = new ArrayList<>();

  public WidgetFactory(Memento memento) {
    this.memento = memento;
  }

  public SWTGroup createGroup(Composite parent, String id, GroupDecoration decoration, GroupLayout layout, String title) {
    SWTGroup group = new SWTGroup(parent);
    group.setText(title);
    group.setLayout(new GridLayout(2, false));
    return group;
  }

  public SWTLabel createLabel(Composite parent, String id, String mementoId, String text) {
    SWTLabel label = new SWTLabel(parent);
    label.setText(text);
    return label;
  }

  public SWTText createText(Composite parent, String id, String mementoId, TextFormat format) {
    Text text = new Text(parent, SWT.BORDER);
    text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
    WidgetController controller = add(new WidgetController(memento, mementoId) {
      @Override
      protected void doShow(String value) {
        if (!text.getText().equals(value == null ? "" : value)) {
          text.setText(value == null ? "" : value);
        }
      }
    });
    text.addModifyListener(e -> memento.setString(mementoId, text.getText()));
    return new SWTText(controller);
  }

  public SWTComboBox createCombo(Composite parent, String id, String mementoId, TextFormat format, String[] items) {
    Combo combo = new Combo(parent, SWT.READ_ONLY);
    combo.setItems(items);
    WidgetController controller = add(new WidgetController(memento, mementoId) {
      @Override
      protected void doShow(String value) {
        combo.setText(value == null ? "" : value);
      }
    });
    combo.addSelectionListener(SelectionListener.widgetSelectedAdapter(
        e -> controller.select(combo.getText(), new ComboboxSelectionEvent())));
    return new SWTComboBox(controller);
  }

  /** A check box over both columns; its value is "true" or "false". */
  public SWTWidget createCheckBox(Composite parent, String id, String mementoId, String text) {
    Button button = new Button(parent, SWT.CHECK);
    button.setText(text);
    button.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
    WidgetController controller = add(new WidgetController(memento, mementoId) {
      @Override
      protected void doShow(String value) {
        button.setSelection(Boolean.parseBoolean(value));
      }
    });
    button.addSelectionListener(SelectionListener.widgetSelectedAdapter(
        e -> memento.setString(mementoId, String.valueOf(button.getSelection()))));
    return new SWTWidget(controller);
  }

  /** A table over both columns: a row for each child of the memento's child mementoId, a cell for each column key. */
  public SWTWidget createTable(Composite parent, String id, String mementoId, String[] columnKeys, String[] columnTitles) {
    Table table = new Table(parent, SWT.BORDER | SWT.FULL_SELECTION);
    table.setHeaderVisible(true);
    GridData data = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
    data.heightHint = 10 * table.getItemHeight();
    table.setLayoutData(data);
    for (String title : columnTitles) {
      new TableColumn(table, SWT.NONE).setText(title);
    }
    WidgetController controller = add(new WidgetController(memento, mementoId) {
      @Override
      protected void doShow(String value) {
        table.removeAll();
        for (Memento row : memento.setMemento(mementoId).getChildren()) {
          TableItem item = new TableItem(table, SWT.NONE);
          for (int i = 0; i < columnKeys.length; i++) {
            String cell = row.getString(columnKeys[i]);
            item.setText(i, cell == null ? "" : cell);
          }
        }
        for (TableColumn column : table.getColumns()) {
          column.pack();
        }
      }
    });
    return new SWTWidget(controller);
  }

  public void createSpacer(Composite parent, int horizontalSpan, int verticalSpan) {
    new Label(parent, SWT.NONE).setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false, horizontalSpan, verticalSpan));
  }

  public void registerWidgetController(WidgetController controller) {
    controller.doInitialize();
  }

  public void layout(Composite parent) {
    parent.layout(true, true);
  }

  /** Every widget shows its stored value again; the host calls this once the backend has shown the page. */
  public void refresh() {
    for (WidgetController controller : controllers) {
      controller.refresh();
    }
  }

  private WidgetController add(WidgetController controller) {
    controllers.add(controller);
    controller.refresh();
    return controller;
  }
}
