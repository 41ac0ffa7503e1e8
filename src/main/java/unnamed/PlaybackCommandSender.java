/*
 * On any result, sets the host sender's state to 2 and its command to 22.
 */
package unnamed;

public final class PlaybackCommandSender implements ResultCallback {
  public PlaybackHost host;

  @Override
  public final void onResult(ClientInfo me, CallResult res) {
    CommandSender cmd = host.handle.sender;
    cmd.setState(2);
    cmd.setCommand(22);
  }
}
