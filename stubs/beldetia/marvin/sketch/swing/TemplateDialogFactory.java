/*
 * Stand-in for the sketcher, the host program of the template dialogs: the interface through which
 * it opens the template dialogs module.
 */
package beldetia.marvin.sketch.swing;

import beldetia.marvin.sketch.swing.templates.TemplateAction;

import javax.swing.JComponent;

public interface TemplateDialogFactory {

    void setSketchPanel(SketchPanel sketchPanel);

    Object createTemplateLibraryDialog();

    void showTemplateLibraryDialog();

    Object createTemplatePropertiesDialog(JComponent invoker, TemplateAction selectedNode);

    void showTemplatePropertiesDialog(JComponent invoker, TemplateAction selectedNode);
}
