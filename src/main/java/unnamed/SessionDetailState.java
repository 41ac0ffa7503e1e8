/*
 * Immutable value holding an optional session, sample and event lists, a threshold and loading and
 * deleted flags, with field-by-field equals, hashCode and toString. The mask constructor fills
 * defaults and then delegates to the full constructor.
 */
package unnamed;

import java.util.List;

public final class SessionDetailState {
  public final RunSessionEntity session;
  public final List samples;
  public final List events;
  public final int bpmThreshold;
  public final boolean loading;
  public final boolean deleted;

  // Each set bit of mask replaces the matching argument with its default
  public SessionDetailState(RunSessionEntity session, List samples, List events, int bpmThreshold, boolean loading, int mask) {
    // Defaults are a null session, EmptyList for both lists, threshold 5 and loading true, and
    // deleted is always false on this path. Example: mask 9 (bits 1 and 8) nulls the session and
    // sets the threshold to 5, but keeps the given lists and loading flag.
    this((mask & 1) != 0 ? null : session, (mask & 2) != 0 ? EmptyList.INSTANCE : samples, (mask & 4) != 0 ? EmptyList.INSTANCE : events, (mask & 8) != 0 ? 5 : bpmThreshold, (mask & 16) != 0 ? true : loading, false);
  }

  public SessionDetailState(RunSessionEntity session, List samples, List events, int bpmThreshold, boolean loading, boolean deleted) {
    // getClass on each list fails on null, so session is the only field that may be null.
    samples.getClass();
    events.getClass();
    this.session = session;
    this.samples = samples;
    this.events = events;
    this.bpmThreshold = bpmThreshold;
    this.loading = loading;
    this.deleted = deleted;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
        return true;
    }

    // Any other type, including null, is unequal; the fields are then compared in declaration
    // order.
    if (!(other instanceof SessionDetailState)) {
      return false;
    }

    SessionDetailState o2 = (SessionDetailState) other;
    if (!Strings2.areEqual(this.session, o2.session)) {
      return false;
    }

    if (!Strings2.areEqual(this.samples, o2.samples)) {
        return false;
    }

    return Strings2.areEqual(this.events, o2.events)
            && this.bpmThreshold == o2.bpmThreshold
            && this.loading == o2.loading
            && this.deleted == o2.deleted;
  }

  @Override
  public final int hashCode() {
    RunSessionEntity sessionRecord = this.session;
    // Builds a running hash that is multiplied by 31 before each next field is added, with a null
    // session counting as 0, so equal states hash equally.
    int sessionHash = (sessionRecord == null ? 0 : sessionRecord.hashCode()) * 31;
    int samplesHash = (this.samples.hashCode() + sessionHash) * 31;
    int eventsHash = (this.events.hashCode() + samplesHash) * 31;
    int loadingHash = HashUtils.mixBoolean(Formats.combine(this.bpmThreshold, eventsHash, 31), 31, this.loading);
    return Boolean.hashCode(this.deleted) + loadingHash;
  }

  @Override
  public final String toString() {
    return "SessionDetailState(session=" + this.session + ", samples=" + this.samples + ", events=" + this.events + ", bpmThreshold=" + this.bpmThreshold + ", loading=" + this.loading + ", deleted=" + this.deleted + ")";
  }
}
