// Stand-in for the host tool's API (the host cannot be had): configuration classes of a node.
package dreisoft.tresos.datamodel2.asc.attribute;

public class ImplConfigClassAttribute {

  public static class ConfigClass {

    public enum TYPE {
      VALUE
    }
  }
}
