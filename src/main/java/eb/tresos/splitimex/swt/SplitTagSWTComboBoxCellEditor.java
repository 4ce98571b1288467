/*
 * Provides a combo box cell editor that lets the base editor handle each key release and then
 * checks the typed character against nine characters. When there is a match, it shows an
 * information dialog listing those characters. This class does not remove or reject the character;
 * it only shows the message.
 */
package eb.tresos.splitimex.swt;

import dreisoft.tresos.lib2.ui.tree.SWTComboBoxCellEditor;

import eb.tresos.splitimex.generated.nls.SplitableImpExpNLS;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

public class SplitTagSWTComboBoxCellEditor extends SWTComboBoxCellEditor {

	/**
	 * Display form of the characters, separated by three spaces and shown tab-indented below the
	 * localized message.
	 */
	private static final String SPECIAL_CHARACTER = "/" + "   " + "\\"
			+ "   " + ":" + "   " + "<" + "   " + "?" + "   " + "|" + "   "
			+ "*" + "   " + ">" + "   " + "\"";
	private static final String SPECIAL_CHARACTER_MSG = SplitableImpExpNLS
			.DIALOGBOX_SPECIAL_CHARACTER_VALIDATION_MSG() + "\n\n" + "\t"
			+ SPECIAL_CHARACTER;
	/**
	 * Holds the same nine characters as SPECIAL_CHARACTER, so an edit to one needs the matching
	 * edit to the other.
	 */
	private static final char SPECIAL_CHARACTER_ARRAY[] = { '/', '\\', ':', '<', '?',
			'|', '*', '>', '"' };

	public SplitTagSWTComboBoxCellEditor(Composite parent) {
		super(parent);
	}

	@Override
	protected void keyReleaseOccured(KeyEvent keyEvent) {
		// The base handling runs first, so the dialog appears after the key has already been
		// processed by the editor.
		super.keyReleaseOccured(keyEvent);
		if (isSpecialCharacter(keyEvent.character)) {
			MessageDialog.openInformation(Display.getCurrent().getActiveShell(),
					SplitableImpExpNLS.DIALOGBOX_TITLE(), SPECIAL_CHARACTER_MSG);
		}
	}

	/**
	 * Linear scan over the nine entries, e.g. ':' returns true and 'a' returns false.
	 */
	private boolean isSpecialCharacter(char key) {
		for (char k : SPECIAL_CHARACTER_ARRAY) {
			if (k == key) {
				return true;
			}
		}
		return false;
	}
}
