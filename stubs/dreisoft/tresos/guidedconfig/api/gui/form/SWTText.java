// Stand-in for the host tool's API (the host cannot be had): a text field of a page, made by the WidgetFactory.
package dreisoft.tresos.guidedconfig.api.gui.form;

import dreisoft.tresos.guidedconfig.api.gui.WidgetController;

public class SWTText extends SWTWidget {

  public SWTText(WidgetController controller) {
    super(controller);
  }
}
