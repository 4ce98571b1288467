// Stand-in for the host tool's API (the host cannot be had): a titled group of a page, a real SWT Group.
package dreisoft.tresos.guidedconfig.api.gui.form;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class SWTGroup extends Group {

  public SWTGroup(Composite parent) {
    super(parent, SWT.NONE);
  }

  @Override
  protected void checkSubclass() {
  }
}
