package beldetia.marvin.sketch.swing.modules;

import beldetia.marvin.sketch.swing.SketchPanel;
import beldetia.marvin.sketch.swing.TemplateDialogFactory;
import beldetia.marvin.sketch.swing.templates.TemplateAction;
import beldetia.marvin.uif.util.swing.AbstractDialog;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * An implementation for TemplateDialogFactory. Contains two dialogs,
 * TemplateLibraryManagerDialog and TemplatePropertiesDialog.
 * @see TemplateDialogFactory
 * @see TemplateLibraryManagerDialogImpl
 * @see TemplatePropertiesDialogImpl
 */
public class TemplateDialogFactoryImpl implements TemplateDialogFactory {

    private SketchPanel sketchPanel;

    /**
     * This must be called before any create or show method, since the stored panel is handed to
     * every dialog built here.
     */
    public void setSketchPanel(SketchPanel sketchPanel) {
        this.sketchPanel = sketchPanel;
    }
    
    /**
     * Create an instance of an implementation of TemplateLibraryManagerDialog.
     * @see TemplateLibraryManagerDialogImpl
     * @return a new instance of TemplateLibraryManagerDialogImpl
     */
    public Object createTemplateLibraryDialog() {
        // The owner is the window holding the sketch panel. If the panel is in no window, the
        // owner is null and the dialog is built without one.
        return createTemplateLibraryDialog(
            SwingUtilities.getWindowAncestor(sketchPanel), sketchPanel);
    }
    
    /**
     * Display the Template Library Manager Dialog.
     */
    public void showTemplateLibraryDialog() {
        ((AbstractDialog)createTemplateLibraryDialog()).open();
    }
    
    /**
     * Create an instance of an implementation of TemplatePropertiesDialog.
     * @see TemplatePropertiesDialogImpl
     * @param invoker the component invoking the dialog
     * @param selectedNode the template handler node, which is selected by the user
     * @return a new instance of TemplatePropertiesDialogImpl
     */
    public Object createTemplatePropertiesDialog(JComponent invoker, TemplateAction selectedNode) {
        // The owner is taken from the invoker's window, not the sketch panel's. That way the
        // properties dialog stacks over whichever window opened it.
        return createTemplatePropertiesDialog(
                SwingUtilities.getWindowAncestor(invoker), sketchPanel, selectedNode);
    }
    
    /**
     * Display the Template Properties Dialog associated with the invoker JComponent.
     * @see TemplatePropertiesDialogImpl
     * @param invoker the component invoking the dialog (i.e. the window of the invoker)
     * @param selectedNode the template handler node, which is selected by the user
     */
    public void showTemplatePropertiesDialog(JComponent invoker, TemplateAction selectedNode) {
        ((AbstractDialog)createTemplatePropertiesDialog(invoker, selectedNode)).open();
    }

    /**
     * Returns a new object TemplateLibraryManagerDialog.
     * @param sketchPanel the target SketchPanel
     * @param owner the parent window of this dialog
     * @return a new instance of TemplateLibraryManagerDialog
     */
    public static AbstractDialog createTemplateLibraryDialog(Window owner, SketchPanel sketchPanel) {
        AbstractDialog dlg;
        // The dialog constructors accept only a Frame or a Dialog owner, so the Window is
        // dispatched by type. A null owner, or any other Window type, gives an ownerless dialog.
        if (owner instanceof Frame) {
            dlg = new TemplateLibraryManagerDialogImpl((Frame)owner, sketchPanel);
        }
        else if (owner instanceof Dialog) {
            dlg = new TemplateLibraryManagerDialogImpl((Dialog)owner, sketchPanel);
        }
        else {
            // The cast selects the Dialog constructor; a bare null would be ambiguous between the
            // Frame and Dialog overloads.
            dlg = new TemplateLibraryManagerDialogImpl((Dialog)null, sketchPanel);
        }
        return dlg;

    }

    /**
     * Returns a new instance of TemplatePropertiesDialog.
     * @param sketchPanel the target SketchPanel
     * @param owner the parent window of this dialog
     * @param selectedNode the template handler node selected by the user
     * @return a new instance of TemplatePropertiesDialog
     */    
    public static AbstractDialog createTemplatePropertiesDialog(Window owner, 
                    SketchPanel sketchPanel, TemplateAction selectedNode) {
        AbstractDialog dlg;
        if (owner instanceof Frame) {
            dlg = new TemplatePropertiesDialogImpl((Frame)owner, sketchPanel, selectedNode);
        }
        else if (owner instanceof Dialog) {
            dlg = new TemplatePropertiesDialogImpl((Dialog)owner, sketchPanel, selectedNode);
        }
        else {
            // This cast works the same as in createTemplateLibraryDialog: it picks the Dialog
            // overload for an ownerless dialog.
            dlg = new TemplatePropertiesDialogImpl((Dialog)null, sketchPanel, selectedNode);
        }
        return dlg;
    }
}
