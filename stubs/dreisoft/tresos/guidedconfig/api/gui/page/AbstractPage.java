// Stand-in for the host tool's API (the host cannot be had): a page of a guided-configuration wizard.
// The host builds its controls on the wizard's memento and refreshes them once the backend has shown the page.
package dreisoft.tresos.guidedconfig.api.gui.page;

import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory;
import dreisoft.tresos.guidedconfig.api.memento.Memento;

import org.eclipse.swt.widgets.Composite;

public abstract class AbstractPage
{
	private WidgetFactory widgetFactory;

	public abstract String doGetId();

	public abstract String doGetTitle();

	public abstract String doGetDescription();

	protected abstract void doCreateControls(Composite parent);

	protected WidgetFactory getWidgetFactory()
	{
		return widgetFactory;
	}

	/** Called by the host. */
	public void createControls(Composite parent, Memento memento)
	{
		widgetFactory = new WidgetFactory(memento);
		doCreateControls(parent);
	}

	/** Called by the host after the backend's doShowPage. */
	public void refresh()
	{
		widgetFactory.refresh();
	}
}
