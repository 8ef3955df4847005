/*
 * The example does the sketcher's part of loading the template dialogs module: a frame with a
 * sketch panel, a button that opens the Template Library Manager, and the "My Templates", each of
 * which opens its Template Properties.
 */
package beldetia.marvin.sketch.swing;

import beldetia.marvin.sketch.swing.modules.TemplateDialogFactoryImpl;
import beldetia.marvin.sketch.swing.templates.Template;
import beldetia.marvin.sketch.swing.templates.TemplateAction;
import beldetia.marvin.sketch.swing.templates.TemplateHandler;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class TemplateDialogsExample {

    public static void main(String[] args) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                start();
            }
        });
    }

    private static void start() {
        SketchPanel sketchPanel = new SketchPanel();
        final TemplateHandler handler = sketchPanel.getTemplateHandler();
        handler.getMyTemplates().add(new TemplateAction(new Template("Benzene", "Ph")));
        handler.getMyTemplates().add(new TemplateAction(new Template("Cyclohexane", "Cy")));
        handler.resetMyTemplates();
        handler.addTemplateSet("Rings", "file:///templates/rings");

        final TemplateDialogFactory factory = new TemplateDialogFactoryImpl();
        factory.setSketchPanel(sketchPanel);

        JButton libraryButton = new JButton("Template Library...");
        libraryButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                factory.showTemplateLibraryDialog();
            }
        });
        sketchPanel.add(libraryButton);

        // One button a template, labelled by the handler; it opens the template's properties.
        for (int i = 0; i < handler.getMyTemplates().size(); i++) {
            final int index = i;
            final JButton templateButton = new JButton(handler.getMyTemplateLabels().get(i));
            templateButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    factory.showTemplatePropertiesDialog(templateButton, handler.getMyTemplates().get(index));
                    templateButton.setText(handler.getMyTemplateLabels().get(index));
                }
            });
            sketchPanel.add(templateButton);
        }

        JFrame frame = new JFrame("Sketch");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(sketchPanel);
        frame.setSize(500, 200);
        frame.setVisible(true);
    }
}
