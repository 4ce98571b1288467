// Stand-in for the host tool's API (the host cannot be had): a variable node of the data model.
package dreisoft.tresos.datamodel2.data.node.types;

import dreisoft.tresos.datamodel2.data.node.DataNode;

public class VariableDataNode extends DataNode {
}
