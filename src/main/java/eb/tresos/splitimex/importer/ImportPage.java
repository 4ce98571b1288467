/*
 * Builds the import page of a wizard, which is one titled group holding four inputs: an import
 * folder browser, a file-pattern text field, an Include/Exclude combo and an import strategy
 * combo. Each input is created through the page's widget factory with a memento key that keeps its
 * value between openings. Where nothing is stored yet, the page seeds a default value. The folder
 * browser controller and the Include/Exclude combo controller are registered with the factory, and
 * the page is laid out once after every control exists.
 */
package eb.tresos.splitimex.importer;

import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory;
import dreisoft.tresos.guidedconfig.api.gui.eventing.ComboboxSelectionEvent;
import dreisoft.tresos.guidedconfig.api.gui.eventing.WidgetSelectionEvent;
import dreisoft.tresos.guidedconfig.api.gui.form.ISelectionEventListener;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTComboBox;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTGroup;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTLabel;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTText;
import dreisoft.tresos.guidedconfig.api.gui.page.AbstractPage;
import dreisoft.tresos.lib2.form.swt.TresosFormToolkit;

import eb.tresos.splitimex.controllers.BrowseFolderWidget;
import eb.tresos.splitimex.controllers.BrowseFolderWidgetController;
import eb.tresos.splitimex.generated.nls.SplitableImpExpNLS;

import org.eclipse.swt.widgets.Composite;

public class ImportPage extends AbstractPage
{
	/**
	 * Widget id of the single group that parents every control on this page.
	 */
	private static final String GROUP_WIDGET = "GroupWidget";
	/**
	 * Memento key handed to the folder browser controller, separate from the text field id
	 * "TextFieldImportMementoId" that the browser widget itself receives.
	 */
	private static final String BROWSE_MEMENTO = "BrowseMemento";

	@Override
	public String doGetId()
	{
		return "ImportPage"; 
	}

	@Override
	public String doGetTitle()
	{
		return SplitableImpExpNLS.TITLE_IMPORT(); 
	}

	@Override
	public String doGetDescription()
	{
		return SplitableImpExpNLS.TOOLTIP_IMPORT();
	}

	/**
	 * Builds the controls in a fixed order: group, folder browser, spacer, patterns,
	 * Include/Exclude combo, then strategy combo, because each one is added to the same vertical
	 * group in the order it is created.
	 */
	@Override
	protected void doCreateControls(Composite parent)
	{
		SWTGroup group; 
		SWTLabel label; 
		SWTComboBox strategyCombo;
		SWTComboBox includeOrExcludeCombo;
		BrowseFolderWidget browseFolderWidget;
		BrowseFolderWidgetController browseFolderWidgetController;
		String strategyComboValue;
		String oldValue;
		
		WidgetFactory factory = getWidgetFactory();
		// The parent composite is adapted to the form toolkit before the group is created inside
		// it.
		TresosFormToolkit tft = TresosFormToolkit.get(parent.getDisplay());
		tft.adapt(parent);
		group = factory.createGroup(parent, GROUP_WIDGET, WidgetFactory.GroupDecoration.TITLE, WidgetFactory.GroupLayout.VERTICAL, SplitableImpExpNLS.IMPORT_TITLE_GROUP());

		//Import folder
		label = factory.createLabel(group, "BrowseFieldWidgetImportLabel", "BrowseFieldWidgetImportLabel",SplitableImpExpNLS.LABEL_IMPORT_BROWSE());
		label.setToolTipText(SplitableImpExpNLS.TOOLTIP_OUTPUT_FOLDER());
		browseFolderWidget = new BrowseFolderWidget("BrowseFieldWidgetImport",group, "TextFieldImportMementoId", factory);
		// The controller wraps the browse widget and stores its value under BROWSE_MEMENTO, and
		// registering it with the factory ties it to this page.
		browseFolderWidgetController = new BrowseFolderWidgetController(browseFolderWidget, BROWSE_MEMENTO);
		factory.registerWidgetController(browseFolderWidgetController);

		factory.createSpacer(group, 2, 1);

		//Exclude or Include pattern
		label = factory.createLabel(group, "LabelForTextFieldExcludeOrInclude", "LabelForTextFieldExcludeOrInclude", SplitableImpExpNLS.LABEL_FILE_PATTERNS());
		SWTText patternsTextField = factory.createText(group, "TextFieldForExcludedOrIncludedPatterns", "TextFieldForExcludedOrIncludedPatterns", WidgetFactory.TextFormat.TEXT);
		// The stored value is read with the same string used as the widget's memento id; a null or
		// empty value gets the default, so a field that was cleared is refilled with
		// "*_STUDIO_CALCULATED.arxml" the next time the page opens.
		oldValue = patternsTextField.getController().getMemento().getString("TextFieldForExcludedOrIncludedPatterns");
		if(oldValue == null || oldValue.equals("")){
			patternsTextField.getController().doSetValue("*_STUDIO_CALCULATED.arxml");
		}
		label.setToolTipText(SplitableImpExpNLS.TOOLTIP_EXCLUDED());
		
		//Exclude or Include combo
		label = factory.createLabel(group, "LabelForComboExcludeOrInclude", "LabelForComboExcludeOrInclude", SplitableImpExpNLS.LABEL_EXCLUDE_OR_INCLUDE());
		label.setToolTipText(SplitableImpExpNLS.TOOLTIP_EXCLUDE_INCLUDE_COMBO());
		includeOrExcludeCombo = factory.createCombo(group, "ComboBoxForExcludedOrIncludedPatterns", "MementoIncludeOrExportFilePattern", WidgetFactory.TextFormat.TEXT, new String[] {"Include","Exclude"});
		oldValue = includeOrExcludeCombo.getController().getMemento().getString("MementoIncludeOrExportFilePattern");
		// Unlike the pattern field, only a missing (null) value triggers the "Exclude" default; an
		// empty stored string is kept as it is.
		if(oldValue == null){
			includeOrExcludeCombo.getController().doSetValue("Exclude");
		}
		factory.registerWidgetController(includeOrExcludeCombo.getController());
		
		//Import strategy combo
		label = factory.createLabel(group, "LabelImportStrategy", "LabelImportStrategy", SplitableImpExpNLS.LABEL_IMPORT_STRATEGY());
		label.setToolTipText(SplitableImpExpNLS.TOOLTIP_IMPORT_STRATEGY());
		// "Merge" is the only option offered, and it is also the default when no value is stored
		// under "MementoImportStrategy".
		strategyCombo = factory.createCombo(group, "ComboImportStrategy", "MementoImportStrategy", WidgetFactory.TextFormat.TEXT, new String[] {"Merge"});
		strategyComboValue = strategyCombo.getController().getMemento().getString("MementoImportStrategy");
		if(strategyComboValue == null){
			strategyCombo.getController().doSetValue("Merge");
		}
		
		strategyCombo.getController().addSelectionEventListener(new ISelectionEventListener() {
			@Override
			public void selectionChanged(WidgetSelectionEvent e) {
				if (!(e instanceof ComboboxSelectionEvent)) {
					return;
				}
			}
		});
		// Layout runs last so that it covers every control created above.
		factory.layout(parent);
	}
}
