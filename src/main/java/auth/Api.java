/*
 * Describes one API by a name and the ClientBuilder that makes its clients. ApiOptions are the
 * option types a caller supplies, and NoOptions with its shared NO_OPTIONS instance covers an API
 * that needs none. Client is the contract a built client meets: connect with scopes, disconnect,
 * report versions, features and sign-in needs. The base buildClient throws, so each concrete
 * builder must override it, and the deprecated legacy method forwards there, so one override
 * serves both entry points.
 */
package auth;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import client.AccountAccessor;
import client.BaseClient;
import client.ClientConfig;
import common.ClientFeature;
import connection.ConnectedCallback;
import connection.FailedCallback;
import connection.RemoteService;

import java.util.Set;

public final class Api<O extends Api.ApiOptions> {
    public final ClientBuilder<?, O> clientBuilder;
    public final String name;

    public interface ApiOptions {
        /**
         * Built through the int constructor. Both NoOptions constructors do nothing, so every
         * instance is alike.
         */
        NoOptions NO_OPTIONS = new NoOptions(0);

        final class NoOptions implements ApiOptions {
            public NoOptions() {
            }

            public NoOptions(int ignored) {
            }
        }

        interface HasAccountOptions extends ApiOptions {
            Account getAccount();
        }

        interface HasGoogleSignInAccountOptions extends ApiOptions {
            GoogleSignInAccount getGoogleSignInAccount();
        }
    }

    public interface Client {
        void connectToService(AccountAccessor iAccountAccessor,
                Set<Scope> scopes);

        void disconnect(String reason);

        int getMinApkVersion();

        String getEndpointPackageName();

        ClientFeature[] getAvailableFeatures();

        String getServiceDescriptor();

        boolean isConnected();

        void registerConnectionCallbacks(
                BaseClient.ConnectionProgressCallbacks connectionCallbacks);

        void getRemoteService(RemoteService service);

        Set<Scope> getScopes();

        boolean requiresSignIn();

        boolean requiresGooglePlayServices();

        boolean usesClientTelemetry();
    }

    public static abstract class ClientBuilder<T extends Client, O extends ApiOptions> extends ClientBuilderBase<T, O> {
        public Client buildClient(Context context, Looper looper,
                ClientConfig clientSettings,
                ApiOptions options, ConnectedCallback connectedListener,
                FailedCallback connectionFailedListener) {
            // Reached only when a subclass does not override buildClient. buildClientLegacy also
            // ends here in that case.
            throw new UnsupportedOperationException("buildClient must be implemented");
        }

        @Deprecated
        public Client buildClientLegacy(Context context, Looper looper,
                ClientConfig clientSettings,
                O options, ApiClient.ConnectedListener connectedListener,
                ApiClient.FailedListener connectionFailedListener) {
            // The ApiClient listeners are passed where ConnectedCallback and FailedCallback are
            // expected, so those listener types must be assignable to them for this to compile.
            return buildClient(context, looper, clientSettings, options,
                    connectedListener, connectionFailedListener);
        }
    }

    /**
     * Carries only the type parameters. It has no members.
     */
    public static abstract class ClientBuilderBase<T, O> {
    }

    public static class ClientKeyBase<C> {
    }

    public static final class ClientKey<C extends Client> extends ClientKeyBase<C> {
    }
    /**
     * The shared type parameter C ties the builder and the key to the same Client type at compile
     * time.
     */
    public <C extends Client> Api(String name, ClientBuilder<C, O> clientBuilder,
            ClientKey<C> clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
    }
}
