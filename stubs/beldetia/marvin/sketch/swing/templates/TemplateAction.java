/*
 * Stand-in for the sketcher, the host program of the template dialogs: the node of a template that a
 * user selects.
 */
package beldetia.marvin.sketch.swing.templates;

public class TemplateAction {

    private final Template template;

    public TemplateAction(Template template) {
        this.template = template;
    }

    public Template getTemplate() {
        return template;
    }

    public void setName(String name) {
        template.setLongName(name);
    }
}
