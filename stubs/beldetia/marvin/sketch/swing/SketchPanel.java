/*
 * Stand-in for the sketcher, the host program of the template dialogs: its drawing panel, with only
 * what the dialogs call.
 */
package beldetia.marvin.sketch.swing;

import beldetia.marvin.sketch.swing.templates.TemplateHandler;
import beldetia.marvin.sketch.swing.templates.TemplatePresentationModel;

import javax.swing.JPanel;

public class SketchPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    private final TemplatePresentationModel templatePresentationModel = new TemplatePresentationModel();
    private final TemplateHandler templateHandler = new TemplateHandler(templatePresentationModel);

    public TemplateHandler getTemplateHandler() {
        return templateHandler;
    }

    public TemplatePresentationModel getTemplatePresentationModel() {
        return templatePresentationModel;
    }
}
