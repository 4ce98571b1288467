// Stand-in for the host tool's API (the host cannot be had): a wizard's stored settings, with named and anonymous children.
package dreisoft.tresos.guidedconfig.api.memento;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Memento {

  private final String name;
  private final Map<String, String> values = new HashMap<>();
  private final List<Memento> children = new ArrayList<>();

  public Memento() {
    this(null);
  }

  private Memento(String name) {
    this.name = name;
  }

  /** The child of that name, made where there is none. */
  public Memento setMemento(String childName) {
    for (Memento child : children) {
      if (childName.equals(child.name)) {
        return child;
      }
    }
    Memento child = new Memento(childName);
    children.add(child);
    return child;
  }

  /** A new anonymous child. */
  public Memento setMemento() {
    Memento child = new Memento(null);
    children.add(child);
    return child;
  }

  public List<Memento> getChildren() {
    return children;
  }

  public void unsetAllChildren() {
    children.clear();
  }

  public String getString(String key) {
    return values.get(key);
  }

  public void setString(String key, String value) {
    values.put(key, value);
  }

  public boolean getBoolean(String key) {
    return Boolean.parseBoolean(values.get(key));
  }

  public void setBoolean(String key, boolean value) {
    values.put(key, String.valueOf(value));
  }
}
