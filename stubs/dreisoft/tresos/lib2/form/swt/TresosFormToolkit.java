// Stand-in for the host tool's API (the host cannot be had): gives a page's composite the form's colours.
package dreisoft.tresos.lib2.form.swt;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

public class TresosFormToolkit {

  public static TresosFormToolkit get(Display display) {
    return new TresosFormToolkit();
  }

  public void adapt(Composite composite) {
    composite.setBackground(composite.getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));
    composite.setBackgroundMode(SWT.INHERIT_FORCE);
  }
}
