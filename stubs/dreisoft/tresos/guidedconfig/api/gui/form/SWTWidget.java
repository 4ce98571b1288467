// Stand-in for the host tool's API (the host cannot be had): a widget of a page, made by the WidgetFactory.
package dreisoft.tresos.guidedconfig.api.gui.form;

import dreisoft.tresos.guidedconfig.api.gui.WidgetController;

public class SWTWidget {

  private final WidgetController controller;

  public SWTWidget(WidgetController controller) {
    this.controller = controller;
  }

  public WidgetController getController() {
    return controller;
  }
}
