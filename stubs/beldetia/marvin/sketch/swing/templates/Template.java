/*
 * Stand-in for the sketcher, the host program of the template dialogs: a template structure, of
 * which the dialogs use the long name and the left abbreviation.
 */
package beldetia.marvin.sketch.swing.templates;

public class Template {

    private String longName;
    private String leftAbbreviation;

    public Template(String longName, String leftAbbreviation) {
        this.longName = longName;
        this.leftAbbreviation = leftAbbreviation;
    }

    public String getLongName() {
        return longName;
    }

    public void setLongName(String longName) {
        this.longName = longName;
    }

    public String getLeftAbbreviation() {
        return leftAbbreviation;
    }

    public void setLeftAbbreviation(String leftAbbreviation) {
        this.leftAbbreviation = leftAbbreviation;
    }
}
