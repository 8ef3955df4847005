/*
 * Drives the template dialogs from the test thread while Swing runs them on the event dispatch
 * thread. Each test opens a dialog through the factory with invokeLater, waits for a showing
 * window with the expected title, edits fields inside invokeAndWait, clicks a button later, then
 * checks what reached the panel's TemplateHandler and TemplatePresentationModel. A modal dialog
 * blocks the thread that shows it, so no step waits on the dispatch thread for a dialog to close.
 * JUnit builds fresh fields for each test, and every window is disposed afterwards.
 */
package beldetia.marvin.sketch.swing.modules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import beldetia.marvin.sketch.swing.SketchPanel;
import beldetia.marvin.sketch.swing.TemplateDialogFactory;
import beldetia.marvin.sketch.swing.templates.Template;
import beldetia.marvin.sketch.swing.templates.TemplateAction;
import beldetia.marvin.sketch.swing.templates.TemplateHandler;
import beldetia.marvin.sketch.swing.templates.TemplatePresentationModel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * Drives the dialogs as a user does, through the code that opens them in the program, and checks
 * what reached the sketcher's stand-in.
 */
public class TemplateDialogsTest {

    private final SketchPanel panel = new SketchPanel();
    private final TemplateHandler handler = panel.getTemplateHandler();
    private final JFrame frame = new JFrame();
    private final TemplateDialogFactory factory = new TemplateDialogFactoryImpl();

    {
        // The tests expect dialogs opened through the factory to be owned by this frame, which
        // holds the panel.
        frame.add(panel);
        factory.setSketchPanel(panel);
    }

    @After
    public void closeWindows() throws Exception {
        // Runs on the dispatch thread and also closes modal dialogs a failed test left open, so a
        // later await cannot match a leftover dialog by its title.
        SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
    }

    @Test
    public void libraryManagerListsTheSetsAndShowsAnAddedOne() throws Exception {
        handler.addTemplateSet("Rings", "file:///rings");
        Dialog manager = openManager();
        assertSame(frame, manager.getOwner());
        JList<?> list = find(manager, JList.class).get(0);
        // The manager shows each set as "name - location", as its updateTemplateSetList builds it.
        assertEquals("Rings - file:///rings", list.getModel().getElementAt(0));

        addTemplateSet(manager, "/data/sets/organics");
        // Polled because the Add button's listener refreshes the list only after the modal Add
        // dialog returns, later on the dispatch thread.
        waitFor(() -> list.getModel().getSize() == 2);
        assertEquals("organics - file:////data/sets/organics", list.getModel().getElementAt(1));
    }

    @Test
    public void addTemplateSetNamesTheSetAfterItsLocation() throws Exception {
        Dialog manager = openManager();
        addTemplateSet(manager, "\\data\\sets\\organics");
        addTemplateSet(manager, "organics");
        assertArrayEquals(new String[] {"organics", "file:////data/sets/organics"}, handler.getTemplateSets().get(0));
        // A bare name with no directory is expected to fall back to the name "Custom Templates".
        assertArrayEquals(new String[] {"Custom Templates", "file:///organics"}, handler.getTemplateSets().get(1));

        // browsed
        press(manager, "Add...");
        Dialog add = await("Add Template Set");
        press(add, "Browse...");
        // "Open" is the title of the chooser's dialog that Browse... shows.
        JFileChooser chooser = find(await("Open"), JFileChooser.class).get(0);
        edt(() -> {
            chooser.setSelectedFile(new File("/data/sets/browsed"));
            chooser.approveSelection();
        });
        // Polled because approveSelection ends the chooser's modal loop, and the field is filled
        // only after that, on the dispatch thread.
        waitFor(() -> find(add, JTextField.class).get(0).getText().equals("/data/sets/browsed"));
        press(add, "OK");
        waitFor(() -> handler.getTemplateSets().size() == 3);
        assertArrayEquals(new String[] {"browsed", "file:////data/sets/browsed"}, handler.getTemplateSets().get(2));

        // cancelled
        press(manager, "Add...");
        Dialog cancelled = await("Add Template Set");
        edt(() -> find(cancelled, JTextField.class).get(0).setText("/data/sets/other"));
        press(cancelled, "Cancel");
        closed(cancelled);
        // Cancel must add nothing even though a location was typed.
        assertEquals(3, handler.getTemplateSets().size());
    }

    @Test
    public void templatePropertiesStoresNameAndAbbreviationOnOkOnly() throws Exception {
        TemplateAction action = new TemplateAction(new Template("Benzene", "Ph"));
        handler.getMyTemplates().add(action);
        handler.resetMyTemplates();
        JButton invoker = new JButton();
        panel.add(invoker);

        // Cancel runs first, so the OK round's check of the original "Benzene" and "Ph" proves
        // Cancel stored nothing. Labels change only in resetMyTemplates, so the final assertion
        // also expects OK to refresh them.
        for (String button : new String[] {"Cancel", "OK"}) {
            // Called later because showTemplatePropertiesDialog returns only once the modal dialog
            // is closed.
            SwingUtilities.invokeLater(() -> factory.showTemplatePropertiesDialog(invoker, action));
            Dialog dialog = await("Template Properties");
            assertSame(frame, dialog.getOwner());
            List<JTextField> fields = find(dialog, JTextField.class);
            assertEquals("Benzene", fields.get(0).getText());
            assertEquals("Ph", fields.get(1).getText());
            edt(() -> {
                fields.get(0).setText("Benzene ring");
                fields.get(1).setText("Bz");
            });
            press(dialog, button);
            closed(dialog);
        }
        assertEquals(Arrays.asList("Benzene ring (Bz)"), handler.getMyTemplateLabels());
    }

