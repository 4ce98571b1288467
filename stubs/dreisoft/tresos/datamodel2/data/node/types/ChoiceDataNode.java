// Stand-in for the host tool's API (the host cannot be had): a choice node; its value names the active branch.
package dreisoft.tresos.datamodel2.data.node.types;

import dreisoft.tresos.datamodel2.data.node.DataNode;
import dreisoft.tresos.datamodel2.data.node.INode;

public class ChoiceDataNode extends DataNode {

  /** The active branch. */
  public INode getContainedNode() {
    return getChild(value);
  }
}
