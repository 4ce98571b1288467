// Stand-in for the host tool's API (the host cannot be had): the ECU configuration open in the host.
package dreisoft.tresos.guidedconfig.api.context;

import dreisoft.tresos.datamodel2.api.model.DCtxt;

public class ECUConfigContext {

  private static final ECUConfigContext INSTANCE = new ECUConfigContext();

  private DCtxt dCtxt;

  public static ECUConfigContext getInstance() {
    return INSTANCE;
  }

  public DCtxt getDCtxt() {
    return dCtxt;
  }

  public void setDCtxt(DCtxt dCtxt) {
    this.dCtxt = dCtxt;
  }
}
