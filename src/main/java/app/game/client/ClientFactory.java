/*
 * Client builder typed to ClientImpl and Options. Its only override ignores every argument, and
 * calling it raises a NullPointerException instead of returning a client.
 */
package app.game.client;

import android.content.Context;
import android.os.Looper;

import auth.Api;
import auth.ApiClient.ConnectedListener;
import auth.ApiClient.FailedListener;

import clients.ClientImpl;

import client.ClientConfig;

final public class ClientFactory extends Api.ClientBuilder<ClientImpl, Options> {
  @Override
  final public Api.Client buildClientLegacy(Context context, Looper looper,
                                            ClientConfig clientConfig,
                                            Options clientOptions, ConnectedListener onClientConnected,
                                            FailedListener failedListener) {
    throw null;
  }
}
