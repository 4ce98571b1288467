// Stand-in for the host tool's API (the host cannot be had): attribute queries on nodes.
package dreisoft.tresos.datamodel2.utility;

import dreisoft.tresos.datamodel2.asc.attribute.ImplConfigClassAttribute;
import dreisoft.tresos.datamodel2.data.node.DataNode;
import dreisoft.tresos.datamodel2.data.node.IDataNode;

public class AttributeUtility {

  /** Whether the node may be written; one flag a node here, whatever the configuration class. */
  public static boolean isEditable(IDataNode node, ImplConfigClassAttribute.ConfigClass.TYPE type) {
    return ((DataNode) node).editable;
  }
}
