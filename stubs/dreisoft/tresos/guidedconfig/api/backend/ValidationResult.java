// Stand-in for the host tool's API (the host cannot be had): a wizard's validation message for one widget.
package dreisoft.tresos.guidedconfig.api.backend;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;

public class ValidationResult {

  private final String widgetId;
  private final APIOperationStatus status;

  public ValidationResult(String widgetId, APIOperationStatus status) {
    this.widgetId = widgetId;
    this.status = status;
  }

  public APIOperationStatus getStatus() {
    return status;
  }
}
