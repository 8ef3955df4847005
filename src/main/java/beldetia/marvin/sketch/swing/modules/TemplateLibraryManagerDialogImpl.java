package beldetia.marvin.sketch.swing.modules;

import beldetia.marvin.sketch.swing.SketchPanel;
import beldetia.marvin.uif.util.swing.AbstractDialog;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The dialog for managing the template library: it lists the template sets of the SketchPanel's
 * TemplateHandler and opens the dialogs that add a template set and change the template options.
 * @see AddTemplateSetDialogImpl
 * @see TemplateOptionsDialogImpl
 */
public class TemplateLibraryManagerDialogImpl extends AbstractDialog {

    private static final String TITLE = "Template Library Manager";

    private DefaultListModel<String> templateSetListModel;
    private SketchPanel sketchPanel;

    /**
     * Create an instance of this dialog, with the provided owner frame and set the reference to
     * the target sketchPanel.
     * @see AbstractDialog
     * @param owner frame of this dialog
     * @param sketchPanel reference to the target SketchPanel
     */
    public TemplateLibraryManagerDialogImpl(Frame owner, SketchPanel sketchPanel) {
        super(owner, TITLE, true);
        this.sketchPanel = sketchPanel;
    }

    /**
     * Create an instance of this dialog, with the provided owner dialog and set the reference to
     * the target sketchPanel.
     * @see AbstractDialog
     * @param owner dialog of this dialog
     * @param sketchPanel reference to the target SketchPanel
     */
    public TemplateLibraryManagerDialogImpl(Dialog owner, SketchPanel sketchPanel) {
        super(owner, TITLE, true);
        this.sketchPanel = sketchPanel;
    }

    /**
     * Builds the button bar of this dialog.
     * @see AbstractDialog
     * @return the OK/Cancel button bar for this dialog
     */
    @Override
    protected JComponent buildButtonBar() {
        return buildOKCancelButtonBar();
    }

    /**
     * Builds the content panel of this dialog: the list of template sets, with the buttons that
     * open the Add Template Set and the Template Options dialogs beside it.
     * @see AbstractDialog
     * @return the content panel of this dialog
     */
    @Override
    protected JComponent buildContentPanel() {
        JPanel panel = new JPanel();
        CellConstraints cc = new CellConstraints();

        // The list spans all rows of column 1 and takes the spare room; the buttons stack in
        // column 3.
        panel.setLayout(new FormLayout(new ColumnSpec[] {new ColumnSpec("max(default;200dlu):grow"),
                                FormFactory.RELATED_GAP_COLSPEC,
                                FormFactory.DEFAULT_COLSPEC},
                      new RowSpec[] {FormFactory.DEFAULT_ROWSPEC,
                                FormFactory.RELATED_GAP_ROWSPEC,
                                FormFactory.DEFAULT_ROWSPEC,
                                new RowSpec("max(default;80dlu):grow")}));

        templateSetListModel = new DefaultListModel<String>();
        updateTemplateSetList();
        panel.add(new JScrollPane(new JList<String>(templateSetListModel)), cc.xywh(1, 1, 1, 4));

        JButton addButton = new JButton("Add...");
        addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The dialog is modal, so the list is updated after it was closed.
                new AddTemplateSetDialogImpl(TemplateLibraryManagerDialogImpl.this, sketchPanel).open();
                updateTemplateSetList();
            }
        });
        panel.add(addButton, cc.xy(3, 1));

        JButton optionsButton = new JButton("Options...");
        optionsButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new TemplateOptionsDialogImpl(TemplateLibraryManagerDialogImpl.this, sketchPanel).open();
            }
        });
        panel.add(optionsButton, cc.xy(3, 3));

        return panel;
    }

    private void updateTemplateSetList() {
        templateSetListModel.clear();
        for (String[] templateSet : sketchPanel.getTemplateHandler().getTemplateSets()) {
            templateSetListModel.addElement(templateSet[0] + " - " + templateSet[1]);
        }
    }

    /**
     * Creates an instance of OKAction, which closes the dialog: the template sets are added by
     * the Add Template Set dialog already.
     * @return a new instance of OKAction
     */
    @Override
    protected Action getOKAction() {
        return new OKAction();
    }

    private class OKAction extends AbstractAction {

        private static final long serialVersionUID = 1L;

        public OKAction() {
            super("OK");
        }

        public void actionPerformed(ActionEvent e) {
            doOk();
        }
    }
}
