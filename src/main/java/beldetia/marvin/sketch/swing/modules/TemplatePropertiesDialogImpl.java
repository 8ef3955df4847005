/*
 * Modal dialog for editing the name and the abbreviation of one template action. buildContentPanel
 * fills two text fields from the action's template, and the OK action writes the edited text back,
 * calls resetMyTemplates on the sketch panel's template handler and then calls doOk. The fields
 * are created only in buildContentPanel, so the OK action depends on it having run first.
 */
package beldetia.marvin.sketch.swing.modules;

import beldetia.marvin.sketch.swing.SketchPanel;
import beldetia.marvin.sketch.swing.templates.TemplateAction;
import beldetia.marvin.uif.util.swing.AbstractDialog;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/*
Implements Template Properties dialog for the template handling module
*/
public class TemplatePropertiesDialogImpl extends AbstractDialog {

    private static final String TITLE = "Template Properties";

	/**
	 * The action being edited: its template supplies the starting text, and the OK action writes
	 * the new values into the action and its template.
	 */
	private TemplateAction templateAction;
    private JTextField nameField;
	private JTextField abbreviationField;
    private SketchPanel sketchPanel;

    public TemplatePropertiesDialogImpl(Frame frame, SketchPanel spanel, TemplateAction action) {
        super(frame, TITLE, true);
        sketchPanel = spanel;
		templateAction = action;
    }

    public TemplatePropertiesDialogImpl(Dialog parent, SketchPanel spanel, TemplateAction action) {
        super(parent, TITLE, true);
        sketchPanel = spanel;
		templateAction = action;
    }

    @Override
    protected JComponent buildButtonBar() {
        return buildOKCancelButtonBar();
    }

    @Override
    protected JComponent buildContentPanel() {
        JPanel ret = new JPanel();
        CellConstraints cc = new CellConstraints();

        // Two rows split by a line gap; the field column fills and grows, so both text fields
        // widen with the dialog.
        ret.setLayout(new FormLayout(new ColumnSpec[] {
                FormFactory.DEFAULT_COLSPEC,
		        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, ColumnSpec.DEFAULT_GROW)
		},
		new RowSpec[] {
			FormFactory.DEFAULT_ROWSPEC,
			FormFactory.LINE_GAP_ROWSPEC,
			FormFactory.DEFAULT_ROWSPEC
		}));
		
        ret.add(new JLabel("Name:"), cc.xy(1, 1));
		nameField = new JTextField();
		// The field starts from the template's long name, but the OK action stores the edited text
		// through the action's setName, not through the template.
		nameField.setText(templateAction.getTemplate().getLongName());
		ret.add(nameField, cc.xy(3, 1));

        ret.add(new JLabel("Abbreviation:"), cc.xy(1, 3));
		abbreviationField = new JTextField();
		// Only the left abbreviation is shown here, and the same property is written back.
		abbreviationField.setText(templateAction.getTemplate().getLeftAbbreviation());
		ret.add(abbreviationField, cc.xy(3, 3));
        return ret;
    }

    @Override
    protected Action getOKAction() {
        return new OKAction();
    }

    private class OKAction extends AbstractAction {

        private static final long serialVersionUID = 1L;

        public OKAction() {
            super("OK");
        }

        @Override
        public void actionPerformed(ActionEvent e) {
			templateAction.setName(nameField.getText());
			templateAction.getTemplate().setLeftAbbreviation(abbreviationField.getText());
			// resetMyTemplates is called only after both new values have been stored, and before
			// doOk.
			sketchPanel.getTemplateHandler().resetMyTemplates();
            doOk();
        }
    }
}
