// Stand-in for the host tool's API (the host cannot be had): a node of the configuration data model.
package dreisoft.tresos.datamodel2.data.node;

import dreisoft.tresos.lib2.util.OperationStatus;

import java.util.List;

public interface INode {

  String getName();

  INode getParent();

  List<INode> getChilds();

  /** One of the types in IAutosarConstants, or "". */
  String getNodeType();

  /** Removes the child, or leaves an error in the status where the child is read-only. */
  void removeChild(INode child, int flags, OperationStatus status);
}
