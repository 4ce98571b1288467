// Stand-in for the host tool's API (the host cannot be had): told when the user chooses a value in a widget.
package dreisoft.tresos.guidedconfig.api.gui.form;

import dreisoft.tresos.guidedconfig.api.gui.eventing.WidgetSelectionEvent;

public interface ISelectionEventListener {

  void selectionChanged(WidgetSelectionEvent e);
}
