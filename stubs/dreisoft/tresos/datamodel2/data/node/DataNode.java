// Stand-in for the host tool's API (the host cannot be had): the data every node of the model holds.
package dreisoft.tresos.datamodel2.data.node;

import dreisoft.tresos.datamodel2.data.node.types.ChoiceDataNode;
import dreisoft.tresos.datamodel2.data.node.types.ContainerDataNode;
import dreisoft.tresos.datamodel2.data.node.types.ListDataNode;
import dreisoft.tresos.datamodel2.data.node.types.ReferenceDataNode;
import dreisoft.tresos.datamodel2.data.node.types.VariableDataNode;
import dreisoft.tresos.lib2.util.OperationStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DataNode implements IDataNode {

  public String name = "";
  public int kind;
  public int importerInfo;
  /** The value of a variable or reference, the active branch of a choice. */
  public String value;
  public String type = "";
  public boolean editable = true;
  /** Custom attributes set on this node, such as "splittag". */
  public final Map<String, String[]> custom = new HashMap<>();

  private DataNode parent;
  private final List<DataNode> children = new ArrayList<>();

  /** A node of the class named in the file format: Container, List, Choice, Variable or Reference. */
  public static DataNode create(String nodeClass) {
    switch (nodeClass) {
      case "List":
        return new ListDataNode();
      case "Choice":
        return new ChoiceDataNode();
      case "Variable":
        return new VariableDataNode();
      case "Reference":
        return new ReferenceDataNode();
      default:
        return new ContainerDataNode();
    }
  }

  public String getNodeClass() {
    return getClass().getSimpleName().replace("DataNode", "");
  }

  /** A copy of this node and all below it, without a parent. */
  public DataNode copy() {
    DataNode copy = create(getNodeClass());
    copy.name = name;
    copy.kind = kind;
    copy.importerInfo = importerInfo;
    copy.value = value;
    copy.type = type;
    copy.editable = editable;
    copy.custom.putAll(custom);
    for (DataNode child : children) {
      copy.add(child.copy());
    }
    return copy;
  }

  public void add(DataNode child) {
    child.parent = this;
    children.add(child);
  }

  public DataNode getChild(String childName) {
    for (DataNode child : children) {
      if (child.name.equals(childName)) {
        return child;
      }
    }
    return null;
  }

  public List<DataNode> getChildren() {
    return new ArrayList<>(children);
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public DataNode getParent() {
    return parent;
  }

  @Override
  public List<INode> getChilds() {
    return new ArrayList<>(children);
  }

  @Override
  public String getNodeType() {
    return type;
  }

  @Override
  public void removeChild(INode child, int flags, OperationStatus status) {
    if (!((DataNode) child).editable) {
      status.add(OperationStatus.ERROR, "Node " + child.getName() + " is read-only");
    } else if (children.remove(child)) {
      ((DataNode) child).parent = null;
    }
  }
}
