// Stand-in for the host tool's API (the host cannot be had): the user chose an item of a combo box.
package dreisoft.tresos.guidedconfig.api.gui.eventing;

public class ComboboxSelectionEvent extends WidgetSelectionEvent {
}
