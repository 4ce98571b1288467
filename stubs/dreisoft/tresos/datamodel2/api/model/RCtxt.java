// Stand-in for the host tool's API (the host cannot be had): a configuration file and the node tree it holds.
// The file format is this stand-in's own plain XML of the tree; the host opens a project's files with it too.
package dreisoft.tresos.datamodel2.api.model;

import dreisoft.tresos.datamodel2.data.node.DataNode;
import dreisoft.tresos.datamodel2.data.node.types.ContainerDataNode;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.util.OperationStatus;

import java.io.File;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class RCtxt {

  public final Options opt = new Options();
  private final Location location;
  private final DataNode root = new ContainerDataNode();
  private boolean enabled = true;
  private boolean opened;

  public static class Options {

    boolean existingNodesOnly = true;

    public void setExistingNodesOnly(boolean existingNodesOnly) {
      this.existingNodesOnly = existingNodesOnly;
    }
  }

  private RCtxt(Location location) {
    this.location = location;
  }

  public static RCtxt create(Location location) {
    return new RCtxt(location);
  }

  /** Reads a file in the format that save writes. */
  public static RCtxt open(File file) throws Exception {
    Element top = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
    RCtxt ctxt = new RCtxt(new Location(file, "asc:" + top.getAttribute("version")));
    ctxt.enabled = !"false".equals(top.getAttribute("enabled"));
    ctxt.opened = true;
    read(top, ctxt.root);
    return ctxt;
  }

  /** The enabled flag of the module configuration that the file holds. */
  public boolean isEnabled() {
    return enabled;
  }

  /** The node at the path, "ASPath:/" being the root above the module nodes; null where none is. */
  public DCtxt get(String asPath) {
    DataNode node = root;
    for (String name : asPath.substring(asPath.indexOf(':') + 1).split("/")) {
      if (node != null && !name.isEmpty()) {
        node = node.getChild(name);
      }
    }
    return node == null ? null : new DCtxt(node);
  }

  /** Merges the context's node into the root: values replace those at the same path, missing nodes are added unless opt says existing nodes only. */
  public void merge(DCtxt from, Object filter, APIOperationStatus status) {
    merge(root, from.node);
  }

  private void merge(DataNode target, DataNode source) {
    DataNode existing = target.getChild(source.getName());
    if (existing == null) {
      if (!opt.existingNodesOnly) {
        target.add(source.copy());
      }
      return;
    }
    existing.value = source.value;
    for (DataNode child : source.getChildren()) {
      merge(existing, child);
    }
  }

  /** Writes the tree to the file, with importer info where the options hold writeImporterInfoAttributes=true or the file was opened. */
  public void save(DCtxt ctxt, Map<String, String> options, APIOperationStatus status) {
    boolean importerInfo = opened || options != null && "true".equals(options.get("writeImporterInfoAttributes"));
    try {
      location.file.getParentFile().mkdirs();
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      Element top = doc.createElement("configuration");
      top.setAttribute("version", location.contentType.substring(location.contentType.indexOf(':') + 1));
      doc.appendChild(top);
      write(top, root, importerInfo);
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.INDENT, "yes");
      transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
      transformer.transform(new DOMSource(doc), new StreamResult(location.file));
    } catch (Exception e) {
      status.add(OperationStatus.ERROR, "Cannot write " + location.file + ": " + e);
    }
  }

  private static void write(Element parent, DataNode node, boolean importerInfo) {
    for (DataNode child : node.getChildren()) {
      Element e = parent.getOwnerDocument().createElement("node");
      e.setAttribute("name", child.getName());
      e.setAttribute("class", child.getNodeClass());
      if (child.kind != 0) {
        e.setAttribute("kind", String.valueOf(child.kind));
      }
      if (child.value != null) {
        e.setAttribute("value", child.value);
      }
      if (!child.type.isEmpty()) {
        e.setAttribute("type", child.type);
      }
      if (!child.editable) {
        e.setAttribute("editable", "false");
      }
      for (Map.Entry<String, String[]> attribute : child.custom.entrySet()) {
        e.setAttribute(attribute.getKey(), String.join(",", attribute.getValue()));
      }
      if (importerInfo) {
        e.setAttribute("importerInfo", String.valueOf(child.importerInfo));
      }
      parent.appendChild(e);
      write(e, child, importerInfo);
    }
  }

  private static void read(Element parent, DataNode node) {
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (!(n instanceof Element)) {
        continue;
      }
      Element e = (Element) n;
      DataNode child = DataNode.create(e.getAttribute("class"));
      NamedNodeMap attributes = e.getAttributes();
      for (int i = 0; i < attributes.getLength(); i++) {
        Attr a = (Attr) attributes.item(i);
        switch (a.getName()) {
          case "class":
            break;
          case "name":
            child.name = a.getValue();
            break;
          case "kind":
            child.kind = Integer.parseInt(a.getValue());
            break;
          case "importerInfo":
            child.importerInfo = Integer.parseInt(a.getValue());
            break;
          case "value":
            child.value = a.getValue();
            break;
          case "type":
            child.type = a.getValue();
            break;
          case "editable":
            child.editable = Boolean.parseBoolean(a.getValue());
            break;
          default:
            child.custom.put(a.getName(), a.getValue().split(","));
        }
      }
      node.add(child);
      read(e, child);
    }
  }
}
