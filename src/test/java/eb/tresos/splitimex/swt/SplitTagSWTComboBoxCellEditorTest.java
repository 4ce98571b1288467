/*
 * Sends single key presses to the split tag cell editor's combo on a real display, and reads any
 * dialog the key opens before closing it. A plain letter must open no dialog; "*" must open the
 * dialog with its message and the list of characters it refers to.
 */
package eb.tresos.splitimex.swt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import eb.tresos.splitimex.generated.nls.SplitableImpExpNLS;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/**
 * The split tag cell editor on a display: keys pressed in its combo, as the user types them.
 */
public class SplitTagSWTComboBoxCellEditorTest {

  private final Display display = Display.getDefault();
  private final SplitTagSWTComboBoxCellEditor editor = new SplitTagSWTComboBoxCellEditor(new Shell(display));
  /**
   * Holds the label texts of every dialog closed so far, so the first key's check runs before a
   * dialog could add any.
   */
  private final List<String> dialogTexts = new ArrayList<>();

  /** Presses the key in the editor's combo; a dialog it opens is read and closed. */
  private void type(char character) {
    // Queued before the key is sent, so it runs in the next event loop that dispatches: either the
    // loop of a dialog the key opened, where closing that dialog lets the key handling return, or
    // the loop below.
    display.asyncExec(() -> {
      for (Shell shell : display.getShells()) {
        if (SplitableImpExpNLS.DIALOGBOX_TITLE().equals(shell.getText())) {
          collectLabels(shell);
          shell.close();
        }
      }
    });
    Event event = new Event();
    event.character = character;
    editor.getControl().notifyListeners(SWT.KeyDown, event);
    // Runs pending events, including the queued check, until none remain, so no task carries over
    // into the next key press.
    while (display.readAndDispatch()) {
    }
  }

  /**
   * Walks the dialog's widget tree, because the message and the character list sit in nested
   * labels.
   */
  private void collectLabels(Control control) {
    if (control instanceof Label) {
      dialogTexts.add(((Label) control).getText());
    }
    if (control instanceof Composite) {
      for (Control child : ((Composite) control).getChildren()) {
        collectLabels(child);
      }
    }
  }

  @Test
  public void specialCharacterOpensTheDialogAndAPlainOneDoesNot() {
    type('a');
    assertEquals(0, dialogTexts.size());
    // Texts are joined and checked with contains because the dialog may hold other labels around
    // the message.
    type('*');
    String text = String.join("\n", dialogTexts);
    assertTrue(text, text.contains(SplitableImpExpNLS.DIALOGBOX_SPECIAL_CHARACTER_VALIDATION_MSG()));
    assertTrue(text, text.contains("/   \\   :   <   ?   |   *   >   \""));
  }
}
