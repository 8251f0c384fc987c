package app.misc;

import com.softcorporation.suggester.Suggester;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import org.almworks.util.Log;

/** Words the user adds; they go into the suggester and at the end of the word list file. */
class UserDictionary {
  private final SpellChecker checker;
  private final Suggester suggester;
  private final File file;

  UserDictionary(SpellChecker checker, Suggester s, File file) {
    this.checker = checker;
    this.suggester = s;
    this.file = file;
  }

  void addWord(String word) {
    suggester.addWord(word);
    try (Writer w = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
      w.write("\n" + word); // the list may lack a final newline
    } catch (IOException e) {
      Log.error(e);
    }
    checker.refresh();
  }
}
