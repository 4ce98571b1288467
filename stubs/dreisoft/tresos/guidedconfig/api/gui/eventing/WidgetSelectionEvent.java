// Stand-in for the host tool's API (the host cannot be had): the user chose a value in a widget.
package dreisoft.tresos.guidedconfig.api.gui.eventing;

public class WidgetSelectionEvent {
}
