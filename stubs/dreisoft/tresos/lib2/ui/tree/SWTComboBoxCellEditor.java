// Stand-in for the host tool's API (the host cannot be had): the combo cell editor of the host's tree.
// It hands on to JFace's ComboBoxCellEditor, whose combo reports each key pressed to keyReleaseOccured.
package dreisoft.tresos.lib2.ui.tree;

import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.widgets.Composite;

public class SWTComboBoxCellEditor extends ComboBoxCellEditor {

  public SWTComboBoxCellEditor(Composite parent) {
    super(parent, new String[0]);
  }
}
