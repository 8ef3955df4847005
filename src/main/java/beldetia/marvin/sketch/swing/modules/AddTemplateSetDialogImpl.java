package beldetia.marvin.sketch.swing.modules;

import beldetia.marvin.sketch.swing.SketchPanel;
import beldetia.marvin.uif.util.swing.AbstractDialog;

import com.jgoodies.forms.factories.DefaultComponentFactory;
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
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The dialog for adding a template set to a template library.
 * @see TemplateLibraryManagerDialogImpl
 */
public class AddTemplateSetDialogImpl extends AbstractDialog {

    private static final String TITLE = "Add Template Set";

    private JTextField locationField;
    private SketchPanel sketchPanel;
    
    /**
     * Create an instance of this dialog, with the provided title and owner frame and set the
     * reference to the target sketchPanel.
     * @see AbstractDialog
     * @param owner frame of the original dialog
     * @param sketchPanel reference to the target SketchPanel
     */
    public AddTemplateSetDialogImpl(Frame owner, SketchPanel sketchPanel) {
        // The dialog is modal, so its owner is blocked until it is closed.
        super(owner, TITLE, true);
        this.sketchPanel = sketchPanel;
    }

    /**
     * Create an instance of this dialog, with the provided title and owner dialog and set the
     * reference to the target sketchPanel.
     * @see AbstractDialog
     * @param owner dialog of the original dialog
     * @param sketchPanel reference to the target SketchPanel
     */
    public AddTemplateSetDialogImpl(Dialog owner, SketchPanel sketchPanel) {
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
     * Builds the content panel of this dialog: a location field and a browse button.
     * @see AbstractDialog
     * @return the content panel of this dialog containing a label, a text field and a button
     */
    @Override
    protected JComponent buildContentPanel() {
        JPanel panel = new JPanel();
        
        DefaultComponentFactory factory = DefaultComponentFactory.getInstance();
        CellConstraints cc = new CellConstraints();

        // The five columns hold the label, a gap, the field (at least 150dlu and the only one that
        // grows with the dialog), a gap and the browse button. All components sit in row 1.
        panel.setLayout(new FormLayout(new ColumnSpec[] {FormFactory.DEFAULT_COLSPEC,
                                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                                new ColumnSpec("max(default;150dlu):grow"),
                                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                                FormFactory.DEFAULT_COLSPEC},
                      new RowSpec[] {FormFactory.DEFAULT_ROWSPEC,
                                FormFactory.LINE_GAP_ROWSPEC,
                                FormFactory.DEFAULT_ROWSPEC}));
        panel.add(factory.createLabel("Location:"), cc.xy(1, 1));
        
        locationField = new JTextField();
        panel.add(locationField, cc.xy(3, 1));

        JButton button = new JButton();
        button.setText("Browse...");
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JFileChooser chooser = new JFileChooser();
                chooser.setMultiSelectionEnabled(false);
                // Either a file or a directory may be picked. The chosen path is copied as-is into
                // the field, which stays editable.
                chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
                // On cancel or error the field keeps whatever text it already had.
                if (chooser.showOpenDialog(panel) == JFileChooser.APPROVE_OPTION) {
                    locationField.setText(chooser.getSelectedFile().getPath());
                }
            }
        });
        panel.add(button, cc.xy(5, 1));

        return panel;
    }

    /**
     * Creates an instance of OKAction which in turn adds a new template set to the
     * SketchPanel's TemplateHandler, using the entered location.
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
            String filename = locationField.getText().replaceAll("\\\\", "/");
            int index = filename.lastIndexOf("/");
            if (index != -1) {
                String setName = filename.substring(index + 1);

                // name the set after the last path element and link it to the location
                sketchPanel.getTemplateHandler().addTemplateSet(setName, "file:///" + filename);
            }
            else {
                sketchPanel.getTemplateHandler().addTemplateSet("Custom Templates", "file:///" + filename);
            }
            // The dialog closes only after the set was added. If addTemplateSet throws, doOk is
            // not reached and the dialog stays open.
            doOk();
        }
    }
}
