// Stand-in for the host tool's API (the host cannot be had): a file and its content type, "asc:<version>".
package dreisoft.tresos.datamodel2.api.model;

import java.io.File;

public class Location {

  final File file;
  final String contentType;

  public Location(File file, String contentType) {
    this.file = file;
    this.contentType = contentType;
  }
}
