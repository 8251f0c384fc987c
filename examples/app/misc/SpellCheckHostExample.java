/*
 * Plays the host's part for the spell-check plug-in. It fills a Pico container with the
 * application folder from the first argument, a logger provider and a dialog manager, and lets the
 * plug-in register its actors into that container. The container is then published through
 * ContextLookup and started. On the Swing event thread it opens a text area holding a misspelled
 * sample, puts the plug-in's settings action into a Tools menu and attaches the spell checker to
 * the text area for the life of the program.
 */
package app.misc;

import java.io.File;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.almworks.util.detach.Lifespan;
import org.picocontainer.defaults.DefaultPicoContainer;

/** Does the host's part for the spell checker. The argument is a folder holding dictionary.txt. */
public class SpellCheckHostExample {
  public static void main(String[] args) {
    final DefaultPicoContainer pico = new DefaultPicoContainer();
    pico.registerComponentInstance(new ApplicationEnvironment(new File(args[0])));
    pico.registerComponentImplementation(LoggerProvider.class);
    pico.registerComponentImplementation(DialogManager.ROLE, DialogManager.class);
    // Each actor the plug-in registers goes straight into the container, as a class or as a ready
    // instance, under its role.
    new SpellCheckPlugin().registerActors(new Registrator() {
      public void registerActorClass(Role r, Class c) {
        pico.registerComponentImplementation(r, c);
      }

      public void registerActor(Role r, Object o) {
        pico.registerComponentInstance(r, o);
      }
    });
    // Must come before the event-thread code below, which finds the settings action through
    // ContextLookup.
    ContextLookup.setContainer(pico);
    pico.start();

    SwingUtilities.invokeLater(() -> {
      JTextArea area = new JTextArea("The quikc brown fox", 10, 40);
      JFrame frame = new JFrame("Spell check");
      frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      frame.add(new JScrollPane(area));
      // The host's Tools menu shows the action the plug-in registered under its id.
      UIAction settings = (UIAction) ContextLookup.get(ActionRegistrar.role("Tools.SpellCheckerSettings"));
      // The update fills the presentation properties, and the menu item takes its text from the
      // NAME property.
      UpdateContext presentation = new UpdateContext(area, Lifespan.FOREVER, null);
      settings.update(presentation);
      JMenuItem item = new JMenuItem((String) presentation.getPresentationProperty(PresentationKey.NAME));
      item.addActionListener(e -> settings.perform(new ActionContext(area)));
      JMenu tools = new JMenu("Tools");
      tools.add(item);
      JMenuBar bar = new JMenuBar();
      bar.add(tools);
      frame.setJMenuBar(bar);
      frame.pack();
      frame.setVisible(true);
      SpellChecker.attachTo(Lifespan.FOREVER, area);
    });
  }
}
