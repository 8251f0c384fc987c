package app.misc;

public interface EditorContext {
  /** The values that an editor edits in place. */
  PropertyMap getValues();
}
