// Stand-in for the host tool's API (the host cannot be had): a node that holds configuration data.
package dreisoft.tresos.datamodel2.data.node;

public interface IDataNode extends INode {
}
