package eb.tresos.splitimex.export;

import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTComboBox;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTGroup;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTLabel;
import dreisoft.tresos.guidedconfig.api.gui.page.AbstractPage;
import dreisoft.tresos.lib2.form.swt.TresosFormToolkit;

import eb.tresos.splitimex.controllers.BrowseFolderWidget;
import eb.tresos.splitimex.controllers.BrowseFolderWidgetController;
import eb.tresos.splitimex.generated.nls.SplitableImpExpNLS;
import eb.tresos.splitimex.utils.SplitableUtil;

import org.eclipse.swt.widgets.Composite;

/**
 * Wizard page for the export settings: the output folder, the AUTOSAR version, the filter boxes, the
 * importer info box, and the table of the files that ExportBackend.doShowPage lists. Each value is kept
 * in the memento that ExportBackend reads.
 */
public class ExportPage extends AbstractPage
{
	private static final String GROUP_WIDGET = "GroupWidget";
	private static final String BROWSE_MEMENTO = "BrowseMemento";

	/**
	 * The filter entries of ExportBackend with their labels. Each name is the memento key that the
	 * backend reads.
	 */
	private static final String[][] FILTER_ENTRY = new String[][] {
		{ "AutoCalculated", SplitableImpExpNLS.LABEL_AUTO_CALCULATED() },
		{ "Default", SplitableImpExpNLS.LABEL_DEFAULT() },
		{ "Imported", SplitableImpExpNLS.LABEL_IMPORTED() },
		{ "ManuallyEdited", SplitableImpExpNLS.LABEL_MANUALLY_EDITED() },
		{ "PreConfigured", SplitableImpExpNLS.LABEL_PRE_CONFIGURED() },
		{ "Recommended", SplitableImpExpNLS.LABEL_RECOMMENDED() } };

	@Override
	public String doGetId()
	{
		return "ExportPage";
	}

	@Override
	public String doGetTitle()
	{
		return SplitableImpExpNLS.TITLE_EXPORT();
	}

	@Override
	public String doGetDescription()
	{
		return SplitableImpExpNLS.TOOLTIP_EXPORT();
	}

	@Override
	protected void doCreateControls(Composite parent)
	{
		SWTGroup group;
		SWTLabel label;
		SWTComboBox versionCombo;
		BrowseFolderWidget browseFolderWidget;
		String defaultVersion;

		WidgetFactory factory = getWidgetFactory();
		TresosFormToolkit.get(parent.getDisplay()).adapt(parent);
		group = factory.createGroup(parent, GROUP_WIDGET, WidgetFactory.GroupDecoration.TITLE, WidgetFactory.GroupLayout.VERTICAL, SplitableImpExpNLS.EXPORT_TITLE_GROUP());

		//Output folder
		label = factory.createLabel(group, "BrowseFieldWidgetExportLabel", "BrowseFieldWidgetExportLabel", SplitableImpExpNLS.LABEL_EXPORT_BROWSE());
		label.setToolTipText(SplitableImpExpNLS.TOOLTIP_OUTPUT_FOLDER());
		browseFolderWidget = new BrowseFolderWidget("BrowseFieldWidgetExport", group, "TextFieldExportMementoId", factory);
		factory.registerWidgetController(new BrowseFolderWidgetController(browseFolderWidget, BROWSE_MEMENTO));

		//AUTOSAR version combo
		factory.createLabel(group, "LabelAutosarVersion", "LabelAutosarVersion", SplitableImpExpNLS.LABEL_AUTOSAR_VERSION());
		versionCombo = factory.createCombo(group, "ComboAutosarVersion", "MementoAutosarVersionComboBox", WidgetFactory.TextFormat.TEXT, SplitableUtil.getAutosarVersionTypes());
		defaultVersion = SplitableUtil.getDefaultAutosarVersion();
		if (versionCombo.getController().getMemento().getString("MementoAutosarVersionComboBox") == null && defaultVersion != null)
		{
			versionCombo.getController().doSetValue(defaultVersion);
		}

		//Filter and importer info check boxes
		for (String[] entry : FILTER_ENTRY)
		{
			factory.createCheckBox(group, "CheckBox" + entry[0], entry[0], entry[1]);
		}
		factory.createCheckBox(group, "CheckBoxStoreImporterInfo", "storeImporterInfoCheckbox", SplitableImpExpNLS.LABEL_STORE_IMPORTER_INFO());

		//Table of the split tags, their files and paths
		factory.createTable(group, "TableSplitTags", "TableMemento", new String[] {"TagMemento", "FileMemento", "PathMemento"},
			new String[] {SplitableImpExpNLS.COLUMN_SPLIT_TAG(), SplitableImpExpNLS.COLUMN_FILE(), SplitableImpExpNLS.COLUMN_PATH()});
		factory.layout(parent);
	}
}
