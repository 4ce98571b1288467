// Stand-in for the host tool's API (the host cannot be had): the node behind a context.
package dreisoft.tresos.datamodel2.api.model.internal;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.datamodel2.data.node.INode;

public class ContextHelper {

  public static INode getNode(DCtxt ctxt) {
    return ctxt.node;
  }
}
