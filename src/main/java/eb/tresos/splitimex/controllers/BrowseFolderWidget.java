package eb.tresos.splitimex.controllers;

import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTText;

import eb.tresos.splitimex.generated.nls.SplitableImpExpNLS;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * A text field stored under the given memento id, with a Browse button beside it. The button does
 * nothing until a BrowseFolderWidgetController for this widget is registered with the factory.
 */
public class BrowseFolderWidget
{
	private final SWTText text;
	private final Button browseButton;

	public BrowseFolderWidget(String id, Composite parent, String mementoId, WidgetFactory factory)
	{
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		text = factory.createText(composite, id, mementoId, WidgetFactory.TextFormat.TEXT);
		browseButton = new Button(composite, SWT.PUSH);
		browseButton.setText(SplitableImpExpNLS.LABEL_BROWSE());
	}

	public SWTText getText()
	{
		return text;
	}

	public Button getBrowseButton()
	{
		return browseButton;
	}
}
