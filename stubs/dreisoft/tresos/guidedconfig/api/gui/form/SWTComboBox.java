// Stand-in for the host tool's API (the host cannot be had): a combo box of a page, made by the WidgetFactory.
package dreisoft.tresos.guidedconfig.api.gui.form;

import dreisoft.tresos.guidedconfig.api.gui.WidgetController;

public class SWTComboBox extends SWTWidget {

  public SWTComboBox(WidgetController controller) {
    super(controller);
  }
}
