// Stand-in for the host tool's API (the host cannot be had): the controller of a page's widget. It keeps
// the widget's value under its memento id in the wizard's memento and shows it in the widget.
package dreisoft.tresos.guidedconfig.api.gui;

import dreisoft.tresos.guidedconfig.api.gui.eventing.WidgetSelectionEvent;
import dreisoft.tresos.guidedconfig.api.gui.form.ISelectionEventListener;
import dreisoft.tresos.guidedconfig.api.memento.Memento;

import java.util.ArrayList;
import java.util.List;

public class WidgetController {

  private final Memento memento;
  private final String mementoId;
  private final List<ISelectionEventListener> listeners = new ArrayList<>();

  public WidgetController(Memento memento, String mementoId) {
    this.memento = memento;
    this.mementoId = mementoId;
  }

  /** The wizard's memento. */
  public Memento getMemento() {
    return memento;
  }

  public void doSetValue(String value) {
    memento.setString(mementoId, value);
    doShow(value);
  }

  public void addSelectionEventListener(ISelectionEventListener listener) {
    listeners.add(listener);
  }

  /** Shows the value in the widget. */
  protected void doShow(String value) {
  }

  /** Called by the factory when the controller is registered. */
  protected void doInitialize() {
  }

  void refresh() {
    doShow(memento.getString(mementoId));
  }

  /** The user chose the value. */
  void select(String value, WidgetSelectionEvent event) {
    memento.setString(mementoId, value);
    for (ISelectionEventListener listener : listeners) {
      listener.selectionChanged(event);
    }
  }
}
