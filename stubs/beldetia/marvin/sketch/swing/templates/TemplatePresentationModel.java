/*
 * Stand-in for the sketcher, the host program of the template dialogs: the limits of what its
 * template views show.
 */
package beldetia.marvin.sketch.swing.templates;

public class TemplatePresentationModel {

    private int maxTemplateCount = 100;
    private int maxToolBarActionCount = 10;

    public int getMaxTemplateCount() {
        return maxTemplateCount;
    }

    public void setMaxTemplateCount(int maxTemplateCount) {
        this.maxTemplateCount = maxTemplateCount;
    }

    public int getMaxToolBarActionCount() {
        return maxToolBarActionCount;
    }

    public void setMaxToolBarActionCount(int maxToolBarActionCount) {
        this.maxToolBarActionCount = maxToolBarActionCount;
    }
}
