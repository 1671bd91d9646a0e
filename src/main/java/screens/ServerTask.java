package screens;

// Holder for b_2 kind 22: fills the server list of the held activity.
public class ServerTask {
  public Object holder;

  public ServerTask(Object holder) {
    this.holder = holder;
  }
}
