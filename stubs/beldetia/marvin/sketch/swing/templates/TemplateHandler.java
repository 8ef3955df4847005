/*
 * Stand-in for the sketcher, the host program of the template dialogs: it keeps the template sets,
 * the template settings and the "My Templates" with their labels.
 */
package beldetia.marvin.sketch.swing.templates;

import java.util.ArrayList;
import java.util.List;

public class TemplateHandler {

    private final TemplatePresentationModel presentationModel;
    /** Each set is {name, location}, in the order added. */
    private final List<String[]> templateSets = new ArrayList<String[]>();
    private final List<TemplateAction> myTemplates = new ArrayList<TemplateAction>();
    private final List<String> myTemplateLabels = new ArrayList<String>();
    private int templateBehavior = 0;
    private int templateLabelSize = 60;

    public TemplateHandler(TemplatePresentationModel presentationModel) {
        this.presentationModel = presentationModel;
    }

    public void addTemplateSet(String name, String location) {
        templateSets.add(new String[] {name, location});
    }

    public List<String[]> getTemplateSets() {
        return templateSets;
    }

    public int getTemplateBehavior() {
        return templateBehavior;
    }

    public void setTemplateBehavior(int templateBehavior) {
        this.templateBehavior = templateBehavior;
    }

    public int getTemplateLabelSize() {
        return templateLabelSize;
    }

    public void setTemplateLabelSize(int templateLabelSize) {
        this.templateLabelSize = templateLabelSize;
    }

    public void setMaxTemplateCount(int count) {
        presentationModel.setMaxTemplateCount(count);
    }

    public void setMaxToolBarActionCount(int count) {
        presentationModel.setMaxToolBarActionCount(count);
    }

    public List<TemplateAction> getMyTemplates() {
        return myTemplates;
    }

    /** The labels as of the last resetMyTemplates(). */
    public List<String> getMyTemplateLabels() {
        return myTemplateLabels;
    }

    public void resetMyTemplates() {
        myTemplateLabels.clear();
        for (TemplateAction action : myTemplates) {
            Template template = action.getTemplate();
            myTemplateLabels.add(template.getLongName() + " (" + template.getLeftAbbreviation() + ")");
        }
    }
}
