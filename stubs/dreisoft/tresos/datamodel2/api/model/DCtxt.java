// Stand-in for the host tool's API (the host cannot be had): a view of one node of the data model.
package dreisoft.tresos.datamodel2.api.model;

import dreisoft.tresos.datamodel2.data.node.DataNode;

import java.util.ArrayList;
import java.util.List;

public class DCtxt {

  /** The node this context shows. */
  public final DataNode node;
  public final Any any = new Any();

  public DCtxt(DataNode node) {
    this.node = node;
  }

  public class Any {

    /** The values set on the node, or inherited from the nearest ancestor that sets them; null where none. */
    public String[] getCustomAttributeValues(String name) {
      for (DataNode n = node; n != null; n = n.getParent()) {
        if (n.custom.containsKey(name)) {
          return n.custom.get(name);
        }
      }
      return null;
    }

    /** True only on the node that sets the values. */
    public boolean isCustomAttributeValueSet(String name) {
      return node.custom.containsKey(name);
    }

    public int getImporterInfo() {
      return node.importerInfo;
    }
  }

  public String getName() {
    return node.getName();
  }

  public int getKind() {
    return node.kind;
  }

  public DCtxt getParent() {
    return node.getParent() == null ? null : new DCtxt(node.getParent());
  }

  public List<DCtxt> getChildren() {
    List<DCtxt> children = new ArrayList<>();
    for (DataNode child : node.getChildren()) {
      children.add(new DCtxt(child));
    }
    return children;
  }

  /** "/" and the names from the module node down; the root above the module nodes has "". */
  public String getPath(String pathType) {
    String path = "";
    for (DataNode n = node; n.getParent() != null; n = n.getParent()) {
      path = "/" + n.getName() + path;
    }
    return path;
  }
}
