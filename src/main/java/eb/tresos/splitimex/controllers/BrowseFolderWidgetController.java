package eb.tresos.splitimex.controllers;

import dreisoft.tresos.guidedconfig.api.gui.WidgetController;

import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.DirectoryDialog;

/**
 * Controller of a BrowseFolderWidget: once registered with the factory, its Browse button opens a
 * folder dialog, and the chosen folder is stored under this controller's memento id and put into
 * the widget's text field.
 */
public class BrowseFolderWidgetController extends WidgetController
{
	private final BrowseFolderWidget widget;

	public BrowseFolderWidgetController(BrowseFolderWidget widget, String mementoId)
	{
		super(widget.getText().getController().getMemento(), mementoId);
		this.widget = widget;
	}

	@Override
	protected void doInitialize()
	{
		widget.getBrowseButton().addSelectionListener(SelectionListener.widgetSelectedAdapter(e -> browse()));
	}

	@Override
	protected void doShow(String value)
	{
		widget.getText().getController().doSetValue(value);
	}

	private void browse()
	{
		String folder = new DirectoryDialog(widget.getBrowseButton().getShell()).open();
		// Cancel leaves the field as it is.
		if (folder != null)
		{
			doSetValue(folder);
		}
	}
}