    @Test
    public void templateOptionsWritesAllFourSettingsOnOkOnly() throws Exception {
        Dialog manager = openManager();
        TemplatePresentationModel model = panel.getTemplatePresentationModel();
        for (String button : new String[] {"Cancel", "OK"}) {
            press(manager, "Options...");
            Dialog options = await("Template Options");
            List<JSpinner> spinners = find(options, JSpinner.class);
            JComboBox<?> behavior = find(options, JComboBox.class).get(0);
            // Spinner order is max template count (100), label size (60), tool bar action count
            // (10); the combo holds the behavior, at index 0 by default.
            assertEquals(Arrays.asList(100, 60, 10), Arrays.asList(spinners.get(0).getValue(),
                    spinners.get(1).getValue(), spinners.get(2).getValue()));
            assertEquals(0, behavior.getSelectedIndex());
            edt(() -> {
                spinners.get(0).setValue(200);
                behavior.setSelectedIndex(2);
                spinners.get(1).setValue(120);
                spinners.get(2).setValue(5);
            });
            press(options, button);
            closed(options);
        }
        // The order here differs from the spinners': 200 max templates, 5 tool bar actions,
        // behavior 2, label size 120.
        assertEquals(Arrays.asList(200, 5, 2, 120), Arrays.asList(model.getMaxTemplateCount(),
                model.getMaxToolBarActionCount(), handler.getTemplateBehavior(), handler.getTemplateLabelSize()));

        // Reopening checks that the dialog reads the stored values back instead of the defaults.
        press(manager, "Options...");
        List<JSpinner> spinners = find(await("Template Options"), JSpinner.class);
        assertEquals(Arrays.asList(200, 120, 5), Arrays.asList(spinners.get(0).getValue(),
                spinners.get(1).getValue(), spinners.get(2).getValue()));
    }

    @Test
    public void factoryCreatesDialogsOwnedByAFrameADialogOrNothing() {
        Frame owner = new Frame();
        Dialog dialogOwner = new Dialog(owner);
        TemplateAction action = new TemplateAction(new Template("Benzene", "Ph"));
        // A null owner must give an ownerless dialog, for both creator methods.
        for (Window window : new Window[] {owner, dialogOwner, null}) {
            assertSame(window, TemplateDialogFactoryImpl.createTemplateLibraryDialog(window, panel).getOwner());
            assertSame(window, TemplateDialogFactoryImpl.createTemplatePropertiesDialog(window, panel, action).getOwner());
        }
        // A panel in no window gives the factory no owner to find, so the dialog is expected to
        // have none.
        factory.setSketchPanel(new SketchPanel());
        assertNull(((Window)factory.createTemplateLibraryDialog()).getOwner());
    }

    private Dialog openManager() {
        SwingUtilities.invokeLater(factory::showTemplateLibraryDialog);
        return await("Template Library Manager");
    }

    private void addTemplateSet(Dialog manager, String location) throws Exception {
        // Taken before the click so the check after closing proves exactly one set was added.
        int count = handler.getTemplateSets().size();
        press(manager, "Add...");
        Dialog add = await("Add Template Set");
        edt(() -> find(add, JTextField.class).get(0).setText(location));
        press(add, "OK");
        closed(add);
        assertEquals(count + 1, handler.getTemplateSets().size());
    }

    /** Clicks later, since a button that opens a modal dialog returns only when it is closed. */
    private static void press(Container container, String text) {
        for (AbstractButton button : find(container, AbstractButton.class)) {
            if (text.equals(button.getText())) {
                // The click runs on the dispatch thread after the caller returns; the first button
                // with that exact text wins.
                SwingUtilities.invokeLater(button::doClick);
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    private static Dialog await(String title) {
        Dialog[] found = new Dialog[1];
        // Window.getWindows also lists disposed windows, hence the isShowing check. The assignment
        // inside the predicate records the match and is always non-null, so it never changes the
        // result.
        waitFor(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof Dialog && w.isShowing()
                && title.equals(((Dialog)w).getTitle()) && (found[0] = (Dialog)w) != null));
        return found[0];
    }

    private static void closed(Window window) {
        waitFor(() -> !window.isShowing());
    }

    private static void waitFor(BooleanSupplier condition) {
        // A 5000 ms deadline polled every 20 ms gives about 250 checks before the test fails.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void edt(Runnable runnable) throws Exception {
        SwingUtilities.invokeAndWait(runnable);
    }

    /**
     * Depth-first in component order, each component before its children, so get(0) is the first
     * match in layout order, including components nested in scroll panes or a file chooser.
     */
    private static <T> List<T> find(Container container, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                found.add(type.cast(component));
            }
            if (component instanceof Container) {
                found.addAll(find((Container)component, type));
            }
        }
        return found;
    }
}
