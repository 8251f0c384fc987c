package app.misc;

/** Holds models under their key objects, beside the plain values. */
public class ModelContainer extends PropertyMap {
  public Object getModel(ModelKey key) {
    return get(key);
  }

  public void setModel(ModelKey key, Object model) {
    put(key, model);
  }
}
