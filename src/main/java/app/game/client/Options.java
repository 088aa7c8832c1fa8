/*
 * Option type for ClientFactory with no fields; both equals and hashCode raise
 * NullPointerException.
 */
package app.game.client;

import auth.Api;

public final class Options implements Api.ApiOptions {
  public Options() {
  }

  @Override
  final public boolean equals(Object object) {
    throw null;
  }

  @Override
  public final int hashCode() {
    throw null;
  }
}
