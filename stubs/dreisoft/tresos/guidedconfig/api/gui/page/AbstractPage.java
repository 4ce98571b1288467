// Stand-in for the host tool's API (the host cannot be had): a page of a guided-configuration wizard.
package dreisoft.tresos.guidedconfig.api.gui.page;

public abstract class AbstractPage
{
}
