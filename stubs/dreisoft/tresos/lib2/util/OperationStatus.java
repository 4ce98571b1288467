// Stand-in for the host tool's API (the host cannot be had): severity and message of an operation.
package dreisoft.tresos.lib2.util;

public class OperationStatus {

  public static final int OK = 0;
  public static final int INFO = 1;
  public static final int WARNING = 2;
  public static final int ERROR = 4;

  private int severity;
  private String message;

  public OperationStatus(int severity, String message) {
    this.severity = severity;
    this.message = message;
  }

  /** Raises the status to the given severity and message, where that is at least as severe. */
  public void add(int severity, String message) {
    if (severity >= this.severity) {
      this.severity = severity;
      this.message = message;
    }
  }

  /** No error. */
  public boolean isOk() {
    return severity < ERROR;
  }

  public int getSeverity() {
    return severity;
  }

  public String getMessage() {
    return message;
  }
}
