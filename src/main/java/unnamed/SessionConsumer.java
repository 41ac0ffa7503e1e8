/*
 * As a consumer, it adds each value to the owner as a listener. As a session command, it registers
 * the session info with the context and always answers with an immediate SessionResult of -6.
 */
package unnamed;

public final class SessionConsumer implements SessionCommand, ValueConsumer {
  public SessionOwner owner;

  @Override
  public void accept(Object value) {
    SessionListener listener = (SessionListener)value;
    this.owner.addListener(listener);
  }

  @Override
  public Object handle(CommandContext context, SessionInfo info, int v) {
    Object delegate = this.owner.delegate;
    // A null delegate throws here, and the cast fails unless the delegate is a PlayerHandle.
    delegate.getClass();
    PlayerHandle player = (PlayerHandle)delegate;
    CommandState state = context.state;
    context.register(info);
    state.getClass();
    return FutureUtils.immediate(new SessionResult(-6));
  }
}
