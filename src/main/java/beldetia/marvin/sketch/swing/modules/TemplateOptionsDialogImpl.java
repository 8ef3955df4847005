/*
 * Modal dialog for four settings of the template module: the most molecules to load, how
 * coordinates are handled, the template image size and the most toolbar buttons. buildContentPanel
 * fills each control from the sketch panel, reading the two counts from its template presentation
 * model and the other two from its template handler. The OK action writes all four values back to
 * the template handler and then calls doOk. The controls are created only inside
 * buildContentPanel, so the OK action works only after the panel has been built.
 */
package beldetia.marvin.sketch.swing.modules;

import beldetia.marvin.sketch.swing.SketchPanel;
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
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/*
Implements Options dialog for the template handling module
*/
public class TemplateOptionsDialogImpl extends AbstractDialog {

    private static final String TITLE = "Template Options";

    /**
     * Both the source of the values the controls start with and the target that the OK action
     * writes to; it is set once in the constructor.
     */
    private SketchPanel sketchPanel;
	private JSpinner maxTemplateCountSpinner;
	private JSpinner maxToolBarActionCountSpinner;
	private JComboBox behaviorComboBox;
    private JSpinner labelSizeSpinner;

    /**
     * Both constructors open the dialog modally under the same title and differ only in the type
     * of the owner window.
     */
    public TemplateOptionsDialogImpl(Frame frame, SketchPanel spanel) {
        super(frame, TITLE, true);
        sketchPanel = spanel;
    }

    public TemplateOptionsDialogImpl(Dialog parent, SketchPanel spanel) {
        super(parent, TITLE, true);
        sketchPanel = spanel;
    }

    @Override
    protected JComponent buildButtonBar() {
        return buildOKCancelButtonBar();
    }

    @Override
    protected JComponent buildContentPanel() {
        JPanel ret = new JPanel();
        CellConstraints cc = new CellConstraints();

        // Four content rows (1, 3, 5, 7) are split by unrelated gaps; column 1 holds labels,
        // column 3 the spinners at 30dlu or wider, and column 5 fills and grows.
        ret.setLayout(new FormLayout(new ColumnSpec[] {
                FormFactory.DEFAULT_COLSPEC,
		        FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec("max(default;30dlu)"),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, ColumnSpec.DEFAULT_GROW)
		},
		new RowSpec[] {
			FormFactory.DEFAULT_ROWSPEC,
			FormFactory.UNRELATED_GAP_ROWSPEC,
			FormFactory.DEFAULT_ROWSPEC,
			FormFactory.UNRELATED_GAP_ROWSPEC,
			FormFactory.DEFAULT_ROWSPEC,
            FormFactory.UNRELATED_GAP_ROWSPEC,
            FormFactory.DEFAULT_ROWSPEC
		}));

        ret.add(new JLabel("Maximum number of loaded molecules:"), cc.xy(1, 1));
		maxTemplateCountSpinner = new JSpinner();
		// The range has a minimum of 10, no maximum and a step of 10, so a count of 25 becomes 35
		// with one up-arrow click; a current count below 10 makes the SpinnerNumberModel
		// constructor throw IllegalArgumentException.
		maxTemplateCountSpinner.setModel(new SpinnerNumberModel(sketchPanel.getTemplatePresentationModel().getMaxTemplateCount(),10,null,10));
		ret.add(maxTemplateCountSpinner, cc.xy(3, 1));

		ret.add(new JLabel("Behavior of coordinates:"), cc.xy(1, 3));
        behaviorComboBox = new JComboBox();
		behaviorComboBox.setModel(new DefaultComboBoxModel(new String[] {"As in the original structures","Always perform Clean2D","Always perform Clean3D"}));
		// The stored behavior value is used directly as the list index, so 0, 1 and 2 match the
		// three entries in order. Any value below -1 or above 2 throws, and -1 leaves nothing
		// selected, which the OK action would then write back as -1.
		behaviorComboBox.setSelectedIndex(sketchPanel.getTemplateHandler().getTemplateBehavior());
		// This spans columns 3 to 5, so the combo box widens with the dialog while the spinners
		// stay in the narrower column.
		ret.add(behaviorComboBox, cc.xywh(3, 3, 3, 1));

		ret.add(new JLabel("Size of template images (pixels):"), cc.xy(1, 5));
        labelSizeSpinner = new JSpinner();
		// The size is limited to 20 to 500 pixels in steps of 10, and a stored size outside that
		// range makes the model constructor throw.
		labelSizeSpinner.setModel(new SpinnerNumberModel(sketchPanel.getTemplateHandler().getTemplateLabelSize(),20,500,10));
		ret.add(labelSizeSpinner, cc.xy(3, 5));

        ret.add(new JLabel("Maximum number of buttons:"),cc.xy(1,7));
        maxToolBarActionCountSpinner = new JSpinner();
        // The button count is limited to 1 to 50 in steps of 1.
        maxToolBarActionCountSpinner.setModel(new SpinnerNumberModel(sketchPanel.getTemplatePresentationModel().getMaxToolBarActionCount(),1,50,1));
        ret.add(maxToolBarActionCountSpinner,cc.xy(3,7));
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
			// Each spinner value is cast to Integer before it is passed to its setter on the
			// template handler.
			sketchPanel.getTemplateHandler().setMaxTemplateCount((Integer)maxTemplateCountSpinner.getValue());
            sketchPanel.getTemplateHandler().setMaxToolBarActionCount((Integer)maxToolBarActionCountSpinner.getValue());
			sketchPanel.getTemplateHandler().setTemplateBehavior(behaviorComboBox.getSelectedIndex());
            sketchPanel.getTemplateHandler().setTemplateLabelSize((Integer) labelSizeSpinner.getValue());
            // doOk runs only after all four setters have been called.
            doOk();
        }
    }
}
