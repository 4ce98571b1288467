// Stand-in for the host tool's API (the host cannot be had): a label of a page, a real SWT Label.
package dreisoft.tresos.guidedconfig.api.gui.form;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class SWTLabel extends Label {

  public SWTLabel(Composite parent) {
    super(parent, SWT.NONE);
  }

  @Override
  protected void checkSubclass() {
  }
}
