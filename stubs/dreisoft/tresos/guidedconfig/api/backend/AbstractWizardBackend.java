// Stand-in for the host tool's API (the host cannot be had): the backend of a guided-configuration wizard.
// The host hands it the wizard's memento, shows its page, then validates and runs it on Finish.
package dreisoft.tresos.guidedconfig.api.backend;

import dreisoft.tresos.guidedconfig.api.gui.page.AbstractPage;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import java.util.List;

public abstract class AbstractWizardBackend {

  private Memento memento;

  public Memento getMemento() {
    return memento;
  }

  public void setMemento(Memento memento) {
    this.memento = memento;
  }

  /** Called by the host once the page is shown. */
  public void doShowPage(AbstractPage page) {
  }

  public abstract List<ValidationResult> doValidate();

  public abstract List<APIOperationStatus> doRun();
}
