/*
 * Plain text getters, each returning a fixed string: titles, labels, tooltips and column headings
 * for the export and import pages, and the text of the split tag dialog. Code that uses them calls
 * them rather than copying the text. Some tests find widgets by these texts: ExportPageTest finds
 * a check box by its label, and SplitTagSWTComboBoxCellEditorTest finds the dialog by its title.
 * Two of these getters that return the same text would make such lookups pick the wrong widget.
 */
package eb.tresos.splitimex.generated.nls;

/**
 * The texts the split export and import show to the user.
 */
public class SplitableImpExpNLS {

  public static String TITLE_IMPORT() {
    return "Split Import";
  }

  public static String TOOLTIP_IMPORT() {
    return "Merges chosen split files back into the module configurations of the project.";
  }

  public static String IMPORT_TITLE_GROUP() {
    return "Import settings";
  }

  public static String LABEL_IMPORT_BROWSE() {
    return "Import folder:";
  }

  /**
   * ExportPage puts this tooltip on the output folder label; the path is resolved against the
   * project, so a relative name such as "out" lands inside it.
   */
  public static String TOOLTIP_OUTPUT_FOLDER() {
    return "A folder, absolute or relative to the project.";
  }

  public static String LABEL_FILE_PATTERNS() {
    return "File pattern:";
  }

  /**
   * The "*" described here is the only wildcard ImportBackend.isChosen knows: it becomes ".*", and
   * every other character of the pattern is matched literally.
   */
  public static String TOOLTIP_EXCLUDED() {
    return "File names to include or exclude; * stands for any characters.";
  }

  public static String LABEL_EXCLUDE_OR_INCLUDE() {
    return "Include or exclude:";
  }

  /**
   * The Include and Exclude choices here match the two cases of isChosen, which compares the
   * stored choice with "Include".
   */
  public static String TOOLTIP_EXCLUDE_INCLUDE_COMBO() {
    return "Import only the files that match the pattern, or all but those.";
  }

  public static String LABEL_IMPORT_STRATEGY() {
    return "Import strategy:";
  }

  public static String TOOLTIP_IMPORT_STRATEGY() {
    return "Merge: values of the files replace those in the project, missing nodes are added.";
  }

  /**
   * The split tag cell editor test finds the open dialog by comparing a shell's title with this
   * text.
   */
  public static String DIALOGBOX_TITLE() {
    return "Split tag";
  }

  /**
   * The dialog shows this sentence followed by the characters it refers to.
   */
  public static String DIALOGBOX_SPECIAL_CHARACTER_VALIDATION_MSG() {
    return "A split tag becomes part of a file name and should not hold these characters:";
  }

  public static String TITLE_EXPORT() {
    return "Split Export";
  }

  public static String TOOLTIP_EXPORT() {
    return "Writes each enabled module configuration into one file per split tag.";
  }

  public static String EXPORT_TITLE_GROUP() {
    return "Export settings";
  }

  public static String LABEL_EXPORT_BROWSE() {
    return "Output folder:";
  }

  public static String LABEL_BROWSE() {
    return "Browse...";
  }

  public static String LABEL_AUTOSAR_VERSION() {
    return "AUTOSAR version:";
  }

  /**
   * ExportPage pairs each of these six labels with a memento key in FILTER_ENTRY, and
   * ExportPageTest ticks a box by matching its label text.
   */
  public static String LABEL_AUTO_CALCULATED() {
    return "Export calculated values";
  }

  public static String LABEL_DEFAULT() {
    return "Export default values";
  }

  public static String LABEL_IMPORTED() {
    return "Export imported values";
  }

  public static String LABEL_MANUALLY_EDITED() {
    return "Export manually edited values";
  }

  public static String LABEL_PRE_CONFIGURED() {
    return "Export pre-configured values";
  }

  public static String LABEL_RECOMMENDED() {
    return "Export recommended values";
  }

  public static String LABEL_STORE_IMPORTER_INFO() {
    return "Store the importer info in the files";
  }

  /**
   * The three column headings are passed in this order, alongside TagMemento, FileMemento and
   * PathMemento, so column 1 holds the file name.
   */
  public static String COLUMN_SPLIT_TAG() {
    return "Split tag";
  }

  public static String COLUMN_FILE() {
    return "File";
  }

  public static String COLUMN_PATH() {
    return "Path";
  }
}
