// Stand-in for the host tool's API (the host cannot be had): the status its API calls report.
package dreisoft.tresos.lib2.api.log;

import dreisoft.tresos.lib2.util.OperationStatus;

public class APIOperationStatus extends OperationStatus {

  public APIOperationStatus(int severity, String message) {
    super(severity, message);
  }

  /** A new status without error or warning, to be filled by the calls it is handed to. */
  public static APIOperationStatus getOkStatus() {
    return new APIOperationStatus(OK, "OK");
  }

  /** No error and no warning. */
  public boolean isAbsolutelyOk() {
    return getSeverity() < WARNING;
  }
}
