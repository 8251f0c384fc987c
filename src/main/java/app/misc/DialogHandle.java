package app.misc;

public class DialogHandle {
  // run by the OK action; may be set after the dialog is created
  public Runnable target;
}
