// Stand-in for the host tool's API (the host cannot be had): node types of the data model.
package dreisoft.tresos.datamodel2.asc.attribute;

public interface IAutosarConstants {

  String TYPE_IDENTIFIABLE = "IDENTIFIABLE";
  String TYPE_ELEMENTS = "ELEMENTS";
  String TYPE_DATA_TOP_LEVEL_PACKAGES = "TOP-LEVEL-PACKAGES";
  String TYPE_MAP = "MAP";
}
