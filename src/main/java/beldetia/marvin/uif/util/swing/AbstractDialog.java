package beldetia.marvin.uif.util.swing;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.factories.ButtonBarFactory;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * The base of the dialogs: a content panel above a button bar, both built by the subclass when
 * the dialog is opened. Closing the window is the same as Cancel.
 */
public abstract class AbstractDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    /**
     * Create a dialog owned by a frame.
     * @param owner the owner frame, or null
     * @param title the title of the dialog
     * @param modal whether the dialog blocks its owner while it is shown
     */
    public AbstractDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    /**
     * Create a dialog owned by another dialog.
     * @param owner the owner dialog, or null for a dialog without owner
     * @param title the title of the dialog
     * @param modal whether the dialog blocks its owner while it is shown
     */
    public AbstractDialog(Dialog owner, String title, boolean modal) {
        super(owner, title, modal);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    /**
     * Builds the main part of the dialog.
     * @return the content panel
     */
    protected abstract JComponent buildContentPanel();

    /**
     * Builds the buttons at the bottom of the dialog.
     * @return the button bar
     */
    protected abstract JComponent buildButtonBar();

    /**
     * Creates the action of the OK button.
     * @return the action that applies the dialog's values and calls doOk()
     */
    protected abstract Action getOKAction();

    /**
     * Builds a bar with an OK button, which runs getOKAction(), and a Cancel button, which
     * closes the dialog without applying anything.
     * @return the OK/Cancel button bar
     */
    protected JComponent buildOKCancelButtonBar() {
        JButton okButton = new JButton(getOKAction());
        JButton cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        getRootPane().setDefaultButton(okButton);
        return ButtonBarFactory.buildOKCancelBar(okButton, cancelButton);
    }

    /**
     * Closes the dialog once the OK action has applied its values.
     */
    protected void doOk() {
        dispose();
    }

    /**
     * Builds the dialog, places it over its owner and shows it. Since the dialogs are modal, this
     * returns when the dialog is closed.
     */
    public void open() {
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(Borders.DIALOG_BORDER);
        panel.add(buildContentPanel(), BorderLayout.CENTER);
        JComponent buttonBar = buildButtonBar();
        buttonBar.setBorder(Borders.BUTTON_BAR_GAP_BORDER);
        panel.add(buttonBar, BorderLayout.SOUTH);
        setContentPane(panel);
        pack();
        setLocationRelativeTo(getOwner());
        setVisible(true);
    }
}
