/*
 * Game-side client type that adds nothing to Api.Client.
 */
package app.game.client;

import auth.Api;

public interface Client extends Api.Client {

}
