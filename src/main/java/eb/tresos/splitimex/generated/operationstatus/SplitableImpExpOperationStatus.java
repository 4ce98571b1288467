/*
 * Factories for the statuses the backends report, each as an error or an info with a fixed
 * message. Validation wraps error statuses in ValidationResults, and runs return them in their
 * result lists. Tests rebuild an expected status and compare only its message.
 */
package eb.tresos.splitimex.generated.operationstatus;

import dreisoft.tresos.lib2.api.log.APIOperationStatus;

/**
 * The statuses the split export and import report.
 */
public class SplitableImpExpOperationStatus {

  /**
   * Delegates to the library's ok status; ImportBackend passes it to getPathInProject and then
   * checks isOk.
   */
  public static APIOperationStatus getOkStatus() {
    return APIOperationStatus.getOkStatus();
  }

  public static APIOperationStatus NO_OUTPUT_FOLDER() {
    return new APIOperationStatus(APIOperationStatus.ERROR, "No output folder is given.");
  }

  public static APIOperationStatus OUTPUT_PATH_NOT_VALID() {
    return new APIOperationStatus(APIOperationStatus.ERROR, "The output path is not valid.");
  }

  public static APIOperationStatus OUTPUT_PATH_NO_FOLDER() {
    return new APIOperationStatus(APIOperationStatus.ERROR, "The output path is not a folder.");
  }

  public static APIOperationStatus CANNOT_REMOVE_READ_ONLY_NODE() {
    return new APIOperationStatus(APIOperationStatus.ERROR, "A read-only node cannot be removed from a split file.");
  }

  /**
   * ExportBackendTest builds this message from the absolute output path and expects an exact
   * match.
   */
  public static APIOperationStatus WROTE_FILE(String path) {
    return new APIOperationStatus(APIOperationStatus.INFO, "Wrote " + path);
  }

  public static APIOperationStatus NO_IMPORT_FOLDER() {
    return new APIOperationStatus(APIOperationStatus.ERROR, "No import folder is given.");
  }

  /**
   * ImportBackend also reports this for an existing file, such as Mcu.xml, because it checks
   * isDirectory.
   */
  public static APIOperationStatus IMPORT_FOLDER_NOT_FOUND() {
    return new APIOperationStatus(APIOperationStatus.ERROR, "The import path is not an existing folder.");
  }

  /**
   * ImportBackend reports this when opening a file fails; that file is skipped and the run goes
   * on.
   */
  public static APIOperationStatus CANNOT_READ_FILE(String path) {
    return new APIOperationStatus(APIOperationStatus.ERROR, "Cannot read " + path);
  }

  /**
   * The path must stay last in the message: ImportBackendTest recovers the file name with new
   * File(message).getName().
   */
  public static APIOperationStatus IMPORTED_FILE(String path) {
    return new APIOperationStatus(APIOperationStatus.INFO, "Imported " + path);
  }
}
