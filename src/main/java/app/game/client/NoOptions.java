/*
 * Options value with no state and a shared INSTANCE. Every NoOptions equals every other, and all
 * of them share one hash, so any instance can stand in for another as a key.
 */
package app.game.client;

import auth.Api;

import java.util.Objects;

import java.util.Arrays;

public final class NoOptions implements Api.ApiOptions {
  public static final app.game.client.NoOptions INSTANCE = new app.game.client.NoOptions();

  public NoOptions() {
  }

  @Override
  final public boolean equals(Object object) {
    if (object == this) {
      return true;
    }

    if (!(object instanceof app.game.client.NoOptions)) {
      return false;
    }

    final app.game.client.NoOptions noOptions = (app.game.client.NoOptions) object;

    // There are no fields to compare, so every term is true and any NoOptions passes.
    return Objects.equals(null, null) &&
      Objects.equals(null, null) &&
      Objects.equals(null, null) &&
      Objects.equals(null, null) &&
      Objects.equals(null, null);
  }

  @Override
  public final int hashCode() {
    // The array is fixed, so the hash is the same constant for every instance, which keeps it
    // consistent with equals.
    return Arrays.hashCode(new Object[] { false, false, null, false, false, null, null, null, null });
  }
}
